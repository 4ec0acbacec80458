/*
 * Base presenter that holds a nullable view and a main-thread coroutine scope. Callers attach and
 * detach the view, and onDestroy cancels running children and requires the view to have been
 * detached first.
 */
package com.midavel.base.mvp

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class AbsPresenter<V : IView> : CoroutineScope {
    /**
     * As a supervisor job, a failing child does not cancel its siblings or the scope.
     */
    private val presenterJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + presenterJob


    private var mView: V? = null

    fun isViewAttached(): Boolean {
        return mView != null
    }

    val view: V?
        get() {
            if (mView == null) {
                Log.e("AbsPresenter", "getView: NULL");
            }
            return mView;
        }


    open fun attachView(view: V) {
        mView = view;
    }

    open fun detachView() {
        mView = null;
    }


    open fun onDestroy() {
        coroutineContext.cancelChildren();
        // Children are cancelled before this check, so they stop even when it throws.
        if (isViewAttached()) {
            throw IllegalStateException("View should been detached before destroy!");
        }
    }
}
