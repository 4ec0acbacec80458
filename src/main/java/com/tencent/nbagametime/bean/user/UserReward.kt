/*
 * Wraps a list of reward items, which defaults to empty rather than null.
 */
package com.tencent.nbagametime.bean.user

class UserReward {
    var data: List<UserRewardItem> = emptyList()
}
