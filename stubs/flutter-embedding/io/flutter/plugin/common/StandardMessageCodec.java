// Stand-in for the Flutter embedding's StandardMessageCodec (the Flutter engine is not served): values pass in process.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
