/*
 * Turns a list of DanmuItem into the danmaku library's Danmakus collection. Each item becomes a
 * right-to-left scrolling, white, 14dp danmaku timed from its start in seconds, using the parser's
 * mContext and mTimer. Items from the current user also get padding, surrounding spaces and a
 * border whose alpha comes from the stored global opacity. A null list yields an empty collection.
 */
package com.midavel.video_player_ui.panel.danmu

import android.content.Context
import android.graphics.Color

import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.base.utils.dp
import com.midavel.data_treating.utils.SPUtils

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class BiliDanmakuParser(var danmus: List<DanmuItem>?, val context:Context) : BaseDanmakuParser() {
    private val colorsPrefix = arrayListOf<String>("00", "1A", "33", "4D", "66", "80", "99", "B3", "CC", "E6", "FF")

    override fun parse(): Danmakus {
        val danmakuList = Danmakus(0, false, mContext.baseComparator)

        danmus?.forEach {
            val item =
                    mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext)
            // Seconds to milliseconds: start 12.5 gives 12500; a null start places the item at
            // time 0.
            item.time = ((it.start ?: 0f) * 1000).toLong()
            item.text = it.text
            item.textSize = 14.dp.toFloat()
            item.textColor = Color.WHITE
            item.flags = mContext.mGlobalFlagValues
            item.timer = mTimer

            if (it.currentUser == true) {
                item.text = "  ${it.text}  "
                var globalOpacity =  SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE",context,"GLOBAL_DANMU_OPACITY",100)
                // Opacity is stored as 0–100 and divided down to an index into colorsPrefix: 55
                // gives 5, so the prefix is "80" and the border "#80FCFEFE".
                var globalOpacityRatio = (globalOpacity ?: 0) /10
                // 100 would give index 10; it is clamped to 9 ("E6"), so the last "FF" entry is
                // never used.
                if (globalOpacityRatio >= 10){
                    globalOpacityRatio = 9
                }

                item.borderColor = Color.parseColor("#"+colorsPrefix.get(globalOpacityRatio) +"FCFEFE")
                item.padding = 2.dp
            }
            danmakuList.addItem(item)
        }

        return danmakuList
    }

}
