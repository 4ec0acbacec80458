/*
 * Base class for cover layouts that also act as an MVP view. Each constructor builds a
 * ViewDelegate around this view; the delegate's presenter factory calls the subclass's
 * createPresenter, keeps the result in presenter, and the delegate is then started with onCreate.
 * Once the view is registered as an observer of a lifecycle, start, stop and destroy events are
 * forwarded to the same delegate. Clicks on views passed to setClickViews are routed to
 * onViewClick.
 */
package com.tencent.nbagametime.component.cover

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.mvp.IView
import com.midavel.base.mvp.ViewDelegate
import com.jalmetec.library.impl.ThrottleFirstClickListener

abstract class ICoverView<V : IView, P : AbsPresenter<V>> : RelativeLayout, IView, LifecycleObserver {

    private lateinit var mViewDelegate: ViewDelegate<V, P>

    /**
     * Set only when the delegate asks for a presenter, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: P

    constructor(context: Context) : super(context) {
        createDelegate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        createDelegate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        createDelegate()
    }

    /**
     * Runs inside every superclass constructor. Anything the delegate calls here, including the
     * subclass's createPresenter, therefore runs before the subclass's own property initializers.
     */
    private fun createDelegate() {
        @Suppress("UNCHECKED_CAST")
        mViewDelegate = object : ViewDelegate<V, P>(this as V) {
            override fun createPresenter(): P {
                this@ICoverView.presenter = this@ICoverView.createPresenter()
                return this@ICoverView.presenter
            }
        }
        mViewDelegate.onCreate()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart() {
        mViewDelegate.onStart()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop() {
        mViewDelegate.onStop()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        mViewDelegate.onDestroy()
    }

    protected abstract fun createPresenter(): P

    /**
     * Each listed view gets its own listener, and clicks that the throttling listener lets through
     * go to onViewClick.
     */
    protected open fun setClickViews(context: Context, vararg clickViews: View) {
        for (view in clickViews) {
            view.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    this@ICoverView.onViewClick(v)
                }
            })
        }
    }

    protected open fun onViewClick(v: View?) {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showError() {

    }

    override fun showEmpty() {

    }

    /**
     * 捕捉 Activity 层的按键事件
     */
    open fun registerActivityOnKeyDown(keyCode: Int, event: KeyEvent?) = false

    /**
     * Subclasses receive the hosting screen's Intent through this method.
     */
    abstract fun setIntent(intent: Intent)
}
