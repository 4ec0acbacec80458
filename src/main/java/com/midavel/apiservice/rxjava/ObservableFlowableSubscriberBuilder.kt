/*
 * Adds a per-item onNext callback, empty by default, to the completion and error callbacks used
 * for Observable and Flowable.
 */
package com.midavel.apiservice.rxjava

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class ObservableFlowableSubscriberBuilder<T, S> : CompletableSubscriberBuilder() {

    @PublishedApi
    internal var onNext: Consumer<T> = Functions.emptyConsumer()

    fun onNext(onNext: Consumer<T>) {
        this.onNext = onNext
    }
}
