/*
 * Holds the success callback, a no-op consumer until onSuccess sets it; Maybe's builder extends it
 * with onComplete.
 */
package com.midavel.apiservice.rxjava

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

open class SingleSubscriberBuilder<T>: ErrorSubscriberBuilder() {

    @PublishedApi
    internal var onSuccess: Consumer<T> = Functions.emptyConsumer()

    fun onSuccess(onSuccess: Consumer<T>) {
        this.onSuccess = onSuccess
    }
}
