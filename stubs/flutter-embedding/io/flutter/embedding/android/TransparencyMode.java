// Stand-in for the Flutter embedding's TransparencyMode (the Flutter engine is not served).
package io.flutter.embedding.android;

public enum TransparencyMode { opaque, transparent }
