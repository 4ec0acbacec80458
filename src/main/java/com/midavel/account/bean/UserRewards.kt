/*
 * Reward response in which code and msg can only be assigned within the class.
 */
package com.midavel.account.bean

/**
* Describe:我的奖励信息
*/
class UserRewards {
    var code:Int? = null
        private set
    var msg:String? = null
        private set
    var data:List<RewardInfo>? = null

}
