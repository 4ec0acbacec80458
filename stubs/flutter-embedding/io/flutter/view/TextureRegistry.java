// Stand-in for the Flutter embedding's TextureRegistry (the Flutter engine is not served): no engine renders here,
// so createSurfaceTexture answers that no texture is available.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {
    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
