/*
 * Stores the sink Flutter passes on listen in MapState.instance.markerEventSink. Cancel leaves it
 * stored.
 */
package map

import io.flutter.plugin.common.EventChannel

class MarkerClickStreamHandler : EventChannel.StreamHandler {
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        MapState.instance.markerEventSink = events
    }

    override fun onCancel(arguments: Any?) {
        //nothing
    }
}
