/*
 * Drives a presenter from lifecycle calls. onCreate must run first to set the lateinit presenter,
 * and onStop must come before onDestroy or the presenter throws.
 */
package com.midavel.base.mvp

abstract class ViewDelegate<V : IView, P : AbsPresenter<V>>(view: V) {
    private lateinit var mPresenter: P
    private val mView: V = view;


    abstract fun createPresenter(): P

    fun onCreate() {
        mPresenter = createPresenter();
    }

    fun onStart() {
        mPresenter.attachView(mView);
    }

    fun onStop() {
        mPresenter.detachView();
    }

    fun onDestroy() {
        mPresenter.onDestroy();
    }
}
