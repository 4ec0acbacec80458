/*
 * Holds the fixed strings and small enums used to label analytics events: page names, event
 * identifiers, popup and button types, page titles, video watch and stop markers, exposure module
 * names, collection tab names and A/B test groups. Nothing here holds state or logic, and callers
 * read the constants directly. The string values, not the Kotlin names, are what matter to
 * anything that compares or sends them.
 */
package com.midavel.data_treating

/**
 * Groups are nested objects, so a value is written as ReportProperties.Group.Name. Two CurrentPage
 * entries, NewsDetail and LiveDetail, share their values with AppScreenPageTitle.page_newsDetail
 * and page_liveDetail, while the other CurrentPage entries are Chinese labels.
 */
object ReportProperties {

    /**
     * 页面属性参数定义.
     */
    object CurrentPage {
        //开屏页
        const val Launch: String = "开屏"

        //新闻详情页
        const val NewsDetail: String = "page_newsDetail"

        //直播详情页
        const val LiveDetail: String = "page_liveDetail"

        // 视频详情页
        const val VideoDetail: String = "视频详情页"

        //赛程 专题列表页
        const val SpecialList: String = "专题列表"

        //赛程 专题列表页
        const val Special: String = "专题"

        //热门新闻
        const val HomeHotNews: String = "热门新闻"

        // 首页-社区个人页
        const val CommunityHome: String = "社区个人页"

        // 社区-图集详情页
        const val ImageDetail: String = "图集详情"

        // 社区-我的消息
        const val MyMessageList: String = "我的消息"

        // 社区-点赞记录
        const val LikeList: String = "点赞记录"

        // 社区-消息列表
        const val PushMessageList: String = "消息列表"

        // 社区-浏览历史记录
        const val HistoryList: String = "浏览历史记录"

        // 社区-关注者
        const val Attention: String = "关注"

        // 社区-收藏
        const val Collection: String = "收藏"
    }

    /**
     * Several Kotlin names here differ from their values: share is content_shareArticle,
     * play_start is content_watchVideos and gameInterfaceFail is interfaceFailed. Search by value
     * when matching an event back to its constant.
     */
    object ReportClickEventId {

        /**
         * The backslash escapes the dollar sign so the value starts with a literal $. Without it,
         * Kotlin would read $AppPageLeave as a string template referring to a name AppPageLeave.
         */
        const val appPageLeave = "\$AppPageLeave"
        /**
         * Uses the same escaping as appPageLeave, so the value begins with $.
         */
        const val appViewScreen = "\$AppViewScreen"
        /**
         * topOnClick and topOnExposure form a click/exposure pair, like the goods, content,
         * openScreen, popupWindow, operatingPosition and gameCards pairs below.
         */
        const val topOnClick = "topOnClick"                // ad广告点击
        const val topOnExposure = "topOnExposure"       // ad广告曝光
        const val buttonClick = "buttonClick"              // app点击事件
        const val searchClick = "search"              //点击搜索

        /**
         * Value casing is inconsistent across pairs: goods_Click sends goodsClick with no
         * underscore, while content_Click keeps the underscore and capital C in its value.
         */
        const val goods_Click = "goodsClick"                     //商品点击
        const val goods_Exposure = "goodsExposure"               //商品曝光
        const val content_Click = "content_Click"                //内容点击
        const val content_Exposure = "content_Exposure"                //内容曝光

        /**
         * Also escaped, so the value is $AppStart with a leading dollar sign.
         */
        const val AppStart = "\$AppStart"

        /**
         * Following and unfollowing are two separate event IDs rather than one event with a state
         * flag.
         */
        const val communityFollowClick = "followClick"               // 关注事件点击
        const val communityUnfollowClick = "unfollowClick"           // 取关事件点击

        /**
         * login, login_finish and login_out keep underscores in their values. clickLoginButton
         * further down is a distinct event with its own value.
         */
        const val login = "login"             // 登录入口点击
        const val login_finish = "login_finish"         // 登录完成
        const val login_out = "login_out"               // 登录退出
        const val share = "content_shareArticle"                        // 分享
        const val content_collectArticle = "content_collectArticle"   //收藏
        const val content_browseArticleDetailsPage = "content_browseArticleDetailsPage"             // 文章结束浏览
        const val content_downloadPhotos = "content_downloadPhotos"               // 图片保存
        const val content_browsePhotos = "content_browsePhotos"             // 图片结束浏览
        const val content_exitArticleDetailsPage = "content_exitArticleDetailsPage"   //退出文章详情页
        const val play_start = "content_watchVideos"                         // 视频播放开始
        const val play_stop = "content_stopWatchVideos"                      // 视频播放结束
        const val likes = "content_likeArticle"                     // 点赞
        const val gameInterfaceFail = "interfaceFailed"                     //赛程接口失败

