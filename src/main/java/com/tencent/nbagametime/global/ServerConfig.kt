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

    val tabTitles = mutableListOf("", "", "", "", "", "", "")

    private var attentionTabs: List<HomeSelectedBean.Attention>? = null

    @JvmField
    var initialCount = 3//默认值3
    @JvmField
    var remainingCount = 3//剩余显示次数

    @JvmStatic
    fun resetRemaining() {
        remainingCount = initialCount
        initialized = false
    }

    @JvmStatic
    var initialized = false

    @JvmStatic
    fun consumeRemaining(): Int {
        return remainingCount--
    }

    @JvmStatic
    fun getAttentionTabs(): List<HomeSelectedBean.Attention> {
        //直接拿存储的数据
        val prefs =
            Prefs.getInstance(Utils.getContext()).getString("server_config_attention_tab", "")
        val type = object : TypeToken<ArrayList<HomeSelectedBean.Attention>>() {}.type
        return try {
            Gson().fromJson<List<HomeSelectedBean.Attention>>(prefs, type) ?: ArrayList()
        } catch (e: JsonSyntaxException) {
            ArrayList()
        }
    }

    @JvmStatic
    fun setAttentionTabs(tabs: List<HomeSelectedBean.Attention>?) {
        this.attentionTabs = tabs
        //如果config为空,存入默认的tab
        if (tabs == null) {
            val defaultTab = mutableListOf<HomeSelectedBean.Attention>()
            val data1 = HomeSelectedBean.Attention()
            data1.desc = "视频"
            data1.type = "videos"
            //tab默认选中：视频
            data1.isSelected = true
            defaultTab.add(data1)

            val data2 = HomeSelectedBean.Attention()
            data2.desc = "资讯"
            data2.type = "news"
            data2.isSelected = false
            defaultTab.add(data2)

            val data3 = HomeSelectedBean.Attention()
            data3.desc = "赛程"
            data3.type = "game"
            data3.isSelected = false
            defaultTab.add(data3)

            Prefs.getInstance(Utils.getContext()).putString("server_config_attention_tab", Gson().toJson(defaultTab))
        } else {
            Prefs.getInstance(Utils.getContext()).putString("server_config_attention_tab", Gson().toJson(tabs))
        }
    }
}
