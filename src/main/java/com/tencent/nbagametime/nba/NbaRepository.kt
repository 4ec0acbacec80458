/*
 * Wraps the app's backend endpoints in RxJava 2 Observables for the screens to subscribe to. Most
 * methods call one `nbaApiService` endpoint and then convert the `NbaApiJson` reply in `flatMap`.
 * They parse either the whole reply text or only its `data` field (via `dataString`) into a bean
 * with the private `fromJson`. A null parse becomes an `Observable.error` of the ParseJsonError
 * from `NBABusinessError`, `AccountRequestError` or `CommunityRequestError`, depending on the
 * method. The mixed-feed methods split a JSON array by each element's `type` field into subclasses
 * of one base bean, keeping the server's order. Most chains end with `ioToMain`; several leave it
 * off, and `requestSocialList` builds its page from two `TencentApi` calls instead of
 * `nbaApiService`.
 */
package com.tencent.nbagametime.nba

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.AppConfigData
import com.midavel.account.bean.AppInstallDetail
import com.midavel.account.bean.LoginResult
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.repository.AccountRequestError
import com.midavel.account.manager.repository.CommunityRequestError
import com.midavel.apiservice.bean.base.AppFunctionConfig
import com.midavel.apiservice.bean.search.BaseSearchAll
import com.midavel.apiservice.bean.search.SearchAllTypeNews
import com.midavel.apiservice.bean.search.SearchAllTypePlayer
import com.midavel.apiservice.bean.search.SearchAllTypeProduct
import com.midavel.apiservice.bean.search.SearchAllTypeTeam
import com.midavel.apiservice.bean.search.SearchAllTypeUser
import com.midavel.apiservice.bean.search.SearchAllTypeVideo
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.tools.ioToMain
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.ScheduleGameDataSource
import com.midavel.nbasdk.bean.ScheduleGameInfo
import com.tencent.nbagametime.bean.CommentMessageModel
import com.tencent.nbagametime.bean.UserMessageData
import com.tencent.nbagametime.bean.UserMessageUnread
import com.tencent.nbagametime.bean.community.CommunityPostList
import com.tencent.nbagametime.bean.live.LiveDetail
import com.tencent.nbagametime.bean.operation.AdData
import com.tencent.nbagametime.bean.operation.AppLaunchConfig
import com.tencent.nbagametime.bean.operation.MaterialData
import com.tencent.nbagametime.bean.operation.OperationAdData
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.operation.OperationNewsInfoPlace
import com.tencent.nbagametime.bean.operation.OperationPlace
import com.tencent.nbagametime.bean.operation.VideoCatchConfig
import com.tencent.nbagametime.bean.page.DaPianItem
import com.tencent.nbagametime.bean.page.Pagination
import com.tencent.nbagametime.bean.page.SocialData
import com.tencent.nbagametime.bean.page.SocialListData
import com.tencent.nbagametime.bean.page.HomeGameCardBean
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.HomeGameDataList
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.MatchVideoList
import com.tencent.nbagametime.bean.page.NbaCollectionVideos
import com.tencent.nbagametime.bean.page.NbaDaPianConfig
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.bean.page.NbaNewsDetail
import com.tencent.nbagametime.bean.page.choice.HomeAd
import com.tencent.nbagametime.bean.page.choice.HomeGame
import com.tencent.nbagametime.bean.page.choice.HomeVideo
import com.tencent.nbagametime.bean.player.GuideFollowResponse
import com.tencent.nbagametime.bean.player.PlayerGuideInfo
import com.tencent.nbagametime.bean.player.PlayerGuideVide
import com.tencent.nbagametime.bean.push.PushSwitchRes
import com.tencent.nbagametime.bean.push.PushSwitchUpdate
import com.tencent.nbagametime.bean.recommend.HomeVideoRecommendData
import com.tencent.nbagametime.bean.recommend.HomeVideoRecommendFeed
import com.tencent.nbagametime.bean.recommend.RecommendData
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.bean.user.UserReward
import com.tencent.nbagametime.bean.vote.DailyVoteData
import com.tencent.nbagametime.bean.vote.SponsorsData
import com.tencent.nbagametime.bean.vote.VotePlayersData
import com.tencent.nbagametime.component.detail.dys.enums.configRecommend
import com.tencent.nbagametime.network.TencentApi
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseHomePlayerBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseHomeSubjectBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseHomeTeamBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeCollectSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFocusBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeFourVideoV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeGameScheduleV2
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerInfo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeRoundBanner
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeSubjectNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeSubjectSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamInfo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamSectionsVideo
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.PlayerAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice.BaseHomeBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice.HomeFocus
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice.HomeNews
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice.HomeOperation
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice.HomeSummary
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * A singleton with no fields. Each method builds a new chain on every call and nothing is cached
 * between calls, so two calls produce two independent Observables.
 */
object NbaRepository {

    /**
     * Reads the push switch settings for one install, push type and token. The whole reply text,
     * not just its `data` field, is parsed into `PushSwitchRes`.
     */
    fun fetchPushSwitch(
        installId: Long,
        pushType: Int,
        pushToken: String
    ): Observable<PushSwitchRes> {
        return RetrofitManager.nbaApiService.fetchPushSwitch(installId, pushType, pushToken)
            .flatMap {
                // The anonymous `TypeToken` subclass records the full type at runtime so Gson
                // knows what to build. The same pattern repeats throughout the file, even for
                // plain classes, where it simply yields that class.
                val type = object : TypeToken<PushSwitchRes>() {}.type
                // `fromJson` never throws: any Gson failure is logged and returned as null. That
                // is why every parse in this file is followed by a null check rather than a try
                // block.
                val ret = it.toString().fromJson<PushSwitchRes>(type)
                // Turning null into `Observable.error` matters because RxJava 2's `just` refuses
                // null items. Subscribers therefore get either a parsed object or
                // `NBABusinessError.ParseJsonError`, never an empty emission.
                if (ret == null) {
                    Observable.error(NBABusinessError.ParseJsonError)
                } else {
                    Observable.just(ret)
                }
            }.ioToMain()
    }

    /**
     * Changes one push switch. All six values go to the service in the same order as this method's
     * parameters. The reply is parsed whole into `PushSwitchUpdate`, with the same null-to-error
     * rule as `fetchPushSwitch`.
     */
    fun updatePushSwitch(
        installId: Long,
        pushType: Int,
        pushToken: String,
        open: Boolean,
        switchType: Int,
        teamId: Int
    ): Observable<PushSwitchUpdate> {
        return RetrofitManager.nbaApiService
            .updatePushSwitch(installId, pushType, pushToken, open, switchType, teamId)
            .flatMap {
                val type = object : TypeToken<PushSwitchUpdate>() {}.type
                val ret = it.toString().fromJson<PushSwitchUpdate>(type)
                if (ret == null) {
                    Observable.error(NBABusinessError.ParseJsonError)
                } else {
                    Observable.just(ret)
                }
            }.ioToMain()
    }

