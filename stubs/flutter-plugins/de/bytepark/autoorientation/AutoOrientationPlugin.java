// Stand-in for the auto_orientation Flutter plugin (not served): registers its channel and answers every call
// "not implemented".
package de.bytepark.autoorientation;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class AutoOrientationPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "auto_orientation").setMethodCallHandler((call, result) -> result.notImplemented());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "auto_orientation").setMethodCallHandler(null);
    }
}
