/*
 * Base RelativeLayout for full-screen cover views that owns an MVP presenter through a
 * ViewDelegate. Every constructor builds the delegate and calls initPresenter; the delegate's
 * createPresenter override forwards to the subclass's createPresenter and keeps the result in
 * presenter. Because this runs inside the constructor, any presenter creation it triggers happens
 * before subclass property initializers run. Once the host registers it as a LifecycleObserver,
 * the view attaches to the delegate on ON_START, detaches on ON_STOP and destroys it on
 * ON_DESTROY, while subclasses receive the host intent via setIntent and may consume back presses
 * in handleKeyDown.
 */
package com.tencent.nbagametime.ui.activity

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.ViewDelegate

/**
 * 用于全屏组件(视频界面，投票界面)的通用View
 */
abstract class ICoverView<V : IView, P : AbsPresenter<V>> : RelativeLayout, LifecycleObserver, IView {

    lateinit private var mViewDelegate: ViewDelegate<V, P>
    lateinit var presenter: P
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Always true, so isPresenterRequired always reports that a presenter is needed.
     */
    private val lifecycleBound = true

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun onRetry() {
    }

    override fun isPresenterRequired(): Boolean {
        return lifecycleBound
    }

    constructor(context: Context) : super(context) {
        initViewDelegate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViewDelegate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViewDelegate()
    }

    private fun initViewDelegate() {
        // The unchecked cast requires every subclass to implement V itself.
        mViewDelegate = object : ViewDelegate<V, P>(this as V) {
            override fun createPresenter(): P {
                // The presenter is stored before being returned, so the public presenter property
                // is set as soon as the delegate creates it.
                this@ICoverView.presenter = this@ICoverView.createPresenter()
                return this@ICoverView.presenter
            }
        }
        mViewDelegate.initPresenter()
    }

    /**
     * Presenter相关

     */

    protected abstract fun createPresenter(): P

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mViewDelegate.attachView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mViewDelegate.detachView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        mViewDelegate.destroy()
    }

    /**
     * Searches only this view and its descendants; as in CoverActivity, a cached null is looked up
     * again on the next call.
     */
    open fun findViewCachedById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 对于Intent的设置
     */
    abstract fun setIntent(intent: Intent)

    /**
     * Returning false lets the host activity fall through to default back handling; subclasses
     * return true to consume the key.
     */
    open fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
