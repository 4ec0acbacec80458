/*
 * Maps integer coupon status codes to enum entries, each with a display description.
 */
package com.midavel.account.bean

enum class CouponStatus(val status: Int, val desc: String) {

    UNUSABLE(0,"不可用"),
    OVERDUE(1,"已过期"),
    RECEIVED(2,"已使用"),
    UNRECEIVED(3,"可使用"),
    UNKNOW(-1,"");

    companion object {
        /**
         * Scans the entries in declaration order and returns the first whose code matches. An
         * unmatched code such as 5 yields UNKNOW, and so does -1.
         */
        fun statusOf(status: Int): CouponStatus {
            values().forEach {
                if (status == it.status) {
                    return it
                }
            }
            return UNKNOW
        }
    }
}
