/*
 * Forwards a view's lifecycle to one presenter made by the subclass; initPresenter must run before
 * the other calls, since mPresenter is lateinit.
 */
package com.jalmetec.library.mvp

abstract class ViewDelegate<V : IView, P : AbsPresenter<V>>(private val view: V) {

	private lateinit var mPresenter: P

	fun initPresenter() {
		mPresenter = createPresenter()
	}

	fun attachView() {
		mPresenter.attachView(view)
	}

	fun detachView() {
		mPresenter.detachView()
	}

	fun destroy() {
		mPresenter.destroy()
	}

	/**
	 * 创建具体 Presenter
	 */
	abstract fun createPresenter(): P

}
