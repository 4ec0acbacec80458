// Stand-in for the video_player Flutter plugin (not served): registers its channel; with no Flutter video
// surface it answers every call "not implemented".
package io.flutter.plugins.videoplayer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class VideoPlayerPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "flutter.io/videoPlayer").setMethodCallHandler((call, result) -> result.notImplemented());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "flutter.io/videoPlayer").setMethodCallHandler(null);
    }
}
