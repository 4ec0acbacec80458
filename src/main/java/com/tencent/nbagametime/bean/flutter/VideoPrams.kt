/*
 * Holds a video with its tab tags and playback position; setParamsVideo sets only video and
 * tabTag.
 */
package com.tencent.nbagametime.bean.flutter

import com.tencent.nbagametime.bean.page.HomeGameCardList

class VideoPrams {
    var video: HomeGameCardList.SectionData.Video?=null
    var tabTag: String= ""
    var subTabTag: String= ""
    var position : Long = 0L

    fun setParamsVideo(data: HomeGameCardList.SectionData.Video?) {
        // A null argument leaves every field unchanged.
        if (data == null) {
            return
        }
        // Stores a newly built Video from the argument's fields, not the argument itself.
        val video = data.run {
            HomeGameCardList.SectionData.Video(thumbnail, title,url,publishTime
                ,duration, editor, gameId, vid, newId, vtype,
                tabTag)
        }
        // A null tabTag is stored as an empty string.
        this.tabTag = data.tabTag ?: ""
        this.video = video
    }
}
