/*
 * Declares hooks for playback, exposure and read-end reporting, plus page report parameters that
 * may be null. A stop report carries the actual play duration, the play count, how playback
 * stopped, and the position against the total duration. The position parameter of reportReadEnd
 * defaults to null, so callers may omit it.
 */
package com.tencent.nbagametime.component.detail.dys.handle

import com.midavel.data_treating.model.PageReportParams
import com.tencent.nbagametime.bean.FeedBean

interface FeedReportProtocol {

    /**
     * 页面统计
     */
    val reportParams: PageReportParams?

    /**
     * 开始播放
     */
    fun handlePlayStartReport(feedBean: FeedBean, watchType: String)

    /**
     * 暂停/停止播放
     */
    fun handlePlayStopReport(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long,
        feedBean: FeedBean
    )

    /**
     * 列表曝光(用于运营位/视频)
     */
    fun handleExposure(feedBean: FeedBean)

    /**
     *  详情统计数据
     */
    fun reportReadEnd(
        newsId: String,
        duration: Int,
        currentPosition: Int,
        atype: String,
        position: String? = null
    )

}
