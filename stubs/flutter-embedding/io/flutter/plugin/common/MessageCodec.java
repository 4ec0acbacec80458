// Stand-in for the Flutter embedding's MessageCodec (the Flutter engine is not served): marker type, nothing is encoded.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
