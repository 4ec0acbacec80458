/*
 * Loads the signed-in user's profile and coin balance, then passes each result to the attached
 * view, or an error message on failure. Each request starts when one of the two Unit properties
 * below is read, so reading a property is the call that starts the load.
 */
package com.tencent.nbagametime.component.me

import android.util.Log

import com.midavel.account.bean.DisplayUserInfo
import com.midavel.account.bean.PickCoin
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.UserHandlePickManager
import com.tencent.nbagametime.nba.manager.login.LoginManager

import io.reactivex.disposables.Disposable

class MyCenterPresenter : MyCenterCommonPresenter<MyCenterView>(){
    var subscribe: Disposable?=null
    val merkelUserInfo: Unit
        get() {
            if(LoginManager.isUserLogin().not()) return
            // The handle is kept so that either callback can dispose of it once one result or
            // error arrives.
            subscribe = AccountManager.getInstance().refreshUserInfo()
                    .subscribe({ info: DisplayUserInfo? ->
                        subscribe?.dispose()
                        view?.updateCenterInfo(info)
                    }, {
                        subscribe?.dispose()
                        Log.d("Leo", "onFailed: ${it.message}")
                    })
        }

    val pData: Unit
        get() {
            UserHandlePickManager.fetchUserCoin(object : UserHandlePickManager.CallBack<PickCoin>{
                override fun onSuccess(pickCoin: PickCoin) {
                    view?.updatePData(pickCoin)
                }

                override fun onFailed(t: Throwable) {
                    // A throwable without a message falls back to a fixed text, so onError always
                    // gets a string.
                    view?.onError(t.message?:"请求失败")
                }

            })
        }
}
