// Stand-in for the Flutter embedding's RenderMode (the Flutter engine is not served).
package io.flutter.embedding.android;

public enum RenderMode { surface, texture, image }
