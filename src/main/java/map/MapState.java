/*
 * Holds map state shared between the platform view and other code as static fields behind a single
 * instance. The view stores its map and event sinks here. Markers kept in the list can be found
 * again by tag: updateMarkerIcon gives the selected one back the icon saved earlier. reset removes
 * every marker from the map and forgets the saved icon and selection.
 */
package map;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MapState {
    /**
     * The accessors are instance methods, but every field is static, so all callers share one
     * state.
     */
    public static final MapState instance = new MapState();
    public static TencentMap tencentMap;
    private static EventChannel.EventSink cameraEventSink;
    private static Object selectedTag;
    private static BitmapDescriptor icon;
    /**
     * getMarkers returns this same list, not a copy, so changes made through it are what reset and
     * updateMarkerIcon see.
     */
    private static List<Marker> markers = new ArrayList<>();
    private static EventChannel.EventSink markerEventSink;

    private MapState() {
    }

    public final void reset() {
        if (!markers.isEmpty()) {
            for (Marker marker : markers) {
                // Each marker is taken off the map before the list is cleared, so none stays drawn
                // without a reference.
                marker.remove();
            }
            markers.clear();
        }

        if (icon != null) {
            icon = null;
        }

        if (selectedTag != null) {
            selectedTag = null;
        }
    }

    public final void setTencentMap(TencentMap tencentMap) {
        MapState.tencentMap = tencentMap;
    }

    public final void setIcon(BitmapDescriptor bitmapDescriptor) {
        MapState.icon = bitmapDescriptor;
    }

    public final void setCameraEventSink(EventChannel.EventSink eventSink) {
        MapState.cameraEventSink = eventSink;
    }

    public final void setSelectedTag(Object obj) {
        MapState.selectedTag = obj;
    }

    public final EventChannel.EventSink getCameraEventSink() {
        return MapState.cameraEventSink;
    }

    public final void setMarkerEventSink(EventChannel.EventSink eventSink) {
        MapState.markerEventSink = eventSink;
    }

    public final Object getSelectedTag() {
        return MapState.selectedTag;
    }

    public final EventChannel.EventSink getMarkerEventSink() {
        return MapState.markerEventSink;
    }

    public final List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Returns the stored map as is, which is null until setTencentMap has been called.
     */
    public final TencentMap requireTencentMap() {
        return tencentMap;
    }

    /**
     * Gives the selected marker back the icon stored before it was replaced. Does nothing unless
     * both a selected tag and an icon are set.
     */
    public final void updateMarkerIcon() {
        Marker found;
        if (selectedTag != null && icon != null) {
            Iterator<Marker> iterator = markers.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                // The first marker with an equal tag is used; with no match, found ends null and
                // no icon changes.
                if (Objects.equals(found.getTag(), selectedTag)) {
                    break;
                }
            }
            if (found != null) {
                found.setIcon(icon);
            }
        }
    }
}
