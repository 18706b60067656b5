/*
 * Drives PickLocationPlugin through Host. Every test instance gets a fresh Host and a shown map
 * view from its field initializers, sends calls on the map channel and checks the stub map's
 * camera and markers. Replies land in lists at once. Location fixes and marker clicks arrive only
 * after Host.idle runs the main looper, and camera events only after Host.settle waits out their
 * debounce. Many zoom values follow from the stub's camera: it starts at zoom 10, bounds and
 * plain-centre updates keep the zoom, and zoomOut takes one level off.
 */
package map;

import static host.Host.MAP_CHANNEL;
import static host.Host.map;
import static host.Host.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickLocationPluginTest {
    private final Host host = new Host();
    private final TencentMap tencentMap = host.showMap();

    /** Lets the views' camera timers fire before the next test's looper starts. */
    @After
    public void letCameraTimersFire() throws InterruptedException {
        // 300 ms is longer than the 250 ms camera debounce that Host.settle waits for.
        Thread.sleep(300);
    }

    /** Adds markers at (30 + i, 120 + i) with the given ids. */
    private List<Object> addMarkers(Object... ids) throws Exception {
        // An id may be null, which leaves that marker without a tag. lat is sent as a Double but
        // lng as an Integer, and the position checks expect both to come out as exact degrees.
        List<Object> locations = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            locations.add(map("lat", 30.0 + i, "lng", 120 + i, "id", ids[i]));
        }
        // All markers in one call share a single 8-pixel icon.
        return host.call(MAP_CHANNEL, "add-markers", map("locations", locations, "icon", png(8)));
    }

    private Marker marker(int index) {
        // Indexes follow the order in which the markers were added.
        return tencentMap.getMarkers().get(index);
    }

    private static int iconSide(Marker marker) {
        return marker.getOptions().getIcon().getBitmap().getWidth();
    }

    private void assertCamera(double lat, double lng, float zoom) {
        // The stub's LatLng compares coordinates with ==, so an expected centre must be computed
        // by the same arithmetic as the actual one to match exactly.
        assertEquals(new LatLng(lat, lng), tencentMap.getCameraPosition().target);
        // A delta of 0 makes the zoom an exact float match.
        assertEquals(zoom, tencentMap.getCameraPosition().zoom, 0);
    }

    @Test
    public void mapViewIsFramedOnTheStartPointsAndRegistered() {
        // Expects the midpoint of the two start points, about (23.575, 100.324), at the stub's
        // starting zoom of 10.
        assertCamera((25.125393 + 22.024546) / 2, (99.168091 + 101.480713) / 2, 10);
        assertEquals(TencentMapOptions.LOGO_POSITION_BOTTOM_RIGHT, tencentMap.getUiSettings().getLogoPosition());
        assertFalse(tencentMap.getUiSettings().isRotateGesturesEnabled());
        // MapState.instance must hand out the very map that the shown view holds.
        assertSame(tencentMap, MapState.instance.requireTencentMap());
    }

    @Test
    public void addMarkersReplacesTheMarkersAndFitsTheirBoundsOneLevelOut() throws Exception {
        // The single "old" marker sets zoom 19. Fitting a and b at (30, 120) and (31, 121) then
        // keeps 19 and zooms out to 18, centred at (30.5, 120.5).
        addMarkers("old");
        assertEquals(List.of(true), addMarkers("a", "b"));

        assertEquals(2, tencentMap.getMarkers().size());
        MarkerOptions second = marker(1).getOptions();
        assertEquals("b", marker(1).getTag());
        // The second marker, with i = 1, sits at (31, 121).
        assertEquals(new LatLng(31, 121), second.getPosition());
        assertSame(marker(0).getOptions().getIcon(), second.getIcon());
        // The stub's MarkerOptions defaults to an anchor of 0.5, 0.5, so a V of 1 shows the icon's
        // bottom centre was put on the point.
        assertEquals(0.5f, second.getAnchorU(), 0);
        assertEquals(1f, second.getAnchorV(), 0);
        assertCamera(30.5, 120.5, 18);
    }

    @Test
    public void oneMarkerIsCentredAtZoom19AndAnEmptyListLeavesTheMapEmpty() throws Exception {
        addMarkers("a");
        // One marker gives no bounds to fit: it is centred at zoom 19 itself.
        assertCamera(30, 120, 19);

        // An empty list still replies true and clears both the map's markers and MapState's list.
        assertEquals(List.of(true), addMarkers());
        assertEquals(List.of(), tencentMap.getMarkers());
        assertEquals(List.of(), MapState.instance.getMarkers());
    }

    @Test
    public void addCardMarkersGivesEachMarkerItsOwnIconAndTag() throws Exception {
        List<Object> items = List.of(map("lat", 30.0, "lng", 120.0, "icon", png(8), "tag", "x"),
                map("lat", 32.0, "lng", 122.0, "icon", png(16), "tag", "y"));
        assertEquals(List.of(true), host.call(MAP_CHANNEL, "add-card-markers", items));

        assertEquals("y", marker(1).getTag());
        assertEquals(8, iconSide(marker(0)));
        assertEquals(16, iconSide(marker(1)));
        // The centre of (30, 120) and (32, 122) is (31, 121). Zoom 9 is the starting 10 minus the
        // one level out, since no earlier call changed it here.
        assertCamera(31, 121, 9);
        // An empty card list must also reply true and not fail on empty bounds.
        assertEquals(List.of(true), host.call(MAP_CHANNEL, "add-card-markers", List.of()));
    }

    @Test
    public void animateToMovesTheCentreAndKeepsTheZoom() {
        // Only the count of replies is checked, not the value.
        assertEquals(1, host.call(MAP_CHANNEL, "animate-to", map("lat", 31.5, "lng", 121.5)).size());
        // animate-to changes only the centre, so the zoom stays at the starting 10.
        assertCamera(31.5, 121.5, 10);
    }

    @Test
    public void setCenterCentresOnTheFixAtZoom18() {
        // The fix must exist before the call, because the location stub reads the last known fix
        // when asked.
        host.setLocationFix(31.2, 121.4);
        assertEquals(1, host.call(MAP_CHANNEL, "setCenter", null).size());
        // The fix is posted to the looper, so the camera moves only after idle.
        Host.idle();
        assertCamera(31.2, 121.4, 18);
    }

    @Test
    public void aFailedFixSendsNoLocationAndLeavesTheCamera() {
        // With no fix simulated, the location stub reports an error code and zero coordinates.
        CameraPosition before = tencentMap.getCameraPosition();
        List<Object> locations = host.listen(Host.LOCATION_EVENTS);
        host.call(MAP_CHANNEL, "setCenter", null);
        Host.idle();
        assertEquals(List.of(), locations);
        // assertSame proves no camera update ran at all, since each move makes a new
        // CameraPosition object.
        assertSame(before, tencentMap.getCameraPosition());
    }

    @Test
    public void getLocationSendsOneFix() {
        host.setLocationFix(31.2, 121.4);
        // Listening alone asks for one fix; the event arrives only after idle.
        List<Object> locations = host.listen(Host.LOCATION_EVENTS);
        Host.idle();
        assertEquals(List.of(map("lat", 31.2, "lng", 121.4)), locations);
    }

    @Test
    public void switchMarkerIconGivesThePreviousMarkerItsIconBack() throws Exception {
        addMarkers("a", "b");
        // The shared icon from addMarkers, kept to compare against after the switch.
        BitmapDescriptor original = marker(0).getOptions().getIcon();

        assertEquals(List.of(true), host.call(MAP_CHANNEL, "switch-marker-icon", map("tag", "a", "icon", png(16))));
        assertEquals(16, iconSide(marker(0)));
        host.call(MAP_CHANNEL, "switch-marker-icon", map("tag", "b", "icon", png(24)));
        // Switching to b restores a's original descriptor object, not just an icon of the same
        // size.
        assertSame(original, marker(0).getOptions().getIcon());
        assertEquals(24, iconSide(marker(1)));
    }

    @Test
    public void cameraMovesSendOneEventOnceSettledAndAnUnchangedTargetOrDisposedViewNone() throws Exception {
        // The stub moves the camera at once, so both animate-to calls raise camera changes within
        // one debounce window. Only the last target, (32, 122), should come out.
        List<Object> events = host.listen(Host.CAMERA_EVENTS);
        host.call(MAP_CHANNEL, "animate-to", map("lat", 31.0, "lng", 121.0));
        host.call(MAP_CHANNEL, "animate-to", map("lat", 32.0, "lng", 122.0));
        Host.settle();
        assertEquals(List.of(map("lat", 32.0, "lng", 122.0)), events);

        // A move to the same target again sends nothing.
        host.call(MAP_CHANNEL, "animate-to", map("lat", 32.0, "lng", 122.0));
        Host.settle();
        assertEquals(1, events.size());

        host.call(MAP_CHANNEL, "animate-to", map("lat", 33.0, "lng", 123.0));
        // Disposing the view before the debounce ends means no event is sent for (33, 123).
        host.mapView.dispose();
        Host.settle();
        assertEquals(1, events.size());
    }

    @Test
    public void aMarkerTapSendsItsTagOnTheMainThreadAndAnUntaggedOneNull() throws Exception {
        List<Object> clicks = host.listen(Host.MARKER_CLICKS);
        // The null id leaves marker 1 without a tag.
        addMarkers("a", null);
        // The stub's tap returns true only for a clickable marker whose listener handled it. The
        // click event itself is posted and is still missing until the looper runs.
        assertTrue(tencentMap.tap(marker(0)));
        assertEquals(List.of(), clicks);
        Host.idle();
        assertEquals(List.of("a"), clicks);

        assertTrue(tencentMap.tap(marker(1)));
        Host.idle();
        assertEquals(2, clicks.size());
        // An untagged marker sends null as its event.
        assertNull(clicks.get(1));
    }

    @Test
    public void detachClearsEveryChannel() {
        host.pickLocation.onDetachedFromEngine(host.binding);
        // All four map channels must lose their handlers on detach.
        for (String channel : List.of(MAP_CHANNEL, Host.CAMERA_EVENTS, Host.LOCATION_EVENTS, Host.MARKER_CLICKS)) {
            assertNull(host.messenger.getHandler(channel));
        }
    }
}
