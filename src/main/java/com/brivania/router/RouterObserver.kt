/*
 * Handler that AppRouterManager registers on EventBus for one router key.
 */
package com.brivania.router

interface RouterObserver<T : RouterEvent> {
    fun onRouter(event: T)
}
