/*
 * One-shot login listener: after register, the first EventLoginState unregisters it and is then
 * passed to onLoginState, while a login-cancel event only unregisters it, so each registration
 * yields at most one callback.
 */
package com.midavel.account.manager.protocol

import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.event.EventLoginState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginEventReceiver(private val onLoginState: (EventLoginState) -> Unit) {
    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unRegister() {
        // The guard lets both handlers and outside callers call unRegister without a second
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEventReceiver(event: EventLoginState) {
        unRegister()
        onLoginState(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCancel(event: AccountBusinessEvent.UserLoginCancel) {
        unRegister()
    }
}
