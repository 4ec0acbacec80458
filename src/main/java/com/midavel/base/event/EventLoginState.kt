package com.midavel.base.event

/**
 * Posted when the user logs in (isLogin true, with the path the login was started from) or out.
 */
class EventLoginState(isLogin: Boolean, path: String? = null) {
    @JvmField var mIsLogin: Boolean = isLogin
    @JvmField var mPath: String? = path
}
