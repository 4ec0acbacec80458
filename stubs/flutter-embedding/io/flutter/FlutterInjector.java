// Stand-in for the Flutter embedding's FlutterInjector (the Flutter engine is not served): holds the FlutterLoader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/**
 * The first instance() call builds one shared injector with a default FlutterLoader; setInstance
 * and reset replace or clear it under the class lock.
 */
public final class FlutterInjector {
    private static FlutterInjector instance;
    private final FlutterLoader flutterLoader;

    private FlutterInjector(FlutterLoader flutterLoader) { this.flutterLoader = flutterLoader; }

    public static synchronized FlutterInjector instance() {
        if (instance == null) instance = new Builder().build();
        return instance;
    }

    public static synchronized void setInstance(FlutterInjector injector) { instance = injector; }

    public static synchronized void reset() { instance = null; }

    public FlutterLoader flutterLoader() { return flutterLoader; }

    public static final class Builder {
        private FlutterLoader flutterLoader;

        public Builder setFlutterLoader(FlutterLoader loader) { this.flutterLoader = loader; return this; }

        public FlutterInjector build() {
            return new FlutterInjector(flutterLoader != null ? flutterLoader : new FlutterLoader());
        }
    }
}
