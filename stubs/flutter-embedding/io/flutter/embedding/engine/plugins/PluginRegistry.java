// Stand-in for the Flutter embedding's engine PluginRegistry (the Flutter engine is not served): adding a plugin
// attaches it to the engine once; removing all detaches them. As the engine's activity control surface it attaches
// the hosting activity to its ActivityAware plugins (those added later too) and detaches it again.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginRegistry {
    private final FlutterEngine engine;
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private ActivityPluginBinding activityBinding;

    public PluginRegistry(FlutterEngine engine) { this.engine = engine; }

    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) return;
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(engine.getApplicationContext(), engine));
        if (activityBinding != null && plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
    }

    /** The activity now hosting the engine: a previously attached one is detached first. */
    public void attachToActivity(Activity activity) {
        if (activityBinding != null) detachFromActivity();
        activityBinding = () -> activity;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /** Detaches the activity when it is the one attached (it is being destroyed). */
    public void detachFromActivity(Activity activity) {
        if (activityBinding != null && activityBinding.getActivity() == activity) detachFromActivity();
    }

    private void detachFromActivity() {
        activityBinding = null;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
        }
    }

    public boolean has(Class<? extends FlutterPlugin> pluginClass) { return plugins.containsKey(pluginClass); }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) { return plugins.get(pluginClass); }

    public void removeAll() {
        if (activityBinding != null) detachFromActivity();
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(engine.getApplicationContext(), engine));
        }
        plugins.clear();
    }
}
