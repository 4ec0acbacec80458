/*
 * Holds edit-profile state. Nicknames pushed into pbNickname are validated and kept only when they
 * pass; changeNickName then uploads the kept one. updateAvatar uploads an image file. Results and
 * failures reach observers through LiveData, with failures wrapped as UpdateUserInfoErr. All
 * subscriptions share one CompositeDisposable that is cleared in onCleared.
 */
package com.midavel.account.component.editUser

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.account.manager.AccountEditManager
import com.midavel.account.utils.addToCompositeDisposable
import com.jalmetec.library.utils.Prefs
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.regex.Pattern

class EditUserViewModel(val prefs: Prefs) : ViewModel() {
    companion object {
        /**
         * Allows 2 to 14 characters, each an ASCII letter, digit or CJK ideograph: "ab" passes,
         * while "a" and "a_b" fail.
         */
        const val NICKNAME_RULE="^[0-9a-zA-Z\\u4e00-\\u9fa5]{2,14}$"
        const val USER_HEAD_UPDATE_SIGN_KEY="user_head_update_sign_key"
    }

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    val pbNickname = PublishSubject.create<String>()

    val userAvatar = MutableLiveData<String>()    // 订阅用户头像
    val newNickname = MutableLiveData<String>() // 订阅新昵称
    val error = MutableLiveData<Throwable>()
    var nickNameVerify = MutableLiveData<String>()

    private var nickname: String = ""

    init {
        // PublishSubject delivers on the thread that calls onNext, so push values from the main
        // thread, because LiveData.value is set here. An empty nickNameVerify means the value is
        // valid.
        pbNickname.subscribe {
            nickname = "" // Cleared until the new value passes the rule.
            when {
                it.isEmpty() -> {
                    nickNameVerify.value = "昵称格式错误"
                }
                !Pattern.matches(NICKNAME_RULE, it) -> {
                    nickNameVerify.value = "昵称格式错误"
                }
                else -> {
                    nickNameVerify.value = ""
                    nickname = it
                }
            }
        }.addToCompositeDisposable(compositeDisposable)
    }

    /*
        更新自己的头像
    */
    fun updateAvatar(uri: Uri) {
        try {
            // toFile throws for non-file URIs such as content URIs; the catch reports this as
            // UpdateAvatarFailed.
            val file = uri.toFile()

            AccountEditManager.updateAvatar(file).subscribe({
                userAvatar.value = it
            }, {
                error.value = UpdateUserInfoErr.UpdateAvatarFailed(it)
            }).addToCompositeDisposable(compositeDisposable)
        } catch (e: Exception) {
            e.printStackTrace()
            error.value = UpdateUserInfoErr.UpdateAvatarFailed(e)
        }
    }

    /*
    * 获取修改头像Sign的时间戳
    * */
    fun getUpdateAvatarSign(): String {
        return prefs.getString(USER_HEAD_UPDATE_SIGN_KEY,"")
    }
    /*
    * 保存修改头像Sign的时间戳
    * */
    fun saveUpdateAvatarSign(){
        // Stores the fixed prefix followed by the current epoch milliseconds.
        val timeStamp="updateAvatarSign"+System.currentTimeMillis()
        prefs.save(USER_HEAD_UPDATE_SIGN_KEY,timeStamp)
    }

    /*
        修改新昵称
    */
    fun changeNickName() {
        // Does nothing unless the last pushed nickname passed validation.
        if (nickname.isNotEmpty()) {
            AccountEditManager.updateNickName(nickname).subscribe({

                newNickname.value = nickname
            }, {

                error.value = UpdateUserInfoErr.UpdateNickNameFailed(it)
            }).addToCompositeDisposable(compositeDisposable)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription, including the nickname validator, so no callback writes
        // LiveData afterwards.
        compositeDisposable.clear()
    }
}
