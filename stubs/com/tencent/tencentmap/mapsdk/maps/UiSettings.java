// Stand-in for the Tencent map SDK, whose native renderer can't load on the JVM: nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {
    private int logoPosition;
    private int[] logoMargins = new int[2];
    private boolean rotateGesturesEnabled = true;
    private boolean gestureScaleByMapCenter;

    UiSettings() {
    }

    public void setLogoPosition(int position, int[] margins) {
        logoPosition = position;
        logoMargins = margins.clone();
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean byMapCenter) {
        gestureScaleByMapCenter = byMapCenter;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public int[] getLogoMargins() {
        return logoMargins.clone();
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isGestureScaleByMapCenter() {
        return gestureScaleByMapCenter;
    }
}
