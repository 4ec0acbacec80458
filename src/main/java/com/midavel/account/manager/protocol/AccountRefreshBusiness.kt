/*
 * Declares the account operations for refreshing the login state and fetching user info, both as
 * RxJava Observables.
 */
package com.midavel.account.manager.protocol

import com.midavel.account.bean.LoginInfo
import io.reactivex.Observable

interface AccountRefreshBusiness {
    //刷新登录态
    fun refreshLoginSign(): Observable<Unit>

    fun fetchUserInfo(): Observable<LoginInfo>
}
