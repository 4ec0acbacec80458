package com.midavel.base.mvp.rx

import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.mvp.IView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A presenter whose work runs as Rx subscriptions: those handed to addUtilDestroy are disposed
 * when the presenter is destroyed.
 */
abstract class RxPresenter<V : IView> : AbsPresenter<V>() {
    private val untilDestroy = CompositeDisposable()

    fun addUtilDestroy(disposable: Disposable) {
        untilDestroy.add(disposable)
    }

    fun remove(disposable: Disposable) {
        untilDestroy.remove(disposable)
    }

    override fun onDestroy() {
        untilDestroy.clear()
        super.onDestroy()
    }
}
