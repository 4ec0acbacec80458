// Stand-in for the Flutter embedding's FlutterLoader (the Flutter engine is not served). No native library is
// loaded: initialization only records the application's library folder.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    private FlutterApplicationInfo flutterApplicationInfo = new FlutterApplicationInfo("libapp.so", "");
    private boolean initialized;

    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (applicationContext != null && applicationContext.getApplicationInfo() != null) {
            flutterApplicationInfo.nativeLibraryDir = applicationContext.getApplicationInfo().nativeLibraryDir;
        }
        initialized = true;
    }

    public boolean initialized() { return initialized; }

    public String findAppBundlePath() { return "flutter_assets"; }
}
