/*
 * Adapts a news bean into a detailed row whose like handling can be turned off per instance.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.bean.page.Quality

 class DetailedNewsTypeViewModel(override val data: NbaNewsBean.NewInfoBean, var canHandleLike : Boolean = true) : BasePageTypeViewModel(data) {

    override fun canHandleLike(): Boolean {
      return canHandleLike
    }


     val playDuration: String
        get() = TimeUtil.getTimeStrBySecond(duration)

    override val vid: String
        get() = data.vid
    val cover: String
        get() = data.cover ?: ""

    override fun getBetweenColumnsSpacing(): Int = 10

    /**
     * Uses the first quality's name, falling back to "sd" when the list is null or empty, or its
     * first entry or name is null.
     */
    override val quality get() = if (data.qualities.isNullOrEmpty()) "sd" else data.qualities!![0]?.name ?: "sd"

    override val qualityList: List<Quality> get() = data.qualities ?: emptyList()

    /**
     * True only while the current time is before lock_at parsed to millis; a null, empty or
     * unparsable lock_at counts as unlocked.
     */
    val isLock: Boolean
    get() {
        val lockAt = lock_at
        if (lockAt.isNullOrEmpty()) return false
        return try {
            val lock = TimeUtil.string2Millis(lockAt)
            System.currentTimeMillis()<lock
        }catch (e:Exception) {
            false
        }
    }

}
