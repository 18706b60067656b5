/*
 * Sends a clicked marker's tag to the marker event sink kept in MapState, and skips the send when
 * no sink is set. TencentMapView posts it to the main thread.
 */
package map;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import io.flutter.plugin.common.EventChannel;

final class MarkerTagRunnable implements Runnable {
    final Marker marker;

    MarkerTagRunnable(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void run() {
        EventChannel.EventSink markerEventSink = MapState.instance.getMarkerEventSink();
        if (markerEventSink != null) {
            markerEventSink.success(marker.getTag());
        }
    }
}
