// Stand-in for the Flutter embedding's DartExecutor (the Flutter engine is not served). No Dart VM runs: the entry
// point asked for is recorded and isExecutingDart() stays false. As the engine's BinaryMessenger it is the
// in-process channel registry: a call sent on a channel reaches the handler registered under that name.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartEntrypoint entrypoint;
    private List<String> entrypointArgs;

    public BinaryMessenger getBinaryMessenger() { return this; }

    public boolean isExecutingDart() { return false; }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) { executeDartEntrypoint(dartEntrypoint, null); }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        this.entrypoint = dartEntrypoint;
        this.entrypointArgs = dartEntrypointArgs;
    }

    public DartEntrypoint getEntrypoint() { return entrypoint; }

    public List<String> getEntrypointArgs() { return entrypointArgs; }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) { handler = handlers.get(channel); }
        MethodChannel.Result reply = result != null ? result : new MethodChannel.Result() {
            @Override public void success(Object r) { }
            @Override public void error(String c, String m, Object d) { }
            @Override public void notImplemented() { }
        };
        if (handler == null) reply.notImplemented(); else handler.onMethodCall(call, reply);
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
