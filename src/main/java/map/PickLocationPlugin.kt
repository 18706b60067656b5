/*
 * Flutter plugin that links a Tencent map platform view and Tencent location services to Dart.
 * onAttachedToEngine registers the view factory, one method channel and three event channels.
 * onMethodCall sends five commands to handlers that place markers, move the camera or swap one
 * marker's icon. The marker commands clear MapState.instance, refill its marker list and then fit
 * the camera to the new points. Location requests are one-shot fixes on the main looper.
 */
package map

import android.graphics.BitmapFactory
import android.os.Looper
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** PickLocationPlugin */
class PickLocationPlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
    /**
     * All five are assigned in onAttachedToEngine. Touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var methodChannel: MethodChannel
    /**
     * Its listen sink is kept as MapState.instance.cameraEventSink.
     */
    private lateinit var eventChannel: EventChannel
    private lateinit var locationManager: TencentLocationManager
    private lateinit var getLocationChannel: EventChannel
    private lateinit var markerClickChannel: EventChannel

    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
     */
    private fun toBitmapDescriptor(bytes: ByteArray): BitmapDescriptor {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Handles "add-card-markers". The arguments are a bare list of maps, each with lat, lng, icon
     * bytes and tag, so each marker has its own icon. Old markers are cleared first, so an empty
     * list leaves no markers and still answers true.
     */
    private fun addCardMarkers(call: MethodCall, result: Result) {
        MapState.instance.reset()
        val list = call.arguments as List<HashMap<*, *>>
        if (list.isEmpty()) return result.success(true)
        val points = mutableListOf<LatLng>()

        for (item in list) {
            // A plain cast: an integer coordinate such as 30 instead of 30.0 throws
            // ClassCastException. addMarkers converts through Number instead.
            val lat = item["lat"]!! as Double
            val lng = item["lng"]!! as Double
            val latLng = LatLng(lat, lng)
            points.add(latLng)
            val options = MarkerOptions(latLng)
                .icon(toBitmapDescriptor(item["icon"]!! as ByteArray))
            val marker = MapState.instance.requireTencentMap().addMarker(options)!!
            marker.isClickable = true
            // The tag is whatever Dart sent. switchMarkerIcon compares it with a String argument,
            // so a non-string tag is never selected.
            marker.tag = item["tag"]
            MapState.instance.markers.add(marker)
        }
        fitCameraToPoints(points)
        result.success(true)
    }

    /**
     * Both callers return before this on an empty list, so points always holds at least one entry.
     * One point has no area to fit, so it is centred at zoom 19 instead.
     */
    private fun fitCameraToPoints(points: List<LatLng>) {
        if (points.size == 1) {
            MapState.instance.requireTencentMap()
                .animateCamera(CameraUpdateFactory.newLatLngZoom(points.first(), 19f))
        } else {
            // All points go into one bounds box, which is then fitted with padding on each side.
            val builder = LatLngBounds.builder()
            builder.include(points)
            //使能看到所有引入的点
            MapState.instance.requireTencentMap().moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    builder.build(), 40, 40, 100, 40
                )
            )
            // Zooms out one more level beyond the padded bounds, which the move above reached at once.
            MapState.instance.requireTencentMap().animateCamera(
                CameraUpdateFactory.zoomOut()
            )
        }
    }

    /**
     * Handles "add-markers". Every marker shares one icon. lat and lng may be any Number, for
     * example integer 30 becomes 30.0.
     */
    private fun addMarkers(call: MethodCall, result: Result) {
        MapState.instance.reset(); //开始刷新之前清理上次result留下的
        val locations = call.argument<List<HashMap<*, *>>>("locations");
        // This is read before the empty check, so a missing icon throws even when locations is
        // empty or absent.
        val icon = call.argument<ByteArray>("icon")!!
        if (locations.isNullOrEmpty()) {
            result.success(true)
            return
        }
        // Decoded once and reused for every marker in the loop.
        val bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.size);
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        val points = mutableListOf<LatLng>()
        for (location in locations) {
            val lat = (location.get("lat")!! as Number).toDouble()
            val lng = (location.get("lng")!! as Number).toDouble()
            val latLng = LatLng(lat, lng)
            points.add(latLng)
            // Anchor (0.5, 1) puts the icon's bottom centre on the coordinate.
            val options = MarkerOptions(latLng).icon(bitmapDescriptor).anchor(0.5f, 1f)
            val marker = MapState.instance.requireTencentMap().addMarker(options)!!
            marker.isClickable = true
            marker.tag = location["id"] //通过id来控制刷新icon
            MapState.instance.markers.add(marker) //刷新就先暂时存储，下次进来的时候就清理上次的
        }
        fitCameraToPoints(points)
        result.success(true)
    }

    /**
     * lat and lng must arrive as Double. newLatLng pans without changing the current zoom.
     */
    private fun animateTo(call: MethodCall, result: Result) {
        val lat = call.argument<Double>("lat")!!
        val lng = call.argument<Double>("lng")!!
        val cameraUpdate = CameraUpdateFactory.newLatLng(LatLng(lat, lng))
        MapState.instance.requireTencentMap().animateCamera(cameraUpdate)
        result.success(null)
    }

    /**
     * Answers at once, before any fix arrives. The camera moves later, if the fix succeeds,
     * through CenterCameraListener. The call's arguments are not read.
     */
    private fun setCenter(call: MethodCall, result: Result) {
        locationManager.requestSingleFreshLocation(
            null, CenterCameraListener(), Looper.getMainLooper()
        )
        result.success(null)
    }

    /**
     * Calls updateMarkerIcon first. It then records the new tag, finds the first marker carrying
     * it, stores that marker's current icon through setIcon and gives it the new one. With no
     * markers, tag and icon are not read. With no match, only selectedTag changes.
     */
    private fun switchMarkerIcon(call: MethodCall, result: Result) {
        //清除上一次的微标
        MapState.instance.updateMarkerIcon()
        if (MapState.instance.markers.isNotEmpty()) {
            MapState.instance.selectedTag = call.argument<String>("tag")!!
            val icon = call.argument<ByteArray>("icon")!!
            // When tags are duplicated, only the first match changes.
            val selectedMarker = MapState.instance.markers.firstOrNull { it.tag == MapState.instance.selectedTag }
            if (selectedMarker != null) {
                // The old icon must be read before the next line replaces it.
                val markerOptions: MarkerOptions = selectedMarker.options
                MapState.instance.setIcon(markerOptions.icon)
                selectedMarker.setIcon(toBitmapDescriptor(icon))
            }
        }
        result.success(true)
    }


    /**
     * The view type and channel names here must match the strings used on the Dart side.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        locationManager = TencentLocationManager.getInstance(flutterPluginBinding.applicationContext)
        flutterPluginBinding.platformViewRegistry.registerViewFactory(
            "platform-view/tencent-map", TencentMapViewFactory()
        )
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_picke_location")
        methodChannel.setMethodCallHandler(this)
        eventChannel =
            EventChannel(flutterPluginBinding.binaryMessenger, "event-channel/get-current-location")
        eventChannel.setStreamHandler(this)
        // Each listen asks for one fresh fix and sends it to that listener's sink. Cancel stops
        // nothing.
        getLocationChannel = EventChannel(
            flutterPluginBinding.binaryMessenger, "flutter_pick_location/get-location"
        )
        getLocationChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                val locationListener = LocationUpdateListener(events)
                locationManager.requestSingleFreshLocation(
                    null, locationListener, Looper.getMainLooper()
                )
            }

            override fun onCancel(arguments: Any?) {
                //nothing
            }
        })
        markerClickChannel = EventChannel(
            flutterPluginBinding.binaryMessenger, "flutter_pick_location/listen-marker-click"
        )
        markerClickChannel.setStreamHandler(MarkerClickStreamHandler())
    }

    override fun onCancel(arguments: Any?) {
    }

    /**
     * Clears all four handlers so no further calls or listens reach this instance.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
        getLocationChannel.setStreamHandler(null)
        markerClickChannel.setStreamHandler(null)
    }

    /**
     * Replaces any earlier sink. onCancel above leaves the stored sink in place.
     */
    override fun onListen(arguments: Any?, events: EventSink) {
        MapState.instance.cameraEventSink = events
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "switch-marker-icon" -> switchMarkerIcon(call, result)
            "setCenter" -> setCenter(call, result)
            "animate-to" -> animateTo(call, result)
            "add-markers" -> addMarkers(call, result)
            "add-card-markers" -> addCardMarkers(call, result)
        }
    }
}
