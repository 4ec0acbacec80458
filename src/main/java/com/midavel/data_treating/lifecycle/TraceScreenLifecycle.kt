/*
 * Reports page screen and page leave events app-wide through activity lifecycle callbacks and, for
 * each FragmentActivity, through shared fragment callbacks. init registers the object; each
 * created FragmentActivity gets the fragment callbacks bound and loses them when destroyed. On
 * resume, an eligible page starts browsing timing, becomes the global current page and may send a
 * screen event. On pause, it may send a leave event with its browsing time and then becomes the
 * global source page.
 */
package com.midavel.data_treating.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.midavel.data_treating.protocol.AppSwitchBackFortCallBack
import com.midavel.data_treating.protocol.AppSwitchBackForthListener
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.midavel.data_treating.protocol.PageEventTrackHandle
import com.midavel.logger.NbaLogger

object TraceScreenLifecycle : AppSwitchBackForthListener {

    private val switchBackFortListeners = mutableListOf<AppSwitchBackFortCallBack>()

    /**
     * An optional host override for page names; a null or empty result falls back to the handle's
     * own current or source page.
     */
    var pageParamsMapper: ((Any) -> String)? = null

    /**
     * An optional per-object veto; null leaves the decision to the PageEventTrackHandle checks.
     */
    var customSupportTrace : ((Any) -> Boolean)? = null

    override var foregroundCount : Int? = null
    private var isFormBackGround : Boolean = false

    fun currentPage(handle: PageEventTrackHandle): String {
        val mapperPage = pageParamsMapper?.invoke(handle) ?: ""
        return if (mapperPage.isEmpty()) handle.getCurrentPage() else mapperPage
    }

    fun sourcePage(handle: PageEventTrackHandle): String {
        val mapperPage = pageParamsMapper?.invoke(handle) ?: ""
        return if (mapperPage.isEmpty()) handle.getSourcePage() else mapperPage
    }

    /**
     * A single instance shared by every bound FragmentManager; it is registered recursively, so
     * nested child fragments are reported too.
     */
    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            NbaLogger.i(TAG, "Started $f")

        }

        override fun onFragmentResumed(fm: FragmentManager, resumeFragment: Fragment) {
            super.onFragmentResumed(fm, resumeFragment)
            NbaLogger.i(TAG, "Resumed $resumeFragment")
            val handle = canTraceFragmentHandle(resumeFragment)
            handle?.let {
                // Timing starts before the screen-event check, so it runs even when screen events
                // are not accepted.
                handle.onBrowsingStart()
                CurrentPageScreenParams.currentPage = currentPage(handle)
                if (it.isAcceptTracePageScreen()) {
                    it.trackAppScreen()
                }
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, resumeFragment: Fragment) {
            super.onFragmentPaused(fm, resumeFragment)
            val handle = canTraceFragmentHandle(resumeFragment)
            handle?.let {
                if (it.isAcceptTracePageLeave()) {
                    // The duration comes from onBrowsingEndTime, which is paired with the
                    // onBrowsingStart call made on resume.
                    it.trackAppLeave(it.onBrowsingEndTime())
                }

                // This is set after the leave event, so this page becomes the global source page
                // only once its leave has been sent.
                CurrentPageScreenParams.sourcePage = sourcePage(handle)
            }

            NbaLogger.i(TAG, "Paused $handle")
        }


    }

    /**
     * Only FragmentActivity exposes supportFragmentManager, so other activities are tracked at the
     * activity level alone.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (activity is FragmentActivity) {
            val fm = activity.supportFragmentManager
            bindFragmentManager(fm)
        }
    }

    /**
     * Unbinds the same shared callbacks object that onActivityCreated registered.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (activity is FragmentActivity) {
            val fm = activity.supportFragmentManager
            unBindFragmentManager(fm)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        val handle = canTraceActivityHandle(activity)
        handle?.let {
            if (handle.isAcceptTracePageLeave()) {
                handle.trackAppLeave(handle.onBrowsingEndTime())
            }
            CurrentPageScreenParams.sourcePage = sourcePage(handle)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val handle = canTraceActivityHandle(activity)
        handle?.let {
            handle.onBrowsingStart()
            CurrentPageScreenParams.currentPage = currentPage(handle)
            if (it.isAcceptTracePageScreen()) {
                it.trackAppScreen()
            }
        }
    }

    /**
     * Returns the activity only if customSupportTrace is null or returns true, the activity
     * implements PageEventTrackHandle, and isSupportTrack is true. For example, a
     * DataTreatingCompatActivity with no customSupportTrace set passes all three checks.
     */
    private fun canTraceActivityHandle(activity : Activity): PageEventTrackHandle? {
        val isSupport = customSupportTrace?.invoke(activity) ?: true
        if (!isSupport) {
            return null
        }
        return if (activity is PageEventTrackHandle) {
        
            if (activity.isSupportTrack()) {
                activity
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Applies the same three checks as canTraceActivityHandle, but to a fragment.
     */
    fun canTraceFragmentHandle(fragment : Fragment): PageEventTrackHandle? {
        val isSupport = customSupportTrace?.invoke(fragment) ?: true
        if (!isSupport) {
            return null
        }
        return if (fragment is PageEventTrackHandle) {
        
            if (fragment.isSupportTrack()) {
                fragment
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Must run before activities are created; an activity created earlier never gets
     * onActivityCreated, so its FragmentManager is never bound.
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Duplicates are not filtered, so a callback added twice fires twice.
     */
    fun registerSwitchBackFort(callBack: AppSwitchBackFortCallBack) {
        switchBackFortListeners.add(callBack)
    }

    fun unRegisterSwitchBackFort(callBack: AppSwitchBackFortCallBack) {
        switchBackFortListeners.remove(callBack)
    }

    private fun bindFragmentManager(fm: FragmentManager) {
        fm.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    private fun unBindFragmentManager(fm: FragmentManager) {
        fm.unregisterFragmentLifecycleCallbacks(callbacks)
    }

    override fun onAppToBackGround() {
        NbaLogger.i(TAG, "后台 !!!!!")
        // Iterating a toList copy lets a callback register or unregister during dispatch without a
        // concurrent modification error.
        switchBackFortListeners.toList().forEach { it.onAppToBackGround() }
    }

    override fun onAppToForeground() {
        NbaLogger.i(TAG, "前台 !!!!!")
        isFormBackGround = true
        switchBackFortListeners.toList().forEach { it.onAppToForeground() }
    }

    const val TAG = "TraceLifecycle_FM"
}
