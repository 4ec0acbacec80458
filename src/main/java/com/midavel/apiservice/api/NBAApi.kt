/*
 * Declares the backend's HTTP endpoints as a Retrofit service. Each method pairs an HTTP verb and
 * a path with query, path or body parameters, and a Retrofit instance turns the interface into a
 * client. Every method returns an RxJava Observable of Response<JsonObject>, so a request is only
 * sent when the Observable is subscribed. Non-2xx replies arrive as a Response whose status the
 * caller must check, while network failures end the stream with an error. The body is an untyped
 * Gson tree that callers read field by field. Write calls take a prebuilt okhttp RequestBody, so
 * the caller decides its JSON content and media type, and the methods share no state.
 */
package com.midavel.apiservice.api

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths with a leading slash resolve against the root of the base URL's host, while paths without
 * one, such as the activity, sib and some imsr paths, are appended to the base URL's own path, so
 * both forms reach the same server paths only when the base URL has no path. Query arguments
 * passed as null are left out of the URL, which is how the optional filters of getNewsList or
 * fetchNewsRecommend drop away. Kotlin defaults, such as startIdx 0 and page_size 26 in
 * fetchHomeHotNewsList, are filled in before Retrofit sees the call. getNewsList is the only
 * method with a static header, IS_CACHE: true, sent with each of its requests.
 */
interface NBAApi {

    companion object {
        /**
         * Compile-time constant, inlined into each caller that reads it. userUpdatePhone takes its
         * version segment from its own argument rather than from this value: passing "v2" gives
         * the path imsw/v2/user/update_phone, and passing "v1" gives imsw/v1/user/update_phone.
         */
        const val API_VERSION = "v2"
    }

    /**
     * 查询应用功能开关配置
     */
    @GET("nba-community/api/bbs/config/app_function_switch")
    fun queryAppFunctionSwitch(@Query("is_new_user") isNewUser: Int = 0): Observable<Response<JsonObject>>

    /**
     * 查询评论举报原因
     */
    @GET("nba-community/api/bbs/reply/report_season")
    fun queryReportSeason(): Observable<Response<JsonObject>>

    /**
     * 查询子频道广告
     */
    @GET("/nba-ad/api/ad/ads")
    fun getAdData(@Query("site") site: String): Observable<Response<JsonObject>>

    /**
     * 查询广告素材
     */
    @GET("/nba-ad/api/ad/material")
    fun getAdMaterial(@Query("site") site: String): Observable<Response<JsonObject>>

    /**
     * 查询投票赞助商
     */
    @GET("activity/v2/game_vote/sponsors")
    fun fetchVoteSponsors(@Query("activity_uuid") uuid: String): Observable<Response<JsonObject>>

    /**
     * 查询每日明星投票
     */
    @GET("activity/v1/game_vote/daily_star")
    fun fetchDailyVoteStar(@Query("activity_uuid") uuid: String): Observable<Response<JsonObject>>

    /**
     * 查询分频道(兼容老接口)
     */
    @GET("/cms/v2/section/index")
    fun fetchSectionList(
        @Query("page_no") page_no: Int,
        @Query("rec_page_no") rec_page_no: Int,
        @Query("news_page_no") news_page_no: Int,
        @Query("page_size") page_size: Int,
        @Query("last_article_time") last_article_time: String,
        @Query("last_video_set_time") last_video_set_time: String,
        @Query("last_video_single_time") last_video_single_time: String,
        @Query("recommend_enabled") recommend_enabled: Boolean,
        @Query("is_new_user") is_new_user: Int,
    ): Observable<Response<JsonObject>>

    /**
     * 查询首页分频道
     */
    @GET("/nba-web/api/web/home/section")
    fun fetchSectionListV3(
        @Query("recommend_enabled") recommendEnabled: Boolean,
        @Query("is_new_user") isNewUser: Int,
    ): Observable<Response<JsonObject>>

    /**
     * 获取视频切片配置
     */
    @GET("/cms/v2/cdnconfig")
    fun fetchVideoCatchConfig(
        @Query("type") type: Int
    ): Observable<Response<JsonObject>>

