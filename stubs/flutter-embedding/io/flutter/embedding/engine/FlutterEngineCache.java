// Stand-in for the Flutter embedding's FlutterEngineCache (the Flutter engine is not served): engines by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * A process-wide map from id to engine, behind one lock; putting null removes the id.
 */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() { return INSTANCE; }

    public synchronized boolean contains(String engineId) { return engines.containsKey(engineId); }

    public synchronized FlutterEngine get(String engineId) { return engines.get(engineId); }

    public synchronized void put(String engineId, FlutterEngine engine) {
        if (engine == null) engines.remove(engineId); else engines.put(engineId, engine);
    }

    public synchronized void remove(String engineId) { put(engineId, null); }

    public synchronized void clear() { engines.clear(); }
}
