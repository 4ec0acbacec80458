// Stand-in for the Flutter embedding's PluginRegistry (the Flutter engine is not served): the v1 Registrar type.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();

        Activity activity();

        Context context();
    }
}
