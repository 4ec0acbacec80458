// Stand-in for FlutterBoost (the flutter_boost plugin is not served). setup() makes and caches the shared engine
// under ENGINE_ID and tracks the top activity; open() hands each route the app opens to the delegate's
// pushFlutterRoute, as FlutterBoost does. No Dart runs: events sent to Flutter have no receiver, and events from
// the Dart side (sendEventToNative) reach the listeners the app added.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import io.flutter.FlutterInjector;
import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One process-wide instance holds the delegate and the top activity, both set by setup, which must
 * run before open; otherwise open only logs and drops the route. Listeners are kept per key under
 * the instance lock, and sendEventToNative copies the key's list before calling each one, so a
 * listener may add or remove listeners safely.
 */
public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterBoostDelegate delegate;
    private Activity topActivity;
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public static FlutterBoost instance() { return INSTANCE; }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public interface EventListener {
        void onEvent(String key, Map<String, Object> args);
    }

    public interface ListenerRemover {
        void remove();
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (engine == null) {
            engine = new FlutterEngine(application);
            engine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(), options.dartEntrypoint()),
                    options.dartEntrypointArgs());
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { topActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { topActivity = activity; }
            @Override public void onActivityResumed(Activity activity) { topActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { if (topActivity == activity) topActivity = null; }
        });
        if (callback != null) callback.onStart(engine);
    }

    public FlutterBoostDelegate getDelegate() { return delegate; }

    public Activity currentActivity() { return topActivity; }

    public void open(FlutterBoostRouteOptions options) {
        if (delegate == null) {
            Log.e("FlutterBoost", "open before setup: " + options.pageName());
            return;
        }
        delegate.pushFlutterRoute(options);
    }

    /**
     * Only logs, unlike FlutterBoost, which passes the event over its channel to the Dart side.
     */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
        Log.i("FlutterBoost", "no Flutter side to receive event " + key);
    }

    public synchronized ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) listeners.put(key, list = new ArrayList<>());
        final List<EventListener> target = list;
        target.add(listener);
        return () -> { synchronized (FlutterBoost.this) { target.remove(listener); } };
    }

    /** An event the Dart side sends to native: it reaches every listener added for its key. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> list;
        synchronized (this) {
            List<EventListener> current = listeners.get(key);
            list = current == null ? new ArrayList<>() : new ArrayList<>(current);
        }
        for (EventListener listener : list) listener.onEvent(key, args);
    }
}
