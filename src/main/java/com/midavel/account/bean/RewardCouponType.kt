/*
 * Maps a coupon's string type code to a constant, falling back to UNKNOW when nothing matches, so
 * typeOf("3") gives INCENTIVE and typeOf("9") gives UNKNOW.
 */
package com.midavel.account.bean

enum class RewardCouponType(val type: String) {
    MERKLE("1"),
    GOODS("2"),
    INCENTIVE("3"),
    LINK("4"),
    UNKNOW("");

    companion object {

        fun typeOf(type: String): RewardCouponType {
            return values().firstOrNull { type == it.type } ?: UNKNOW
        }
    }
}
