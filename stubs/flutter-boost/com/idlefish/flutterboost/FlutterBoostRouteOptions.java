// Stand-in for FlutterBoost's FlutterBoostRouteOptions (the flutter_boost plugin is not served): one route request.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one immutable route request made through Builder; arguments start empty, a null map
 * becomes an empty one, and opaque starts true.
 */
public class FlutterBoostRouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;
    private final boolean opaque;

    private FlutterBoostRouteOptions(Builder builder) {
        this.pageName = builder.pageName;
        this.arguments = builder.arguments;
        this.requestCode = builder.requestCode;
        this.uniqueId = builder.uniqueId;
        this.opaque = builder.opaque;
    }

    public String pageName() { return pageName; }

    public Map<String, Object> arguments() { return arguments; }

    public int requestCode() { return requestCode; }

    public String uniqueId() { return uniqueId; }

    public boolean opaque() { return opaque; }

    public static class Builder {
        private String pageName;
        private Map<String, Object> arguments = new HashMap<>();
        private int requestCode;
        private String uniqueId;
        private boolean opaque = true;

        public Builder pageName(String pageName) { this.pageName = pageName; return this; }

        public Builder arguments(Map<String, Object> arguments) {
            this.arguments = arguments != null ? arguments : new HashMap<>();
            return this;
        }

        public Builder requestCode(int requestCode) { this.requestCode = requestCode; return this; }

        public Builder uniqueId(String uniqueId) { this.uniqueId = uniqueId; return this; }

        public Builder opaque(boolean opaque) { this.opaque = opaque; return this; }

        public FlutterBoostRouteOptions build() { return new FlutterBoostRouteOptions(this); }
    }
}