    /**
     * `pageNo` may be null and is passed to the service unchanged. The whole reply text becomes
     * `UserMessageData`, and parse failures are reported as `NBABusinessError`.
     */
    fun fetchUserMessage(pageNo: Int?, pageSize: Int): Observable<UserMessageData> {
        return RetrofitManager.nbaApiService.fetchUserMessage(pageNo, pageSize)
            .flatMap {
                val type = object : TypeToken<UserMessageData>() {}.type
                val data = it.toString().fromJson<UserMessageData>(type)
                if (data == null) {
                    Observable.error(NBABusinessError.ParseJsonError)
                } else {
                    Observable.just(data)
                }
            }.ioToMain()
    }

    fun fetchNewMessageNo(): Observable<UserMessageUnread> {
        // Unlike the methods above, this parses only the `data` field. `UserMessageUnread` must
        // therefore describe the inner object, not the envelope around it.
        return RetrofitManager.nbaApiService.fetchNewMessageNo().flatMap {
            val type = object : TypeToken<UserMessageUnread>() {}.type
            // If `dataString` yields null, the safe call skips parsing entirely. The null check
            // below then reports the same ParseJsonError as a failed parse.
            val unread = it.dataString()?.fromJson<UserMessageUnread>(type)
            if (unread == null) {
                Observable.error(NBABusinessError.ParseJsonError)
            } else {
                Observable.just(unread)
            }
        }.ioToMain()
    }

    fun clearUnReadMessage(type: String): Observable<Boolean> {
        // Reads no body beyond the status code.
        return RetrofitManager.nbaApiService.clearUnReadMessage(type).flatMap {
            // Emits true only when `code` is 0. Any other code is emitted as false rather than as
            // an error, so callers have to test the Boolean themselves.
            Observable.just(it.getInt("code") == 0)
        }.ioToMain()
    }

    /**
     * Fetches reply notifications starting from `startIdx`. The `data` field is parsed into
     * `CommentMessageModel`. The branches are written in the opposite order to most methods here,
     * but the outcome is the same: a parsed object or `NBABusinessError.ParseJsonError`.
     */
    fun getMessageReply(startIdx: Long): Observable<CommentMessageModel> {
        return RetrofitManager.nbaApiService.getMessageReply(startIdx).flatMap {
            val type = object : TypeToken<CommentMessageModel>() {}.type
            val detail = it.dataString()?.fromJson<CommentMessageModel>(type)
            if (detail != null) {
                Observable.just(detail)
            } else {
                Observable.error(NBABusinessError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     * Handled exactly like `getMessageReply`, including the shared `CommentMessageModel` type, but
     * for the likes endpoint.
     */
    fun getMessageLikes(startIdx: Long): Observable<CommentMessageModel> {
        return RetrofitManager.nbaApiService.getMessageLikes(startIdx)
            .flatMap {
                val type = object : TypeToken<CommentMessageModel>() {}.type
                val detail = it.dataString()?.fromJson<CommentMessageModel>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(NBABusinessError.ParseJsonError)
                }
            }.ioToMain()
    }

    /**
     * Fetches one page of videos for `matchId`; a null `pageNo` is passed through as is. The whole
     * reply text is parsed into `MatchVideoList`.
     */
    fun fetchMatchVideo(
        matchId: String,
        pageNo: Int?
    ) : Observable<MatchVideoList> {
        return RetrofitManager.nbaApiService.fetchMatchVideo(matchId, pageNo)
            .flatMap {
                val type = object : TypeToken<MatchVideoList>() {}.type
                val ret = it.toString().fromJson<MatchVideoList>(type)
                if (ret == null) {
                    Observable.error(NBABusinessError.ParseJsonError)
                } else {
                    Observable.just(ret)
                }
            }.ioToMain()
    }

    fun fetchNewsListWithNewsIds(
        newsIds: String?,
        pageNo: Int? = null,
        lastTime: String? = null
    ): Observable<NbaNewsBean> {
        // `fetchNews` takes seven positional arguments. Here only the second (`pageNo`), sixth
        // (`newsIds`) and seventh (`lastTime`) are set. If the service's parameter order changes,
        // these nulls would silently land in the wrong slots, so keep them aligned with its
        // signature.
        return RetrofitManager.nbaApiService.fetchNews(
            null,
            pageNo,
            null,
            null,
            null,
            newsIds,
            lastTime
        ).flatMap {
            // The whole reply is parsed, so `NbaNewsBean` has to model the envelope as well as the
            // list.
            val type = object : TypeToken<NbaNewsBean>() {}.type
            val news = it.toString().fromJson<NbaNewsBean>(type)
            if (news == null) {
                Observable.error(NBABusinessError.ParseJsonError)
            } else {
                Observable.just(news)
            }
        }.doOnError {
                Log.e("NbaRepository", "fetchNewsList", it)
            }.ioToMain()
    }

    /**
     *  获取新闻
     */
    fun fetchNewsListWithTeamIds(
        teamIds: String?,
        columnId : Int?,
        pageNo: Int? = null,
        lastTime: String? = null
    ): Observable<NbaNewsBean> {
        // Same endpoint, but with `columnId` in the first slot and `teamIds` in the fifth. Either
        // may be null. This variant has no `doOnError`, so failures reach the subscriber without
        // being logged here.
        return RetrofitManager.nbaApiService.fetchNews(
            columnId,
            pageNo,
            null,
            null,
            teamIds,
            null,
            lastTime
        ).flatMap {
            val type = object : TypeToken<NbaNewsBean>() {}.type
            val news = it.toString().fromJson<NbaNewsBean>(type)
            if (news == null) {
                Observable.error(NBABusinessError.ParseJsonError)
            } else {
                Observable.just(news)
            }
        }.ioToMain()
    }

    /**
     *  获取新闻
     *  @param pageNo: 当前页码
     */
    fun fetchNewsList(
        columnId: Int,
        pageNo: Int? = null,
        lastTime: String? = null
    ): Observable<NbaNewsBean> {
        // Unlike its two siblings, this chain ends with `doOnError` and no `ioToMain`. Any thread
        // switching `ioToMain` would add is left to the caller.
        return RetrofitManager.nbaApiService
            .fetchNews(
                columnId,
                pageNo,
                null,
                null,
                null,
                null,
                lastTime
            )
            .flatMap {
                // Only `columnId` is required. `pageNo` and `lastTime` default to null and are
                // sent as null when omitted.
                val type = object : TypeToken<NbaNewsBean>() {}.type
                val news = it.toString().fromJson<NbaNewsBean>(type)
                if (news == null) {
                    Observable.error(NBABusinessError.ParseJsonError)
                } else {
                    Observable.just(news)
                }
            }.doOnError {
                // Logs and passes the failure on; it does not replace it with a fallback value.
                Log.e("NbaRepository", "fetchNewsList", it)
            }
    }

    /**
     * The followed teams' news ([teamIds] joined by commas), the page after [lastTime]: the news
     * list endpoint filtered by team, as the current feeds ask it. That endpoint takes no page
     * size, so [pageSize] is not sent and the server's page size applies.
     */
    fun fetchAttentionNews(teamIds: String, pageSize: Int, pageNo: Int?, lastTime: String?): Observable<NbaNewsBean> =
        fetchNewsListWithTeamIds(teamIds, null, pageNo, lastTime)

    /**
     *  获取新闻详情
     *  @param newsId 新闻id
     */
    fun fetchNewsDetail(newsId: String): Observable<NbaNewsDetail> {
        // Here `ioToMain` comes before `flatMap`, so the parse and the `doOnError` log run
        // downstream of it, on whatever thread it delivers to.
        return RetrofitManager.nbaApiService.fetchNewsDetail(newsId).ioToMain()
            .flatMap {
                val type = object : TypeToken<NbaNewsDetail>() {}.type
                val detail = it.toString().fromJson<NbaNewsDetail>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(NBABusinessError.ParseJsonError)
                }
            }
            .doOnError {
                Log.e("NbaRepository", "fetchNewsDetail", it)
            }
    }

    /**
     *  获取直播详情
     */
    fun fetchStreamDetail(newsId: String, category: String): Observable<LiveDetail> {
        // Follows the same order as `fetchNewsDetail` (`ioToMain` first, then parse), but parses
        // only the `data` field into `LiveDetail`. Its failures are logged under the
        // "fetchNewsDetail" label.
        return RetrofitManager.nbaApiService.fetchStreamDetail(newsId, category).ioToMain()
            .flatMap {
                val type = object : TypeToken<LiveDetail>() {}.type
                val detail = it.dataString()?.fromJson<LiveDetail>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(NBABusinessError.ParseJsonError)
                }
            }
            .doOnError {
                Log.e("NbaRepository", "fetchNewsDetail", it)
            }
    }

    /**
     * Also applies `ioToMain` before parsing. It parses the whole reply into `NbaCollectionVideos`
     * and logs failures under the "fetchNewsDetail" label.
     */
    fun fetchCollectionVideos(gameId: String): Observable<NbaCollectionVideos> {
        return RetrofitManager.nbaApiService.fetchCollectionVideos(gameId).ioToMain()
            .flatMap {
                val type = object : TypeToken<NbaCollectionVideos>() {}.type
                val detail = it.toString().fromJson<NbaCollectionVideos>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(NBABusinessError.ParseJsonError)
                }
            }
            .doOnError {
                Log.e("NbaRepository", "fetchNewsDetail", it)
            }
    }

