// Stand-in for the Tencent map SDK, whose native renderer can't load on the JVM: nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps;

/** Keeps the settings that the host reads back; the logo's margins and gesture scaling need a screen. */
public final class UiSettings {
    private int logoPosition;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setLogoPosition(int position, int[] margins) {
        logoPosition = position;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean byMapCenter) {
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
