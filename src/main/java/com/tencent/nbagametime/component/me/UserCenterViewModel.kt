/*
 * Holds the signed-in user's profile and coin balance as LiveData for a screen to observe.
 * fetchMerkelUserInfo and fetchPickData each start one request and post the result with postValue,
 * which accepts calls from any thread. The stored subscription is disposed on its own result or
 * error. It is also disposed in onCleared, so a pending request ends along with the ViewModel.
 */
package com.tencent.nbagametime.component.me

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.account.bean.DisplayUserInfo
import com.midavel.account.bean.PickCoin
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.UserHandlePickManager
import com.tencent.nbagametime.nba.manager.login.LoginManager

import io.reactivex.disposables.Disposable

class UserCenterViewModel : ViewModel(){
    var subscribe: Disposable?=null
    val centerUserInfo = MutableLiveData<DisplayUserInfo>()
    val pickData = MutableLiveData<PickCoin>()

    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
    }

    fun fetchMerkelUserInfo() {
        // With no logged-in user, no request is made and centerUserInfo keeps its current value.
        if(LoginManager.isUserLogin().not()) return
        subscribe = AccountManager.getInstance().refreshUserInfo()
                .subscribe({
                    subscribe?.dispose()
                    centerUserInfo.postValue(it)
                }, {
                    subscribe?.dispose()
                    Log.d("Leo", "onFailed: ${it.message}")
                })
    }

    fun fetchPickData(){
        UserHandlePickManager.fetchUserCoin(object : UserHandlePickManager.CallBack<PickCoin> {
            override fun onSuccess(pickCoin: PickCoin) {
                pickData.postValue(pickCoin)
            }

            // Failures are dropped, so pickData keeps its last value.
            override fun onFailed(t: Throwable) {
            }
        })
    }
}
