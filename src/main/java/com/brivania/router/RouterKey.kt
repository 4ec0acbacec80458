/*
 * Router keys whose strings index observers in AppRouterManager's registry.
 */
package com.brivania.router

sealed class RouterKey {

    open val key: String = ""
    object WebRouteKey : RouterKey() {
        override val key = "web"
    }
    object OpenOldLoginEvent : RouterKey() {
        override val key = "oldLogin"
    }
}
