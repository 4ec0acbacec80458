/*
 * Turns a URI into an in-app screen, an external launch, a share or a home-tab switch, and reports
 * whether it was handled. route rejects null URIs and URIs without an authority. It then sends
 * http/https links to ClickDispatcher as web pages, hands other non-nbaappchina schemes to the
 * system, and matches the nbaappchina host plus path against a fixed table of destinations.
 * Tab-type paths have empty branches and drop through to an EventHomeTabChange posted on EventBus.
 * Reporting fields are copied from params only when it is a HomePageBean.Section or a
 * FlutterRoutNativeParams. homeRoute is a separate entry point that handles only flutter_to_home.
 */
package com.tencent.nbagametime.router

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.flutter_module.page.FlutterStoreActivity
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.library.utils.IntentUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.bean.flutter.FlutterRoutNativeParams
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.detail.playerpreview.PayAttentionGuidanceDialog
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.rewards.UserRewardActivity
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.subpage.tabpages.HomeSubjectActivity
import com.tencent.nbagametime.component.subpage.video.dapian.DapianDetailActivity
import com.tencent.nbagametime.events.EventHomeTabChange
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.router.protocol.Router
import com.tencent.nbagametime.share.ShareEventHandle

import org.greenrobot.eventbus.EventBus

class SectionSchemeRouter : Router {

    /**
     * Returns true when something was launched, shared, dispatched or posted. Returns false for a
     * null URI, a missing authority, a failed external launch, an empty share id or an unknown
     * nbaappchina path. A null isFromPush is read as false in every branch that uses it.
     */
    override fun route(context: Context, uriStr: Uri?, params: Any?, isFromPush: Boolean?): Boolean {

        //是否是H5链接
        val isWap = uriStr?.scheme == "http" || uriStr?.scheme == "https"

        if (uriStr == null)
            return false

        // The authority is kept because it becomes the pageType of the tab-change event at the end
        // of route.
        val authority = uriStr.authority ?: return false

        val hostPath = uriStr.host + uriStr.path

        //非h5链接
        if (!isWap) {
            //非 nbaappchina 协议交给系统打开
            if (uriStr.scheme != "nbaappchina") {
                // Clearing component and selector means the intent cannot name an explicit target,
                // so the system picks the handler from the intent's remaining fields.
                val intent = IntentUtil.getIntentByUri(uriStr.toString())
                intent?.component = null
                intent?.selector = null
                try {
                    context.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    ToastUtils.showShortToastSafe("未安装应用")
                    return false
                }

            }
        } else {
            //h5链接
            val title = if (params is FlutterRoutNativeParams) params.title
            else ""
            // Web links are always reported as handled. The whole URL goes to ClickDispatcher as
            // the section URL, and the title is filled only when params is
            // FlutterRoutNativeParams.
            val isFromPush = isFromPush ?: false
            val sectionUrl = uriStr.toString()
            ClickDispatcher.dispatchSimpleClick(
                "21",
                context,
                false,
                "",
                PageReportParams(),
                title,
                sectionUrl,
                isFromPush,
                RecommendPosition.Default.value
            )
            return true
        }

        //nbaappchina 协议走内部路由
        when (hostPath) {
            "app/setting" -> {//h5-跳设置页
                context.startActivity(Intent(context, SettingActivity::class.java))
                return true
            }
            "team/detail" -> { //h5-跳球队详情
                // A missing query parameter becomes an empty string rather than stopping the
                // route, so the detail page still opens without an id. Most cases below follow the
                // same pattern.
                val teamId = uriStr.getQueryParameter("teamid") ?: ""
                FlutterPageRouter.teamDetail(context, teamId)
                return true

            }
            "player/detail" -> { //h5-跳球员详情
                val playerId = uriStr.getQueryParameter("playerid") ?: ""
                FlutterPageRouter.playerDetail(context, playerId)
                return true
            }
            "videos/detail" -> { //h5-跳短视频
                val videoId = uriStr.getQueryParameter("id") ?: ""
                // The reporting context depends on the type of params. A Section supplies only
                // page and module. FlutterRoutNativeParams supplies the full set, including
                // recommendation and experiment fields. Anything else, such as a link from
                // outside, is tagged "External" for both page and module.
                val reportParams = PageReportParams()
                if (params is HomePageBean.Section) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                } else if (params is FlutterRoutNativeParams) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                    reportParams.column = params.column ?: ""
                    reportParams.feedRecommend = params.isRecommend
                    reportParams.feedRecommendPosition = params.recommendPosition
                    reportParams.exposure_position = params.exposure_position
                    reportParams.exposure_tab = params.exposure_tab

                    reportParams.bucketID = params.bucketID
                    reportParams.experimentID = params.experimentID
                    reportParams.retrieveID = params.retrieveID

                } else{
                    reportParams.exposure_page = "External"
                    reportParams.exposure_module = "External"
                }

                var atype = uriStr.getQueryParameter("atype")
                if (atype.isNullOrEmpty()) {
                    atype = "3"
                }

                // The recommendation position falls back to the default value when params did not
                // supply one.
                ClickDispatcher.dispatchSimpleClick(
                    atype,
                    context,
                    reportParams.isFeedRecommend,
                    videoId,
                    reportParams, isPush = isFromPush ?: false,
                    recommendPosition = reportParams.feedRecommendPosition ?: RecommendPosition.Default.value
                )

                return true
            }

