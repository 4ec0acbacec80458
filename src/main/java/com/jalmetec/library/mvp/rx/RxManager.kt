package com.jalmetec.library.mvp.rx

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Holds a presenter's RxJava 1 subscriptions: detaching the view unsubscribes those running,
 * destroying the presenter unsubscribes them and refuses new ones.
 */
class RxManager {
    private var subscriptions = CompositeSubscription()
    private var destroyed = false

    fun initialize() {
        subscriptions = CompositeSubscription()
        destroyed = false
    }

    /** false (and the subscription is unsubscribed) once the presenter is destroyed. */
    fun add(subscription: Subscription): Boolean {
        if (destroyed) {
            subscription.unsubscribe()
            return false
        }
        subscriptions.add(subscription)
        return true
    }

    fun remove(subscription: Subscription) {
        subscriptions.remove(subscription)
    }

    fun onAttach() {
    }

    fun onDetach() {
        subscriptions.clear()
    }

    fun onDestroy() {
        destroyed = true
        subscriptions.unsubscribe()
    }
}
