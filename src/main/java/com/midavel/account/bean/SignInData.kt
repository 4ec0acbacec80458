/*
 * Read-only check-in result with flag, last date, day count and coins, all nullable.
 */
package com.midavel.account.bean

class SignInData {
    val already_checkin: Boolean? = null
    val last_checkin: String? = null
    val checkin_days: Int? = null
    val give_pick: Int? = null
    val pick: Int? = null
}