            "home" -> {
                // An absent or non-numeric position becomes 0; for example, position=abc gives 0
                // and position=2 gives 2.
                val value = uriStr.getQueryParameter("position")
                var position = 0
                if (value != null) {
                    position = value.toIntOrNull() ?: 0
                }
                val intent = Intent(context, HomeActivity::class.java)
                // The flag and the parsed position travel together as extras on the HomeActivity
                // intent.
                intent.putExtra("INTENT_FROM_PVALUE", true)
                intent.putExtra("INTENT_FROM_PVALUE_POSITION", position)
                context.startActivity(intent)
                return true
            }

            //h5-跳游戏直播
            "game/detail" -> {

                // The "source" query value is forwarded as the source argument, and gameStatus is
                // passed empty.
                val gameId = uriStr.getQueryParameter("gameid") ?: ""
                val msgId = uriStr.getQueryParameter("source") ?: ""
                FlutterPageRouter.gameDetail(
                    context,
                    gameId,
                    gameStatus = "",
                    isPush = isFromPush ?: false,
                    source = msgId
                )
                return true

            }
            //h5-跳客户端游戏直播
            "game" -> {
                val uri = uriStr.toString()
                // Unlike game/detail, no ids are extracted here: the whole URI string is handed to
                // the Flutter page.
                FlutterGameDetailActivity.newFlutterPage(context, uri)
                return true

            }
            //h5-跳球星更新
            "player/updater" -> {
                val playerIdStr = uriStr.getQueryParameter("playerid") ?: ""
                val currentPageStr = uriStr.getQueryParameter("currentPage") ?: ""
                // This case opens a dialog in the given context instead of starting an activity.
                PayAttentionGuidanceDialog.show(context, playerIdStr, currentPageStr)
                return true
            }
            "news/detail" -> {
                val newsId = uriStr.getQueryParameter("id") ?: ""
                // Report params follow the same rule as videos/detail, but the atype passed to
                // ClickDispatcher is fixed instead of read from the query.
                val reportParams = PageReportParams()
                if (params is HomePageBean.Section) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                } else if (params is FlutterRoutNativeParams) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                    reportParams.column = params.column ?: ""
                    reportParams.feedRecommend = params.isRecommend
                    reportParams.feedRecommendPosition = params.recommendPosition
                    reportParams.exposure_position = params.exposure_position
                    reportParams.exposure_tab = params.exposure_tab
                    reportParams.bucketID = params.bucketID
                    reportParams.experimentID = params.experimentID
                    reportParams.retrieveID = params.retrieveID
                }else{
                    reportParams.exposure_page = "External"
                    reportParams.exposure_module = "External"
                }
                ClickDispatcher.dispatchSimpleClick(
                    "0",
                    context,
                    reportParams.isFeedRecommend,
                    newsId,
                    reportParams, isPush = isFromPush ?: false,
                    recommendPosition = reportParams.feedRecommendPosition ?: RecommendPosition.Default.value
                )
                return true
            }
            "special" -> {
                val newsId = uriStr.getQueryParameter("id") ?: ""
                // The id, report params and dispatch follow the news/detail pattern, with a
                // different fixed atype.
                val reportParams = PageReportParams()
                if (params is HomePageBean.Section) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                } else if (params is FlutterRoutNativeParams) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                    reportParams.column = params.column ?: ""
                    reportParams.feedRecommend = params.isRecommend
                    reportParams.feedRecommendPosition = params.recommendPosition
                    reportParams.exposure_position = params.exposure_position
                    reportParams.exposure_tab = params.exposure_tab
                    reportParams.bucketID = params.bucketID
                    reportParams.experimentID = params.experimentID
                    reportParams.retrieveID = params.retrieveID
                }else{
                    reportParams.exposure_page = "External"
                    reportParams.exposure_module = "External"
                }
                ClickDispatcher.dispatchSimpleClick(
                    "11",
                    context,
                    reportParams.isFeedRecommend,
                    newsId,
                    reportParams, isPush = isFromPush ?: false,
                    recommendPosition = reportParams.feedRecommendPosition ?: RecommendPosition.Default.value
                )
                return true
            }
            "photos/detail" -> {
                val newsId = uriStr.getQueryParameter("id") ?: ""
                // The photo case follows the same id and report-params rule as news/detail and
                // differs only in its fixed atype.
                val reportParams = PageReportParams()
                if (params is HomePageBean.Section) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                } else if (params is FlutterRoutNativeParams) {
                    reportParams.exposure_page = params.exposure_page ?: ""
                    reportParams.exposure_module = params.exposure_module ?: ""
                    reportParams.column = params.column ?: ""
                    reportParams.feedRecommend = params.isRecommend
                    reportParams.feedRecommendPosition = params.recommendPosition
                    reportParams.exposure_position = params.exposure_position
                    reportParams.exposure_tab = params.exposure_tab
                    reportParams.bucketID = params.bucketID
                    reportParams.experimentID = params.experimentID
                    reportParams.retrieveID = params.retrieveID
                }else{
                    reportParams.exposure_page = "External"
                    reportParams.exposure_module = "External"
                }
                ClickDispatcher.dispatchSimpleClick(
                    "1",
                    context,
                    reportParams.isFeedRecommend,
                    newsId,
                    reportParams,
                    isPush = isFromPush ?: false,
                    recommendPosition = reportParams.feedRecommendPosition ?: RecommendPosition.Default.value
                )
                return true
            }
            "videos/videos" -> {}
            "videos/highlight" -> {}
            "videos/nbavideo" -> {}
            "videos/depth" -> {}
            "game/schedule" -> {}                   //赛程
            "game/standing" -> {}                   //积分榜
            "game/data" -> {}                       //技战统计
            "news/photos" -> {}
            "news/headline" -> {}
            "news/buzhilanqiu" -> {}                //不知篮球
            "news/news" -> {}                       //新闻
            "data/page" -> {
                // Unlike "game", only the "params" query value is passed to the Flutter page, not
                // the whole URI; it is empty when absent.
                val paramsStr = uriStr.getQueryParameter("params") ?: ""
                FlutterGameDetailActivity.newFlutterPage(context, paramsStr)
                return true
            }

            "shop/homepage" -> {
                FlutterStoreActivity.startHome(context, "shop/homepage")
                return true
            }
            "store/page" -> {
                val paramsStr = uriStr.getQueryParameter("params") ?: ""
                // As with data/page, only the "params" query value reaches the store page.
                FlutterStoreActivity.startFl(context, paramsStr)
                return true
            }

            "feeddetail" -> {
                // Only the first feed of a Section is dispatched, using that feed's own atype, id,
                // title and URL. Any other params type, or a null or empty feed list, dispatches
                // nothing but still returns true.
                if (params is HomePageBean.Section) {
                    params.feeds?.firstOrNull()?.let { feed ->
                        val reportParams = PageReportParams()
                        reportParams.exposure_page = params.exposure_page
                        reportParams.exposure_module = params.exposure_module
                        ClickDispatcher.dispatchSimpleClick(
                            feed.atype ?: "",
                            context,
                            feed.recommended,
                            feed.newsId ?: "",
                            reportParams,
                            feed.title ?: "",
                            feed.h5Url,
                            isFromPush ?: false, recommendPosition = RecommendPosition.Default.value
                        )
                    }
                }
                return true
            }
            "topic" -> {//H5 - 热点话题三级页
                // topicId serves as both the menu id and the menuTagId of the subject page.
                val topicId = uriStr.getQueryParameter("topicId") ?: ""
                val topicName = uriStr.getQueryParameter("topicName") ?: ""
                context.startActivity(
                    HomeSubjectActivity.startIntent(
                        context,
                        HomeCommonMenu(id = topicId, name = topicName, menuTagId = topicId)
                    )
                )
                return true
            }
            "share/news" -> {// H5分享资讯
                // "id" takes precedence and "newsId" is read only when "id" is absent. If the
                // result is empty, nothing is shared and false is returned.
                val id = uriStr.getQueryParameter("id") ?: (uriStr.getQueryParameter("newsId")
                    ?: "")
                if (id.isEmpty()) {
                    return false
                }
                val atype = uriStr.getQueryParameter("atype") ?: ""
                val title = uriStr.getQueryParameter("title") ?: ""
                val des = uriStr.getQueryParameter("des") ?: ""
                val pic = uriStr.getQueryParameter("pic") ?: ""

                val shareData = OriginalShareData().apply {
                    this.newsId = id
                    this.newsType = atype
                    // An empty title or description is replaced with fixed text, while the picture
                    // stays empty if absent.
                    this.shareTitle = if (title.isEmpty()) "资讯分享" else title
                    this.shareDes = if (des.isEmpty()) "想了解NBA最新资讯，就用NBA中文官方APP" else des
                    this.sharePic = pic

                }.apply {
                    // The share key is attached only for a logged-in user; otherwise it is an
                    // empty string.
                    share_key = if (AccountManager.getInstance().isLogin()) AccountManager.getInstance().userInfo.share_key else ""
                }
                ShareEventHandle(context).doShare(shareData)
                return true
            }

            "dapian" -> { //H5 - 大片详情
                val columnId = uriStr.getQueryParameter("columnid") ?: ""

                // The same column id is used for both the request column and the column tag id.
                val tabBean = TabBean().apply {
                    this.name = "大片详情"
                    this.requestColumn = columnId
                    this.columnTagId = columnId
                    this.pageType = "game/detail"
                }
                DapianDetailActivity.start(context, tabBean)
                return true
            }

            "user/reward" -> { //H5 - 达人打赏任务页面
                UserRewardActivity.start(context)
                return true
            }
            "flutter_to_home" -> {
                val intent = HomeActivity.jumpIntent(context, uriStr)
                // CLEAR_TOP removes activities above an existing HomeActivity in the task.
                // NEW_TASK allows the start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            }
            "main" -> {
                // Unlike flutter_to_home, this case passes no URI and does not clear activities
                // above home.
                val intent = HomeActivity.jumpIntent(context, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            }
            else -> return false
        }

        //到首页对应的tab
        EventBus.getDefault().post(
            EventHomeTabChange(
                pageType = authority,
                supPageType = hostPath,
                params = mutableMapOf<String, String>().apply {
                    uriStr.queryParameterNames?.forEach {
                        put(it, uriStr.getQueryParameter(it))
                    }
                })
        )
        // Posting the event is counted as handled whether or not any screen reacts to it.
        return true
    }

    fun homeRoute(context: Context, uriStr: Uri?): Boolean {
        uriStr ?: return false
        var ret = false
        if (uriStr.host + uriStr.path == "flutter_to_home") {
            val toPath = uriStr.getQueryParameter("path") ?: ""
            EventBus.getDefault().post(EventHomeTabChange("game", toPath))
            ret = true
        }
        return ret
    }
}
