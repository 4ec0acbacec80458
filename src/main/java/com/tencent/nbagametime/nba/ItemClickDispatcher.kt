/*
 * Turns a clicked list item into a tracking upload and, where one applies, a detail screen.
 * dispatch reports the click first, then resolves the tab name and back-button title and hands off
 * to openDetail. openDetail picks the target screen from the item's atype. Inside a video tab,
 * createVideoIntent posts an EventBus event and returns null, so no screen starts. The object
 * keeps no state.
 */
package com.tencent.nbagametime.nba

import android.content.Context
import android.content.Intent
import com.midavel.data_treating.DataTreatingManager
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.news.NewsDetailActivity
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventHomeVideoDetail
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.binder.ItemClickArea
import org.greenrobot.eventbus.EventBus

/**
 * 中央路由分发器 —— 接管所有条目点击后的页面跳转决策。
 *
 * 通过传入不同的 pageType 来控制返回按钮标题。
 */
object ItemClickDispatcher {

    /**
     * 从 entryTabName 解析出子tab顶部栏标题
     */
    private fun getTitleResId(entryTabName: String): Int {
        // Any other name, including an empty one, falls back to the generic back title.
        return when (entryTabName) {
            "banner",
            "nbapic",
            "news",
            "subscribe",
            "nbagamereport",
            "socially" -> R.string.footer_tab_latest

            "SPECIAL_LIST" -> R.string.special
            "DAPIAN" -> R.string.dp
            else -> R.string.title_back
        }
    }

    /**
     * Exact, case-sensitive match against the five video tab names.
     */
    private fun isVideoTab(entryTabName: String): Boolean {
        return entryTabName == "HUA_XU" ||
                entryTabName == "WAN_ZI_XI" ||
                entryTabName == "JING_JI" ||
                entryTabName == "ZUI_JIA" ||
                entryTabName == "GUAN_ZHU"
    }

    /**
     * 统一数据上报
     * 主页：[子tab]_itemClickArea_click（Rotation / series / feeds）
     * 收藏列表：myfavorite_list_click
     *           内容:content_name 类型:content_type id:content_id
     */
    private fun reportItemClick(
        data: DataTypeViewModel,
        tabName: String,
        entryTabName: String,
        itemClickArea: ItemClickArea
    ) {

        // Collection tabs use their own fixed event name and field keys; every other tab gets an
        // event name built from the report name and the click area.
        if(entryTabName == "Collection_INFO" || entryTabName == "Collection_IMAGE"|| entryTabName == "Collection_VIDEO") {
            val eventName="myfavorite_list_click"
            val map = hashMapOf<String, Any>()
            map.apply {
                put("content_name",data.title)
                put("content_type",data.atype)
                put("content_id",data.newsId)
            }
            DataTreatingManager.upload(eventName, map)
        }else{

            // Only the text before the first underscore of tabName is kept. For example,
            // "home_news" with a ZXBannerItemArea click gives "home_Rotation_click".
            val eventName = "${tabName.split("_")[0]}_${getAreaName(itemClickArea)}_click"
            var map = hashMapOf<String, Any>()
            map["name_click"] = data.title
            map["type_click"] = data.atype
            DataTreatingManager.upload(eventName, map)
        }
    }


    /**
     * The ZX and TT banners both count as Rotation, the DP banner counts as series, and every
     * other area counts as feeds.
     */
    private fun getAreaName(itemClickArea: ItemClickArea): String {
        if (itemClickArea == ItemClickArea.ZXBannerItemArea ||
            itemClickArea == ItemClickArea.TTBannerItemArea) return "Rotation"
        else if (itemClickArea == ItemClickArea.DPBannerItemArea) return "series"

        return "feeds"
    }

    private fun reportPageClick(event: PageItemClickEvent, entryTabName: String, tabBean: TabBean?) {
        val data = event.viewModel
        val itemClickArea = event.binderItemClickArea
        // The tab's pageType wins over the caller's and decides the collection branch. The tab's
        // reportName, or an empty string when there is no tab, becomes the event-name prefix.
        val tabName = tabBean?.pageType ?: entryTabName
        val selectedTabName = tabBean?.reportName ?: ""

        reportItemClick(data, selectedTabName, tabName, itemClickArea)
    }

    /**
     * 统一控制页面跳转决策
     * @param activity 上下文
     * @param evt 点击事件数据
     * @param pageType 当前页面标识（决定子tab标题）
     * @param tabBean 当前子tab信息，用于上报及跳转判断
     */
    fun dispatch(
        activity: Context,
        evt: PageItemClickEvent,
        pageType: String,
        tabBean: TabBean?
    ) {
        // Reporting runs before any intent is built, so the click is logged even when nothing
        // opens.
        reportPageClick(evt, pageType, tabBean)
        val data = evt.viewModel
        val aType = data.atype
        val tabName = tabBean?.pageType ?: pageType
        val newsId = data.newsId
        val titleId = getTitleResId(tabName)
        openDetail(aType, activity, tabName, newsId, titleId, data.title, data.h5Url)
    }

    /**
     * 打开详情页。
     * @param pagePath 用于视频版块判断
     * @param h5Url 外链URL（仅 atype=="21" 时使用）
     */
    fun openDetail(
        aType: String,
        activity: Context,
        pagePath: String,
        newsId: String,
        titleId: Int,
        h5Title: String = "",
        h5Url: String = "",
        isFromWidget: Boolean = false
    ) {
        // atype 21 opens a web page, 31, 2 and 3 open a video, 1 opens an image, 11 opens a
        // special page, and any other value opens a news detail.
        val isExternal = aType == "21"
        val isVideo = aType == "31" || aType == "2" || aType == "3"
        val isImg = aType == "1"
        val isSpecial = aType == "11"
        val intent: Intent? = when {
            // An external item without a URL yields a null intent, so the click is reported but
            // nothing opens.
            isExternal -> if (h5Url.isNotEmpty()) WebActivity.startIntent(activity, h5Url, h5Title) else null
            isVideo -> createVideoIntent(activity, pagePath, newsId)
            isImg -> ImgDetailActivity.startIntent(activity, newsId)
            isSpecial -> SpecialActivity.startIntent(activity, articleId = newsId)
            else -> NewsDetailActivity.startIntent(activity, newsId)
        }
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (isFromWidget && intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent?.let { activity.startActivity(it) }
    }

    // 视频版块内的点击交给首页处理，不单独打开详情页
    private fun createVideoIntent(activity: Context, pagePath: String, newsId: String): Intent? {
        // pagePath is the resolved tab name. For a video tab, the news id goes to the home page
        // through EventBus, and the null return means openDetail starts nothing.
        if (isVideoTab(pagePath)) {
            EventBus.getDefault().post(EventHomeVideoDetail(newsId, false))
            return null
        }
        val isFJVideo = pagePath == "HUA_XU" || pagePath == "WAN_ZI_XI"
        return DysVideoDetailActivity.startIntent(activity, enterPosition = DysDetailEntrancePosition.Collection(newsId, FeedAType.VIDEO))
    }
}
