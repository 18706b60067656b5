/*
 * Provides a Flutter platform view wrapping a Tencent map, fitted at start to three fixed
 * coordinates, with rotation off and scaling around the map centre. Camera changes are debounced
 * on a Timer thread. Each change cancels the pending task and schedules a new one 250 ms later,
 * which posts the target's latitude and longitude to MapState's camera sink on the main thread.
 * Marker clicks likewise post the marker's tag through MarkerTagRunnable. The map is registered in
 * MapState while the view is built.
 */
package map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class TencentMapView implements PlatformView, TencentMap.OnCameraChangeListener {
    /**
     * Main-looper handler; every sink call goes through it, since Flutter channel messages must be
     * sent on the platform thread.
     */
    private final Handler mainHandler;
    private final TextureMapView mapView;
    private final TencentMap tencentMap;
    private TimerTask cameraTimerTask;
    private Timer timer;
    /**
     * Written only on the Timer thread, and used to drop emissions whose target equals the
     * previous one.
     */
    private CameraPosition lastCameraPosition;

    public TencentMapView(Context context, int viewId, Map<String, ?> creationParams) {
        mapView = new TextureMapView(context);
        tencentMap = mapView.getMap();
        timer = new Timer();
        mainHandler = new Handler(Looper.getMainLooper());

        List<LatLng> list = new ArrayList<>();
        LatLng latLng1 = new LatLng(25.125393, 99.168091);
        LatLng latLng2 = new LatLng(25.125393, 101.480713);
        LatLng latLng3 = new LatLng(22.024546, 100.936890);

        list.add(latLng1);
        list.add(latLng2);
        list.add(latLng3);

        // Fits the camera to the box around the three points, passing 16 as the bounds padding.
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.builder().include(list).build(), 16));

        MapState.instance.setTencentMap(tencentMap);

        //设置腾讯地图logo位置
        tencentMap.getUiSettings().setLogoPosition(TencentMapOptions.LOGO_POSITION_BOTTOM_RIGHT, new int[]{50, 24});

        tencentMap.getUiSettings().setRotateGesturesEnabled(false);
        
        tencentMap.getUiSettings().setGestureScaleByMapCenter(true);
        
        tencentMap.setOnCameraChangeListener(this);
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public final boolean onMarkerClick(Marker marker) {
                Log.d("location", String.valueOf(marker.getTag()));

                // The tag is read and sent later on the main thread, not inside the click
                // callback.
                mainHandler.post(new MarkerTagRunnable(marker));
                return true;
            }
        });
    }

    @Override
    public void dispose() {
        // The timer's thread ends and the map stops calling this view, so neither keeps it alive.
        timer.cancel();
        tencentMap.setOnCameraChangeListener(null);
        mapView.getMap().clearCache();
    }

    @Override
    public View getView() {
        return mapView;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Cancelling the pending task means a burst of changes emits only the last one, once 250
        // ms pass without another change.
        if (cameraTimerTask != null) {
            cameraTimerTask.cancel();
        }

        this.cameraTimerTask = new TimerTask() {
            @Override
            public void run() {
                // an unchanged target is not emitted again
                if (lastCameraPosition != null && Objects.equals(cameraPosition.target, lastCameraPosition.target)) {
                    // The position is still recorded, so the next comparison uses the latest one.
                    lastCameraPosition = cameraPosition;
                    return;
                }
                // postpone emission to main thread
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        EventChannel.EventSink cameraEventSink = MapState.instance.getCameraEventSink();
                        if (cameraEventSink != null) {
                            Map<String, Object> coordinates = new LinkedHashMap<>();
                            coordinates.put("lat", cameraPosition.target.latitude);
                            coordinates.put("lng", cameraPosition.target.longitude);
                            cameraEventSink.success(coordinates);
                        }
                    }
                });

                // Set after posting, so the next change is compared against the target just sent.
                lastCameraPosition = cameraPosition;
            }
        };
        
        // Timer runs its tasks on its own background thread, which is why the task posts to
        // mainHandler.
        timer.schedule(this.cameraTimerTask, 250);
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
    }

}
