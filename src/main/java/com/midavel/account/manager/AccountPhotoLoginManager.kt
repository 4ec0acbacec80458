/*
 * Runs phone/SMS login, reactivation and token and profile refresh against AccountRepository,
 * copying each result into the shared LoginInfo held by AccountManager's singleton. login and
 * fetchUserInfo pass results through checkUserStatus first, so only Normal users reach
 * saveLoginResult. The refresh calls fail with UserNotLogin unless isLogin holds. Because
 * getUserInfo calls AccountManager.getInstance, AccountManager.init must have run before any
 * method here.
 */
package com.midavel.account.manager

import com.midavel.account.bean.LoginInfo
import com.midavel.account.bean.LoginResult
import com.midavel.account.manager.protocol.AccountRefreshBusiness
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.config.NbaApiConfig
import io.reactivex.Observable

object AccountPhotoLoginManager : AccountRefreshBusiness {
    private val repository = AccountRepository()

    /**
     * Each call goes through the synchronized getInstance, so every write below lands on the same
     * LoginInfo.
     */
    fun getUserInfo() = AccountManager.getInstance().userInfo

    /**
     * subChannelDetail is the third parameter here but is passed last to repository.login; the two
     * signatures order their arguments differently.
     */
    fun login(phone:String,smsCode:String,subChannelDetail:String="",channel: String = "app",subChannel:String=""):Observable<LoginInfo>{
        return repository.login(phone, smsCode, channel, subChannel, subChannelDetail).flatMap {
            return@flatMap checkUserStatus(it)
        }.flatMap {
            // token is set here because saveLoginResult does not write it.
            getUserInfo().token = it.token
            saveLoginResult(it)
            return@flatMap Observable.just(getUserInfo())
        }
    }

    /**
     * Marks the user as logged in and copies the profile fields. A null user_status is stored as
     * -1, and null fans or follows become empty strings. uuid and secret come from NbaApiConfig
     * constants, not from the result.
     */
    fun saveLoginResult(it: LoginResult) {
        getUserInfo().balance = it.balance
        getUserInfo().gender = it.gender
        getUserInfo().homeTeam = it.home_team
        getUserInfo().favoriteTeamId = it.favorite_team_id
        getUserInfo().customId = it.cid.toString()
        getUserInfo().phone = it.mobile_phone
        getUserInfo().expiredAt = it.expired_at.toString()
        getUserInfo().avatar = it.avatar
        getUserInfo().share_key = it.share_key
        getUserInfo().user_status = it.user_status ?: -1
        getUserInfo().in_cooling_off_period = it.in_cooling_off_period
        getUserInfo().avatar = it.avatar
        getUserInfo().nickName = it.nickname
        getUserInfo().total_pick = it.total_pick
        getUserInfo().isNBALogin = true
        getUserInfo().fans = it.fans?.toString() ?: ""
        getUserInfo().follows = it.follows?.toString() ?: ""
        getUserInfo().uuid = NbaApiConfig.MK_UUID
        getUserInfo().secret = NbaApiConfig.MK_SECRET_KEY
    }

    /**
     * Unlike login, reactivation skips checkUserStatus and saves the result whatever user_status
     * it carries.
     */
    fun reActivate(phone: String, smsCode: String): Observable<LoginResult> {
        return repository.reActivate(phone, smsCode).flatMap {
            saveLoginResult(it)
            return@flatMap Observable.just(it)
        }
    }

    /**
     * Maps user_status to a single emission. Normal passes the result on, InCooling and Logoff
     * emit their specific errors, and any other value emits UserLoginUNKnow carrying that value.
     */
    fun checkUserStatus(it: LoginResult): Observable<LoginResult> {
        return when(it.user_status){
            UserLoginStatus.InCooling.type ->{
                Observable.error(AccountBusinessError.UserLoginInCoolingOffPeriod())
            }
            UserLoginStatus.Logoff.type ->{
                Observable.error(AccountBusinessError.UserLoginInLogoff())
            }
            UserLoginStatus.Normal.type ->{
                Observable.just(it)
            }
            else ->{
                Observable.error(AccountBusinessError.UserLoginUNKnow(it.user_status))
            }
        }
    }

    override fun refreshLoginSign(): Observable<Unit> {
        // Only the token changes; the emitted Unit signals success.
        return if(isLogin()){
            repository.refreshToken().flatMap {
                getUserInfo().token = it.token
                return@flatMap Observable.just(Unit)
            }
        }else{
            Observable.error(AccountBusinessError.UserNotLogin())
        }
    }

    /**
     * An error from checkUserStatus ends the stream before any field is written.
     */
    override fun fetchUserInfo(): Observable<LoginInfo> {
        return if(isLogin()){
            repository.fetchUserLoginInfo().flatMap {
                return@flatMap checkUserStatus(it)
            }.flatMap {
                getUserInfo().customId = it.cid.toString()
                // Here the result's token goes into apiToken, whereas login stores it in token.
                getUserInfo().apiToken = it.token
                getUserInfo().expiredAt = it.expired_at.toString()
                saveLoginResult(it)
                Observable.just(getUserInfo())
            }
        }else Observable.error(AccountBusinessError.UserNotLogin())
    }

    /**
     * Same rule as AccountManager.isLogin, read from the shared LoginInfo.
     */
    fun isLogin():Boolean{
        return getUserInfo().isNBALogin && getUserInfo().customId.isNullOrEmpty().not()
    }
}
