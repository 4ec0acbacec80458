// Stand-in for the audio_service Flutter plugin (not served): remembers which cached engine plays audio.
package com.ryanheise.audioservice;

public class AudioServicePlugin {
    private static String flutterEngineId = "audio_service_engine";

    public static void setFlutterEngineId(String id) { flutterEngineId = id; }

    public static String getFlutterEngineId() { return flutterEngineId; }
}
