/*
 * Lets an RxJava Disposable add itself to a CompositeDisposable in call-chain style.
 */
package com.tencent.nbagametime.nba

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addToCompositeDisposable(v: CompositeDisposable) {
    v.add(this)
}
