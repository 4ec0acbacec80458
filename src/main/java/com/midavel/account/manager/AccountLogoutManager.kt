package com.midavel.account.manager

import android.os.Build
import android.webkit.CookieManager
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.okhttp.NbaCookieManager
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.TeenagerHandleEvent
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.library.utils.Utils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

object AccountLogoutManager {

    private var logout: Disposable? = null

    private val repository = AccountRepository()


    val userInfo
        get() = AccountManager.getInstance().userInfo

    fun logout() {
        // logoutServer reads isNBALogin and userId from userInfo, so it must run before
        // localLogout calls userInfo.clear().
        logoutServer()
        localLogout()
    }


    /**
     * 清理当前用户的本地缓存，移除本地session
     */
    fun localLogout() {
        //清理父青少年模式开关
        EventBus.getDefault().post(TeenagerHandleEvent(false))
        DataTreatingManager.reportEvent(ReportEvent.UserLogout())
        userInfo.clear()
        EventBus.getDefault().post(EventLoginState(mIsLogin = false, mPath = null))
        NbaCookieManager.clearCookies()
        // From API 21 the asynchronous cookie methods are used with no callback. Older devices use
        // the older calls, and their failures are only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().removeSessionCookies(null)
        } else {
            try {
                CookieManager.getInstance().removeAllCookie()
                CookieManager.getInstance().removeSessionCookie()
                CookieManager.getInstance().removeExpiredCookie()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val context = Utils.getContext()
        AccountThirdLoginManager.logout(context)
    }

    private fun logoutServer() {
        if (userInfo.isNBALogin) {  // 只有自己登陆才需要走服务器登出
            // Any earlier logout request is disposed so only one is in flight. The new request
            // disposes its own handle on success or error.
            logout?.dispose()
            val userId = userInfo.userId
            if (userId.isNotEmpty()) {
                logout = repository.logout(userId).subscribe({
                    logout?.dispose()
                }, {
                    logout?.dispose()
                })
            }
        }
    }
}
