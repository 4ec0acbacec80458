/*
 * Keeps server-driven UI settings as global mutable state, plus a countdown for how many more
 * times something may be shown. Attention tabs are written to preferences as JSON by
 * setAttentionTabs and read back from there by getAttentionTabs, so the stored copy, not the
 * in-memory field, is what readers get. resetRemaining restores the countdown and clears
 * initialized together.
 */
package com.tencent.nbagametime.global

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.model.MyCenterConfig
import kotlin.jvm.JvmStatic

object ServerConfig {

    @JvmStatic
    var selectedIndex = 0
    @JvmStatic
    var myCenterConfig: MyCenterConfig? = null
    @JvmStatic
    var defaultMyCenterConfig: MyCenterConfig? = null

    /**
     * Seven placeholder titles, filled in by callers.
     */
    val tabTitles = mutableListOf("", "", "", "", "", "", "")

    private var attentionTabs: List<HomeSelectedBean.Attention>? = null

    @JvmField
    var initialCount = 3//默认值3
    @JvmField
    var remainingCount = 3//剩余显示次数

    @JvmStatic
    fun resetRemaining() {
        // Also clears initialized, so a reset makes the countdown look fresh to any code that
        // checks that flag.
        remainingCount = initialCount
        initialized = false
    }

    @JvmStatic
    var initialized = false

    @JvmStatic
    fun consumeRemaining(): Int {
        // Post-decrement: it returns the count before lowering it, so 3 gives 3 and leaves 2.
        // Nothing stops it going below zero.
        return remainingCount--
    }

    @JvmStatic
    fun getAttentionTabs(): List<HomeSelectedBean.Attention> {
        //直接拿存储的数据
        val prefs =
            Prefs.getInstance(Utils.getContext()).getString("server_config_attention_tab", "")
        val type = object : TypeToken<ArrayList<HomeSelectedBean.Attention>>() {}.type
        return try {
            // A missing preference reads as an empty string, which Gson parses to null, so both
            // that case and malformed JSON give an empty list.
            Gson().fromJson<List<HomeSelectedBean.Attention>>(prefs, type) ?: ArrayList()
        } catch (e: JsonSyntaxException) {
            ArrayList()
        }
    }

    @JvmStatic
    fun setAttentionTabs(tabs: List<HomeSelectedBean.Attention>?) {
        // The field keeps null when tabs is null, even though defaults are what get written to
        // preferences.
        this.attentionTabs = tabs
        //如果config为空,存入默认的tab
        if (tabs == null) {
            val defaultTab = mutableListOf<HomeSelectedBean.Attention>()
            val videoTab = HomeSelectedBean.Attention()
            videoTab.desc = "视频"
            videoTab.type = "videos"
            //tab默认选中：视频
            videoTab.isSelected = true
            defaultTab.add(videoTab)

            val newsTab = HomeSelectedBean.Attention()
            newsTab.desc = "资讯"
            newsTab.type = "news"
            newsTab.isSelected = false
            defaultTab.add(newsTab)

            val gameTab = HomeSelectedBean.Attention()
            gameTab.desc = "赛程"
            gameTab.type = "game"
            gameTab.isSelected = false
            defaultTab.add(gameTab)

            Prefs.getInstance(Utils.getContext()).putString("server_config_attention_tab", Gson().toJson(defaultTab))
        } else {
            Prefs.getInstance(Utils.getContext()).putString("server_config_attention_tab", Gson().toJson(tabs))
        }
    }
}
