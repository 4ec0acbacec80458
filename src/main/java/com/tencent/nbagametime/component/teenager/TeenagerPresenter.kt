/*
 * Sends teenager-mode requests to UserHandleTeenagerManager and passes each outcome to the
 * attached view: success calls updateSuccess, or pwdVerifySuccess for a password check, and any
 * error calls showError. Each kind of request keeps its Disposable in its own field, and onDestroy
 * disposes all four so no callback reaches a destroyed view.
 */
package com.tencent.nbagametime.component.teenager

import android.util.Log

import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.nba.manager.teenager.UserHandleTeenagerManager

import io.reactivex.disposables.Disposable

class TeenagerPresenter : RxPresenter<TeenagerView>(){
    val TAG = "Teenager_Pre"
    var subscribe: Disposable? = null
    var switchTeenager :Disposable? = null
    var checkPwd: Disposable? = null
    var changePwd: Disposable? = null

    //开启青少年模式
    fun requestTeenagerOpen(psw:String) {
        // The same manager call both opens and closes the mode; the boolean picks the direction
        // and the password is sent with it.
        subscribe =
            UserHandleTeenagerManager.switchTeenager(true,psw)
                .subscribe({
                    view?.updateSuccess()
                }) {
                    view?.showError()
                }
    }

    fun requestTeenagerClose(psw:String){
         switchTeenager =
         UserHandleTeenagerManager.switchTeenager(false,psw)
             .subscribe({
                 view?.updateSuccess()
             }){
                 view?.showError()
             }
    }

    //修改密码
    fun requestTeenagerChange(currentPsw:String,newPsw:String){
        changePwd =
            UserHandleTeenagerManager.changePwd(currentPsw,newPsw)
                .subscribe({
                    Log.i(TAG, "checkPwd ${it}")
                    view?.updateSuccess()
                }){
                    view?.showError()
                }
    }

    //验证密码
    fun requestTeenagerVerify(psw: String){
        checkPwd =
            UserHandleTeenagerManager.checkPwd(psw)
                .subscribe({
                    Log.i(TAG, "checkPwd $it")
                    // Hands the entered password to the view rather than the result, so the view
                    // can reuse it.
                    view?.pwdVerifySuccess(psw)
                }){
                    view?.showError()
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
        checkPwd?.dispose()
        switchTeenager?.dispose()
        changePwd?.dispose()
    }


}
