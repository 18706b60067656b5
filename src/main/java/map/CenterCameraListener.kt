/*
 * Location callback that, on a successful fix, animates the map held in MapState.instance to that
 * coordinate at zoom level 18. Status updates are ignored.
 */
package map

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * Moves the map camera to the current location.
 */
class CenterCameraListener : TencentLocationListener {
    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String?) {
        // A failed fix is dropped without notice, so the camera stays where it was.
        if (error == TencentLocation.ERROR_OK) {
                val cameraUpdate: CameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), 18f
                    )
            MapState.instance.requireTencentMap().animateCamera(cameraUpdate)
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

}
