/*
 * Base screen that builds its presenter through a ViewDelegate in onCreate, attaches the view in
 * onStart, detaches it in onStop and destroys the presenter in onDestroy, which keeps the
 * detach-before-destroy order AbsPresenter checks. At creation it can lock portrait and apply the
 * app theme. It tracks whether it is in the foreground, reports a page view on each resume when
 * the page name and id are both nonempty, and shows an update dialog on version-check events.
 */
package com.tencent.nbagametime.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.klibrary.base.KbsActivity
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.ViewDelegate
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.CheckVerRes
import com.tencent.nbagametime.utils.DialogUtil
import com.tencent.nbagametime.utils.ThemeUtils
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<V : IView, out P : AbsPresenter<V>> : KbsActivity(), IView {

	private lateinit var mViewDelegate: ViewDelegate<V, P>

	lateinit var presenter: @UnsafeVariance P

	/**
	 * attachable is always true, so every screen reports that it needs a presenter.
	 */
	override fun isPresenterRequired() = attachable

	protected open fun getPageName(): String? = ""

	protected open fun getPageId(): String? = ""

	private val attachable: Boolean = true

	protected open val themeEnabled: Boolean = true

	/** True between onResume and onPause. */
	@JvmField
	var isForeground: Boolean = false

	/** Screens that answer false are held in portrait. */
	protected open fun isOpenOrientation(): Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The cast relies on the subclass implementing V; the delegate also stores the created
		// presenter in the presenter field, so that field is usable once initPresenter returns.
		mViewDelegate = object : ViewDelegate<V, P>(this as V) {
			override fun createPresenter(): P {
				presenter = this@BaseActivity.createPresenter()
				return presenter
			}
		}
		mViewDelegate.initPresenter()

		if (!isOpenOrientation()) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}

		if (themeEnabled) {
			ThemeUtils.setAppTheme(this)
		}
	}

	override fun onStart() {
		// Attaching before the base onStart means the presenter already has its view while the
		// rest of the start step runs.
		mViewDelegate.attachView()
		super.onStart()
	}

	override fun onStop() {
		mViewDelegate.detachView()
		super.onStop()
	}

	override fun onDestroy() {
		// By this point onStop has detached the view, so AbsPresenter.destroy does not throw.
		mViewDelegate.destroy()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		isForeground = true
		reportPageProperties()
		onAfterResume()
	}

	override fun onPause() {
		isForeground = false
		super.onPause()
	}

	@Subscribe
	fun onAppVersionCheck(event: CheckVerRes.CheckVer) {
		DialogUtil.createUpdateDialog(this, event, true).show()
	}

	private fun reportPageProperties() {
		// Both getters default to empty strings, so nothing is reported unless a subclass
		// overrides both of them.
		if (!TextUtils.isEmpty(getPageName()) && !TextUtils.isEmpty(getPageId())) MTAPropty.getInstance().reportProperties("PageView", getPageName(), getPageId())
	}

	open fun checkLogin() {
		LoginManager.getInstance().checkAndRefreshLogin()
	}


	/**
	 * 创建具体 Presenter 让ViewDelegate 持有
	 */
	protected abstract fun createPresenter(): P

	protected open fun onAfterResume(){

	}

	override fun onRetry() {

	}

	/** The legacy screens refresh in their own callbacks; AbsActivity's resume hook does nothing here. */
	override fun refreshData() {
	}

	protected fun setStatusBarColor(statusColor: Int) {
		// statusBarColor exists only from Lollipop on; the translucent flag is cleared so the
		// colour is drawn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			val window = window
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = statusColor
		}
	}
}
