/*
 * Wraps AccountRepository calls for profile editing and phone binding, and on success writes the
 * new values into the shared userInfo held by AccountManager so later reads see them. Each method
 * returns an Rx Observable, and the userInfo writes sit inside flatMap, so they run only when the
 * request emits. bindPhone chains two requests: the bind result's cid is stored and used to fetch
 * a token, and only after the token fields are stored is a login success event posted.
 */
package com.midavel.account.manager

import com.midavel.account.bean.RewardInfo
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.AccountBusinessEvent
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 个人中心EditManager 类
 */
object AccountEditManager {

    /**
     * Its own repository instance; AccountLogoutManager creates a separate one.
     */
    private val repository = AccountRepository()


    /**
     * 获取用户基本信息
     */
    val userInfo
        get() = AccountManager.getInstance().userInfo

    /**
     * 修改用户名
     */
    fun updateNickName(name: String): Observable<String> {
        return repository.updateNickName(name)
            .flatMap {
                if (it) {
                    // The cached name changes only when the server answers true; false becomes an
                    // error.
                    AccountManager.getInstance().userInfo.nickName = name
                    Observable.just(name)
                } else {
                    Observable.error(Exception("修改头像失败 $it"))
                }
            }
    }

    /**
     * 修改用户头像
     */
    fun updateAvatar(file: File): Observable<String> {
        return repository.updateAvatar(file)
            .flatMap {
                AccountManager.getInstance().userInfo.avatar = it
                Observable.just(it)
            }
    }

    /**
     * 修改手机号
     */
    fun changePhone(phone: String, code: String): Observable<Result<String>> {
        return repository.userUpdatePhone(userInfo.userId, phone, code)
            .flatMap {
                if (it) {
                    userInfo.phone = phone
                    Observable.just(Result.success("操作成功"))
                } else {
                    Observable.error(AccountBusinessError.ChangePhoneErr("修改失败"))
                }
            }.onErrorReturn {
                val msg = when (it) {
                    is ApiClientError.ProtocolErrorCode -> {
                        when (it.code) {
                            360 -> {
                                "该手机号已绑定其他账户"
                            }
                            351 -> {
                                "验证码不正确，请重新输入"
                            }
                            else -> it.message ?: "绑定失败，请稍后重试"
                        }
                    }
                    is AccountBusinessError.ChangePhoneErr -> it.toString()
                    else -> it.message ?: "绑定失败，请稍后重试"
                }
                Result.failure(Exception(msg))
            }
    }

    /**
     * 获取领取卡券信息
     */
    fun fetchUserReward(status: Int): Observable<List<RewardInfo>> {
        // userId is read from userInfo when this method is called, not when the stream is
        // subscribed.
        return repository.fetchUserRewards(userInfo.userId, status)
            .flatMap {
                // A null data list becomes an empty list, so subscribers never receive null.
                Observable.just(it.data ?: emptyList())
            }
    }

    /**
     * 删除卡券信息
     */
    fun deleteUserRewords(rewardsId: String): Observable<Boolean> {
        return repository.deleteRewards(userInfo.userId, rewardsId)
            .flatMap {
                Observable.just(it)
            }
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode(phone: String, scenario: Int): Observable<Boolean> {
        return repository.sendSmsCode(phone, scenario)
    }

    /**
     * 保存通知开关
     */
    fun updateNotification(isAllow: Boolean): Observable<Unit> {
        val vendor = userInfo.vendor
        // A null vendor_id is sent as an empty string.
        val notificationID = userInfo.vendor_id
        return repository.updateNotification(
            vendor = vendor,
            vendorId = notificationID ?: "",
            isAllow = isAllow
        )
    }


    /**
     * 绑定手机号
     */
    fun bindPhone(
        phone: String,
        code: String,
        subChannelDetail: String = ""
    ): Observable<String> {
        // ioToMain wraps only the bind request; the token request from the next flatMap is
        // returned unchanged.
        return repository.bindPhone(phone, code, subChannelDetail).ioToMain()
            .flatMap {
                if (it.cid.isNullOrEmpty()) {
                    Observable.error(AccountBusinessError.BindPhoneErr("cid is empty"))
                } else {
                    // customId and phone must be stored before fetchToken, because its arguments
                    // are read back from userInfo.
                    userInfo.customId = it.cid
                    userInfo.phone = phone
                    repository.fetchToken(
                        userInfo.customId.toInt(),
                        userInfo.phone,
                        userInfo.nbaLoginProvider,
                        userInfo.openId,
                        userInfo.union_id,
                        userInfo.nickName,
                        userInfo.avatar
                    )
                }
            }.flatMap { token ->
                userInfo.apiToken = token.token
                userInfo.share_key = token.share_key
                // A missing user_type is stored as -1.
                userInfo.user_type = token.user_type ?: -1
                // Setting this flag marks an own login, which AccountLogoutManager checks before
                // calling the server logout.
                userInfo.isNBALogin = true
                EventBus.getDefault().post(AccountBusinessEvent.UserLoginSuccess)
                Observable.just("登录成功")
            }
    }

    /**
     * 注销账号
     */
    fun unRegistered(smsCode: String): Observable<Boolean> {
        val userId = userInfo.userId
        // A missing userId or phone returns true at once, with no request made.
        if (userId.isNullOrEmpty()) return Observable.just(true)
        val phone = userInfo.phone
        if (phone.isNullOrEmpty()) return Observable.just(true)
        return repository.unRegister(userId, phone, smsCode)
    }
}
