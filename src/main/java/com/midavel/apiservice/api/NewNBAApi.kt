/*
 * Declares typed Retrofit endpoints for home tabs and recommendations, teams and follows, game
 * schedules, the bistro and bistro4 chat flows, danmaku, stub counts and search. Each call returns
 * an RxJava Observable of a decoded bean. Unlike the raw Response wrappers elsewhere, these
 * streams emit only the converted body, so an HTTP error status surfaces as onError rather than as
 * an emission. GET calls carry their arguments as query parameters, with Kotlin defaults filled in
 * at the call site. POST calls take a RequestBody the caller has already built, so the content
 * type and JSON shape are fixed before the call.
 */
package com.midavel.apiservice.api

import com.midavel.apiservice.bean.aichat.AIBistro4Home
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.apiservice.bean.aichat.ApiAi
import com.midavel.apiservice.bean.aichat.BarDetail
import com.midavel.apiservice.bean.aichat.BarTopic
import com.midavel.apiservice.bean.aichat.ChatAIRoles
import com.midavel.apiservice.bean.aichat.DanmuBean
import com.midavel.apiservice.bean.aichat.DanmuPublish
import com.midavel.apiservice.bean.aichat.HistoryMsg
import com.midavel.apiservice.bean.aichat.HomeAITopic
import com.midavel.apiservice.bean.aichat.HomeChinaGame
import com.midavel.apiservice.bean.aichat.PlayData
import com.midavel.apiservice.bean.aichat.Qst
import com.midavel.apiservice.bean.aichat.VideoV4
import com.midavel.apiservice.bean.follow.Conferences
import com.midavel.apiservice.bean.follow.Followed
import com.midavel.apiservice.bean.home.ABExpGlobal
import com.midavel.apiservice.bean.home.HomeBottomTab
import com.midavel.apiservice.bean.home.HomeTab
import com.midavel.apiservice.bean.home.RecommendContent
import com.midavel.apiservice.bean.piaogen.PiaogenData
import com.midavel.apiservice.bean.piaogen.PiaojiaRealStubCount
import com.midavel.apiservice.bean.schedule.GameSchedule
import com.midavel.apiservice.bean.search.RecommendWordBean
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.apiservice.bean.search.SearchNews
import com.midavel.apiservice.bean.search.SearchPlayer
import com.midavel.apiservice.bean.search.SearchProduct
import com.midavel.apiservice.bean.search.SearchTeam
import com.midavel.apiservice.bean.search.SearchUser
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewNBAApi {

    @GET("/nba-web/api/web/home/tab")
    fun requestHomeTab(): Observable <HomeBottomTab>

    @GET("/nba-mkt/api/mkt/ab")
    fun requestAbGlobalExperiment(): Observable<ABExpGlobal>

    @GET("/nba-web/api/web/home/page/menu/four")
    fun fetchHomeFourTabs(): Observable<HomeTab>

    @GET("/nba-web/api/web/home/page/menu/v2")
    fun fetchHomeTabs(): Observable<HomeTab>

    @GET("/nba-web/api/web/home/page/menu/video")
    fun fetchHomeVideoTabs(): Observable<HomeTab>

    /**
     * With all defaults the request carries
     * is_new_user=0&recommend_enabled=false&startIdx=0&size=10. The same startIdx and size pairing
     * recurs on the history and search calls below.
     */
    @GET("/nba-web/api/web/home/recommend")
    fun fetchHomeRecommend(
        @Query("is_new_user") isNewUser: Int=0,
        @Query("recommend_enabled") recommendEnabled: Boolean=false,
        @Query("startIdx") startIdx: Long = 0,
        @Query("size") size: Int = 10
    ): Observable<RecommendContent>

    @GET("/sib/v2/conference/teams")
    fun fetchTeams(): Observable<Conferences>

    /**
     * followType is a String that defaults to "1", so fetchUserFollows(7) sends
     * user_id=7&follow_type=1.
     */
    @GET("/imsr/v2/user/follows")
    fun fetchUserFollows(@Query("user_id")userId: Int,
                         @Query("follow_type")followType: String= "1"
    ): Observable<List<Followed>>

    /**
     * With the default the request still carries an empty gameIds= parameter, and callers pass all
     * ids as one string.
     */
    @GET("/nba-mkt/api/mkt/game/schedule/queryGameById")
    fun queryByID(@Query("gameIds") gameIds: String = ""): Observable<GameSchedule>

    @GET("/nba-mkt/api/mkt/bistro/topRec")
    fun fetchAITopTopic(): Observable<HomeAITopic>

    @GET("/nba-mkt/api/mkt/bistro4/home")
    fun getBistro4Home(): Observable<AIBistro4Home>

    /**
     * Both query values are required and passed through unchanged, and the response is decoded
     * into VideoV4.
     */
    @GET("/nba-mkt/api/mkt/bistro4/homePageDetail")
    fun getHomePageDetail(@Query("homePageType") homePageType: String,
                          @Query("type") type: String):
            Observable<VideoV4>

    /**
     * The bistro4 calls and their bistro counterparts use separate path families with caller-built
     * bodies. For example, liveSwitch decodes into Qst while liveSwitchV4 decodes into ApiAi, so
     * the two are not interchangeable.
     */
    @POST("/nba-mkt/api/mkt/bistro4/switch")
    fun liveSwitchV4(@Body jsonBody: RequestBody): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/bistro4/sendMsg")
    fun sendMsgV4(@Body jsonBody: RequestBody): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/bistro/liveSwitch")
    fun liveSwitch(@Body jsonBody: RequestBody): Observable<Qst>

    @GET("/nba-mkt/api/mkt/danmaku/list")
    fun getDanmakuList(@Query("vid") vid: String): Observable<DanmuBean>

    @POST("/nba-mkt/api/mkt/bistro4/heartbeat")
    fun bistroHeartV4(@Body jsonBody: RequestBody): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/bistro/heartbeat")
    fun bistroHeart(@Body jsonBody: RequestBody): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/bistro4/entry")
    fun bistroEntryV4(@Body jsonBody: RequestBody): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/bistro/entry")
    fun bistroEntry(@Body jsonBody: RequestBody): Observable<ApiAi>

    /**
     * Unlike bistroExit, this call takes no body parameter, so Retrofit sends the POST with an
     * empty request body.
     */
    @POST("/nba-mkt/api/mkt/bistro4/exit")
    fun bistroExitV4(): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/bistro/exit")
    fun bistroExit(@Body jsonBody: RequestBody): Observable<ApiAi>

    @POST("/nba-mkt/api/mkt/danmaku/publish")
    fun publishDanmaku(@Body jsonBody: RequestBody): Observable<DanmuPublish>

    /**
     * Both newsId and quality are required strings with no defaults.
     */
    @GET("/nba-web/api/web/content/videoPlay")
    fun getPlayData(@Query("newsId")newsId:String,
                    @Query("quality")quality:String):
            Observable<PlayData>

    /**
     * The response body is read as a top-level list of AILiveProgram rather than as a wrapping
     * object.
     */
    @GET("/nba-mkt/api/mkt/bistro/liveProgram")
    fun getAiLiveProgram(): Observable<List<AILiveProgram>>

    @GET("/nba-mkt/api/mkt/bistro/roleList")
    fun getAiRoleList(): Observable<ChatAIRoles>
    @POST("/nba-mkt/api/mkt/bistro/answer")
    fun bistroAnswer(@Body jsonBody: RequestBody): Observable<Qst>

    @GET("/nba-mkt/api/mkt/bistro/topicRec")
    fun requestBarTopic(): Observable<List<BarTopic>>

    /**
     * topicId is nullable: passing null drops the topicId parameter from the URL, while the
     * default sends topicId=0.
     */
    @GET("/nba-mkt/api/mkt/bistro/topicDetail")
    fun topicDetail(@Query("topicId") topicId: Long? = 0): Observable<BarDetail>

    @POST("/nba-mkt/api/mkt/bistro/selectTopic")
    fun selectBarTopic(@Body jsonBody: RequestBody): Observable<BarDetail>

    /**
     * startIdx follows the same nullable rule as topicDetail, and size defaults to 20 here instead
     * of the 10 used by the recommendation and most search calls.
     */
    @GET("/nba-mkt/api/mkt/bistro/hisMsg")
    fun bistroHistory(@Query("startIdx") startIdx: Long? = 0,
                      @Query("size") size: Long = 20): Observable<HistoryMsg>

    @POST("/nba-mkt/api/mkt/bistro/sendMsg")
    fun sendMsg(@Body jsonBody: RequestBody): Observable<ApiAi>

    @GET("/nba-mkt/api/mkt/blind/topShow")
    fun fetchhomeChinaGame(): Observable<HomeChinaGame>


    /**
     * Returns Observable<Unit>, so subscribers learn only whether the report succeeded or failed,
     * not any content.
     */
    @POST("/nba-mkt/api/mkt/blind/topReport")
    fun reporthomeChinaGame(): Observable<Unit>

    @GET("/nba-mkt/api/mkt/stub/waitReceivedCount")
    fun fetchReceivedCount(): Observable<PiaojiaRealStubCount>

    @GET("/nba-mkt/api/mkt/stub/snackbar")
    fun fetchPiaogenDialog(): Observable<PiaogenData>

    @GET("/nba-web/api/web/search/hint")
    fun fetchSearchHint(): Observable<SearchHint>

    /**
     * All search calls share kw, requestId, startIdx and size with empty or zero defaults. For
     * example, fetchSearchNews(kw = "abc") sends kw=abc&requestId=&startIdx=0&size=10, and the
     * empty requestId still appears in the URL.
     */
    @GET("/nba-web/api/web/search/news")
    fun fetchSearchNews(@Query("kw") kw: String = "",
                        @Query("requestId") requestId: String = "",
                        @Query("startIdx") startIdx: Long = 0,
                        @Query("size") size: Int = 10): Observable<SearchNews>

    /**
     * Video results decode into the same SearchNews type as fetchSearchNews; the two calls differ
     * only in path.
     */
    @GET("/nba-web/api/web/search/video")
    fun fetchSearchVideo(@Query("kw") kw: String = "",
                         @Query("requestId") requestId: String = "",
                         @Query("startIdx") startIdx: Long = 0,
                         @Query("size") size: Int = 10): Observable<SearchNews>

    /**
     * Team search defaults to a size of 100 instead of 10.
     */
    @GET("/nba-web/api/web/search/team")
    fun fetchSearchTeam(@Query("kw") kw: String = "",
                        @Query("requestId") requestId: String = "",
                        @Query("startIdx") startIdx: Long = 0,
                        @Query("size") size:Int = 100): Observable<SearchTeam>

    @GET("/nba-web/api/web/search/product")
    fun fetchSearchProduct(@Query("kw") kw: String = "",
                           @Query("requestId") requestId: String = "",
                           @Query("startIdx") startIdx: Long = 0,
                           @Query("size") size:Int = 10): Observable<SearchProduct>

    @GET("/nba-web/api/web/search/player")
    fun fetchSearchPlayer(@Query("kw") kw: String = "",
                           @Query("requestId") requestId: String = "",
                           @Query("startIdx") startIdx: Long = 0,
                           @Query("size") size:Int = 10): Observable<SearchPlayer>

    @GET("/nba-web/api/web/search/user")
    fun fetchSearchUser(@Query("kw") kw: String = "",
                        @Query("requestId") requestId: String = "",
                        @Query("startIdx") startIdx: Long = 0,
                        @Query("size") size:Int = 10): Observable<SearchUser>

    /**
     * Takes no keyword and reads the body as a list of RecommendWordBean.
     */
    @GET("/nba-web/api/web/search/hot")
    fun fetchSearchCommendWords(): Observable<List<RecommendWordBean>>
}
