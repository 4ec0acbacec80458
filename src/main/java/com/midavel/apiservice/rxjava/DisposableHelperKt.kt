/*
 * Extension functions that decide who disposes a subscription: nobody, a given DisposableHelper,
 * or a helper tied to an Android Lifecycle that disposes it when the lifecycle is destroyed.
 */
@file:JvmName("DisposableHelperKt")

package com.midavel.apiservice.rxjava

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import io.reactivex.disposables.Disposable

fun Disposable.neverDispose(): Unit = Unit // NOP, the disposable is not added to any disposal bucket

fun Disposable.addToDisposableHelper(disposableHelper: DisposableHelper) {
    disposableHelper.add(this)
}

fun Disposable.attachToLifecycle(lifecycle: Lifecycle?) {
    // With no lifecycle the disposable is left running and never disposed here.
    if (lifecycle == null) return
    val disposableHelper = DisposableHelper()
    // An already destroyed lifecycle leaves the helper inactive, so the add below disposes the
    // subscription at once.
    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
        disposableHelper.activate()
    }
    lifecycle.addObserver(
        object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                disposableHelper.activate()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposableHelper.deactivate()
            }
        }
    )
    disposableHelper.add(this)
}
