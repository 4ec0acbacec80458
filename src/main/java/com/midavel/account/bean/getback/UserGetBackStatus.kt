package com.midavel.account.bean.getback

/**
 * Whether a phone may be taken back: status 0 not in use, 1 no change needed, 2 in use by an
 * account registered at reg_time.
 */
class UserGetBackStatus(var status: Int? = null, var reg_time: String = "")
