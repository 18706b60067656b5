// Stand-in for the Flutter engine's embedding, which Maven Central does not serve.
package io.flutter.plugin.common;

/** Names the codec of a view's creation arguments; the host hands the arguments over decoded. */
public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }
}