        const val openScreenExposure = "openScreenExposure"               // 开屏曝光
        const val openScreenClick = "openScreenClick"               // 开屏点击
        const val popupWindowExposure = "popupWindowExposure"               // 弹窗曝光
        const val popupWindowClick = "popupWindowClick"               // 弹窗点击
        const val operatingPositionExposure = "operatingPositionExposure"               // 运营位曝光
        const val operatingPositionClick = "operatingPositionClick"               // 运营位点击
        const val gameCardsExposure = "gameCardsExposure"               // 赛程入口卡片曝光
        const val gameCardsClick = "gameCardsClick"               // 赛程入口卡片点击

        const val comment_operation = "commentOperation"//评论区操作事件

        const val newUserOnboarding = "newUserOnboarding"

        // tips曝光事件
        const val tipsExposure = "tipsExposure"

        // 关注引导曝光
        const val followGuidanceExposure = "followGuidanceExposure"

        // 用户弹窗
        const val snackBarExposure = "snackBarExposure"
        const val snackBarOperation = "snackBarOperation"

        //点击登录按钮
        const val clickLoginButton = "clickLoginButton"

        //开启关闭弹幕
        const val bulletScreenSwitch = "bulletScreenSwitch"
        //弹幕设置
        const val bulletScreenSettings = "bulletScreenSettings"

        //浏览未登录状态弹窗
        const val browseLoginPopupWindow = "browseLoginPopupWindow"

        /**
         * These two use upper-case Kotlin names, unlike the camelCase constants above, while their
         * values stay camelCase.
         */
        const val PERFORMANCE_VIDEO_LOADING = "performanceVideoLoading" // 视频加载自定义
        const val PERFORMANCE_VIDEO_WAITING = "performanceVideoWaiting" // 视频播放等待自定义

        /**
         * This is a separate value from share, whose value is content_shareArticle.
         */
        const val activity_share = "activity_share" //分享活动
    }

    /**
     * 弹窗类型
     */
    enum class PopupWindowType(val des: String) {
        /**
         * Each entry carries its label in des. The entry's name and ordinal are independent of
         * des, so renaming an entry leaves des unchanged, and editing des leaves the entry name
         * unchanged.
         */
        Operation("运营位"),
        Teenager("青少年模式"),
        Update("更新"),
        Alert("提示"),
        Edit("编辑"),
        News("资讯")
    }

    object ButtonClickType{
        const val portrait = "portrait" // 点击用户头像
        const val text = "text"  // 点击用户昵称，设备编码，评论时间，查看更多
        const val close = "close" //点击屏内返回X
        const val video_cover = "video_cover" // 视频播放开始/停止
    }

    /**
     * AppScreen 埋点事件在每个Page中定义
     * page_title
     */
    object AppScreenPageTitle {
        /**
         * 全局埋点主键
         */

        // 个人中心-收藏
        const val page_myCollection: String = "page_myCollection"

        // 投票
        const val PAGE_GUILDNEW: String = "page_guildNew"

        // 打卡
        const val page_writeOff: String = "page_writeOff"

        // aipage
        const val page_AIChat: String = "page_aiBistro"

        // page_follower
        const val page_follower: String = "page_follower"

        // page_following
        const val page_following: String = "page_following"

        // page_schedule
        const val page_schedule: String = "page_schedule"

        // page_standings
        const val page_standings: String = "page_standings"

        // page_stats
        const val page_stats: String = "page_stats"

        // 我的页面
        const val page_me: String = "page_me"

        // 社区-我的
        const val page_communityMe: String = "page_communityMe"

        //launch页面
        const val page_launch: String = "page_launch"

        // 二级页面
        // NewsDetail
        const val page_newsDetail: String = "page_newsDetail"

        // LiveDetail
        const val page_liveDetail: String = "page_liveDetail"

        // VideoDetail
        const val page_videoDetail: String = "page_videoDetail"

        // aggregation
        const val page_aggregation: String = "page_aggregation"

        // WebView
        const val page_webview: String = "page_webview"

        // page_home
        const val page_home: String = "page_home"

        // page_photoDetail
        const val page_photoDetail: String = "page_photoDetail"

        // 我的消息
        const val page_messages = "page_messages"

        // 设置
        const val page_settings = "page_settings"

        // 任务中心
        const val page_taskList = "page_taskList"

