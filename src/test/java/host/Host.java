package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import jitsi.JitsiMeetPlugin;
import map.PickLocationPlugin;

import org.robolectric.RuntimeEnvironment;

/** Plays the Flutter engine's part: attaches both plugins and passes Dart's calls to their channels. */
public final class Host {
    public static final String MAP_CHANNEL = "flutter_picke_location";
    public static final String CAMERA_EVENTS = "event-channel/get-current-location";
    public static final String LOCATION_EVENTS = "flutter_pick_location/get-location";
    public static final String MARKER_CLICKS = "flutter_pick_location/listen-marker-click";
    public static final String JITSI_CHANNEL = "flutter_jitsi";

    public final Application context = RuntimeEnvironment.getApplication();
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final FlutterPlugin.FlutterPluginBinding binding =
            new FlutterPlugin.FlutterPluginBinding(context, messenger, new PlatformViewRegistry());
    public final PickLocationPlugin pickLocation = new PickLocationPlugin();
    public final JitsiMeetPlugin jitsi = new JitsiMeetPlugin();
    public PlatformView mapView;

    public Host() {
        pickLocation.onAttachedToEngine(binding);
        jitsi.onAttachedToEngine(binding);
    }

    /** Creates the map view as the engine does when Dart shows it, and returns its map. */
    public TencentMap showMap() {
        mapView = binding.getPlatformViewRegistry().getFactory("platform-view/tencent-map").create(context, 0, null);
        return ((TextureMapView) mapView.getView()).getMap();
    }

    /** Sends a method call and returns the replies it got: none, or one. */
    public List<Object> call(String channel, String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        MethodChannel.MethodCallHandler handler = messenger.getHandler(channel);
        handler.onMethodCall(new MethodCall(method, arguments), replies::add);
        return replies;
    }

    /** Listens on an event channel and returns the list its events go to. */
    public List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        EventChannel.StreamHandler handler = messenger.getHandler(channel);
        handler.onListen(null, events::add);
        return events;
    }

    public void setLocationFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Waits out the camera events' 250 ms debounce, then runs what was posted to the main thread. */
    public static void settle() throws InterruptedException {
        Thread.sleep(400);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A square PNG of the given side, as Dart sends an icon. */
    public static byte[] png(int side) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }
}
