package com.midavel.base.event

/**
 * Posted when the user logs in (isLogin true, with the path the login was started from) or out.
 */
class EventLoginState(@JvmField var mIsLogin: Boolean, @JvmField var mPath: String?)
