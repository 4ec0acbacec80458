/*
 * Base presenter that holds an optional view and acts as a coroutine scope on the main dispatcher,
 * backed by a supervisor job. attachView and detachView set and clear the view, and detachView
 * must run before destroy.
 */
package com.jalmetec.library.mvp

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * MVP中的Presenter
 */
abstract class AbsPresenter<V : IView> : CoroutineScope {

	private val scopeJob: CompletableJob = SupervisorJob()

	override val coroutineContext: CoroutineContext get() = Dispatchers.Main + scopeJob

	private var mView: V? = null

	val hasView get(): Boolean = mView != null

	/**
	 * Logs an error and returns null when no view is attached.
	 */
	val view get() = mView?.apply { }.also{
		if(it==null){
			Log.e("AbsPresenter",  "getView: NULL")
		}
	}

	open fun attachView(view: V) {
		this.mView = view
	}

	open fun detachView() {
		this.mView = null
	}

	open fun destroy() {
		coroutineContext.cancel()
		// Coroutines are already cancelled by the time this throws.
		if(hasView){ throw IllegalStateException("View should been detached before destroy!") }
	}

}
