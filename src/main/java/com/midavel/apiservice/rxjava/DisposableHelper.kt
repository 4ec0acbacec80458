/*
 * Collects disposables only while active: added ones go into a lazily created composite, and
 * deactivating disposes them all, while adds made when inactive are disposed at once.
 */
package com.midavel.apiservice.rxjava

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableHelper {
    private var compositeDisposable: CompositeDisposable? = null
    private var active: Boolean = false

    fun activate() {
        active = true
    }

    fun deactivate() {
        active = false
        compositeDisposable?.dispose()
        // Dropping the disposed composite lets a later activation collect into a fresh one.
        compositeDisposable = null
    }

    fun add(d: Disposable) {
        if (active) {
            compositeDisposable = (compositeDisposable ?: CompositeDisposable()).apply {
                add(d)
            }
        } else {
            d.dispose()
        }
    }
}