    /**
     * 新闻操作配置-接口
     */
    @GET("/cms/v2/news/config")
    fun fetchOperationConfig(
        @Query("category") category: String
    ): Observable<Response<JsonObject>>


    /**
     * 查询频道下新闻列表-
     */
    @GET("/cms/v2/news/list")
    @Headers("IS_CACHE:true")
    fun getNewsList(
        @Query("column_id") column_id: Int? = null,
        @Query("news_ids") news_ids: String? = null,
        @Query("page_no") page_no: Int? = null,
        @Query("tag_type") tag_type: Int? = null,
        @Query("team_ids") team_ids: String? = null,
        @Query("tag_id") tag_id: String? = null,
        @Query("last_time") last_time: String? = null,
    ): Observable<Response<JsonObject>>

    /**
     * 获取新闻推荐 - 猜你喜欢-详情页-相关推荐接口
     */
    @GET("cms/v2/news/recommend")
    fun fetchNewsRecommend(
        @Query("news_ids") news_ids: String,
        @Query("team_ids") team_ids: String?,
        @Query("position") position: String?,
        @Query("page_no") page_no: Int,
        @Query("page_size") page_size: Int,
        @Query("atype") atype: Int?,
        @Query("video_orientation") video_orientation: Int?,
        @Query("is_new_user") is_new_user: Int?
    ): Observable<Response<JsonObject>>

    /**
     * 查询新闻广告
     */
    @GET("cms/v1/news/{newsId}/ads")
    fun fetchNewsAds(@Path("newsId") newsId: String): Observable<Response<JsonObject>>

    /**
     * 查询点播详情
     */
    @GET("/cms/v2/news/info")
    fun getNewsInfo(@Query("news_id") news_id: String): Observable<Response<JsonObject>>

