// Stand-in for the Flutter embedding's FlutterPlugin (the Flutter engine is not served).
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

/**
 * Plugin lifecycle contract and the binding handed to plugins; unlike the embedding, where
 * textures come from the engine's renderer, this binding's createSurfaceTexture always throws.
 */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final FlutterEngine flutterEngine;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
        }

        public Context getApplicationContext() { return applicationContext; }

        public FlutterEngine getFlutterEngine() { return flutterEngine; }

        public BinaryMessenger getBinaryMessenger() { return flutterEngine.getDartExecutor(); }

        public PlatformViewRegistry getPlatformViewRegistry() { return flutterEngine.getPlatformViewRegistry(); }

        /** No engine renders here: the registry has no textures to give. */
        public TextureRegistry getTextureRegistry() {
            return () -> {
                throw new UnsupportedOperationException("Flutter engine not available: no textures");
            };
        }
    }
}
