/*
 * Adds an onComplete callback to the success and error ones, since a Maybe may finish without a
 * value.
 */
package com.midavel.apiservice.rxjava

import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions

class MaybeSubscriberBuilder<T> : SingleSubscriberBuilder<T>() {

    @PublishedApi
    internal var onComplete: Action = Functions.EMPTY_ACTION

    fun onComplete(onComplete: Action) {
        this.onComplete = onComplete
    }
}
