package com.tencent.nbagametime.nba.dataviewmodel

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.bean.page.Quality

class VideoTypeViewModel(override val data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data) {
    /**
     * Reads the inherited duration property, not data.duration.
     */
    val playDuration: String
    get() = TimeUtil.getTimeStrBySecond(duration)

    override val vid: String
        get() = data.vid

    val cover: String
        get() = data.cover ?: ""

    /** The publish time in millis, taken when the model is made (the older list rows read it). */
    var timestamp: Long = publishTime ?: 0L

    /** No duration to show: the item carries none (0 or missing). */
    val isDurationHidden: Boolean
        get() = duration <= 0

    /** The item carries the sneak-peek mark ("1"), as the older video beans hold it. */
    val isSneakPeek: Boolean
        get() = data.sneakPeek == "1"

    /**
     * "sd" is the fallback when the list, its first entry or that entry's name is missing.
     */
    override val quality: String
        get() = if (data.qualities.isNullOrEmpty()) "sd" else data.qualities!![0]?.name ?: "sd"
    override val qualityList: List<Quality>
        get() = data.qualities ?: emptyList()


    // Locked while the current time is still before lock_at; unparsable times count as unlocked
    val isLock: Boolean
        get() {
            // Copied to a local so the null check and the parse see the same value.
            val lockAt = lock_at
            return if (lockAt.isNullOrEmpty()) false
            else {
                try {
                    System.currentTimeMillis() < TimeUtil.string2Millis(lockAt)
                } catch (e: Exception) {
                    false
                }
            }
        }

}
