/*
 * Extends the error builder with a completion callback, which does nothing unless onComplete
 * replaces it.
 */
package com.midavel.apiservice.rxjava

import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions

open class CompletableSubscriberBuilder : ErrorSubscriberBuilder() {
    @PublishedApi
    internal var onComplete: Action = Functions.EMPTY_ACTION

    fun onComplete(onComplete: Action) {
        this.onComplete = onComplete
    }
}
