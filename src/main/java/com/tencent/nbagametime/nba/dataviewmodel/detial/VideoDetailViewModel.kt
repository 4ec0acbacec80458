/*
 * Adds video-page checks on top of NewsDetailViewModel: whether an episode block is present and
 * whether the video is still locked.
 */
package com.tencent.nbagametime.nba.dataviewmodel.detial

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.NbaNewsDetail

class VideoDetailViewModel(override val data: NbaNewsDetail.NewsDetail) :  NewsDetailViewModel(data)  {
    /**
     * Captured once at construction as the digits of the millisecond count, not as a formatted
     * date.
     */
    val publishTimeStr = publishTime.toString()
    //是否插入过连播
    fun isHasEpisodeVideo(): Boolean {
        return data.cntAttr?.any { it.itype == NewsInfoItemIType.Episode.type }  ?:  false
    }

    //是否锁定
    fun isLock(): Boolean {
        // True only while the current time is before lock_at; a null or empty lock_at, or an
        // exception while parsing it, gives false.
        try {
            val lockAt = data.lock_at
            if(lockAt.isNullOrEmpty()){
                return false
            }
            val lockMillis = TimeUtil.string2Millis(lockAt)
            return System.currentTimeMillis() < lockMillis
        }catch (ex:Exception){
            return  false
        }
    }
}
