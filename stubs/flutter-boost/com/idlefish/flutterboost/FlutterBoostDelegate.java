// Stand-in for FlutterBoost's FlutterBoostDelegate (the flutter_boost plugin is not served): the app's router.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
