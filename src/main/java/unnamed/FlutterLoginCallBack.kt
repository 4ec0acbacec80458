/*
 * Turns account login events into one string callback for Flutter. A success passes a JSON object
 * holding the user id and shows a toast, and a cancel passes an empty string. Either handler then
 * unregisters this instance from EventBus. The companion keeps one current instance and
 * unregisters the previous one before registering a new one.
 */
package unnamed

import com.midavel.account.manager.AccountManager
import com.midavel.base.event.AccountBusinessEvent
import com.jalmetec.library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FlutterLoginCallBack(val callBack: (String) -> Unit) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: AccountBusinessEvent.UserLoginSuccess) {
        // For example, a user id of 42 yields {"userId":42}.
        callBack.invoke(JSONObject().apply {
            put("userId", AccountManager.getInstance().userInfo.userId)
        }.toString())
        ToastUtils.showShortToastSafe("登录成功")
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCancel(event: AccountBusinessEvent.UserLoginCancel) {
        callBack.invoke("")
        EventBus.getDefault().unregister(this)
    }

    companion object {
        var loginCallBack: FlutterLoginCallBack? = null
        fun newLoginCallBack(callBack: (String) -> Unit): FlutterLoginCallBack {
            // clearCallback unregisters the old instance, but loginCallBack still refers to it
            // until the next line replaces it.
            clearCallback()
            loginCallBack = FlutterLoginCallBack(callBack)
            EventBus.getDefault().register(loginCallBack)
            return loginCallBack!!
        }

        fun clearCallback() {
            loginCallBack?.let {
                EventBus.getDefault().unregister(it)
            }
        }
    }
}
