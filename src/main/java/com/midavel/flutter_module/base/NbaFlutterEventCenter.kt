package com.midavel.flutter_module.base

import com.idlefish.flutterboost.FlutterBoost

/**
 * Receives the events the home Flutter page sends to native through FlutterBoost and hands them to
 * the home container that is currently resumed. Events arriving while none is resumed are dropped.
 */
object NbaFlutterEventCenter {
    private val homeEvents = listOf(
        "HomeFirstPageLoadedEvent",
        "NativeHomeSearchEvent",
        "NativeOpenGameDetailEvent",
        "NativeOpenImagePreviewEvent",
        "NativeOpenNewsDetailEvent",
        "NativeOpenSchemaEvent",
        "NativeOpenTestActivity",
        "NativeOpenVideoDetailEvent",
        "NativeRefreshUserInfoEvent"
    )

    private var started = false

    @Volatile
    private var homeResponder: HomeFlutterEventResponder? = null

    @Synchronized
    fun startIfNeeded() {
        if (started) return
        started = true
        homeEvents.forEach { name ->
            FlutterBoost.instance().addEventListener(name) { key, args ->
                homeResponder?.handleHomeFlutterEvent(key, args)
            }
        }
    }

    fun setHomeResponder(responder: HomeFlutterEventResponder) {
        homeResponder = responder
    }

    /**
     * Clears the responder only if it is still the given one, so a newer container is kept.
     */
    fun clearHomeResponder(responder: HomeFlutterEventResponder) {
        if (homeResponder === responder) homeResponder = null
    }
}
