/*
 * Adapts a MatchVideo by overriding EmptyDataTypeViewModel's defaults with getters that re-read
 * the video on each access. Missing text becomes an empty string, and a missing duration is
 * formatted as 0 seconds.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.MatchVideoList
import com.tencent.nbagametime.bean.page.Quality

class MatchVideoViewModel(private val matchVideo: MatchVideoList.MatchVideo) : EmptyDataTypeViewModel() {
    override val title: String
        get() = matchVideo.title ?: ""

    val playDuration: String
        get() = TimeUtil.getTimeStrBySecond(matchVideo.duration ?: 0)

    override val thumbnail2x: String
        get() = matchVideo.image ?: ""

    override val vid: String
        get() = matchVideo.vid ?: ""

    override val publishTime: Long?
        get() = TimeUtil.string2Millis(matchVideo.publishTime ?: "")

    /**
     * Uses the first listed quality's name. If there are no qualities, or the first entry or its
     * name is null, it falls back to "sd".
     */
    override val quality: String
        get() = if (matchVideo.qualities.isNullOrEmpty()) "sd" else matchVideo.qualities!![0]?.name
            ?: "sd"
    override val qualityList: List<Quality>
        get() = matchVideo.qualities ?: emptyList()

    override fun getBetweenColumnsSpacing(): Int = 10
}
