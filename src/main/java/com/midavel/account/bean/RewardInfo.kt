/*
 * Describes one reward prize, and since it is Serializable, a non-null extraInfo also needs a
 * Serializable type.
 */
package com.midavel.account.bean

import java.io.Serializable

class RewardInfo : Serializable {
    var prize_id: Int? = null
    var type: String? = null
    var detail: String? = null
    var activity_id: Int? = null
    var status: Int? = null
    var icon: String? = null
    /**
     * These three start as empty strings rather than null, though their type still allows null.
     */
    var prize_name: String? = ""
    var prize_descr: String? = ""
    var prize_tips: String? = ""
    var game_id: String? = null
    var jump_url: String? = null
    var expire_data: String? = "截至日期 2012年11月12日"
    var extraInfo: RewardsBeanExtra? = null
}
