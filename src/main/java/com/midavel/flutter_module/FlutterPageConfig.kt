package com.midavel.flutter_module

import android.util.Base64

/**
 * 所有flutter的页面路径和参数
 */
object FlutterPageConfig {

    /**
     * Scheme for the full routes built below; the store constants and storeOrderIndex give
     * relative paths without it.
     */
    const val PAGE_SCHEMA = "nbaappchina"

    /**
     * 进入flutter模块的Activity入口的路径路径
     */
    const val storeEntryPointPath = "shop"

    //商城-首页
    const val storeHome = "$storeEntryPointPath/homepage"

    //商城-我的订单
    const val storeMyOrder = "order/home"

    //商城-我的优惠券
    const val storeMyCoupon = "coupon/List"

    //商城-我的收藏
    const val storeMyCollect = "collect/List"

    /**
     * Status codes passed as the type argument of storeOrderIndex.
     */
    object OrderType {
        //全部
        const val all = 0

        //待付款
        const val obligation = 21

        //待发货
        const val forwardingGoods = 31

        //待收货
        const val pendingReceipt = 41

        //已完结
        const val finish = 61

        //售后
        const val afterService = 101
    }

    //商城-我的某个订单
    fun storeOrderIndex(type: Int): String {
        // For example storeOrderIndex(OrderType.obligation) gives "order/home?type=21".
        return "order/home?type=${type}"
    }

    enum class PBPSectionTab {
        PBPNews, PBPVideo
    }

    enum class GameDetailSubPage {
        lookforward, playbyplay, highlights, news, vote
    }

    /**
     * @param newsId 新闻Id
     * @param hejiId 合集Id
     * @param currTime 当前播放时间
     */
    fun nbaVideoAudioizerPagePath(newsId: String = "", hejiId: String = "", currTime: String = ""): String {
        var path = "$PAGE_SCHEMA://nbaVideoAudioizer?"
        if (newsId.isNotEmpty()) {
            path += "&newsId=$newsId"
        }
        if (hejiId.isNotEmpty()) {
            path += "&hejiId=$hejiId"
        }
        if (currTime.isNotEmpty()) {
            path += "&currTime=$currTime"
        }
        return path
    }

    /**
     * @param gameId 编号
     * @param gameStatus 赛程状态 必传
     * @param displayType 新闻类型： 0-图文 1-视频
     * @param gameSubTab 比赛详情二级标签，值参考 [GameDetailSubPage]
     * @param playByPlayTab PBP二级标签，值参考 [PBPSectionTab]，gameSubTab 有值时生效
     * @param params json 格式参数，以 Base64 编码后传递
     * @param source 来源，theaterMode表示是“剧场模式”跳转
     */
    fun gameDetailRouterPath(
        gameId: String,
        gameStatus: String,
        displayType: Int? = 0,
        gameSubTab: String = "",
        playByPlayTab: String = "",
        params: String = "",
        source: String = "",
    ): String {
        // gameId, gameStatus and displayType are always present; the remaining parameters are
        // appended only when non-empty.
        var url = "$PAGE_SCHEMA://gameDetail?gameId=$gameId&gameStatus=$gameStatus&displayType=$displayType"
        if (gameSubTab.isNotEmpty()) {
            url += "&gameSubTab=$gameSubTab"
        }
        // This check tests gameSubTab rather than playByPlayTab, so playByPlayTab is sent only
        // together with a sub-tab.
        if (gameSubTab.isNotEmpty()) {
            url += "&playByPlayTab=$playByPlayTab"
        }
        if (source.isNotEmpty()) {
            url += "&source=$source"
        }
        if (params.isNotEmpty()) {
            // The bytes are UTF-8 (Kotlin's default), and NO_WRAP keeps the Base64 text on one
            // line so it stays a single query value.
            val byteArray = params.toByteArray()
            val base64String: String = Base64.encodeToString(byteArray, Base64.NO_WRAP)
            url += "&params=$base64String"
        }
        return url
    }

    fun scheduleHomePath(subTab: String = ""): String {
        var url = "${PAGE_SCHEMA}://schedulehome"
        if (subTab.isNotEmpty()) {
            url += "?subTab=$subTab"
        }
        return url
    }

    fun playerDetail(playerId: String): String {
        return "$PAGE_SCHEMA://playerdetail?playerId=$playerId"
    }

    fun teamDetail(teamId: String): String {
        return "$PAGE_SCHEMA://teamdetail?teamId=$teamId"
    }

    fun teamList(): String {
        return "$PAGE_SCHEMA://teamlist"
    }

    fun playerList(): String {
        return "$PAGE_SCHEMA://playerlist"
    }

    fun standingRouterPath(): String {
        return "$PAGE_SCHEMA://standing"
    }

    fun dataRouterPath(): String {
        return "$PAGE_SCHEMA://datastanding"
    }

    /**
     * The playoff and in-season pages share the game route and differ only in the page query
     * value; the hidden-navigation variant also adds hideNavigation=true.
     */
    fun playOffPagePath(): String{
        return "$PAGE_SCHEMA://game?page=playoff"
    }

    fun inSeasonPagePath(): String{
        return "$PAGE_SCHEMA://game?page=inseason"
    }

    fun inSeasonHideNavigationPagePath(): String{
        return "$PAGE_SCHEMA://game?page=inseason&hideNavigation=true"
    }

    //collections
    fun attentionTeam(mode: Int): String {
        // mode is inserted unchecked as pageMode; the guide variants below use the same query on
        // their guide_ routes.
        return "$PAGE_SCHEMA://attention_team?pageMode=$mode"
    }

    fun guideAttentionTeam(mode: Int): String {
        return "$PAGE_SCHEMA://guide_attention_team?pageMode=$mode"
    }

    fun attentionPlayer(mode: Int): String {
        return "$PAGE_SCHEMA://attention_player?pageMode=$mode"
    }

    fun guideAttentionPlayer(mode: Int): String {
        return "$PAGE_SCHEMA://guide_attention_player?pageMode=$mode"
    }
}
