// Stand-in for the Flutter engine's embedding, which Maven Central does not serve.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** Keeps each view factory by view type, where the host looks it up to create a view. */
public final class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** Returns false when the view type already has a factory. */
    public boolean registerViewFactory(String viewType, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewType, factory) == null;
    }

    public PlatformViewFactory getFactory(String viewType) {
        return factories.get(viewType);
    }
}
