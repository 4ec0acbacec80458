/*
 * Base fragment that inflates its layout once and reuses that root view each time the view is
 * recreated. It tracks visibility from onResume until onPause or onStop, and is subscribed to the
 * default EventBus from onCreate until onDestroy. Login events reach onUserLogin only while the
 * fragment is visible. Clicks on registered views are throttled and sent to onViewClick.
 * isDarkMode resolves an unspecified night mode from the system and then pins it app-wide.
 */
package com.midavel.base.base.fragment

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDelegate
import com.midavel.base.event.EventLoginState
import com.midavel.base.interfaces.TaskAble
import com.midavel.data_treating.base.DataTreatingFragment
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.logger.NbaLogger
import com.jalmetec.library.impl.ThrottleFirstClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AbsFragment : DataTreatingFragment() {

    /**
     * Set in onAttach, so isDarkMode or any other use before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Context

    /**
     * When non-null, the inflater is cloned with this context, so the layout is inflated with its
     * theme.
     */
    open var themeContextWrapper: Context? = null

    /**
     * Survives onDestroyView and is reused by the next onCreateView, so the layout is inflated at
     * most once per fragment instance.
     */
    var mRootView: View? = null

    var TAG: String = "AbsFragment"

    /**
     * True from the end of onResume until onPause or onStop; it gates onLoginStateChange.
     */
    @JvmField
    var mIsFragmentVisible = false

    /**
     * onCreateView resets this to true, so the first resume after every view creation counts as
     * first again.
     */
    @JvmField
    var mIsFirstResume = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread. A login that arrives while the fragment is hidden is dropped,
     * not deferred, and logout events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onLoginStateChange(evt: EventLoginState) {
        if (mIsFragmentVisible && evt.mIsLogin) {
            onUserLogin()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mIsFirstResume = true
        NbaLogger.i("FLCycle##", "onCreateView $this")
        // A reused root view may still hang on its old container; onDestroyView detaches it first
        // so that it can be returned again.
        if (mRootView == null) {
            mRootView = if (themeContextWrapper != null) inflater.cloneInContext(themeContextWrapper)
                .inflate(generateLayoutRes(), container, false) else inflater.inflate(
                generateLayoutRes(),
                container,
                false
            )
        }
        return mRootView
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Subclasses that override this should call super to keep taskTrigger running on the first
     * resume.
     */
    open fun onFirstResume() {
        if (this is TaskAble) {
            taskTrigger()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs before the visibility flag is set, so in this hook mIsFragmentVisible still holds
        // the value left by the last pause or stop.
        onResume(mIsFirstResume)
        if (mIsFirstResume) {
            onFirstResume()
            mIsFirstResume = false
        }
        NbaLogger.i("FLCycle##", "onResume $this")
        mIsFragmentVisible = true

        if (this is PageNameSetter) {
            setPageName()
        }
    }

    open fun onResume(isFirstResume: Boolean) {}

    override fun onPause() {
        super.onPause()
        NbaLogger.i("FLCycle##", "onPause  $this")
        mIsFragmentVisible = false
    }

    override fun onStop() {
        NbaLogger.i("FLCycle##", "onStop  $this")
        super.onStop()
        mIsFragmentVisible = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the root view lets the next onCreateView hand it to a new container; a view
        // that still has a parent cannot be added again.
        if (mRootView != null) {
            val parent = mRootView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mRootView)
            }
        }
        super.onDestroyView()
    }

    /**
     * Each view gets its own ThrottleFirstClickListener, and every accepted click is routed to
     * onViewClick.
     */
    protected fun setClickViews(vararg clickViews: View) {
        clickViews.forEach {
            it.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    this@AbsFragment.onViewClick(v)
                }
            })
        }
    }

    protected open fun onViewClick(v: View?) {

    }

    /**
     * Layout resource inflated on the first onCreateView only.
     */
    protected abstract fun generateLayoutRes(): Int

    @CallSuper
    protected open fun onUserLogin() {

    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    open fun onEvent(evt: String?) {

    }

    /**
     * When the default mode is unspecified, it is pinned to the system's current setting. The
     * result is computed from the mode after that write.
     */
    fun isDarkMode(): Boolean {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // An unspecified mode is resolved from the system setting
        if (nightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            val isDarkMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val uiModeManager: UiModeManager =
                    mActivity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES ||
                    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            } else {
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }
            if (isDarkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // Only MODE_NIGHT_YES counts as dark; follow-system or battery modes return false. Once
        // pinned, later calls skip the system check even if the system setting changes.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    }
}
