// Stand-in for the Flutter engine's embedding, which Maven Central does not serve.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
