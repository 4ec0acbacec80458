/*
 * Describes one user reward: its receive status, id, jump URL and an optional award whose end time
 * is reformatted lazily from its validity end.
 */
package com.tencent.nbagametime.bean.user

import com.midavel.nbasdk.utils.TimeUtils

class UserRewardItem(val receive_status: Int) {

    var activity_award: ActivityAward? = null
    var id: String = ""
    var jump_url: String = ""

    class ActivityAward {
        var cover: String = ""
        var name: String = ""
        var validity_period_end = ""
        var endTime = ""
            get() {
                // On first read, converts validity_period_end to minute precision and caches it in
                // the backing field; while the cached value is still empty, each read retries the
                // conversion.
                if (field.isEmpty()) field = TimeUtils.reformatTimeStr(
                    "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                    "yyyy-MM-dd HH:mm",
                    validity_period_end
                )
                return field
            }
    }

}
