/*
 * Maps the integer reward status codes 1, 2 and 3 to enum values; typeOf returns null for any
 * other code.
 */
package com.tencent.nbagametime.component.rewards

/**
 * 用户的奖励状态
 */
enum class UserRewardState(val type: Int) {
    Unreceived(1), Received(2), Expired(3);

    companion object {
        fun typeOf(type: Int): UserRewardState? {
            values().forEach {
                if (it.type == type) return it
            }
            return null
        }
    }

}
