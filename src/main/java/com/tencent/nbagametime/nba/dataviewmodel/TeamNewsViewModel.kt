/*
 * Wraps one team-page news entry and exposes the values the list and player read, with a default
 * for each field the entry may lack. Stream quality comes from the first listed quality, and the
 * lock flag compares the parsed lock_at time with the current clock.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.bean.page.Quality

/**
 * 球队页面新闻的ViewModel
 */
class TeamNewsViewModel(override val data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data) {


    val cover get() = data.cover ?: ""

    val playDuration: String get() = TimeUtil.getTimeStrBySecond(duration)

    /**
     * 码流相关信息
     */
    override val quality: String get() = if (data.qualities.isNullOrEmpty()) {
        "sd"
    } else {
        // A null first entry, or one with no name, also falls back to "sd".
        data.qualities!![0]?.name ?: "sd"
    }

    override val qualityList: List<Quality> get() = data.qualities ?: emptyList()

    override val vid get() = data.vid

    override fun getBetweenColumnsSpacing() = 10

    /**
     * 是否存在订阅锁
     *
     * 1、lock_at字段为空（表示不存在锁）
     * 2、lock_at字段不为空，但是已经超过了锁时间（已过锁定时间）
     * 3、lock_at字段不为空，但是未超过锁时间（锁定中）
     */
    val isLock
        get() = if (lock_at.isNullOrEmpty()) {
            false
        } else {
            try {
                val lockTimeMillis = TimeUtil.parseTimeMillis(lock_at)
                // Locked only while now is before the lock time: a lock_at one hour ahead gives
                // true, and one an hour past gives false.
                System.currentTimeMillis() < lockTimeMillis
            } catch (e: Exception) {
                // A lock_at that fails to parse counts as unlocked.
                false
            }
        }
}