    /**
     * 举报评论
     */
    @POST("nba-community/api/bbs/reply/report")
    fun ridReport(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 已读上报
     */
    @POST("/imsw/v2/user/event_report")
    fun reportRead(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 已读上报
     */
    @PUT("/imsw/v2/user/footprints/articles")
    fun reportNewsRead(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 新闻点赞
     */
    @POST("imsw/v2/user/likes/articles")
    fun likeArticle(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>


    /**
     * 喜欢的文章列表
     */
    @GET("imsr/v2/user/likes/articles")
    fun likeArticlesList(): Observable<Response<JsonObject>>

    /**
     * 取消赞文章
     */
    @DELETE("imsw/v2/user/likes/articles/{news_id}")
    fun unLikeArticle(@Path("news_id") news_id: String): Observable<Response<JsonObject>>

    /**
     * 评论点赞接口
     */
    @POST("/nba-community/api/bbs/reply/like")
    fun likeComment(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 新闻详情操作配置
     */
    @GET("/cms/v1/news/info/config")
    fun fetchNewsOperationConfig(
        @Query("news_id") category: String
    ): Observable<Response<JsonObject>>

    /**
     * 查询视频播放Url--CID
     */
    @GET("/cms/v1/video/playurl")
    fun getPlayData(
        @Query("vid") vid: String,
        @Query("quality") quality: String,
        @Query("stream") stream: String,
    ): Observable<Response<JsonObject>>

    /**
     * 查询视频配置
     */
    @GET("/cms/v1/video/config")
    fun fetchDapianConfig(): Observable<Response<JsonObject>>

    /**
     * 查询比赛视频
     */
    @GET("/cms/v1/video/match")
    fun fetchMatchVideo(
        @Query("match_id") match_id: String,
        @Query("page_no") page_no: Int? = null,
    ): Observable<Response<JsonObject>>

    /**
     * 显示点播剧集
     */
    @GET("/cms/v2/collection/videos")
    fun getCollectionVideos(@Query("game_id") game_id: String): Observable<Response<JsonObject>>

    /**
     * 提交意见反馈-接口
     */
    @POST("/imsw/v2/feedback/save")
    fun submitFeedBack(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 提交设备信息接口
     */
    @POST("/imsw/v1/device/install")
    fun deviceInstall(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 提交设备报活
     */
    @POST("/imsw/v1/device/report")
    fun deviceReport(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 消息-评论列表接口
     */
    @GET("/nba-community/api/bbs/reply/list")
    fun fetchCommentList(
        @Query("tid") tid: Long?,
        @Query("topRid") topRid: Long?,
        @Query("stickyRid") stickyRid: Long?,
        @Query("stickyTopRid") stickyTopRid: Long?,
        @Query("startIdx") startIdx: String?,
        @Query("size") size: Int?,
        @Query("Authorization") authorization: String?
    ): Observable<Response<JsonObject>>

    /**
     * 历史浏览记录接口
     */
    @GET("/imsr/v2/user/footprints/articles")
    fun fetchBrowsHistory(): Observable<Response<JsonObject>>

    /**
     * 查询模糊搜索相关
     */
    @GET("/nba-web/api/web/search/suggest")
    fun fetchsearchkeyWord(@Query("kw") kw: String): Observable<Response<JsonObject>>

    /**
     * 提交评论
     */
    @POST("nba-community/api/bbs/reply/post")
    fun replyComment(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 点赞提醒
     */
    @GET("/nba-community/api/bbs/msg/like_msg")
    fun getMessageLikes(@Query("startIdx") startIdx: Long = 0L, @Query("size") size: Int = 10): Observable<Response<JsonObject>>

    /**
     * 回复提醒
     */
    @GET("/nba-community/api/bbs/msg/reply_msg")
    fun getMessageReply(@Query("startIdx") startIdx: Long = 0L, @Query("size") size: Int = 10): Observable<Response<JsonObject>>

    /**
     * 查询未读消息数
     */
    @GET("/nba-community/api/bbs/msg/unread_num")
    fun fetchNewMessageNo(): Observable<Response<JsonObject>>

    /**
     * 上报推送事件
     */
    @POST("/push/v1/callback")
    fun uploadPushEvent(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 查询直播流信息
     */
    @GET("/cms/v2/stream/info")
    fun getStreamInfo(@Query("news_id") news_id: String, @Query("category") category: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 图片推荐
     */
    @GET("/nba-web/api/web/home/page/focus")
    fun fetchHomeChoice(@Query("menuTagId") menuTagId: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 比赛
     */
    @GET("/sib/v2/today/games/summary")
    fun fetchHomeGameData(): Observable<Response<JsonObject>>

    /**
     * 查询主页 比赛分栏
     */
    @GET("sib/v2/game/schedule")
    fun fetchGameScheduleList(
        @Query("start") start: String,
        @Query("end") end: String,
    ): Observable<Response<JsonObject>>

    /**
     * 查询主页 热门新闻列表
     */
    @GET("/nba-web/api/web/home/page/detail/hot/news/v2")
    fun fetchHomeHotNewsList(
        @Query("extraMenuId") extraMenuId: String = "hotNews",
        @Query("startIdx") startIdx: Int? = 0,
        @Query("page_size") size: Int? = 26,
    ): Observable<Response<JsonObject>>

    /**
     * 查询主页 视频推荐
     */
    @GET("nba-web/api/web/rec/feed")
    fun fetchHomeVideoRecommend(
        @Query("scene") scene: String,
        @Query("news_id") newsId: String,
        @Query("is_new_user") isNewUser: Int = 0,
        @Query("recommend_enabled") recommendEnabled: Boolean = false,
        @Query("startIdx") startIdx: Long = 0L,
        @Query("size") size: Int = 10,
    ): Observable<Response<JsonObject>>

    /**
     * 接受竞猜好友邀请
     */
    @POST("/nba-mkt/api/mkt/playoff/guess/buddy/accept")
    fun fetchHomeGuessAccept(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 清除竞猜奖励提示
     */
    @GET("/nba-mkt/api/mkt/playoff/guess/award/toast/clear")
    fun fetchHomeGuessCleanAward(): Observable<Response<JsonObject>>

    /**
     * 根据邀请码查询竞猜好友信息
     */
    @GET("/nba-mkt/api/mkt/playoff/guess/buddy/userInfoByCode")
    fun fetchHomeGuessUserInfoByCode(@Query("code") code: String): Observable<Response<JsonObject>>

    /**
     * 退出登录接口
     */
    @POST("/imsw/v2/user/logout")
    fun userLogout(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 设置更新推送token
     */
    @POST("/imsw/v1/push/update_token")
    fun updatePush(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 用户决策接口
     */
    @POST("/cms/v1/config")
    fun fetchCmsConfig(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 用户决策接口
     */
    @POST("/imsr/v1/config")
    fun fetchImsConfig(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 获取登录 token
     */
    @POST("/imsw/v1/user/login_token")
    fun fetchToken(@Body request: RequestBody): Observable<Response<JsonObject>>

    /**
     * 刷新 token
     */
    @GET("/imsr/v2/user/token/refresh")
    fun refreshToken(): Observable<Response<JsonObject>>

    /**
     * 执行登录
     */
    @POST("/imsw/v2/user/login")
    fun login(@Body login: RequestBody): Observable<Response<JsonObject>>

    /**
     * 快速登录
     */
    @POST("/imsw/v2/user/quick_login")
    fun quickLogin(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 重新激活
     */
    @POST("/imsw/v2/user/reactivate")
    fun reactivate(@Body request: RequestBody): Observable<Response<JsonObject>>

    /**
     * 校验手机号是否可找回
     */
    @GET("/imsr/v1/user/phone_status")
    fun checkGetBackPhoneStatus(
        @Query("cid") cid: String,
        @Query("mobile_phone") mobile_phone: String = ""
    ): Observable<Response<JsonObject>>

    /**
     * 关注社区用户
     */
    @POST("/nba-community/api/bbs/user/follow")
    fun attentionCommunityAuthor(@Body body: RequestBody): Observable<Response<JsonObject>>

    /**
     * 社区用户详情
     */
    @GET("/nba-community/api/bbs/user/home")
    fun fetchCommunityAuthorInfo(@Query("uid") userId: Int): Observable<Response<JsonObject>>

    /**
     * 搜索所有
     */
    @GET("/nba-web/api/web/search/all")
    fun fetchSearchAll(@Query("kw") kw: String = "", @Query("requestId") requestId: String = ""): Observable<Response<JsonObject>>

    /**
     * 社区用户作品列表
     */
    @GET("/cms/v1/posts")
    fun fetchCommunityPosts(
        @Query("user_id") userId: Int,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
    ): Observable<Response<JsonObject>>

    /**
     * 社区用户粉丝列表
     */
    @GET("/nba-community/api/bbs/user/fans_list")
    fun fetchCommunityFansList(@Query("uid") userId: Int, @Query("startIdx") startIdx: Int, @Query("size") size: Int): Observable<Response<JsonObject>>

    /**
     * 社区用户关注列表
     */
    @GET("/nba-community/api/bbs/user/follow_list")
    fun fetchCommunityFollowList(@Query("uid") userId: Int, @Query("startIdx") startIdx: Int, @Query("size") size: Int): Observable<Response<JsonObject>>

    /**
     * 更换手机号
     */
    @POST("imsw/{version}/user/update_phone")
    fun userUpdatePhone(@Path("version") version: String, @Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 查询个人信息
     */
    @GET("/imsr/v2/user/info")
    fun fetchLoginInfo(): Observable<Response<JsonObject>>

    /**
     * 请求指定地址
     */
    @GET
    fun getUrl(@Url url: String): Observable<Response<JsonObject>>

    /**
     * 查询详情页 视频剧集
     */
    @GET("/nba-web/api/web/home/page/news/detail/list")
    fun fetchTeamPlayerVideoDetail(
        @Query("newsIds") newsIds: String,
        @Query("teamId") teamId: String,
    ): Observable<Response<JsonObject>>

    /**
     * 查询用户关注列表
     */
    @GET("/imsr/v2/user/follows")
    fun fetchUserAttention(@Query("user_id") user_id: String, @Query("follow_type") followType: String = "1"): Observable<Response<JsonObject>>

    /**
     * 查询用户关注提醒列表
     */
    @GET("/nba-community/api/bbs/msg/follow_msg")
    fun fetchAttentionList(
        @Query("startIdx") startIdx: Long?,
        @Query("size") size: Int?,
        @Query("Authorization") authorization: String?
    ): Observable<Response<JsonObject>>

    /**
     * 查询用户收藏新闻
     */
    @GET("/imsr/v2/user/collections")
    fun fetchUserCollectNews(@Query("user_id") user_id: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 左滑
     */
    @GET("/nba-web/api/web/home/page/card/list/v3")
    fun fetchHomeGameCards(@Query("status") status: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 左滑 详情
     */
    @GET("/nba-web/api/web/home/page/card/detail/v2/{id}")
    fun fetchHomeGameCardsDetail(@Path("id") version: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 话题的新闻头部信息：topictest
     */
    @GET("/nba-web/api/web/home/page/focus")
    fun fetchHomeSubjectMixInfo(@Query("menuTagId") menuTagId: String): Observable<Response<JsonObject>>

    /**
     * 查询主页-球队 动态新闻列表：newstopictest
     */
    @GET("/nba-web/api/web/home/page/detail/followed/team/v2")
    fun fetchHomeTeamMixInfo(
        @Query("menuId") menuId: String,
        @Query("teamId") teamId: Long,
    ): Observable<Response<JsonObject>>

    /**
     * 查询主页-球员 动态新闻列表：newstopictest
     */
    @GET("/nba-web/api/web/home/page/detail/followed/player/v2")
    fun fetchHomePlayerMixInfo(
        @Query("menuId") menuId: String,
        @Query("playerId") playerId: Long,
        @Query("teamId") teamId: Long,
    ): Observable<Response<JsonObject>>

    /**
     * 查询主页 球员头部信息列表：player0topic
     */
    @GET("/sib/v2/players/{playerId}/summary")
    fun fetchPlayerInfo(@Path("playerId") playerId: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 球员官方集锦视频:player1
     */
    @GET("/cms/v2/collection/players/videos")
    fun fetchPlayerGuidVideos(@Query("player_id") playerId: String): Observable<Response<JsonObject>>

    /**
     * 查询主页 用户关注的球队新闻 ：followteam
     */
    @GET("/nba-web/api/web/guide/followed/newsDetail")
    fun fetchGuideFollowList(@Query("newsId") playerId: String): Observable<Response<JsonObject>>

    /**
     * 查询+添加用户首页球队球员：teamplayeradd
     */
    @GET("/nba-web/api/web/guide/followed/rec")
    fun fetchDetailPlayerOrTeamGuide(): Observable<Response<JsonObject>>

    /**
     * 查询+添加用户首页球队球员：teamplayecommon
     */
    @GET("/nba-web/api/web/guide/followed/home")
    fun fetchHomePlayerOrTeamGuide(): Observable<Response<JsonObject>>


    /**
     * 关闭引导页的球队球员：teamplayeradd
     */
    @POST("/nba-web/api/web/guide/followed/close")
    fun followedClose(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>


    /**
     * 与role有关--查询主页 随机球员信息：player2
     */
    @GET("sib/v2/player/data/today_game")
    fun fetchStarPlayerDetails(@Query("player_ids") ids: String): Observable<Response<JsonObject>>

    /**
     * 与role有关--查询签到语：player3
     */
    @GET("/imsw/v1/user/checkin_rule")
    fun fetchSignInRole(): Observable<Response<JsonObject>>

    /**
     * 签到
     */
    @POST("/imsw/v2/user/checkin")
    fun signIn(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 查询我的 积分详情
     */
    @GET("imsr/v2/user/point/list")
    fun userPoint(
        @Query("get_to_use") get_to_use: String,
        @Query("uid") uid: String,
    ): Observable<Response<JsonObject>>

    /**
     * 查询奖励列表
     */
    @GET("imsr/v2/user/award/list")
    fun userReward(@Query("page_no") page_no: Int, @Query("page_size") page_size: Int): Observable<Response<JsonObject>>

    /**
     * 消息列表接口
     */
    @GET("/imsr/v1/message/list")
    fun fetchUserMessages(
        @Query("page_no") page_no: Int?,
        @Query("page_size") page_size: Int
    ): Observable<Response<JsonObject>>


    /**
     * 上传头像
     */
    @POST("/imsw/v2/user/change/avatar")
    fun updateAvatar(@Body data: RequestBody): Observable<Response<JsonObject>>

    /**
     * 查询推送开关
     */
    @GET("/imsr/v2/setting/notify")
    fun fetchPushSwitch(
        @Query("install_id") install_id: Long,
        @Query("push_type") push_type: Int,
        @Query("push_token") push_token: String
    ): Observable<Response<JsonObject>>

    /**
     * 查询推送订阅项
     */
    @GET("/imsr/v2/setting/notify")
    fun fetchSubTitle(
        @Query("install_id") install_id: Long,
        @Query("push_type") push_type: Int,
        @Query("push_token") push_token: String
    ): Observable<Response<JsonObject>>

    /**
     * 消息推送-修改订阅类型
     */
    @POST("/imsw/v2/setting/notify")
    fun updatePushSwitch(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 支付申请
     */
    @POST("/nba-trade/api/trade/payment/apply")
    fun tradePaymentRequest(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 关于电竞下注请求--------请求图片码
     */
    @GET("/nba-web/api/web/play/query/game/page")
    fun tradeGameImageRequest(): Observable<Response<JsonObject>>

    /**
     *  关于电竞下注请求----------请求下注
     */
    @POST("/nba-trade/api/trade/game/order/apply")
    fun tradeGameOrderRequest(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 充值下单
     */
    @POST("/nba-trade/api/trade/ticket/order/apply")
    fun tradeOrderRequest(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 游戏---轮询封装下单数据接口
     */
    @POST("/nba-trade/api/trade/query/order/result")
    fun tradeOrderQueryRequest(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 查询用户现有数量
     */
    @GET("/nba-user/api/user/asset/balance")
    fun getUserBalance(@Query("type") type: String): Observable<Response<JsonObject>>

    /**
     * 查询交易记录
     */
    @GET("/nba-user/api/user/asset/txn_detail")
    fun getUserTradeDetail(@Query("type") type: String, @Query("startIdx") startIdx: Long?, @Query("size") size: Int?): Observable<Response<JsonObject>>

    /**
     * 查询0礼包购买记录
     */
    @GET("/nba-trade/api/trade/query/ticket/page")
    fun getUserCashComposite(@Query("gameRequestId") gameRequestId: String? = "", @Query("gamePartnerId") gamePartnerId: String? = ""): Observable<Response<JsonObject>>

    /**
     * 兑换0元订单的请求
     */
    @POST("/nba-trade/api/trade/order/apply")
    fun fetchOrderInfo(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * ims---任务完成任务领取金币
     */
    @GET("/imsw/v2/every/task/complete")
    fun taskComplete(
        @Query("uid") uid: String,
        @Query("task_type") taskType: String,
        @Query("news_id") news_id: String
    ): Observable<Response<JsonObject>>


    /**
     * ims---任务列表查询任务豆数量
     */
    @GET("/imsr/v2/every/task")
    fun fetchPickTaskList(
        @Query("uid") uid: String,
    ): Observable<Response<JsonObject>>

    /**
     * ims---个人中心查询0元冠军豆总量
     */
    @GET("/imsr/v2/user/total_pick")
    fun fetchPickCoin(
        @Query("uid") uid: String,
    ): Observable<Response<JsonObject>>


    /**
     * ims---任务明细/使用明细
     */
    @GET("/imsr/v2/every/task/detail")
    fun fetchPickDetails(
        @Query("get_to_use") get_to_use: String,
        @Query("uid") uid: String
    ): Observable<Response<JsonObject>>


    /**
     * 删除指定id评论
     */
    @POST("/nba-community/api/bbs/reply/delete")
    fun deleteComment(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * ims---设置青少年模式
     */
    @POST("/imsw/v2/user/teenager/change")
    fun handleTeenagerSwitch(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * ims---清空用户未读消息接口
     */
    @POST("/nba-community/api/bbs/msg/clear/{type}")
    fun clearUnReadMessage(@Path("type") type: String): Observable<Response<JsonObject>>


    /**
     * ims---关注/取消关注
     */
    @POST("/imsw/v2/user/follow")
    fun handleUserFollow(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * ims---关注/取消关注
     */
    @POST("/imsw/v2/user/follow")
    fun handleUserFollowForALl(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * ims---处理用户的关注--社区用户和ims
     */
    @POST("/imsw/v2/user/follow")
    fun dealUserAttention(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>


    /**
     * ims---获取该用户所有的奖品：(我的奖品：已选中/已兑换)  ims
     */
    @GET("/imsr/v2/user/prize")
    fun fetchUserRewards(
        @Query("user_id") user_id: String,
        @Query("prize_status") status: Int
    ): Observable<Response<JsonObject>>

    /**
     * ims---删除指定的奖品  ims
     */
    @POST("/imsw/v2/user/prize/delete")
    fun deleteRewards(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * ims---绑定用户手机号  ims
     */
    @POST("/imsr/v1/user/check_bind")
    fun bindPhone(@Body request: RequestBody): Observable<Response<JsonObject>>

    /**
     * 查询新用户活动权限
     */
    @GET("/nba-mkt/api/mkt/new/user/permission")
    fun fetchActivityPermission(@Query("isFirstDay") isFirstDay: Boolean): Observable<Response<JsonObject>>

    /**
     * 修改用户昵称
     */
    @POST("/imsw/v2/user/change/nickname")
    fun updateNickName(@Body data: RequestBody): Observable<Response<JsonObject>>

    /**
     * 修改青少年模式密码
     */
    @POST("/imsw/v2/user/teenager/change_pwd")
    fun requestChangeTeenagerPwd(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 校验青少年模式密码
     */
    @POST("/imsr/v2/user/teenager/check_pwd")
    fun requestCheckTeenagerPwd(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>


    /**
     * 查询赛后评价问题
     */
    @GET("/nba-mkt/api/mkt/ask/question")
    fun fetchAskQuestion(
        @Query("gameId") gameId: String? = null,
        @Query("newsId") newsId: String? = null,
    ): Observable<Response<JsonObject>>

    /**
     * 获取青少年模式提醒状态
     */
    @GET("/imsr/v2/user/teenager/mode")
    fun requestTeenagerAlert(): Observable<Response<JsonObject>>

    /**
     * 获取青少年模式当日使用时间
     */
    @GET("/imsr/v2/user/teenager/used_time")
    fun requestTeenagerTime(@Query("user_id") user_id: String): Observable<Response<JsonObject>>


    /**
     * ims-----青少年模式强提醒，点击我知道了请求
     */
    @PUT("/imsr/v2/user/teenager/mode")
    fun uploadTeenagerAlert(): Observable<Response<JsonObject>>


    /**
     * ims--- 根据customerId查询用户详情
     */
    @GET("/imsr/v1/user/customer/show")
    fun fetchUserDetailForCustomId(
        @Query("customer_id") customer_id: String,
        @Query("include") include: String = "",
        @Query("include_vendors") include_vendors: String = ""
    ): Observable<Response<JsonObject>>

    /**
     * 注销用户
     */
    @POST("/imsw/v2/user/logoff")
    fun logoff(@Body jsonBody: RequestBody): Observable<Response<JsonObject>>

    /**
     * 发送sms验证码
     */
    @GET("/imsr/v1/user/m_smscode")
    fun sendSmsCode(
        @Query("phone") phone: String,
        @Query("scenario") scenario: Int
    ): Observable<Response<JsonObject>>

    /**
     * 查询用户详情
     */
    @POST("/imsw/v2/user/detail")
    fun userDetail(@Body login: RequestBody): Observable<Response<JsonObject>>

    /**
     * 三方登录
     */
    @POST("/imsr/v1/user/third_login")
    fun thirdLogin(@Body login: RequestBody): Observable<Response<JsonObject>>

    /**
     * ai  话题数据
     */
    @GET("/nba-mkt/api/mkt/bistro/topicList")
    fun fetchAITopics(@Query("listType") listType: String = ""): Observable<Response<JsonObject>>

    /**
     * ims---用户收藏/取消收藏文章 addCollectNews
     */
    @POST("/imsw/v2/user/collection")
    fun addCollectNews(
        @Body jsonBody: RequestBody
    ): Observable<Response<JsonObject>>


    /**
     * 新闻点赞/取消点赞 addFavNews
     */
    @POST("/cms/v1/news/like")
    fun addFavNews(
        @Body jsonBody: RequestBody
    ): Observable<Response<JsonObject>>


}
