/*
 * Adds an RxManager to the base view and coroutine lifecycle for holding subscriptions; each
 * lifecycle override runs the base step first and then notifies the manager.
 */
package com.jalmetec.library.mvp.rx

import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.mvp.IView
import rx.Subscription

/**
 * Rx 中的Presenter
 */
abstract class RxPresenter<T : IView> : AbsPresenter<T>() {
	private val rxManager: RxManager

	/**
	 * The manager is created and initialized when the presenter is constructed.
	 */
	init {
		rxManager = RxManager()
		rxManager.initialize()
	}

	fun addSubscription(subscription: Subscription): Boolean {
		return rxManager.add(subscription)
	}

	fun removeSubscription(subscription: Subscription) {
		rxManager.remove(subscription)
	}

	override fun attachView(view: T) {
		super.attachView(view)
		rxManager.onAttach()
	}

	override fun detachView() {
		super.detachView()
		rxManager.onDetach()
	}

	override fun destroy() {
		// If this throws because a view is still attached, rxManager.onDestroy is not reached.
		super.destroy()
		rxManager.onDestroy()
	}
}
