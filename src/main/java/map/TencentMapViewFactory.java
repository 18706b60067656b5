/*
 * Builds a TencentMapView for each platform view Flutter creates, decoding the creation arguments
 * with the standard message codec and passing them on as a map.
 */
package map;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class TencentMapViewFactory extends PlatformViewFactory {
    public TencentMapViewFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new TencentMapView(context, viewId, (Map) args);
    }
}
