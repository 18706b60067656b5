// Stand-in for the Tencent map SDK, whose native renderer can't load on the JVM: nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapOptions {
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 1;

    private TencentMapOptions() {
    }
}
