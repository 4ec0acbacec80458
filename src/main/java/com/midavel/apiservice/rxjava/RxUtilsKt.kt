/*
 * Kotlin-style subscribeBy extensions for each RxJava 2 source type: each creates the matching
 * builder, runs the caller's lambda on it to set callbacks, then hands those callbacks to the
 * source's own subscribe overload and returns its Disposable. Callbacks the lambda leaves unset
 * keep the builder defaults. Only Completable goes through subscribeInternal, which picks the
 * subscribe overload by whether an error handler was set.
 */
@file:JvmName("RxUtilsKt")

package com.midavel.apiservice.rxjava

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import org.reactivestreams.Subscription

fun <T : Any> Single<T>.subscribeBy(initializer: SingleSubscriberBuilder<T>.() -> Unit): Disposable {

    // apply runs the initializer on the new builder, so onSuccess(...) and onError(...) calls
    // inside it fill the fields before subscribe reads them.
    val subscriberBuilder = SingleSubscriberBuilder<T>().apply(initializer)

    return subscribe(
        subscriberBuilder.onSuccess,
        subscriberBuilder.onError
    )
}

fun <T : Any> Maybe<T>.subscribeBy(initializer: MaybeSubscriberBuilder<T>.() -> Unit): Disposable {

    val subscriberBuilder = MaybeSubscriberBuilder<T>().apply(initializer)

    return subscribe(
        subscriberBuilder.onSuccess,
        subscriberBuilder.onError,
        subscriberBuilder.onComplete
    )
}

fun <T : Any> Flowable<T>.subscribeBy(initializer: ObservableFlowableSubscriberBuilder<T, Subscription>.() -> Unit): Disposable {

    // Subscription as S marks the Flowable variant; the builder holds the same callbacks as for
    // Observable.
    val subscriberBuilder = ObservableFlowableSubscriberBuilder<T, Subscription>().apply(initializer)

    return subscribe(
        subscriberBuilder.onNext,
        subscriberBuilder.onError,
        subscriberBuilder.onComplete
    )
}

fun <T : Any> Observable<T>.subscribeBy(initializer: ObservableFlowableSubscriberBuilder<T, Disposable>.() -> Unit): Disposable {

    val subscriberBuilder = ObservableFlowableSubscriberBuilder<T, Disposable>().apply(initializer)

    return subscribe(
        subscriberBuilder.onNext,
        subscriberBuilder.onError,
        subscriberBuilder.onComplete
    )
}

fun Completable.subscribeBy(initializer: CompletableSubscriberBuilder.() -> Unit): Disposable {

    val subscriberBuilder = CompletableSubscriberBuilder().apply(initializer)

    return subscribeInternal(subscriberBuilder.onComplete, subscriberBuilder.onError)
}

// Without a custom error handler, the single-argument subscribe is used.
fun Completable.subscribeInternal(onComplete: Action, onError: Consumer<Throwable>): Disposable {
    return when (onError) {
        // The match is against the shared default instance, so it holds only when onError was
        // never replaced.
        Functions.ON_ERROR_MISSING -> subscribe(onComplete)
        else -> subscribe(onComplete, onError)
    }
}
