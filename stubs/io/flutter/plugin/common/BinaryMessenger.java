// Stand-in for the Flutter engine's embedding, which Maven Central does not serve.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Keeps each channel's handler by channel name, where the host looks it up. */
public final class BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();

    void setHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T getHandler(String channel) {
        return (T) handlers.get(channel);
    }
}
