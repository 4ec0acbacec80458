package com.tencent.nbagametime.base

import android.app.Activity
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

	/** The context the fragment is attached to (set in onAttach; a field for the legacy Java fragments too). */
	protected lateinit var mContext: Context

	/** The activity the fragment is attached to (set in onAttach). */
	protected lateinit var mActivity: Activity

	/** Whether the fragment is shown to the user now (follows AbsFragment's visibility hooks). */
	@JvmField
	protected var isFragmentVisible = false

	override fun onAttach(context: Context) {
		super.onAttach(context)
		mContext = context
		mActivity = requireActivity()
	}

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
		isFragmentVisible = true
		onUserReturn()
		reportPageView()
		onAfterResume()
		refreshOnVisible()
		onVisibleRefresh()
		onFragmentVisible()
	}

	override fun onFirstVisible() {
		// The first showing reports the page view the same way later ones do.
		reportPageView()
		onAfterResume()
		// The first showing is where the lazy tabs load their data.
		isFragmentVisible = true
		lazyLoadData()
		lazyLoad()
		if (isPresenterRequired()) loadData()
	}

	override fun onInvisible() {
		super.onInvisible()
		isFragmentVisible = false
		onFragmentInvisible()
	}

	/** Loads the fragment's data: on the first showing while the presenter is required, and when a subclass asks. */
	protected open fun loadData() {
	}

	/** Called on the first showing. */
	protected open fun lazyLoadData() {
	}

	/** Called on the first showing. */
	protected open fun lazyLoad() {
	}

	/** Called each time the fragment is shown again. */
	protected open fun refreshOnVisible() {
	}

	/** Called each time the fragment is shown again. */
	protected open fun onVisibleRefresh() {
	}

	/** Called each time the fragment is shown again. */
	protected open fun onFragmentVisible() {
	}

	/** Called each time the fragment is hidden. */
	protected open fun onFragmentInvisible() {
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
		if (!TextUtils.isEmpty(getPageName()) && !TextUtils.isEmpty(getPageId())) MTAPropty.getInstance().reportProperties("PageView", getPageName(), getPageId())
	}

	protected open fun onAfterResume(){

	}

	companion object

}
