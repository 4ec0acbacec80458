/*
 * MVP base activity built on AbsActivity: in onCreate it wraps itself, cast to the view type V, in
 * a ViewDelegate whose createPresenter stores the subclass's presenter in the presenter field.
 * Start, stop and destroy are forwarded to the delegate before the matching AbsActivity callback.
 * The companion holds process-wide hooks: toHome is used by AbsActivity.checkHomeActive, and
 * reStartApp runs when isAppNormalStart is false on any page whose class name does not contain
 * "SplashActivity".
 */
package com.midavel.base.base.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.mvp.IView
import com.midavel.base.mvp.ViewDelegate
import com.midavel.data_treating.protocol.PageNameSetter

abstract class BaseActivity<V : IView, P : AbsPresenter<V>> : AbsActivity(), IView {

    private lateinit var mViewDelegate: ViewDelegate<V, P>

    override var isSetTheme = true

    /**
     * Assigned only when the delegate calls createPresenter, so it must not be read before
     * mViewDelegate.onCreate.
     */
    lateinit var presenter: P

    companion object {
        var toHome: ((context: Context) -> Unit)? = null
        var reStartApp: ((context: Context) -> Unit)? = null
        /**
         * While false, every non-splash page that finishes onCreate calls reStartApp, if set, and
         * finishes itself.
         */
        var isAppNormalStart: Boolean = false
    }


    protected abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Under erasure the cast is unchecked, so a subclass must itself implement V.
        @Suppress("UNCHECKED_CAST")
        mViewDelegate = object : ViewDelegate<V, P>(this as V) {
            override fun createPresenter(): P {
                this@BaseActivity.presenter = this@BaseActivity.createPresenter()
                return this@BaseActivity.presenter
            }
        }
        mViewDelegate.onCreate()
        // The delegate has already run onCreate, so the presenter exists even on a page that is
        // about to finish.
        if (!isAppNormalStart) {
            val className: String = this.javaClass.simpleName
            if (!className.contains("SplashActivity"))
                reStartApp?.let {
                    it(this)
                    this.finish()
                }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        mViewDelegate.onStart()
        // Lets pages that implement PageNameSetter report their name on each start, before
        // super.onStart.
        if (this is PageNameSetter)
            (this as? PageNameSetter)?.setPageName()
        super.onStart()
    }

    override fun onStop() {
        mViewDelegate.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mViewDelegate.onDestroy()
        super.onDestroy()
    }

    override fun showProgress() {
        super<IView>.showProgress()
    }

    override fun hideProgress() {
    }

    override fun showEmpty() {
        super<IView>.showEmpty()
    }

    override fun showError() {
        super<IView>.showError()
    }


    /**
     * 设置状态栏颜色（SDK 21 及以上生效）
     */
    protected fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = window
            // The window needs translucent status off and system-bar background drawing on,
            // otherwise the status bar colour is not applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(color)
        }
    }


}
