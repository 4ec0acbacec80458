// Stand-in for FlutterBoost's FlutterBoostSetupOptions (the flutter_boost plugin is not served).
package com.idlefish.flutterboost;

import java.util.List;

/**
 * Made only through Builder; the entry point starts as main and the argument list as null.
 */
public class FlutterBoostSetupOptions {
    private final String dartEntrypoint;
    private final List<String> dartEntrypointArgs;

    private FlutterBoostSetupOptions(Builder builder) {
        this.dartEntrypoint = builder.dartEntrypoint;
        this.dartEntrypointArgs = builder.dartEntrypointArgs;
    }

    public String dartEntrypoint() { return dartEntrypoint; }

    public List<String> dartEntrypointArgs() { return dartEntrypointArgs; }

    public static class Builder {
        private String dartEntrypoint = "main";
        private List<String> dartEntrypointArgs;

        public Builder dartEntrypoint(String dartEntrypoint) { this.dartEntrypoint = dartEntrypoint; return this; }

        public Builder dartEntrypointArgs(List<String> args) { this.dartEntrypointArgs = args; return this; }

        public FlutterBoostSetupOptions build() { return new FlutterBoostSetupOptions(this); }
    }
}
