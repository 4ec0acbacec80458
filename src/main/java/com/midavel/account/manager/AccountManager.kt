/*
 * Holds the process-wide account state and its refresh calls. init must run before getInstance,
 * because the single instance builds its LoginInfo from the stored Application. The refresh calls
 * delegate to AccountPhotoLoginManager, and refreshUserInfo maps the fetched LoginInfo into a
 * DisplayUserInfo with team colours.
 */
package com.midavel.account.manager

import android.app.Application
import com.midavel.account.R
import com.midavel.account.bean.DisplayUserInfo
import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.protocol.AccountRefreshBusiness
import com.midavel.account.utils.AccountUtils
import com.midavel.base.TeamIdConfig
import com.jalmetec.library.utils.ColorUtil
import io.reactivex.Observable

class AccountManager private constructor() {
    companion object {

        const val TAG="AccountManager"

        /**
         * Set when the class loads. Refresh calls go through this interface rather than calling
         * the object directly.
         */
        val loginBusinessManager: AccountRefreshBusiness = AccountPhotoLoginManager

        lateinit var app: Application

        /**
         * Must run before the first getInstance; otherwise reading app for userInfo throws
         * UninitializedPropertyAccessException.
         */
        fun init(application: Application) {
            app = application
        }

        var accountInstance: AccountManager? = null
            private set

        /**
         * Synchronized on the companion, so concurrent first calls still create only one
         * AccountManager.
         */
        @Synchronized
        fun getInstance(): AccountManager {
            if (accountInstance == null) {
                accountInstance = AccountManager()
            }
            return accountInstance!!
        }
    }
    /**
     * Built once per instance from the application context. AccountPhotoLoginManager writes into
     * this same object through getInstance.
     */
    val userInfo: LoginInfo =
        LoginInfo(app.applicationContext)

    fun refreshLoginSign(): Observable<Unit> {
        return loginBusinessManager.refreshLoginSign()
    }

    fun refreshUserInfo(): Observable<DisplayUserInfo> {
        return loginBusinessManager.fetchUserInfo().flatMap { userData ->
            val info = DisplayUserInfo()
            info.balance = userData.balance
            if (userData.homeTeam.isNullOrEmpty().not()) {
                // A teamId of 0 means no match, so both colours below fall back to colorAccent.
                val teamId = TeamIdConfig.getTeamIdByMerkle(userData.homeTeam)
                info.teamColorRes =
                    if (teamId == 0) R.color.colorAccent else TeamIdConfig.getColor(
                        teamId
                    )
                // moreBg holds a resolved colour value, while teamColorRes holds a resource id.
                info.moreBg =
                    if (teamId == 0) ColorUtil.getColor(app, R.color.colorAccent) else ColorUtil.getColor(
                        app,
                        TeamIdConfig.getColor(teamId)
                    )
                info.nickname = AccountUtils.convertNickName(userData.nickName ?: "", userInfo.customId)
                info.teamBg = TeamIdConfig.getMyTeamBg(userData.gender.toString(), teamId)
            } else {
                info.teamColorRes = R.color.colorAccent
                info.teamlogo = ""
                info.teamBg = ""
            }
            return@flatMap Observable.just(info)
        }
    }

    fun isLogin():Boolean{
        // Requires both the login flag and a non-empty customId, the same check as
        // AccountPhotoLoginManager.isLogin.
        return userInfo.isNBALogin&&userInfo.customId.isNullOrEmpty().not()
    }
}
