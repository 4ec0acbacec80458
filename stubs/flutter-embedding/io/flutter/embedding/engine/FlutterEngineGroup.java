// Stand-in for the Flutter embedding's FlutterEngineGroup (the Flutter engine is not served): makes engines and
// hands each the entry point, arguments and initial route it is asked to run (no Dart runs).
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;

/**
 * Each call builds a separate engine that is not cached. It falls back to the group's context, and
 * to main in the app bundle when no entry point is given, and it records the initial route and
 * entry point without running Dart.
 */
public class FlutterEngineGroup {
    private final Context context;

    public FlutterEngineGroup(Context context) { this.context = context; }

    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.context != null ? options.context : context);
        DartExecutor.DartEntrypoint entrypoint = options.dartEntrypoint != null ? options.dartEntrypoint
                : new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        engine.setInitialRoute(options.initialRoute);
        engine.getDartExecutor().executeDartEntrypoint(entrypoint, options.dartEntrypointArgs);
        return engine;
    }

    public static class Options {
        private final Context context;
        private DartExecutor.DartEntrypoint dartEntrypoint;
        private String initialRoute;
        private List<String> dartEntrypointArgs;

        public Options(Context context) { this.context = context; }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Options setDartEntrypointArgs(List<String> dartEntrypointArgs) {
            this.dartEntrypointArgs = dartEntrypointArgs;
            return this;
        }
    }
}