    /**
     * Emits only `config.data`, the item list, not the wrapper. Failures are
     * `AccountRequestError.ParseJsonError` rather than the `NBABusinessError` used above, so a
     * handler written for one type will not match the other.
     */
    fun fetchDapianConfig(): Observable<List<DaPianItem>> {
        return RetrofitManager.nbaApiService.fetchDapianConfig().ioToMain()
            .flatMap {
                val type = object : TypeToken<NbaDaPianConfig>() {}.type
                val config = it.toString().fromJson<NbaDaPianConfig>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(config.data)
                }
            }
    }

    /**
     * `userId` may be null. The reply is parsed as `NbaDaPianConfig` and its `data` list is
     * emitted, using the same types and error as `fetchDapianConfig`.
     */
    fun submitFeedBack(userId: Int?, installId: Long, content: String, email: String) : Observable<List<DaPianItem>> {
        return RetrofitManager.nbaApiService.submitFeedBack(userId, installId, content, email).ioToMain()
            .flatMap {
                val type = object : TypeToken<NbaDaPianConfig>() {}.type
                val config = it.toString().fromJson<NbaDaPianConfig>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(config.data)
                }
            }
    }

    /**
     * Parses the `data` field of the operation config for `category` into `OperationPlace`.
     */
    fun fetchOperationData(category: String): Observable<OperationPlace> {
        return RetrofitManager.nbaApiService.fetchOperationConfig(category)
            .flatMap {
                val type = object : TypeToken<OperationPlace>() {}.type
                val config = it.dataString()?.fromJson<OperationPlace>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    // `configRecommend` runs on the parsed object inside `flatMap`, before
                    // emission. Subscribers therefore receive the object after whatever that call
                    // changes.
                    config.configRecommend()
                    Observable.just(config)
                }
            }.ioToMain()
    }

    /**
     * Parses the whole reply into `MaterialData`; a null parse becomes
     * `AccountRequestError.ParseJsonError`.
     */
    fun fetchAdMaterialData(category: String): Observable<MaterialData> {
        return RetrofitManager.nbaApiService.fetchAdMaterial(category)
            .flatMap {
                val type = object : TypeToken<MaterialData>() {}.type
                val data = it.toString().fromJson<MaterialData>(type)
                if (data == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(data)
                }
            }.ioToMain()
    }

    /**
     * Same handling as `fetchAdMaterialData`, for a different endpoint and result type, `AdData`.
     */
    fun fetchAdData(category: String): Observable<AdData> {
        return RetrofitManager.nbaApiService.fetchAdData(category)
            .flatMap {
                val type = object : TypeToken<AdData>() {}.type
                val data = it.toString().fromJson<AdData>(type)
                if (data == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(data)
                }
            }.ioToMain()
    }

    /**
     * Parses only the `data` field into `OperationNewsInfoPlace`, looked up by `newsId`.
     */
    fun fetchNewsOperationConfig(newsId: String): Observable<OperationNewsInfoPlace> {
        return RetrofitManager.nbaApiService.fetchNewsOperationConfig(newsId)
            .flatMap {
                val type = object : TypeToken<OperationNewsInfoPlace>() {}.type
                val config = it.dataString()?.fromJson<OperationNewsInfoPlace>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(config)
                }
            }.ioToMain()
    }

    /**
     * `ppVersionCode` is sent as a string. The `data` field becomes `AppLaunchConfig`.
     */
    fun fetchCmsConfig(ppVersionCode: String): Observable<AppLaunchConfig> {
        return RetrofitManager.nbaApiService.fetchCmsConfig(ppVersionCode)
            .flatMap {
                val type = object : TypeToken<AppLaunchConfig>() {}.type
                val config = it.dataString()?.fromJson<AppLaunchConfig>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(config)
                }
            }.ioToMain()
    }

    /**
     * Takes no arguments and parses the `data` field into `VideoCatchConfig`.
     */
    fun fetchVideoCatchConfig(): Observable<VideoCatchConfig> {
        return RetrofitManager.nbaApiService.fetchVideoCatchConfig()
            .flatMap {
                val type = object : TypeToken<VideoCatchConfig>() {}.type
                val config = it.dataString()?.fromJson<VideoCatchConfig>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(config)
                }
            }.ioToMain()
    }

    /**
     * `installId` may be null and is passed through unchanged. The `data` field is parsed into
     * `AppConfigData`.
     */
    fun fetchImsConfig(installId : Long?): Observable<AppConfigData> {
        return RetrofitManager.nbaApiService.fetchImsConfig(installId)
            .flatMap {
                val type = object : TypeToken<AppConfigData>() {}.type
                val config = it.dataString()?.fromJson<AppConfigData>(type)
                if (config == null) {
                    Observable.error(AccountRequestError.ParseJsonError)
                } else {
                    Observable.just(config)
                }
            }.ioToMain()
    }

    /**
     * Builds a mixed search result list for `kw`. Each element of the `data` array becomes one
     * `BaseSearchAll` subclass chosen by its integer `type`.
     */
    fun fetchSearchAll(kw: String, requestId: String): Observable<List<BaseSearchAll>> {
        return RetrofitManager.nbaApiService.fetchSearchAll(kw, requestId)
            .flatMap {
                val ret = mutableListOf<BaseSearchAll>()
                // The `data` element is rendered to text and read again with org.json. If it is
                // not a JSON array, the `JSONArray` constructor throws and the whole Observable
                // fails.
                val data = it.getJsonElement("data").toString()
                val jArray = JSONArray(data)
                // The result keeps the server's order. For example, elements typed 0, 7 and 3
                // yield a player item followed by a video item, because 7 has no branch and is
                // skipped.
                for (i in 0 until jArray.length()) {
                    // `getJSONObject` throws for an element that is not an object. That failure
                    // ends the whole search, not just the one entry.
                    val info = jArray.getJSONObject(i)
                    // `getInt` throws when `type` is missing or not numeric, which also fails the
                    // chain. Values outside 0–5 are simply ignored.
                    when (info.getInt( "type")) {
                        0 -> {
                            // When an element matches a type but does not parse, `fromJson`
                            // returns null and `?.let` drops that entry. The failure is visible
                            // only in the JSON_PARSE_ERROR log.
                            info.toString().fromJson<SearchAllTypePlayer>(object :
                                TypeToken<SearchAllTypePlayer>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        1 -> {
                            info.toString().fromJson<SearchAllTypeTeam>(object :
                                TypeToken<SearchAllTypeTeam>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        2 -> {
                            info.toString().fromJson<SearchAllTypeNews>(object :
                                TypeToken<SearchAllTypeNews>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        3 -> {
                            info.toString().fromJson<SearchAllTypeVideo>(object :
                                TypeToken<SearchAllTypeVideo>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        4 -> {
                            info.toString().fromJson<SearchAllTypeProduct>(object :
                                TypeToken<SearchAllTypeProduct>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        5 -> {// 用户数据
                            info.toString().fromJson<SearchAllTypeUser>(object :
                                TypeToken<SearchAllTypeUser>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                    }
                }
                // Emits the list even when it is empty. This method never reports an error for an
                // empty result.
                Observable.just<List<BaseSearchAll>>(ret)
            }.ioToMain()
    }

    /**
     * Builds the player page from `data.pageList`. Each element's string `type` picks a
     * `BaseHomePlayerBean` subclass.
     */
    fun fetchHomePlayerMixInfo(menuId: String, playerId: Long, teamId: Long): Observable<List<BaseHomePlayerBean>> {
        return RetrofitManager.nbaApiService.fetchHomePlayerMixInfo(menuId, playerId, teamId)
            .flatMap {
                val ret = mutableListOf<BaseHomePlayerBean>()
                val data = it.getJson("data")
                // If `data` is null, the safe call gives null and `toString()` turns it into the
                // text "null". `JSONArray` rejects that text, so a missing `data` fails the chain
                // rather than producing an empty page.
                val pageList = data?.getJsonElement("pageList").toString()
                val jArray = JSONArray(pageList)
                for (i in 0 until jArray.length()) {
                    val info = jArray.getJSONObject(i)
                    // `getString` throws when `type` is absent. Type strings not listed below are
                    // skipped.
                    when(info.getString("type")) {
                        "GAME_SCHEDULE" -> {
                            // `GAME_SCHEDULE` maps to `HomeGameSchedule`, `PLAYER_MESSAGE` to
                            // `HomePlayerInfo`, `SECTIONS_VIDEO` to `HomeSectionsVideo` and `NEWS`
                            // to `HomePlayerNews`.
                            info.toString().fromJson<HomeGameSchedule>(object :
                                TypeToken<HomeGameSchedule>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "PLAYER_MESSAGE" -> {
                            info.toString().fromJson<HomePlayerInfo>(object :
                                TypeToken<HomePlayerInfo>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "SECTIONS_VIDEO" -> {
                            info.toString().fromJson<HomeSectionsVideo>(object :
                                TypeToken<HomeSectionsVideo>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "NEWS" -> {
                            info.toString().fromJson<HomePlayerNews>(object :
                                TypeToken<HomePlayerNews>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                    }
                }
                // Entries that fail to parse are already dropped, so the list may be shorter than
                // `pageList`, or empty.
                Observable.just<List<BaseHomePlayerBean>>(ret)
            }.ioToMain()
    }

    /**
     * The team counterpart of `fetchHomePlayerMixInfo`, with the same parsing and the same failure
     * on a missing `data`.
     */
    fun fetchHomeTeamMixInfo(menuId: String, teamId: Long): Observable<List<BaseHomeTeamBean>> {
        return RetrofitManager.nbaApiService.fetchHomeTeamMixInfo(menuId, teamId)
            .flatMap {
                val ret = mutableListOf<BaseHomeTeamBean>()
                val data = it.getJson("data")
                val pageList = data?.getJsonElement("pageList").toString()
                val jArray = JSONArray(pageList)
                for (i in 0 until jArray.length()) {
                    val info = jArray.getJSONObject(i)
                    when(info.getString("type")) {
                        "GAME_SCHEDULE" -> {
                            // For teams, `GAME_SCHEDULE` becomes `HomeTeamGameSchedule` and
                            // `TEAM_MESSAGE` becomes `HomeTeamInfo`. `SECTIONS_VIDEO` and `NEWS`
                            // get the team-specific classes below.
                            info.toString().fromJson<HomeTeamGameSchedule>(object :
                                TypeToken<HomeTeamGameSchedule>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "TEAM_MESSAGE" -> {
                            info.toString().fromJson<HomeTeamInfo>(object :
                                TypeToken<HomeTeamInfo>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "SECTIONS_VIDEO" -> {
                            info.toString().fromJson<HomeTeamSectionsVideo>(object :
                                TypeToken<HomeTeamSectionsVideo>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "NEWS" -> {
                            info.toString().fromJson<HomeTeamNews>(object :
                                TypeToken<HomeTeamNews>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                    }
                }
                Observable.just<List<BaseHomeTeamBean>>(ret)
            }.ioToMain()
    }

    /**
     * Reports one push event. The reply is parsed into a `JSONObject` only to check that parsing
     * succeeds; its contents are passed on to the subscriber without being inspected.
     */
    fun uploadPushEvent(
        eventType: String,
        pushType: Int,
        notifyId: Long,
        eventTime: Long
    ): Observable<JSONObject> {
        return RetrofitManager.nbaApiService
            .uploadPushEvent(eventType, pushType, notifyId, eventTime)
            .flatMap {
                val type = object : TypeToken<JSONObject>() {}.type
                val detail = it.toString().fromJson<JSONObject>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.ioToMain()
    }

    /**
     * The subject page's mixed list, read from `data.pageList` like the player and team pages. It
     * recognises seven type strings.
     */
    fun fetchHomeSubjectMixInfo(menuTagId: String): Observable<List<BaseHomeSubjectBean>> {
        return RetrofitManager.nbaApiService.fetchHomeSubjectMixInfo(menuTagId)
            .flatMap {
                val ret = mutableListOf<BaseHomeSubjectBean>()
                val data = it.getJson("data")
                val pageList = data?.getJsonElement("pageList").toString()
                val jArray = JSONArray(pageList)
                for (i in 0 until jArray.length()) {
                    val info = jArray.getJSONObject(i)
                    when(info.getString("type")) {
                        "FOUR_VIDEO" -> {
                            // `FOUR_VIDEO` maps to `HomeFourVideoV2` and `FULL_BANNER` to
                            // `HomeFocusBanner`. Further down, `SCHEDULE` maps to
                            // `HomeGameScheduleV2` and `VIDEO_COLLECTION` to
                            // `HomeCollectSectionsVideo`.
                            info.toString().fromJson<HomeFourVideoV2>(object :
                                TypeToken<HomeFourVideoV2>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "FULL_BANNER" -> {
                            info.toString().fromJson<HomeFocusBanner>(object :
                                TypeToken<HomeFocusBanner>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "SECTIONS_VIDEO" -> {
                            info.toString().fromJson<HomeSubjectSectionsVideo>(object :
                                TypeToken<HomeSubjectSectionsVideo>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "NEWS" -> {
                            info.toString().fromJson<HomeSubjectNews>(object :
                                TypeToken<HomeSubjectNews>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "ROUND_BANNER" -> {
                            info.toString().fromJson<HomeRoundBanner>(object :
                                TypeToken<HomeRoundBanner>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "SCHEDULE" -> {
                            info.toString().fromJson<HomeGameScheduleV2>(object :
                                    TypeToken<HomeGameScheduleV2>() {}.type)
                                    ?.let { item ->
                                        ret.add(item)
                                    }
                        }
                        "VIDEO_COLLECTION" -> {
                            info.toString().fromJson<HomeCollectSectionsVideo>(object :
                                    TypeToken<HomeCollectSectionsVideo>() {}.type)
                                    ?.let { item ->
                                        ret.add(item)
                                    }
                        }
                    }
                }
                // The result keeps `pageList` order. Unknown types and entries that fail to parse
                // are left out.
                Observable.just<List<BaseHomeSubjectBean>>(ret)
            }.ioToMain()
    }

    /**
     * The curated home list. It uses the same type strings as the subject page but maps them to
     * different classes, so one string can mean a different bean depending on which method reads
     * it.
     */
    fun fetchHomeChoice(menuTagId: String): Observable<List<BaseHomeBean>> {
        return RetrofitManager.nbaApiService.fetchHomeChoice(menuTagId)
            .flatMap {
                val ret = mutableListOf<BaseHomeBean>()
                val data = it.getJson("data")
                val pageList = data?.getJsonElement("pageList").toString()
                val jArray = JSONArray(pageList)
                for (i in 0 until jArray.length()) {
                    val info = jArray.getJSONObject(i)
                    when(info.getString("type")) {
                        "FULL_BANNER" -> {
                            // Here `FULL_BANNER` becomes `HomeFocus`, `SECTIONS_VIDEO` becomes
                            // `HomeOperation` and `ROUND_BANNER` becomes `HomeSummary`. `NEWS`
                            // uses the `HomeNews` imported from `viewmodel.bean.choice`, not the
                            // `page.choice` class used in `fetchSectionListV3`.
                            info.toString().fromJson<HomeFocus>(object :
                                TypeToken<HomeFocus>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "NEWS" -> {
                            info.toString().fromJson<HomeNews>(object :
                                TypeToken<HomeNews>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "SECTIONS_VIDEO" -> {
                            info.toString().fromJson<HomeOperation>(object :
                                TypeToken<HomeOperation>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                        "ROUND_BANNER" -> {
                            info.toString().fromJson<HomeSummary>(object :
                                TypeToken<HomeSummary>() {}.type)
                                ?.let { item ->
                                    ret.add(item)
                                }
                        }
                    }
                }
                Observable.just<List<BaseHomeBean>>(ret)
            }.ioToMain()
    }

    // 云推送上报
    fun updatePush(install_id: Long, push_id: String, push_type: Int): Observable<JSONObject> {
        // The fourth service argument is always false from this method; callers cannot change it.
        return RetrofitManager.nbaApiService.updatePush(install_id, push_id, push_type, false)
            .flatMap {
                val type = object : TypeToken<JSONObject>() {}.type
                val detail = it.toString().fromJson<JSONObject>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.ioToMain()
    }

    /**
     *  安装上报
     */
    fun deviceInstall(
        pushId: String,
        pushType: Int,
        ua: String,
        devModel: String,
        drmId: String,
        oaId: String,
        installId: Long
    ): Observable<AppInstallDetail> {
        // Sends the install report with seven values in the same order as this method's
        // parameters. The whole reply is parsed into `AppInstallDetail`.
        return RetrofitManager.nbaApiService
            .deviceInstall(pushId, pushType, ua, devModel, drmId, oaId, installId)
            .flatMap {
                val type = object : TypeToken<AppInstallDetail>() {}.type
                val detail = it.toString().fromJson<AppInstallDetail>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.ioToMain()
    }

    /**
     *  激活上报
     */
    fun deviceReport(
        pushId: String,
        pushType: Int,
        ua: String,
        devModel: String,
        drmId: String,
        oaId: String,
        installId: Long
    ): Observable<JSONObject> {
        // Takes the same seven inputs as `deviceInstall`. The reply is only checked to parse as a
        // `JSONObject`, which is then emitted as is.
        return RetrofitManager.nbaApiService
            .deviceReport(pushId, pushType, ua, devModel, drmId, oaId, installId)
            .flatMap {
                val type = object : TypeToken<JSONObject>() {}.type
                val detail = it.toString().fromJson<JSONObject>(type)
                if (detail != null) {
                    Observable.just(detail)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.ioToMain()
    }

    /**
     *  获取内容分区
     */
    fun fetchSectionList(
        pageNo: Int,
        pageSize: Int,
        rec_page_no: Int,
        news_page_no: Int,
        last_article_time: String,
        last_video_set_time: String,
        last_video_single_time: String,
        recommend_enabled: Boolean
    ): Observable<HomePageBean> {
        // Eight positional arguments, all required, are forwarded in order. The whole reply is
        // parsed into `HomePageBean`.
        return RetrofitManager.nbaApiService.fetchSectionList(
            pageNo,
            pageSize,
            rec_page_no,
            news_page_no,
            last_article_time,
            last_video_set_time,
            last_video_single_time,
            recommend_enabled
        ).flatMap {
            val type = object : TypeToken<HomePageBean>() {}.type
            val list = it.toString().fromJson<HomePageBean>(type)
            if (list != null) {
                Observable.just(list)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     * Builds the home sections list from `data.Data`. Sections of type 12 also get a typed card
     * attached to each feed entry that has a known `type`.
     */
    fun fetchSectionListV3(recommendEnabled: Boolean): Observable<List<HomePageBean.Section>> {
        return RetrofitManager.nbaApiService.fetchSectionListV3(
            recommendEnabled
        ).flatMap {
            val list = mutableListOf<HomePageBean.Section>()
            val data = it.getJson("data")
            // A missing or unreadable `Data` is caught here and treated as an empty array. Unlike
            // the mixed-feed methods, this then emits an empty list instead of an error.
            val pageList = try {
                JSONArray(data?.getJsonElement("Data").toString())
            } catch (e: Exception) {
                JSONArray()
            }
            for (i in 0 until pageList.length()) {
                // `getJSONObject` and `getInt` are outside any try block. A non-object element, or
                // one without a numeric `type`, therefore fails the whole chain.
                val obj = pageList.getJSONObject(i)
                if (obj.getInt("type") == 12) {
                    // The section may fail to parse and be null. The feeds are still walked, but
                    // the safe calls below then assign nothing, and the section is not added.
                    val section =
                        obj.toString().fromJson<HomePageBean.Section>(object :
                            TypeToken<HomePageBean.Section>() {}.type)

                    // A section with no `feeds` array gets an empty one, so its card loop simply
                    // does not run.
                    val feeds = try {
                        obj.getJSONArray("feeds")
                    } catch (e: Exception) {
                        JSONArray()
                    }
                    // The raw feed at index `i` is matched to the parsed `section.feeds[i]`. This
                    // assumes Gson kept the feeds in the same order and count as the raw array.
                    for (feedindex in 0 until feeds.length()) {
                        // Each feed has its own try block, so one malformed card leaves only that
                        // entry without a card; the rest of the section is unaffected.
                        try {
                            val feed = feeds.getJSONObject(feedindex)
                            // For example, raw feeds typed GAME, TEXT and VIDEO give index 0 a
                            // `HomeGame`, leave index 1 untouched, and give index 2 a `HomeVideo`.
                            if (feed.getString("type") == "GAME") {
                                val game = feed.toString().fromJson<HomeGame>(object :
                                    TypeToken<HomeGame>() {}.type)
                                // `getOrNull` skips indexes beyond the parsed list, so a shorter
                                // `section.feeds` is not an error.
                                section?.feeds?.getOrNull(feedindex)?.homeCardBeanV2 = game
                            } else if (feed.getString("type") == "AD_SDK") {
                                val ad = feed.toString().fromJson<HomeAd>(object :
                                    TypeToken<HomeAd>() {}.type)
                                section?.feeds?.getOrNull(feedindex)?.homeCardBeanV2 = ad
                            }else if (feed.getString("type") == "NEWS") {
                                // This is the `page.choice` `HomeNews`, fully qualified because
                                // the `viewmodel` `HomeNews` is also imported under the same name.
                                val news = feed.toString().fromJson<com.tencent.nbagametime.bean.page.choice.HomeNews>(object :
                                    TypeToken<com.tencent.nbagametime.bean.page.choice.HomeNews>() {}.type)
                                section?.feeds?.getOrNull(feedindex)?.homeCardBeanV2 = news
                            }else if (feed.getString("type") == "VIDEO") {
                                val video = feed.toString().fromJson<HomeVideo>(object :
                                    TypeToken<HomeVideo>() {}.type)
                                section?.feeds?.getOrNull(feedindex)?.homeCardBeanV2 = video
                            }
                        } catch (e: Exception) {

                        }
                    }
                    // The section is added whether or not any of its cards were set.
                    section?.let { section -> list.add(section) }
                } else {
                    // Sections of any other type are parsed as they come, with no per-feed card
                    // step.
                    val section =
                            obj.toString().fromJson<HomePageBean.Section>(object :
                            TypeToken<HomePageBean.Section>() {}.type)
                    section?.let { section -> list.add(section) }
                }

            }
            // Sections keep the server's order, and any section that failed to parse is missing
            // from the list.
            Observable.just<List<HomePageBean.Section>>(list)
        }.ioToMain()
    }

    /**
     *  获取首页比分卡片
     */
    fun fetchHomeGameCards(status: String): Observable<HomeGameCardList> {
        // Fetches the home score cards for one `status` value. The whole reply is parsed into
        // `HomeGameCardList`.
        return RetrofitManager.nbaApiService.fetchHomeGameCards(status).flatMap {
            val type = object : TypeToken<HomeGameCardList>() {}.type
            val list = it.toString().fromJson<HomeGameCardList>(type)
            if (list != null) {
                Observable.just(list)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     *  获取比分卡片详情
     */
    fun fetchHomeGameCardsDetail(id: String): Observable<HomeGameCardBean> {
        // Fetches the detail of one card by `id`, parsing the whole reply into `HomeGameCardBean`.
        return RetrofitManager.nbaApiService.fetchHomeGameCardsDetail(id).flatMap {
            val type = object : TypeToken<HomeGameCardBean>() {}.type
            val detail = it.toString().fromJson<HomeGameCardBean>(type)
            if (detail != null) {
                // The reply's own `jsonString()` is stored on the parsed object before it is
                // emitted, so subscribers receive the raw text alongside the typed fields.
                detail.jsonString = it.jsonString()
                Observable.just(detail)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     *  比赛数据获取
     */
    fun fetchHomeGamData(): Observable<HomeGameDataList> {
        // Takes no arguments and parses the whole reply into `HomeGameDataList`.
        return RetrofitManager.nbaApiService.fetchHomeGameData().flatMap {
            val type = object : TypeToken<HomeGameDataList>() {}.type
            val list = it.toString().fromJson<HomeGameDataList>(type)
            if (list != null) {
                Observable.just(list)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     *  奖励记录获取
     */
    fun fetchUserReward(pageNo: Int, pageSize: Int): Observable<UserReward> {
        // Fetches one page of reward records; both page values are required integers.
        return RetrofitManager.nbaApiService.fetchUserReward(pageNo, pageSize).flatMap {
            val type = object : TypeToken<UserReward>() {}.type
            val reward = it.toString().fromJson<UserReward>(type)
            if (reward != null) {
                Observable.just(reward)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     *  投票：赞助商获取
     */
    fun fetchVoteSponsors(uuid: String): Observable<SponsorsData> {
        // Looks up the vote sponsors for `uuid`.
        return RetrofitManager.nbaApiService.fetchVoteSponsors(uuid).flatMap {
            val type = object : TypeToken<SponsorsData>() {}.type
            val data = it.toString().fromJson<SponsorsData>(type)
            if (data != null) {
                Observable.just(data)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     *  投票：每日投票数据获取
     */
    fun fetchDailyVoteStar(uuid: String): Observable<DailyVoteData> {
        // Fetches the daily vote data for `uuid` into `DailyVoteData`.
        return RetrofitManager.nbaApiService.fetchDailyVoteStar(uuid).flatMap {
            val type = object : TypeToken<DailyVoteData>() {}.type
            val data = it.toString().fromJson<DailyVoteData>(type)
            if (data != null) {
                Observable.just(data)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    /**
     *  投票：球星数据获取
     */
    fun fetchStarPlayerDetails(ids: String): Observable<List<VotePlayersData.VotePlayerDes>> {
        // `ids` is passed as a single string.
        return RetrofitManager.nbaApiService.fetchStarPlayerDetails(ids).flatMap {
            val type = object : TypeToken<VotePlayersData>() {}.type
            val data = it.toString().fromJson<VotePlayersData>(type)
            if (data != null) {
                // A null player list in the reply becomes an empty list, so this method reports an
                // error only when parsing fails.
                Observable.just(data.data ?: emptyList())
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.ioToMain()
    }

    fun fetchDailyGameScheduleList(date: String) : Observable<List<GameInfo>> {
        // `date` is passed as both bounds of the range, so the request covers that single day.
        return RetrofitManager.nbaApiService.fetchGameScheduleList(date, date).flatMap {
            val type = object : TypeToken<ScheduleGameDataSource>() {}.type
            val data = it.dataString()?.fromJson<ScheduleGameDataSource>(type)
            if (data == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                // Only the first group's games are used; any later groups are ignored. For
                // example, groups `[[g1, g2], [g3]]` yield g1 and g2.
                val list = data.groups?.let {
                    if (it.isNotEmpty()) {
                        it[0]?.games
                    } else {
                        null
                    }
                }

                // Each game is wrapped in a `ScheduleGameInfo`.
                val scheduleGames = list?.let { gameList ->
                    gameList.map { game ->
                        ScheduleGameInfo(game)
                    }
                }
                // No groups, an empty first group, or a null game list all give an empty list
                // rather than an error. This chain does not apply `ioToMain`.
                Observable.just(scheduleGames ?: emptyList())
            }
        }
    }

    fun reportRead(news_id: String, read_time : Int? = null, full_time : Int? = null, event_type: Int, a_type : String, position :String?) : Observable<Boolean> {
        // 未登录或解析失败时上报 0
        var userId = 0
        // The login state and user id are read when `reportRead` is called, not when the
        // Observable is subscribed. A login change in between is not seen.
        try {
            if (AccountManager.getInstance().isLogin()) {
                userId = Integer.parseInt(AccountManager.getInstance().userInfo.userId)
            }
        } catch (e: Throwable) {
        }
        // The service receives `position` before `a_type`, the reverse of this method's parameter
        // order. `read_time` and `full_time` default to null.
        return RetrofitManager.nbaApiService.reportRead(news_id,
                userId, read_time, full_time, event_type, position, a_type).flatMap {
            val type = object : TypeToken<Boolean>() {}.type
            // The `data` field is parsed as a Boolean; a null result becomes
            // `AccountRequestError.ParseJsonError`. No `ioToMain` is applied.
            val data = it.dataString()?.fromJson<Boolean>(type)
            if (data != null){
                Observable.just(data)
            }else{
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }
    }

    // 新闻推荐
    fun fetchNewsRecommend(news_ids: String = "", atype: Int? = null, team_ids : String?  = null, position: String? = null, page_no: Int, video_orientation : Int? = null, page_size: Int): Observable<List<RecommendFeed?>> {
        // The arguments are reordered for the service: `news_ids`, `team_ids`, `position`,
        // `atype`, `video_orientation`, then the two page values. `news_ids` defaults to an empty
        // string and is sent as given.
        return RetrofitManager.nbaApiService.fetchNewsRecommend(news_ids, team_ids, position, atype, video_orientation, page_no, page_size).flatMap {
            val type = object : TypeToken<RecommendData>() {}.type
            val data = it.toString().fromJson<RecommendData>(type)
            if (data == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                // Emits the inner `data` list of `RecommendData`, not the wrapper. The chain has
                // no `ioToMain`.
                Observable.just(data.data)
            }
        }
    }

    // 首页－视频推荐
    fun fetchHomeVideoRecommend(scene:String, newsId: String, recommendEnabled : Boolean = false, endInx : Long = 0, size : Int = 10): Observable<HomeVideoRecommendFeed> {
        // `recommendEnabled` defaults to false, `endInx` to 0 and `size` to 10. All five values
        // are forwarded in order.
        return RetrofitManager.nbaApiService.fetchHomeVideoRecommend(scene, newsId, recommendEnabled, endInx, size).flatMap {
            val type = object : TypeToken<HomeVideoRecommendData>() {}.type
            val data = it.toString().fromJson<HomeVideoRecommendData>(type)
            if (data == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                val feed = data.data
                // A parsed reply with no feed is emitted as an empty `HomeVideoRecommendFeed`.
                // Only a failed parse of the whole reply becomes an error.
                if (feed == null) {
                    Observable.just(HomeVideoRecommendFeed())
                } else {
                    Observable.just(feed)
                }
            }
        }
    }

    fun fetchHomePlayerOrTeamGuide(): Observable<List<BaseAttentionMixBean>> {
        return RetrofitManager.nbaApiService.fetchHomePlayerOrTeamGuide()
                .flatMap {
                    // Builds the guide list of players and teams to follow from the `data` array.
                    // As in the search method, a `data` that is not an array fails the chain.
                    val ret = mutableListOf<BaseAttentionMixBean>()
                    val data = it.getJsonElement("data").toString()
                    val jArray = JSONArray(data)
                    for (i in 0 until jArray.length()) {
                        val info = jArray.getJSONObject(i)
                        // `followedType` 2 gives a player bean and 1 gives a team bean. Other
                        // values are skipped, and a missing `followedType` makes `getInt` throw
                        // and fail the chain.
                        when(info.getInt("followedType")) {
                            2 -> {
                                info.toString().fromJson<PlayerAttentionMixBean>(object :
                                        TypeToken<PlayerAttentionMixBean>() {}.type)
                                        ?.let { item ->
                                            ret.add(item)
                                        }
                            }
                            1 -> {
                                info.toString().fromJson<TeamAttentionMixBean>(object :
                                        TypeToken<TeamAttentionMixBean>() {}.type)
                                        ?.let { item ->
                                            ret.add(item)
                                        }
                            }
                        }
                    }
                    // An empty result is reported as ParseJsonError. A well-formed reply with no
                    // usable entries therefore looks to the caller like a parse failure.
                    if (ret.isEmpty()) {
                        Observable.error(AccountRequestError.ParseJsonError)
                    } else {
                        Observable.just(ret)
                    }
                }
    }


    fun fetchTeamPlayerVideoDetail(newsIds: String, teamId: String): Observable<List<RecommendFeed?>> {
        // Parses the whole reply into `RecommendData` and emits its inner list. There is no
        // `ioToMain`.
        return RetrofitManager.nbaApiService.fetchTeamPlayerVideoDetail(newsIds, teamId).flatMap {
            val type = object : TypeToken<RecommendData>() {}.type
            val data = it.toString().fromJson<RecommendData>(type)
            if (data == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(data.data)
            }
        }
    }

    fun fetchNewsAd(newsId: String): Observable<List<OperationItem?>> {
        // Parses the whole reply into `OperationAdData` and emits its `data` list. There is no
        // `ioToMain`.
        return RetrofitManager.nbaApiService.fetchNewsAds(newsId).flatMap {
            val type = object : TypeToken<OperationAdData>() {}.type
            val data = it.toString().fromJson<OperationAdData>(type)
            if (data == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(data.data)
            }
        }
    }

    /**
     *  获取达人主页帖子列表
     */
    fun fetchAuthorPosts(userId: Int, pageNo: Int, pageSize: Int): Observable<CommunityPostList> {
        // Parses the `data` field into `CommunityPostList`. This is the only method here that
        // reports `CommunityRequestError.ParseJsonError`.
        return RetrofitManager.nbaApiService.fetchAuthorPosts(userId, pageNo, pageSize)
                .flatMap {
                    val type = object : TypeToken<CommunityPostList>() {}.type
                    val list = it.dataString()?.fromJson<CommunityPostList>(type)
                    if (list != null) {
                        Observable.just(list)
                    } else {
                        Observable.error(CommunityRequestError.ParseJsonError)
                    }
                }.ioToMain()
    }

    /***
     * 提供几个比较重要的开关。
     */
    fun queryAppFunctionSwitch(): Observable<AppFunctionConfig> {
        // Parses the `data` field into `AppFunctionConfig`; failures are reported as
        // `NBABusinessError`.
        return RetrofitManager.nbaApiService.queryAppFunctionSwitch()
            .flatMap {
                val type = object : TypeToken<AppFunctionConfig>() {}.type
                val ret = it.dataString()?.fromJson<AppFunctionConfig>(type)
                if (ret == null) {
                    Observable.error(NBABusinessError.ParseJsonError)
                } else {
                    Observable.just(ret)
                }
            }.ioToMain()
    }

    /**
     * 球员指引
     */
    fun fetchPlayerGuideVideos(playerId: String): Observable<PlayerGuideVide> {
        // Parses the whole reply into `PlayerGuideVide`. The extra parentheses wrap the chain
        // before `ioToMain`, with no other effect.
        return (RetrofitManager.nbaApiService.fetchPlayerGuideVideos(playerId)
                .flatMap {
                    val type = object : TypeToken<PlayerGuideVide>() {}.type
                    val ret = it.toString().fromJson<PlayerGuideVide>(type)
                    if (ret == null) {
                        Observable.error(NBABusinessError.ParseJsonError)
                    } else {
                        // The requested `playerId` overwrites whatever the parse put in that
                        // field, so the emitted object always carries the id it was fetched for.
                        ret.playerId=playerId
                        Observable.just(ret)
                    }
                }).ioToMain()

    }

    /**
     * 关闭球员球队关注
     */
    fun followedClose(followedType: Int,
                      followedId: Int): Observable<Boolean> {
        // Closes a follow for one `followedType` and `followedId`.
        return RetrofitManager.nbaApiService.followedClose(followedType, followedId)
                .flatMap {
                    val type = object : TypeToken<JSONObject>() {}.type
                    val data = it.toString().fromJson<JSONObject>(type)
                    if (data == null) {
                        Observable.error(NBABusinessError.ParseJsonError)
                    } else {
                        // Emits true whenever the reply parses to a non-null `JSONObject`. The
                        // reply's `code` is never checked, so a server-side refusal that still
                        // parses also emits true.
                        Observable.just(true)
                    }
                }.ioToMain()
    }

    /**
     *  球员指引
     */
    fun fetchPlayerInfo(playerId: String): Observable<PlayerGuideInfo> {
        // Parses the `data` field into `PlayerGuideInfo`.
        return RetrofitManager.nbaApiService.fetchPlayerGuideInfo(playerId)
                .flatMap {
                    val type = object : TypeToken<PlayerGuideInfo>() {}.type
                    val ret = it.dataString()?.fromJson<PlayerGuideInfo>(type)
                    if (ret == null) {
                        Observable.error(NBABusinessError.ParseJsonError)
                    } else {
                        Observable.just(ret)
                    }
                }.ioToMain()
    }

    /**
     *  球员指引
     */
    fun fetchGuideFollowList(playerId: String): Observable<GuideFollowResponse> {
        // Unlike `fetchPlayerInfo`, this parses the whole reply text, into `GuideFollowResponse`.
        return RetrofitManager.nbaApiService.fetchGuideFollowList(playerId)
                .flatMap {
                    val type = object : TypeToken<GuideFollowResponse>() {}.type
                    val ret = it.toString().fromJson<GuideFollowResponse>(type)
                    if (ret == null) {
                        Observable.error(NBABusinessError.ParseJsonError)
                    } else {
                        Observable.just(ret)
                    }
                }.ioToMain()
    }


    /**
     *  快速登录
     */
    fun qucikLogin(token : String): Observable<LoginResult> {
        // Sends the token and parses the `data` field into `LoginResult`. Failures are reported as
        // `NBABusinessError.ParseJsonError`.
        return RetrofitManager.nbaApiService.quickLogin(token)
                .flatMap {
                    val type = object : TypeToken<LoginResult>() {}.type
                    val ret = it.dataString()?.fromJson<LoginResult>(type)
                    if (ret == null) {
                        Observable.error(NBABusinessError.ParseJsonError)
                    } else {
                        Observable.just(ret)
                    }
                }.ioToMain()
    }

    /**
     *  取 data 字段文本：数组时直接转文本，否则按对象取
     */
    private fun NbaApiJson.dataString(): String? {
        val jsonElement = getJsonElement("data")
        // An array-valued `data` is rendered straight to text. Any other element goes through
        // `getJson`, whose result may be null; callers use a safe call for that case.
        return if (jsonElement is JsonArray) {
            jsonElement.toString()
        } else {
            getJson("data")?.toString()
        }
    }

    /**
     *  解析失败时记录日志并返回 null
     */
    private fun <T> String.fromJson(type: Type): T? {
        return try {
            // A new Gson instance is built on every call, so no parser state is shared between
            // threads or calls.
            GsonBuilder().disableHtmlEscaping().create().fromJson<T>(this, type)
        } catch (e: Throwable) {
            Log.e("JSON_PARSE_ERROR", type.toString(), e)
            null
        }
    }

    /**
     * Page [pageNo] (the first when null) of the social (Weibo) feed, [pageSize] posts: the feed's id
     * index (`weibo/list`) in order, then that page's posts (`weibo/item`) in index order; the
     * pagination's total counts the index.
     */
    fun requestSocialList(pageNo: Int?, pageSize: Int): Observable<SocialListData> = Observable.fromCallable {
        // The body runs only when the Observable is subscribed, and any exception thrown inside it
        // becomes `onError`.
        val page = pageNo ?: 1
        // `toBlocking().first()` blocks the subscribing thread until the index arrives. It throws
        // if the index source finishes without emitting.
        val index = TencentApi.getWeiboList().toBlocking().first()
        // Entries without an id are dropped before paging, so the total and the page offsets count
        // only entries that have ids.
        val ids = index.data.orEmpty().mapNotNull { it.id }
        // For example, page 3 with `pageSize` 10 skips 20 ids and takes the next 10; with 25 ids
        // in total it gets 5. A `pageNo` of 0 or below makes the `drop` count negative, so `drop`
        // throws and the Observable errors.
        val pageIds = ids.drop((page - 1) * pageSize).take(pageSize)
        // A page past the end has no ids, so the item request is skipped and the result list is
        // empty.
        val posts = if (pageIds.isEmpty()) emptyMap() else TencentApi.getWeiboItemsSync(pageIds.joinToString(",")).data.orEmpty()
        // Posts are looked up in the page's id order, and ids with no returned post are dropped. A
        // page can therefore hold fewer than `pageSize` posts.
        val list = pageIds.mapNotNull { posts[it] }.map {
            // Non-numeric id, top flag, VIP flag or publish time text becomes null instead of
            // failing the page.
            SocialData(it.id?.toLongOrNull(), it.Ftitle, it.Fsection_url, it.Furl, it.isTop?.toIntOrNull(), it.Freport_url,
                it.Fscreen_name, it.Fabstract, it.isVip?.toIntOrNull(), it.Fcomment_url, it.Fprofile_image_url,
                it.Fpub_time?.toIntOrNull(), it.from, it.Fimages.orEmpty())
        }
        SocialListData(index.code, list, Pagination(ids.size, page, pageSize), index.msg)
    }.ioToMain()
}
