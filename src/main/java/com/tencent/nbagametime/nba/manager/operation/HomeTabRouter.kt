/*
 * Sends the user to a chosen HomeActivity tab. changeAndToHomeTab() starts HomeActivity with a
 * flag and a position. onNewIntent(Intent), given such an intent, hides the current fragment and
 * stores the position. The ON_RESUME handler then selects that tab once and clears the flag, so
 * the intent must be handled before the resume.
 */
package com.tencent.nbagametime.nba.manager.operation

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.tencent.nbagametime.component.home.HomeActivity

const val INTENT_CHANGE_PAGE_TAB = "INTENT_FROM_PVALUE"
const val INTENT_CHANGE_PAGE_TAB_POSITION = "INTENT_FROM_PVALUE_POSITION"

class HomeTabRouter(val activity: HomeActivity) : LifecycleObserver {

    /**
     * Logs each lifecycle event name to standard output.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onNewIntent(owner: LifecycleOwner, event: Lifecycle.Event) {
        System.out.println("onAnyEEE:" + event.name)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The route applies once per flagged intent, and later resumes do nothing. If tabView is
        // null, the flag is still cleared and the route is lost.
        if (isNeedRouteTab) {
            activity.tabView?.setSelected(routePosition)
            isNeedRouteTab = false
        }
    }

    private var isNeedRouteTab = false
    private var routePosition = 0

    companion object {
        fun changeAndToHomeTab(context: Context,position : Int) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(INTENT_CHANGE_PAGE_TAB, true)
            intent.putExtra(INTENT_CHANGE_PAGE_TAB_POSITION,position)
            context.startActivity(intent)
        }
    }

    fun onNewIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (intent.getBooleanExtra(INTENT_CHANGE_PAGE_TAB, false)) {
            activity.hideCurrentFragment()
            isNeedRouteTab = true
            // A missing position defaults to 0.
            routePosition = intent.getIntExtra(INTENT_CHANGE_PAGE_TAB_POSITION,0)
        }
    }
}