        //关于
        const val page_aboutApp = "page_aboutApp"

        //反馈
        const val page_feedback = "page_feedback"

        //青少年模式
        const val page_adolescent = "page_adolescent"

        //隐私政策
        const val page_privacy = "page_privacy"

        //更多
        const val page_more = "page_more"

        //修改手机号
        const val page_modifyPhone = "page_modifyPhone"

        //会员
        const val page_guide = "page_guide"

        //商城
        const val page_shopHome = "page_shopHome"

        //商城 虚拟币
        const val page_virtualCoin = "page_virtualCoin"

        //商城 虚拟币 详情
        const val page_virtualCoinDetail = "page_virtualCoinDetail"

        // 积分明细
        const val page_pointsDetail = "page_pointsDetail"

        //点赞记录
        const val page_likeRecord = "page_likeRecord"

        //优惠币明细
        const val page_coinsDetail = "page_coinsDetail"

        //我的打赏
        const val page_reward = "page_myReward"
    }

    /**
     * 视频观看: 视频开始观看.
     * && 停止观看.
     */

    object WatchType {
        //开始观看
        val from_start = "from_start"
        //结束观看
        val from_end = "from_end"
        //暂停观看
        val from_pause = "from_pause"
    }

    /**
     * 视频观看埋点 停止播放埋点属性
     */
    object VideoStopWay {
        /**
         * Stop values are Chinese labels rather than English identifiers, unlike WatchType above.
         * WatchType's values from_start, from_end and from_pause are declared val, not const, so
         * they are not compile-time constants.
         */
        const val PlayComplete = "播放完成" // 播放完成
        const val Pause = "暂停播放" // 暂停播放
        const val Stop = "停止播放" // 停止播放
    }

    /**
     * 文章Tab推荐流 ExposureModule
     */
    object ExposureModule {
        /**
         * Values mix English identifiers such as bottom_banner and live_recommend with Chinese
         * labels. CollectionVideo's value, page_videoCollection, follows the page-title pattern
         * even though it sits in this group.
         */
        const val Operation_PageAd = "bottom_banner"      //页面底部广告
        const val RecommendFlow = "视频推荐流"     // 视频推荐流
        const val Flow = "信息流"     // 信息流
        const val CollectionVideo = "page_videoCollection"    //视频收藏页
        const val Live_News = "live_recommend"     // 直播推荐

        const val DaPian = "大片推荐"     //大片推荐
        const val Follow_Guidance = "follow_guidance"     //关注引导

        // 信息流 运营卡 广告卡
        const val Operation_TopBanner = "头条Banner"
        const val Operation_Top_Theme = "头条列表"
        const val Operation_Today_Game = "今日比赛"
        const val Operation_Home_Presented = "首页赞助商"
        const val Operation_Games_Presented = "赛程赞助商"
        const val Operation_Menu_Icon = "导航icon"
        /**
         * This has the same value as CurrentPage.Launch, so the two cannot be told apart by value
         * alone.
         */
        const val Operation_Launch = "开屏"
        const val Operation_PopupWindow = "弹窗"
        /**
         * The _新 variants are separate values from Operation_Home_Presented and
         * Operation_Games_Presented, so old and new sponsor data can be reported side by side.
         */
        const val Operation_New_Home_Presented = "首页赞助商_新"     //首页赞助商banner 新数据
        const val Operation_New_Games_Presented = "赛程赞助商_新"     //赛程赞助商banner、弹窗 新数据
        const val Operation_Corner = "角标"     //角标

        // 投票模块
        const val Special = "专题推荐"     //专题推荐

        // 社区
        const val CommunityHome = "社区个人动态"     //社区个人页动态广告卡

        /**
         * Player_News keeps a snake_case English value, like Live_News above.
         */
        const val Player_News = "player_news"     //视频页底部文章推荐流

        // 详情
        const val Details = "详情"     //详情页面

    }

    /**
     * 收藏页 Tab 类型
     */
    object AppScreenTabTitle {
        // 资讯
        const val tab_collect_article = "article"
        // 图集
        const val tab_collect_photo = "photo"
        // 视频
        const val tab_collect_video = "video"
    }

    /**
     * a/b 实验分组标志
     */
    enum class NewUserABtest(val flag: Int) {
        /**
         * flag is one more than the ordinal: MODE_1.flag is 1 at ordinal 0, and MODE_3.flag is 3
         * at ordinal 2. Reordering the entries changes their ordinals but not their flags.
         */
        MODE_1(1),
        MODE_2(2),
        MODE_3(3),
        MODE_4(4)
    }

}
