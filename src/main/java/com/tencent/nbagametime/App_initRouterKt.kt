/*
 * Registers handlers with the app router so events under the web key reach RouterToWeb and
 * old-login events reach RouterToOldLogin.
 */
package com.tencent.nbagametime

import com.brivania.router.AppRouterManager
import com.brivania.router.RouterKey
import com.tencent.nbagametime.router.event_router.RouterToOldLogin
import com.tencent.nbagametime.router.event_router.RouterToWeb

fun App.initRouter() {
    AppRouterManager.addObserver(RouterKey.WebRouteKey, RouterToWeb())
    AppRouterManager.addObserver(RouterKey.OpenOldLoginEvent, RouterToOldLogin())
}
