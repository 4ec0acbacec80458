/*
 * Holds the error callback shared by every builder; until set it stays RxJava's missing-handler
 * marker, which subscribeInternal checks.
 */
package com.midavel.apiservice.rxjava

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

open class ErrorSubscriberBuilder {
    @PublishedApi
    internal var onError: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    fun onError(onError: Consumer<Throwable>) {
        this.onError = onError
    }
}
