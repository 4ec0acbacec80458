/*
 * Keeps at most one EventBus-registered observer per router key string. Adding an observer for a
 * key unregisters the earlier one, and router events are posted to the default bus.
 */
package com.brivania.router

import org.greenrobot.eventbus.EventBus

object AppRouterManager {
    private val register = HashMap<String, RouterObserver<*>>()

    fun addObserver(key: RouterKey, observer: RouterObserver<*>) {
        register[key.key]?.let {
            EventBus.getDefault().unregister(it)
        }
        EventBus.getDefault().register(observer)
        register[key.key] = observer
    }

    fun removeObserver(key: RouterKey) {
        val remove = register.remove(key.key)
        EventBus.getDefault().unregister(remove)
    }

    /**
     * Unregisters every stored observer before emptying the map.
     */
    fun clear() {
        for (observer in register.values) {
            EventBus.getDefault().unregister(observer)
        }
        register.clear()
    }

    fun routeTo(event: RouterEvent) {
        EventBus.getDefault().post(event)
    }
}
