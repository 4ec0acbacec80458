// Stand-in for the Flutter embedding's TextureRegistry (the Flutter engine is not served): marker type, no textures.
package io.flutter.view;

public interface TextureRegistry {
}
