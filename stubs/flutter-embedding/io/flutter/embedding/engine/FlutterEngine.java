// Stand-in for the Flutter embedding's FlutterEngine (the Flutter engine is not served). It runs no Dart: it holds
// the DartExecutor (the in-process channel registry), the plugins added to it and the platform view factories.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins = new PluginRegistry(this);
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private String initialRoute;
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getApplicationContext() { return applicationContext; }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public PluginRegistry getPlugins() { return plugins; }

    public PlatformViewRegistry getPlatformViewRegistry() { return platformViewRegistry; }

    public String getInitialRoute() { return initialRoute; }

    void setInitialRoute(String initialRoute) { this.initialRoute = initialRoute; }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() {
        plugins.removeAll();
        destroyed = true;
    }
}
