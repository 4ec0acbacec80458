/*
 * Opens the legacy login dialog when an OpenOldLoginEvent is posted on EventBus, handling it on
 * the main thread.
 */
package com.tencent.nbagametime.router.event_router

import com.midavel.data_treating.model.PageReportParams
import com.brivania.router.RouterEvent
import com.brivania.router.RouterObserver
import com.tencent.nbagametime.component.login.LoginDialogActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RouterToOldLogin : RouterObserver<RouterEvent.OpenOldLoginEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onRouter(event: RouterEvent.OpenOldLoginEvent) {
        // If the softly referenced Activity has already been collected, the event is dropped
        // silently.
        val activity = event.softReference.get() ?: return
        LoginDialogActivity.start(activity, "", PageReportParams("找回账号"))
    }
}
