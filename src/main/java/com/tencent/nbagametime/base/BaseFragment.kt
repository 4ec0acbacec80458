package com.tencent.nbagametime.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.klibrary.base.KbsFragment
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.ViewDelegate
import com.jalmetec.library.utils.AppUtil
import com.tencent.nbagametime.model.event.EventLoginState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<V : IView, out P : AbsPresenter<V>> : KbsFragment(), IView {

	private var dataLoaded = false

	private var needRefresh = false

	private var lastStopTime = 0L

	private val lazyEnabled: Boolean = true

	override fun isPresenterRequired() = lazyEnabled

	protected open fun getPageName(): String? = ""

	protected open fun getPageId(): String? = ""

	private lateinit var mViewDelegate: ViewDelegate<V, P>

	private val className = this::class.java.simpleName

	protected lateinit var presenter: @UnsafeVariance P

	/** The context the fragment is attached to (AbsFragment's context). */
	protected val mContext: Context get() = context

	protected open fun setDataLoaded(loaded: Boolean) {
		dataLoaded = loaded
	}

	protected open fun isDataLoaded() = dataLoaded

	protected open fun setNeedRefresh(refresh: Boolean) {
		this.needRefresh = refresh
	}

	protected open fun isNeedRefresh() = needRefresh

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The fragment itself is passed as the view, so subclasses must implement V.
		mViewDelegate = object : ViewDelegate<V, P>(this as V) {
			override fun createPresenter(): P {
				presenter = this@BaseFragment.createPresenter()
				return presenter
			}
		}
		mViewDelegate.initPresenter()
	}

	override fun onVisible() {
		super.onVisible()
		onUserReturn()
		reportPageView()
		onAfterResume()
	}

	override fun onFirstVisible() {
		// The first showing reports the page view the same way later ones do.
		reportPageView()
		onAfterResume()
	}

	/** Called each time the fragment is shown again (AbsFragment's onVisible). */
	protected open fun onUserReturn() {
		// refresh is needed after more than 30 minutes in the background
		if (lastStopTime != 0L) {
			// 1000 * 60 * 30 = 1,800,000 ms; returning sooner clears the flag. A zero time means
			// no background stop was recorded.
			setNeedRefresh(System.currentTimeMillis() - lastStopTime > 1000 * 60 * 30)
		}
	}

	override fun onStart() {
		// Attached before super.onStart and detached in onStop, so destroy finds no view attached.
		mViewDelegate.attachView()
		super.onStart()
	}

	override fun onStop() {
		mViewDelegate.detachView()
		// Only stops while the whole app is in the background record a time.
		if (!AppUtil.isAppForeground(mContext)) {
			lastStopTime = System.currentTimeMillis()
		}
		super.onStop()
	}

	override fun onDestroy() {
		mViewDelegate.destroy()
		super.onDestroy()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	open fun onLoginStateChange(evt: EventLoginState) {
		// Every other case, including logout or a hidden fragment, marks data as loaded.
		if (visible && evt.mIsLogin) {
			onLoggedIn()
		} else {
			setDataLoaded(true)
		}
	}

	/**
	 * 创建具体 Presenter 让ViewDelegate 持有
	 */
	protected abstract fun createPresenter(): P

	protected open fun onLoggedIn() {

	}

	override fun onRetry() {
	}


	private fun reportPageView() {
		if (!TextUtils.isEmpty(getPageName()) && !TextUtils.isEmpty(getPageId())) MTAPropty.create().reportProperties("PageView", getPageName(), getPageId())
	}

	protected open fun onAfterResume(){

	}

	companion object

}
