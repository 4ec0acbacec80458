// Stand-in for the Flutter embedding's PlatformViewRegistry (the Flutter engine is not served): keeps the factories
// by view type; with no Dart side, nothing asks for a view unless the app's own code does.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) return false;
        factories.put(viewTypeId, factory);
        return true;
    }

    public PlatformViewFactory getFactory(String viewTypeId) { return factories.get(viewTypeId); }
}
