/*
 * Mutable holder for one video's url and vid plus its danmu, subtitle, chapter and quality lists,
 * all null until set.
 */
package com.midavel.player.bean

import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.apiservice.bean.plyer.SubTitleItem

class DataBean {

    var url: String? = null
    var vid: String? = null
    var danmus: List<DanmuItem>? = null
    var subtitles: List<SubTitleItem>? = null
    var chapters: List<ChaptersItem>? = null
    var qualities: List<QualityBean>? = null


}
