/*
 * Opens a web page for each OpenHtmlEvent posted on EventBus, on the main thread, using the
 * event's URL, title and softly held Activity.
 */
package com.tencent.nbagametime.router.event_router

import com.brivania.router.RouterEvent
import com.brivania.router.RouterObserver
import com.tencent.nbagametime.nba.ClickDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RouterToWeb : RouterObserver<RouterEvent.OpenHtmlEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onRouter(event: RouterEvent.OpenHtmlEvent) {
        val activity = event.softReference.get() ?: return
        // Nothing starts when toHtmlIntent returns null.
        ClickDispatcher.toHtmlIntent(event.url, false, activity, event.title)?.apply {
            activity.startActivity(this)
        }
    }
}
