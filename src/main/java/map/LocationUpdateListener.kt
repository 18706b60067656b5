/*
 * Location callback that turns each successful fix into one event on a Flutter sink, as a map with
 * "lat" and "lng" doubles.
 */
package map

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import io.flutter.plugin.common.EventChannel

class LocationUpdateListener(private val flutterEvent: EventChannel.EventSink) : TencentLocationListener {
    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String?) {
        // Errors send nothing, so the Dart listener gets no event at all for a failed fix.
        if (error == TencentLocation.ERROR_OK) {
            flutterEvent.success(
                mapOf(
                    "lat" to location.latitude, "lng" to location.longitude
                )
            )
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        //nothing
    }

}
