// Stand-in for the Tencent map SDK, whose native renderer can't load on the JVM: nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.View;

public class TextureMapView extends View {
    private final TencentMap map = new TencentMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }
}
