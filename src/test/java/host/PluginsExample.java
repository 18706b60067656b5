/*
 * Walks one Host through every channel in a fixed order and prints each reply with the stub map's
 * camera and markers, so the output reads as a log of one session. It asserts nothing. Event lists
 * are opened before the actions that feed them. Anything the plugins post to the main looper shows
 * up only after Host.idle or Host.settle, so each such step is followed by one of them.
 */
package host;

import static host.Host.map;
import static host.Host.png;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the host once through every job and prints what comes back. Run: mvn test -Dtest=PluginsExample */
@RunWith(RobolectricTestRunner.class)
public class PluginsExample {
    /**
     * Kept in a field so print can read the markers and camera after every step.
     */
    private TencentMap tencentMap;

    /**
     * Prints each marker as tag@(lat, lng)/icon width, for example " a@(31.22, 121.46)/24px" after
     * a's icon is switched.
     */
    private void print(String job, Object reply) {
        StringBuilder markers = new StringBuilder();
        for (Marker marker : tencentMap.getMarkers()) {
            // Reads the icon's bitmap without a null check, so every marker on the map must have
            // an icon by the time print runs.
            markers.append(' ').append(marker.getTag()).append('@').append(marker.getOptions().getPosition())
                    .append('/').append(marker.getOptions().getIcon().getBitmap().getWidth()).append("px");
        }
        System.out.println(job + " -> " + reply + "; camera " + tencentMap.getCameraPosition() + "; markers" + markers);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        tencentMap = host.showMap();
        // The stub's UiSettings starts with rotate gestures on, so printing false shows that
        // creating the view turned them off.
        print("map view, rotate gestures " + tencentMap.getUiSettings().isRotateGesturesEnabled(), "shown");
        List<Object> cameraEvents = host.listen(Host.CAMERA_EVENTS);
        List<Object> clicks = host.listen(Host.MARKER_CLICKS);
        // The fix is simulated before listening on the location channel because the listen itself
        // asks for a fix; with no fix the list stays empty, as
        // PickLocationPluginTest.aFailedFixSendsNoLocationAndLeavesTheCamera expects.
        host.setLocationFix(31.2304, 121.4737);
        List<Object> locations = host.listen(Host.LOCATION_EVENTS);
        Host.idle();
        System.out.println("get-location -> " + locations);

        List<Object> spots = List.of(map("lat", 31.22, "lng", 121.46, "id", "a"), map("lat", 31.24, "lng", 121.49, "id", "b"));
        print("add-markers", host.call(Host.MAP_CHANNEL, "add-markers", map("locations", spots, "icon", png(8))));
        // Switching a and then b should leave a with its 8-pixel icon again and b at 24 pixels.
        for (String tag : List.of("a", "b")) {
            print("switch-marker-icon " + tag, host.call(Host.MAP_CHANNEL, "switch-marker-icon", map("tag", tag, "icon", png(24))));
        }
        // Marker 0 is "a", since the stub map keeps markers in the order they were added; the
        // click event reaches the list only after the looper idles.
        tencentMap.tap(tencentMap.getMarkers().get(0));
        Host.idle();
        System.out.println("tap on marker a -> " + clicks);
        // The second card has no tag, so it prints as null@.
        print("add-card-markers", host.call(Host.MAP_CHANNEL, "add-card-markers", List.of(
                map("lat", 39.9, "lng", 116.4, "icon", png(12), "tag", "x"), map("lat", 39.8, "lng", 116.3, "icon", png(16)))));
        print("animate-to", host.call(Host.MAP_CHANNEL, "animate-to", map("lat", 30.0, "lng", 120.0)));
        Host.settle();
        System.out.println("camera events -> " + cameraEvents);
        // The reply comes back at once, but the camera moves only when the fix is delivered on the
        // looper, hence the idle before printing.
        List<Object> centred = host.call(Host.MAP_CHANNEL, "setCenter", null);
        Host.idle();
        print("setCenter", centred);

        System.out.println("start-meet -> " + host.call(Host.JITSI_CHANNEL, "start-meet", map("room", "team",
                "displayName", "ann", "avatar", "https://img.example/ann.png", "subject", "Weekly")));
        // Returns the intent of the activity that start-meet launched, or null if none was
        // started.
        Intent started = shadowOf(host.context).getNextStartedActivity();
        System.out.println("    started " + started.getComponent().getShortClassName() + " with "
                + started.getSerializableExtra(JitsiMeetActivity.EXTRA_OPTIONS));

        host.pickLocation.onDetachedFromEngine(host.binding);
        host.jitsi.onDetachedFromEngine(host.binding);
        // Each handler should print as null once both plugins are detached, as the detach tests
        // assert.
        for (String channel : List.of(Host.MAP_CHANNEL, Host.CAMERA_EVENTS, Host.LOCATION_EVENTS, Host.MARKER_CLICKS, Host.JITSI_CHANNEL)) {
            System.out.println("after detach, handler of " + channel + " -> " + host.messenger.getHandler(channel));
        }
    }
}
