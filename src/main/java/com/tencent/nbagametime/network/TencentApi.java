/*
 * Builds and issues HTTP calls to the app's main API, to a comment service whose URLs come from
 * KbsApi, and to a points and quiz service whose URLs come from Api.buildMerkleUrl. Each method
 * resolves a relative path, adds query or form values, and, where the server needs the signed-in
 * user, adds a cookie header or account fields read from the LoginManager singleton. The response
 * is parsed by an anonymous JsonConvert or KbsJsonConvert subclass. Most methods return an RxJava
 * Observable from RxAdapter; the three Sync methods execute the call on the calling thread and
 * return the parsed body, or null on failure. No state is kept between calls, so login data is
 * read fresh each time a request is built.
 */
package com.tencent.nbagametime.network;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.AdBean;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.CalendarMatchBeans;
import com.tencent.nbagametime.model.CenterP;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.model.ColumnlndexRes;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.CommentReport;
import com.tencent.nbagametime.model.CommentUp;
import com.tencent.nbagametime.model.DaPianFinderItem;
import com.tencent.nbagametime.model.DaPianTypeRes;
import com.tencent.nbagametime.model.DataAllRes;
import com.tencent.nbagametime.model.DataRankRes;
import com.tencent.nbagametime.model.EggBean;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.GuessDetailRes;
import com.tencent.nbagametime.model.HightLightVideoBean;
import com.tencent.nbagametime.model.HomeSelectedBean;
import com.tencent.nbagametime.model.KbsResponse;
import com.tencent.nbagametime.model.LColumn;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LFColumn;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.LReplyList;
import com.tencent.nbagametime.model.LTab;
import com.tencent.nbagametime.model.LatestSMBean;
import com.tencent.nbagametime.model.LatestSMIndexRes;
import com.tencent.nbagametime.model.LoginBean;
import com.tencent.nbagametime.model.MDAheadBean;
import com.tencent.nbagametime.model.MDHeadInfo;
import com.tencent.nbagametime.model.MDLiveBean;
import com.tencent.nbagametime.model.MDLiveIndexBean;
import com.tencent.nbagametime.model.MDNewIndexBean;
import com.tencent.nbagametime.model.MDVsRes;
import com.tencent.nbagametime.model.MatchCDRes;
import com.tencent.nbagametime.model.MatchCalendarBean;
import com.tencent.nbagametime.model.MatchDetailCountGsonBean;
import com.tencent.nbagametime.model.MatchFloor;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.MatchResOneDay;
import com.tencent.nbagametime.model.MatchVDBillBean;
import com.tencent.nbagametime.model.MoreBean;
import com.tencent.nbagametime.model.MyCenterConfig;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.NewPlayerTableMatch;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.model.NewTeamDetailBean;
import com.tencent.nbagametime.model.PlayerData;
import com.tencent.nbagametime.model.PlayerDetailBean;
import com.tencent.nbagametime.model.PlayerListBean;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.model.PublishComment;
import com.tencent.nbagametime.model.PushSwitch;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.model.QuizListBean;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.model.RelatedBean;
import com.tencent.nbagametime.model.RewardsBean;
import com.tencent.nbagametime.model.RewardsRemove;
import com.tencent.nbagametime.model.SendMsgBean;
import com.tencent.nbagametime.model.SetSwitch;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.model.SpecialListBean;
import com.tencent.nbagametime.model.StudyExtra;
import com.tencent.nbagametime.model.TDMsgIndexBean;
import com.tencent.nbagametime.model.TalkRes;
import com.tencent.nbagametime.model.TeamData;
import com.tencent.nbagametime.model.TeamListBean;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.model.TeamVideoBean;
import com.tencent.nbagametime.model.VDExtra;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.VideoTabRes;
import com.tencent.nbagametime.model.VoteItem;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Static factory methods only, with no fields. The empty braces after each converter type create
 * an anonymous subclass, the usual way to keep a full generic type such as NBAResponse<List<X>>
 * readable at runtime. Several methods splice values into the path with String.format. format does
 * no URL encoding, so those values go into the URL exactly as given, and a null argument becomes
 * the text null.
 */
public class TencentApi {


    /**
     * Match list for a team. The cookie string is read from LoginManager when the request is
     * built, so an Observable created before login keeps the old cookie even if it is subscribed
     * later.
     */
    public static Observable<NBAResponse<MatchRes>> getMatchList(String teamId, String flag, String
            dateNum, String date) {
        GetRequest request = OkGo.get(Api.buildUrl("match/list"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .params("teamId", teamId)
                .params("flag", flag)
                .params("dateNum", dateNum);
        // params returns the same request object, so this conditional call changes request in
        // place and needs no reassignment. A null or empty date leaves the date parameter out
        // entirely.
        if (!StrUtil.isEmpty(date))
            request.params("date", date);
        return request.getCall(new JsonConvert<NBAResponse<MatchRes>>() {
                }, RxAdapter
                        .create());
    }

    //    match/calendarNavBar
    public static Observable<NBAResponse<MatchCDRes>> getCalendarNavBar(String date, String
            teams) {
        // The path already has needInfo=1 in its query, so date and teams are added after it as
        // further query values. No cookie is sent.
        return OkGo.get(Api.buildUrl("match/calendarNavBar?needInfo=1"))
                .params("date", date)
                .params("teams", teams)
                .getCall(new JsonConvert<NBAResponse<MatchCDRes>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<MatchResOneDay>> getMatchesByDate(String teamId, String date) {
        // Unlike getMatchList, a null or empty date is still sent, as an empty date value, rather
        // than left out.
        return OkGo.get(Api.buildUrl("match/listByDate"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .params("teamId", teamId)
                .params("date", StrUtil.isEmpty(date) ? "" : date)
                .getCall(new JsonConvert<NBAResponse<MatchResOneDay>>() {
                }, RxAdapter
                        .create());
    }

    /** 比赛落地页 ↓↓↓ */
    /**
     * 赛事落地页 -> 两队近况及交锋
     * @param mid match id
     */
    public static Observable<NBAResponse<MDVsRes>> getMatchVsStats(String mid) {
        // Uses the same match/stat2 path as getMatchAheadStats, but tabType is fixed at 2 and the
        // body is parsed as MDVsRes. Calling getMatchAheadStats with another tabType parses the
        // same endpoint as MDAheadBean instead.
        return OkGo.get(Api.buildUrl("match/stat2"))
                .params("mid", mid)
                .params("tabType", "2")
                .getCall(new JsonConvert<NBAResponse<MDVsRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 赛事落地页 -> Header区数据
     * @param mid match id
     */
    public static Observable<NBAResponse<MDHeadInfo>> getMatchBaseInfo(String mid) {
        return OkGo.get(Api.buildUrl("match/baseInfo"))
                .params("mid", mid)
                .getCall(new JsonConvert<NBAResponse<MDHeadInfo>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取比赛数据
     */
    public static Observable<NBAResponse<MatchDetailCountGsonBean>> getMatchStats(String mid, String
            isVertical) {
        // Uses match/stat, not stat2. tabType is fixed at 2 and isVertical is passed through
        // exactly as the caller gives it.
        return OkGo.get(Api.buildUrl("match/stat"))
                .params("mid", mid)
                .params("tabType", "2")
                .params("isVertical", isVertical)
                .getCall(new JsonConvert<NBAResponse<MatchDetailCountGsonBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取前瞻
     */
    public static Observable<NBAResponse<MDAheadBean>> getMatchAheadStats(String mid, String
            tabType) {
        // tabType is passed through unchanged. With tabType "2" this request is the same one
        // getMatchVsStats sends, parsed as a different bean.
        return OkGo.get(Api.buildUrl("match/stat2"))
                .params("mid", mid)
                .params("tabType", tabType)
                .getCall(new JsonConvert<NBAResponse<MDAheadBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 两球队圆形小角标新闻接口
     */
    public static Observable<NBAResponse<List<TDMsgIndexBean>>> getTeamsNewsIndex(String teams) {
        // The teams string goes into the teamids parameter. getTeamsNewsColumns and
        // getTeamsNewsIndexWithLimit hit the same path but parse the list into other bean types.
        return OkGo.get(Api.buildUrl("news/teamsNewsIndex"))
                .params("teamids", teams)
                .getCall(new JsonConvert<NBAResponse<List<TDMsgIndexBean>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * Blocking variant of getTeamsNewsById. execute() runs on the caller's thread, so the caller
     * must already be off the Android main thread. Any exception from execute() is printed and
     * swallowed, which leaves response null.
     */
    public static NBAResponse<HashMap<String, LItem>> getTeamsNewsSync(String teams, String newsIds) {
        Response<NBAResponse<HashMap<String, LItem>>> response = null;
        try {
            response = OkGo.get(Api.buildUrl("news/teamsNews"))
                    .params("teamids", teams)
                    .params("newsIds", newsIds)
                    .getCall(new JsonConvert<NBAResponse<HashMap<String, LItem>>>() {
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed call gives null rather than an exception, so every caller must null-check the
        // result before reading the map.
        return response == null ? null : response.body();
    }

    /**
     * 新闻Tab -> 最新资讯 Index
     */
    public static Observable<NBAResponse<List<LatestSMIndexRes>>> getWeiboList() {
        // Takes no arguments and sends no cookie. The list is parsed as LatestSMIndexRes entries.
        return OkGo.get(Api.buildUrl("weibo/list"))
                .getCall(new JsonConvert<NBAResponse<List<LatestSMIndexRes>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 最新资讯条目
     */
    public static NBAResponse<HashMap<String, LatestSMBean>> getWeiboItemsSync(String ids) {
        // Blocking, like getTeamsNewsSync. ids is sent as one string, and the result maps string
        // keys to LatestSMBean. Any exception from execute() is swallowed, leaving response null.
        Response<NBAResponse<HashMap<String, LatestSMBean>>> response = null;
        try {
            response = OkGo.get(Api.buildUrl("weibo/item"))
                    .params("ids", ids)
                    .getCall(new JsonConvert<NBAResponse<HashMap<String, LatestSMBean>>>() {
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when execute() threw. Otherwise it returns whatever body the converter
        // produced.
        return response == null ? null : response.body();
    }

    /**
     * 赛事落地页 -> 文字直播 Index接口
     * @param mid match id
     */
    public static Observable<NBAResponse<MDLiveIndexBean>> getTextLiveIndex(String mid) {
        // Text-live index for one match id, with no cookie.
        return OkGo.get(Api.buildUrl("match/textLiveIndex"))
                .params("mid", mid)
                .getCall(new JsonConvert<NBAResponse<MDLiveIndexBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 赛事落地页 -> 文字直播 Detail接口
     * @param mid match id
     * @param ids rank ids
     */
    public static NBAResponse<MDLiveBean> getTextLiveDetailSync(String mid, String ids) {
        // Blocking detail fetch of text-live entries: ids selects which entries of match mid to
        // fetch. As with the other Sync methods, any exception from execute() makes the method
        // return null.
        Response<NBAResponse<MDLiveBean>> response = null;
        try {
            response = OkGo.get(Api.buildUrl("/match/textLiveDetail"))
                    .params("mid", mid)
                    .params("ids", ids)
                    .getCall(new JsonConvert<NBAResponse<MDLiveBean>>() {
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response == null ? null : response.body();
    }

    /** 比赛落地页 ↑↑↑ */

    public static Observable<NBAResponse<LoginBean>> getLoginInfo(Context context) {
        // The only method here that gets LoginManager with a Context passed in by the caller. The
        // cookie it returns goes on the user/login request.
        return OkGo.get(Api.buildUrl("user/login"))
                .headers("cookie", LoginManager.getInstance(context).getCookieString())
                .getCall(new JsonConvert<NBAResponse<LoginBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<HightLightVideoBean>>>
    getMatchVideos(String... args) {
        // The varargs array is cast to Object[] so String.format spreads it over the four
        // placeholders in order. For example, args {"100","1","20","0"} give
        // video/matchVideo?matchId=100&p=1&pn=20&lastVid=0. Passing fewer than four values throws
        // MissingFormatArgumentException, and values beyond the fourth are ignored.
        return OkGo.get(Api.buildUrl(String.format("video/matchVideo?matchId=%s&p=%s&pn=%s&lastVid=%s",
                (Object[]) args)))
                .getCall(new JsonConvert<NBAResponse<List<HightLightVideoBean>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<TeamVideoBean>>>
    getTeamVideos(String... args) {
        // Same varargs rule as getMatchVideos: exactly teams, page, page size and lastVid, in that
        // order. getTeamVideoDetails builds the same path with the page size fixed at 20.
        return OkGo.get(Api.buildUrl(String.format("video/teamsVideo?teams=%s&p=%s&pn=%s&lastVid=%s",
                (Object[]) args)))
                .getCall(new JsonConvert<NBAResponse<List<TeamVideoBean>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<MatchCalendarBean>> getMatchCalendar(String teamId, String
            year, String month, String needNum) {
        // Every call writes teamId, year and month to the error-level log before the request is
        // built.
        Log.e("getMatchCalandarData", "teamId=" + teamId + ",year= " + year + ",month=" + month);
        // Uses the same path as getCalendarMatches, but the values are added through params
        // instead of being formatted into the URL.
        return OkGo.get(Api.buildUrl("match/calendar"))
                .params("teamId", teamId)
                .params("year", year)
                .params("month", month)
                .params("needNum", needNum)
                .getCall(new JsonConvert<NBAResponse<MatchCalendarBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<MDNewIndexBean>>> getTeamsNewsIndexWithLimit(String
                                                                                                   teams,
                                                                                           String limit) {
        // filter is fixed at matchDetail. limit is passed as a string and not checked here.
        return OkGo.get(Api.buildUrl("news/teamsNewsIndex"))
                .params("teamids", teams)
                .params("limit", limit)
                .params("filter", "matchDetail")
                .getCall(new JsonConvert<NBAResponse<List<MDNewIndexBean>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<HashMap<String, LItem>>> getTeamsNewsById(String teams,
                                                                                   String ids) {
        // Sends the same request as getTeamsNewsItems and, without blocking, as getTeamsNewsSync.
        // All three parse into the same map of LItem.
        return OkGo.get(Api.buildUrl("news/teamsNews"))
                .params("teamids", teams)
                .params("newsIds", ids)
                .getCall(new JsonConvert<NBAResponse<HashMap<String, LItem>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<Void>> bookMatch(String mid, String isBook) {
        // Sends the user's cookie with mid and isBook as a GET. The result type is Void, so only
        // the NBAResponse envelope carries information back.
        return OkGo.get(Api.buildUrl("user/bookMatch"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .params("mid", mid)
                .params("isBook", isBook)
                .getCall(new JsonConvert<NBAResponse<Void>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<RankingIndex>>> getRankList() {
        // Sends no parameters or cookie. getRankByDivision calls a sibling path with a different
        // result bean.
        return OkGo.get(Api.buildUrl("team/rank"))
                .getCall(new JsonConvert<NBAResponse<List<RankingIndex>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<DataRankRes>> getRankByDivision() {
        return OkGo.get(Api.buildUrl("team/rankByDivision"))
                .getCall(new JsonConvert<NBAResponse<DataRankRes>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<HomeSelectedBean>> getInitConfig() {
        // Start-up configuration, parsed as HomeSelectedBean, with no parameters or cookie.
        return OkGo.get(Api.buildUrl("init/config"))
                .getCall(new JsonConvert<NBAResponse<HomeSelectedBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<CollectResBean>> getCollectList(String type, int page) {
        // page is turned into a string by concatenation with "" and the page size is fixed at 10.
        // For example, type news with page 2 gives user/collectList?type=news&p=2&pn=10. The
        // cookie identifies whose collection is read.
        return OkGo.get(Api.buildUrl(String.format("user/collectList?type=%s&p=%s&pn=10", type, "" +
                page)))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<CollectResBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<ColumnlndexRes>>> getNewsIndex(String column) {
        // column is spliced in by String.format. getNewsIndexByColumn sends the same request, and
        // getNewsColumn sends the same path with column as a param and parses it as LColumn.
        return OkGo.get(Api.buildUrl(String.format("news/index?column=%s", column)))
                .getCall(new JsonConvert<NBAResponse<List<ColumnlndexRes>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<RelatedBean>> getNewsIdGroup(String column, String newsId) {
        // Both column and newsId are spliced into the query without encoding. The result is parsed
        // as RelatedBean.
        return OkGo.get(Api.buildUrl(String.format("news/NewsIdGroup?column=%s&newsId=%s", column, newsId)))
                .getCall(new JsonConvert<NBAResponse<RelatedBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<TeamListBean.DataBean>> getTeamList() {
        // String.format with no arguments leaves team/list unchanged. getTeamListRes requests the
        // same path and parses it as TeamRes.
        return OkGo.get(Api.buildUrl(String.format("team/list")))
                .getCall(new JsonConvert<NBAResponse<TeamListBean.DataBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<FocusTeamRes>> getAttendTeamList() {
        // The teams the signed-in user follows. Without a valid cookie the server has no user to
        // look up.
        return OkGo.get(Api.buildUrl("user/attendTeamList"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<FocusTeamRes>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<LTab>> getTabs() {
        // Tab configuration, with no parameters and no cookie.
        return OkGo.get(Api.buildUrl("tab/getTab"))
                .getCall(new JsonConvert<NBAResponse<LTab>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<LColumn>>> getNewsColumn(String tagNd) {
        // Same news/index path as getNewsIndex, but column is added through params and the list is
        // parsed as LColumn.
        return OkGo.get(Api.buildUrl("news/index"))
                .params("column", tagNd)
                .getCall(new JsonConvert<NBAResponse<List<LColumn>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<LFColumn>>> getTeamsNewsColumns(String teamIds) {
        // Same path as getTeamsNewsIndex, with the list parsed as LFColumn.
        return OkGo.get(Api.buildUrl("news/teamsNewsIndex"))
                .params("teamids", teamIds)
                .getCall(new JsonConvert<NBAResponse<List<LFColumn>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<HashMap<String, LItem>>> getTeamsNewsItems(String
                                                                                           teamIds, String ids) {
        // Same request as getTeamsNewsById. The names differ only for the callers' sake.
        return OkGo.get(Api.buildUrl("news/teamsNews"))
                .params("teamids", teamIds)
                .params("newsIds", ids)
                .getCall(new JsonConvert<NBAResponse<HashMap<String, LItem>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取新闻资讯
     * @param tag 新闻类别
     * @param ids 新闻id，多个用逗号隔开
     */
    public static Observable<NBAResponse<HashMap<String, LItem>>> getNewsItems(String tag, String
            ids) {
        // The caller's tag is sent as column and ids as articleIds. The result is keyed by string,
        // so one map holds every article that was asked for.
        return OkGo.get(Api.buildUrl("news/item"))
                .params("column", tag)
                .params("articleIds", ids)
                .getCall(new JsonConvert<NBAResponse<HashMap<String, LItem>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球员数据——> 个人
     */
    public static Observable<NBAResponse<PlayerDetailBean>> getPlayerBaseInfo(String playerId) {
        // Player base info keyed by playerId, with no cookie.
        return OkGo.get(Api.buildUrl("player/baseInfo"))
                .params("playerId", playerId)
                .getCall(new JsonConvert<NBAResponse<PlayerDetailBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球队信息
     * @param teamId 球队id列表
     */
    public static Observable<NBAResponse<NewTeamBean>> getTeamInfo(String teamId) {
        // String.format runs on the string Api.buildUrl returns, so the %s placeholder must come
        // through buildUrl unchanged before teamId is put in. The cookie is taken through the App
        // context so the server can fill the user's follow flag.
        return OkGo.get(String.format(Api.buildUrl("team/info?teamId=%s&selects=baseInfo,isUserAttend"),
                teamId))
                .headers("cookie", LoginManager.getInstance(App.getInstance().getApplicationContext())
                        .getCookieString())
                .getCall(new JsonConvert<NBAResponse<NewTeamBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球队信息
     * @param teamId 球队id列表
     */
    public static Observable<NBAResponse<NewTeamDetailBean>> getTeamDetail(String teamId) {
        // Formats after buildUrl, like getTeamInfo, but adds from=app, asks only for baseInfo and
        // sends no cookie.
        return OkGo.get(String.format(Api.buildUrl("team/info?teamId=%s&from=app&selects=baseInfo"),
                teamId))
                .getCall(new JsonConvert<NBAResponse<NewTeamDetailBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球员列表
     */
    public static Observable<NBAResponse<List<PlayerRes.Player>>> getPlayerList(String teamId) {
        // Same player/list path as getPlayerListAll, but filtered by teamId and parsed as
        // PlayerRes.Player.
        return OkGo.get(Api.buildUrl("player/list"))
                .params("teamId", teamId)
                .getCall(new JsonConvert<NBAResponse<List<PlayerRes.Player>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 赛历接口
     * @param teamId  球队id列表
     * @param year    "2016"
     * @param month   "09"
     * @param needNum "true" 返回 1、日期取几号 2、赛事数量
     */
    public static Observable<NBAResponse<CalendarMatchBeans>> getCalendarMatches(String teamId,
                                                                                 String year,
                                                                                 String month,
                                                                                 String needNum) {
        // The four values fill the placeholders in the order teamId, year, month, needNum. For
        // example, 1, 2016, 09, true gives
        // match/calendar?teamId=1&year=2016&month=09&needNum=true. The formatting happens after
        // buildUrl.
        return OkGo.get(String.format(Api.buildUrl("match/calendar?teamId=%s&year=%s&month=%s&needNum=%s"), teamId, year, month,
                needNum))
                .getCall(new JsonConvert<NBAResponse<CalendarMatchBeans>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球员赛事统计
     * @param playerId 球员id
     * @param tabType  regular:常规赛 playoffs：季后赛数据
     */
    public static Observable<NBAResponse<NewPlayerTableMatch>> getPlayerStats(String playerId, String
            tabType) {
        // playerId and tabType are passed through. tabType picks regular-season or playoff data,
        // as listed above.
        return OkGo.get(Api.buildUrl("player/stats"))
                .params("playerId", playerId)
                .params("tabType", tabType)
                .getCall(new JsonConvert<NBAResponse<NewPlayerTableMatch>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球员分析数据—-球员统计榜 tab获取
     */
    public static Observable<NBAResponse<PlayerData>> getPlayerStatsRankTabs() {
        // Takes no arguments. The tab list is parsed into the same PlayerData type that
        // getPlayerStatsRank returns.
        return OkGo.get(Api.buildUrl("player/statsRankTabs"))
                .getCall(new JsonConvert<NBAResponse<PlayerData>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * @param statType HOT数据 all
     * @param type     常规赛->old_regular 季后赛->old_playoffs
     * @param num      默认0，更多数据 +20 即 20 40 60
     * @param tabType  regular->常规赛 playoffs->季后赛
     */
    public static Observable<NBAResponse<PlayerData>> getPlayerStatsRank(String statType, int num,
                                                                         String tabType, String type) {
        // num is an int offset sent through params, so paging steps 0, 20, 40 add a page each
        // time. The type argument is sent under the name seasonId.
        return OkGo.get(Api.buildUrl("player/statsRank"))
                .params("statType", statType)
                .params("num", num)
                .params("tabType", tabType)
                .params("seasonId", type)
                .getCall(new JsonConvert<NBAResponse<PlayerData>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 更多列表
     */
    public static Observable<NBAResponse<MoreBean.DataBean>> getMoreConfig() {
        // Configuration for the More list, from user/more2, with no cookie.
        return OkGo.get(Api.buildUrl("user/more2"))
                .getCall(new JsonConvert<NBAResponse<MoreBean.DataBean>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<TeamRes>> getTeamListRes() {
        // Same path as getTeamList, parsed as TeamRes.
        return OkGo.get(Api.buildUrl("team/list"))
                .getCall(new JsonConvert<NBAResponse<TeamRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * @param teams 球队id
     * @param tag   0：删除关注球队 1：添加关注球队
     */
    public static Observable<NBAResponse<FocusTeamRes>> attendTeam(String teams, String tag) {
        // teams is sent as teamIds and tag as type, where 0 removes and 1 adds. The response
        // carries the follow list back as FocusTeamRes.
        return OkGo.get(Api.buildUrl("user/attendTeam"))
                .headers("cookie", LoginManager.getInstance(App.getInstance().getApplicationContext())
                        .getCookieString())
                .params("teamIds", teams)
                .params("type", tag)
                .getCall(new JsonConvert<NBAResponse<FocusTeamRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * @return 有序的球员列表
     */
    public static Observable<NBAResponse<List<PlayerListBean.DataBean>>> getPlayerListAll() {
        // Same path as getPlayerList, but with no teamId, and parsed as a list of
        // PlayerListBean.DataBean.
        return OkGo.get(Api.buildUrl(String.format("player/list")))
                .getCall(new JsonConvert<NBAResponse<List<PlayerListBean.DataBean>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 球队分析数据 统计榜 tab列表
     */
    public static Observable<NBAResponse<TeamData>> getTeamStatsRankTabs() {
        // Tab list for team stats rankings, parsed into TeamData like getTeamStatsRank.
        return OkGo.get(Api.buildUrl("team/statsRankTabs"))
                .getCall(new JsonConvert<NBAResponse<TeamData>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * @param statType HOT数据 all
     * @param num      默认0，更多数据 +20 即 20 40 60
     * @param tabType  regular->常规赛 playoffs->季后赛
     * @param seasonId 常规赛->old_regular 季后赛->old_playoffs
     */
    public static Observable<NBAResponse<TeamData>> getTeamStatsRank(String statType, int num,
                                                                     String tabType, String seasonId) {
        // Same rules as getPlayerStatsRank: num is an offset that grows by 20 per page. Here
        // seasonId is passed under its own name.
        return OkGo.get(Api.buildUrl("team/statsRank"))
                .params("statType", statType)
                .params("num", num)
                .params("tabType", tabType)
                .params("seasonId", seasonId)
                .getCall(new JsonConvert<NBAResponse<TeamData>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 视频列表列表
     */
    public static Observable<NBAResponse<List<VideoDetailBean>>>
    getTeamVideoDetails(String teamId, String page, String
            lastVid) {
        // Page size is fixed at "20" in the formatted query, and teamId, page and lastVid are
        // spliced in unencoded. The cookie is taken through the App context.
        return OkGo.get(Api
                .buildUrl(String.format
                        ("video/teamsVideo"
                                + "?teams=%s&p=%s&pn=%s&lastVid=%s", teamId, page, "20",
                                lastVid)))
                .headers("cookie", LoginManager.getInstance(App.getInstance().getApplicationContext())
                        .getCookieString())
                .getCall(new JsonConvert<NBAResponse<List<VideoDetailBean>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<CheckVerRes.CheckVer>> checkAppVersion(String guid, String
            appvid) {
        // guid and appvid are spliced into the query. The result is parsed as
        // CheckVerRes.CheckVer.
        return OkGo.get(Api.buildUrl(String.format("user/checkAndroidVer?guid=%s&appvid=%s", guid,
                appvid)))
                .getCall(new JsonConvert<NBAResponse<CheckVerRes.CheckVer>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<AboutBean.About>>> getAboutUs() {
        // String.format with no arguments returns the path unchanged.
        return OkGo.get(Api.buildUrl(String.format("user/aboutUs")))
                .getCall(new JsonConvert<NBAResponse<List<AboutBean.About>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取新闻详情
     * @param tag 新闻类别
     * @param id  新闻id
     */
    public static Observable<NBAResponse<LItem>> getNewsDetail(String tag, String id, String
            collectType) {
        // Sends the cookie along with column, collectType and articleId. getSpecialNewsDetail hits
        // the same path without the cookie or collectType and parses it as SpecialListBean.
        return OkGo.get(Api.buildUrl("news/detail"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .params("column", tag)
                .params("collectType", collectType)
                .params("articleId", id)
                .getCall(new JsonConvert<NBAResponse<LItem>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取新闻评论
     * @param targetid  新闻id
     * @param cursor    当前请求的游标
     * @param pageflag  0：刚开始请求 1：向下翻页 2：向上翻页
     * @param orinum    请求评论的数量
     * @param orirepnum 请求评论的每条评论回复数量
     * @param hotnum    热点评论的数量
     * @param hotrepnum 热点评论的回复数量
     * @param reppageflag   当评论有回复时，根据游标请求的方式 3：评论时间 5：回复时间
     */
    public static Observable<KbsResponse<LComment>> getCommentList(String targetid, String cursor,
                                                                   String pageflag, String orinum, String orirepnum,
                                                                   String hotnum, String hotrepnum, String reppageflag) {
        // targetid appears both in the path built by KbsApi.buildArticleUrl and as a query value.
        // The fixed source value 88 is sent on every comment-service call in this class.
        return OkGo
                .get(KbsApi.buildArticleUrl(String.format("article/%s/comment/v2", targetid)))
                .params("targetid", targetid)
                .params("cursor", cursor)
                .params("pageflag", pageflag)
                .params("orinum", orinum)
                .params("orirepnum", orirepnum)
                .params("hotnum", hotnum)
                .params("hotrepnum", hotrepnum)
                .params("reppageflag", reppageflag)
                .params("source", "88")
                .getCall(new KbsJsonConvert<KbsResponse<LComment>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 对新闻发表评论
     */
    public static Observable<KbsResponse<PublishComment>> publishComment(String targetId, String
                                                                                 content) {
        // POST whose _method field is put. The body carries the article id, the content, a fixed
        // code of 0 and source 88.
        String publishCommentUrl = KbsApi.buildUrl("article/comment");
        // g_tk is computed on every call from the application Context and sent as a decimal
        // string.
        int g_tk = KbsApi.getGTk(Utils.getContext());
        PostRequest postRequest = OkGo.post(publishCommentUrl)
                .params("_method", "put")
                .params("targetid", targetId)
                .params("g_tk", String.valueOf(g_tk))
                .params("content", content)
                .params("code", "0")
                .params("source", "88");
        // The login type decides how the user is identified. Type 0 with LoginManager.useQqSdk
        // sends logintype 11 with the QQ open id and token as form fields. Type 0 without it sends
        // the session cookie header. Type 1 sends logintype 1 with the WeChat open id and access
        // token. Any other type adds no credentials. getLoginInfo() is dereferenced directly, so
        // it must not return null here.
        if (LoginManager.getInstance().getLoginInfo().getLoginType() == 0) {
            if (LoginManager.useQqSdk) {
                postRequest
                        .params("logintype", "11")
                        .params("open_appid", "QQ_OPEN_APP_ID")
                        .params("open_openid", LoginManager.getInstance().getLoginInfo()
                                .getQQCOpenId())
                        .params("open_access_token", LoginManager.getInstance().getLoginInfo()
                                .getQQCToken());
            } else {
                postRequest
                        .headers("cookie", LoginManager.getInstance().getCookieString());
            }
        } else if (LoginManager.getInstance().getLoginInfo().getLoginType() == 1) {
            postRequest
                    .params("logintype", "1")
                    .params("appid", "WX_APP_ID")
                    .params("openid", LoginManager.getInstance().getLoginInfo().getWxOpenId())
                    .params("access_token", LoginManager.getInstance().getLoginInfo()
                            .getWxAccessToken());

        }
        return postRequest
                .getCall(new KbsJsonConvert<KbsResponse<PublishComment>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 回复评论
     * @param targetId  新闻id
     * @param commentId 被回复的评论id
     * @param content   回复内容
     */
    public static Observable<KbsResponse<PublishComment>> replyComment(String targetId, String
            commentId, String content) {
        // commentId is used both in the path article/comment/to/<id> and as a form field. targetId
        // names the article the reply belongs to.
        String commentToUrl = KbsApi.buildUrl(String.format("article/comment/to/%s",
                commentId));
        int g_tk = KbsApi.getGTk(Utils.getContext());
        PostRequest postRequest = OkGo.post(commentToUrl)
                .params("_method", "put")
                .params("commentid", commentId)
                .params("targetid", targetId)
                .params("content", content)
                .params("g_tk", String.valueOf(g_tk))
                .params("code", "0")
                .params("source", "88");
        // Same three-way credential choice as publishComment. A change to how a login type
        // authenticates has to be repeated in each of the six comment-posting methods: publish,
        // reply, up, report, delete and send.
        if (LoginManager.getInstance().getLoginInfo().getLoginType() == 0) {
            if (LoginManager.useQqSdk) {
                postRequest
                        .params("logintype", "11")
                        .params("open_appid", "QQ_OPEN_APP_ID")
                        .params("open_openid", LoginManager.getInstance().getLoginInfo()
                                .getQQCOpenId())
                        .params("open_access_token", LoginManager.getInstance().getLoginInfo()
                                .getQQCToken());
            } else {
                postRequest
                        .headers("cookie", LoginManager.getInstance().getCookieString());
            }
        } else if (LoginManager.getInstance().getLoginInfo().getLoginType() == 1) {
            postRequest
                    .params("logintype", "1")
                    .params("appid", "WX_APP_ID")
                    .params("openid", LoginManager.getInstance().getLoginInfo().getWxOpenId())
                    .params("access_token", LoginManager.getInstance().getLoginInfo()
                            .getWxAccessToken());

        }
        return postRequest
                .getCall(new KbsJsonConvert<KbsResponse<PublishComment>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 点赞一条评论
     * @param targetId  新闻id
     * @param commentId 评论id
     */
    public static Observable<KbsResponse<CommentUp>> upComment(String targetId, String commentId) {
        // Unlike the other comment POSTs, this one sends no _method, content or code. It sends
        // only the two ids, g_tk and source.
        String url = KbsApi.buildUrl(String.format("article/comment/up/to/%s", commentId));
        int g_tk = KbsApi.getGTk(Utils.getContext());
        PostRequest postRequest = OkGo.post(url)
                .params("commentid", commentId)
                .params("targetid", targetId)
                .params("g_tk", String.valueOf(g_tk))
                .params("source", "88");
        // Same credential choice as publishComment: QQ fields, cookie, or WeChat fields, depending
        // on login type and useQqSdk.
        if (LoginManager.getInstance().getLoginInfo().getLoginType() == 0) {
            if (LoginManager.useQqSdk) {
                postRequest
                        .params("logintype", "11")
                        .params("open_appid", "QQ_OPEN_APP_ID")
                        .params("open_openid", LoginManager.getInstance().getLoginInfo()
                                .getQQCOpenId())
                        .params("open_access_token", LoginManager.getInstance().getLoginInfo()
                                .getQQCToken());
            } else {
                postRequest
                        .headers("cookie", LoginManager.getInstance().getCookieString());
            }
        } else if (LoginManager.getInstance().getLoginInfo().getLoginType() == 1) {
            postRequest
                    .params("logintype", "1")
                    .params("appid", "WX_APP_ID")
                    .params("openid", LoginManager.getInstance().getLoginInfo().getWxOpenId())
                    .params("access_token", LoginManager.getInstance().getLoginInfo()
                            .getWxAccessToken());

        }
        return postRequest
                .getCall(new KbsJsonConvert<KbsResponse<CommentUp>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 举报评论
     * @param targetId  新闻id
     * @param commentId 评论id
     */
    public static Observable<KbsResponse<CommentReport>> reportComment(String targetId, String
            commentId) {
        // The path is fixed at report/comment/0, so the reported comment is named only by the
        // commentid form field.
        String url = KbsApi.buildUrl("report/comment/0");
        int g_tk = KbsApi.getGTk(Utils.getContext());
        PostRequest postRequest = OkGo.post(url)
                .params("_method", "put")
                .params("commentid", commentId)
                .params("targetid", targetId)
                .params("code", "0")
                .params("g_tk", String.valueOf(g_tk))
                .params("source", "88");
        // Same credential choice as publishComment. An unknown login type sends the report with no
        // credentials.
        if (LoginManager.getInstance().getLoginInfo().getLoginType() == 0) {
            if (LoginManager.useQqSdk) {
                postRequest
                        .params("logintype", "11")
                        .params("open_appid", "QQ_OPEN_APP_ID")
                        .params("open_openid", LoginManager.getInstance().getLoginInfo()
                                .getQQCOpenId())
                        .params("open_access_token", LoginManager.getInstance().getLoginInfo()
                                .getQQCToken());
            } else {
                postRequest
                        .headers("cookie", LoginManager.getInstance().getCookieString());
            }
        } else if (LoginManager.getInstance().getLoginInfo().getLoginType() == 1) {
            postRequest
                    .params("logintype", "1")
                    .params("appid", "WX_APP_ID")
                    .params("openid", LoginManager.getInstance().getLoginInfo().getWxOpenId())
                    .params("access_token", LoginManager.getInstance().getLoginInfo()
                            .getWxAccessToken());

        }
        return postRequest
                .getCall(new KbsJsonConvert<KbsResponse<CommentReport>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 删除评论
     * @param targetId  新闻id
     * @param commentId 删除的评论id
     */
    public static Observable<KbsResponse<CommentDelete>> deleteComment(String targetId, String
            commentId) {
        // A POST whose _method field is delete. The comment to remove is named in the path, and
        // the article in targetid.
        String url = KbsApi.buildUrl(String.format("article/comment/%s", commentId));
        int g_tk = KbsApi.getGTk(Utils.getContext());
        PostRequest postRequest = OkGo.post(url)
                .params("_method", "delete")
                .params("targetid", targetId)
                .params("g_tk", String.valueOf(g_tk))
                .params("source", "88");
        // Same credential choice as publishComment.
        if (LoginManager.getInstance().getLoginInfo().getLoginType() == 0) {
            if (LoginManager.useQqSdk) {
                postRequest
                        .params("logintype", "11")
                        .params("open_appid", "QQ_OPEN_APP_ID")
                        .params("open_openid", LoginManager.getInstance().getLoginInfo()
                                .getQQCOpenId())
                        .params("open_access_token", LoginManager.getInstance().getLoginInfo()
                                .getQQCToken());
            } else {
                postRequest
                        .headers("cookie", LoginManager.getInstance().getCookieString());
            }
        } else if (LoginManager.getInstance().getLoginInfo().getLoginType() == 1) {
            postRequest
                    .params("logintype", "1")
                    .params("appid", "WX_APP_ID")
                    .params("openid", LoginManager.getInstance().getLoginInfo().getWxOpenId())
                    .params("access_token", LoginManager.getInstance().getLoginInfo()
                            .getWxAccessToken());

        }
        return postRequest
                .getCall(new KbsJsonConvert<KbsResponse<CommentDelete>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取收藏记录
     * @param type      news 新闻
     *                  matches 比赛
     *                  player 球员
     *                  team 球队
     * @param column    rec＝推荐
     *                  vio＝视频
     *                  sp＝专题
     * @param id        id，比赛，球员，球队的id （球员和球队则不需要column）
     * @param isCollect -1 表示获取所有，0表示取消， 1表示收藏
     */
    public static Observable<NBAResponse<CollectRes>> getCollectRecords(String type, String column,
                                                                        String id, String isCollect, int page) {
        // page is sent as currentPn and the page size is fixed at 10. isCollect -1 reads, while 0
        // and 1 change the record, so this one GET both queries and updates.
        return OkGo.get(Api.buildUrl("user/collect"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .params("type", type)
                .params("column", column)
                .params("id", id)
                .params("isCollect", isCollect)
                .params("currentPn", page)
                .params("num", 10)
                .getCall(new JsonConvert<NBAResponse<CollectRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 评论回复列表
     * @param rootid    新闻id
     * @param targetid  评论id
     * @param cursor    分页游标
     * @param pageflag  0-初始化请求 1-下翻 2-上翻
     */
    public static Observable<KbsResponse<LReplyList>> getCommentReplies(String rootid, String targetid,
                                                                        String cursor, String pageflag) {
        // Paging is by cursor and pageflag, with a fixed request size of 20. rootid is in both the
        // path and the query.
        return OkGo.get(KbsApi.buildUrl(String.format("comment/%s/reply/v2", rootid)))
                .params("rootid", rootid)
                .params("targetid", targetid)
                .params("cursor", cursor)
                .params("pageflag", pageflag)
                .params("reqnum", "20")
                .params("source", "88")
                .getCall(new KbsJsonConvert<KbsResponse<LReplyList>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 点赞接口
     * @param newsId 新闻id
     */
    public static Observable<NBAResponse<LFav>> thumbUp(String newsId) {
        // Adds a like for newsId under the user named by the cookie. The response is parsed as
        // LFav.
        return OkGo.get(Api.buildUrl("thumb/up"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .params("newsId", newsId)
                .getCall(new JsonConvert<NBAResponse<LFav>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 对某条评论的回复列表
     */
    public static Observable<KbsResponse<TalkRes.DataBean>> getCommentTimeline(String articleId,
                                                                               String commentId) {
        // The whole query is built into the formatted path, with pageflag fixed at 1 and reqnum at
        // 20, so this always asks for the page after the cursor-less start. articleId and
        // commentId are spliced in unencoded.
        return OkGo
                .get(KbsApi.buildArticleUrl(String.format("article/%s/normalcomment/timeline" +
                        "?commentid=%s&pageflag=1&reqnum=20&source=88", articleId, commentId)))
                .getCall(new KbsJsonConvert<KbsResponse<TalkRes.DataBean>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 发表评论
     * @param comment 评论内容
     */
    public static Observable<KbsResponse<SendMsgBean.DataBean>> sendComment(String comment, String
            targetId) {
        // Sends the same form as publishComment, but takes the comment text first and targetId
        // second, so callers must not swap them. The result is parsed as SendMsgBean.DataBean.
        String sendCommentUrl = KbsApi.buildUrl("article/comment");
        int g_tk = KbsApi.getGTk(Utils.getContext());
        PostRequest postRequest = OkGo.post(sendCommentUrl)
                .params("_method", "put")
                .params("targetid", targetId)
                .params("g_tk", String.valueOf(g_tk))
                .params("content", comment)
                .params("code", "0")
                .params("source", "88");
        // Same credential choice as publishComment.
        if (LoginManager.getInstance().getLoginInfo().getLoginType() == 0) {
            if (LoginManager.useQqSdk) {
                postRequest
                        .params("logintype", "11")
                        .params("open_appid", "QQ_OPEN_APP_ID")
                        .params("open_openid", LoginManager.getInstance().getLoginInfo()
                                .getQQCOpenId())
                        .params("open_access_token", LoginManager.getInstance().getLoginInfo()
                                .getQQCToken());
            } else {
                postRequest
                        .headers("cookie", LoginManager.getInstance().getCookieString());
            }
        } else if (LoginManager.getInstance().getLoginInfo().getLoginType() == 1) {
            postRequest
                    .params("logintype", "1")
                    .params("appid", "WX_APP_ID")
                    .params("openid", LoginManager.getInstance().getLoginInfo().getWxOpenId())
                    .params("access_token", LoginManager.getInstance().getLoginInfo()
                            .getWxAccessToken());
        }
        return postRequest
                .getCall(new KbsJsonConvert<KbsResponse<SendMsgBean.DataBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 启动页广告接口
     */
    public static Observable<NBAResponse<AdBean.Data>> getStartUpAd() {
        // Start-up ad configuration, with no cookie.
        return OkGo.get(Api.buildUrl("init/startUpAd"))
                .getCall(new JsonConvert<NBAResponse<AdBean.Data>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 首页砸蛋功能
     */
    public static Observable<NBAResponse<EggBean.Data>> getSuspensionIcon() {
        // Sends the cookie so the server can tailor the floating icon to the user. The result is
        // parsed as EggBean.Data.
        return OkGo.get(Api.buildUrl("activity/suspensionIcon"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<EggBean.Data>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 赛事预测活动
     */
    public static Observable<NBAResponse<AgainstRes>> getAgainstMatchList() {
        // Prediction-activity match list, sent with the user's cookie.
        return OkGo.get(Api.buildUrl("AgainstMatch/AgainstMatchList"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<AgainstRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 专题
     */
    public static Observable<NBAResponse<SpecialListBean>> getSpecialNewsDetail(String column,
                                                                                String
                                                                                        articleId) {
        // Same news/detail path as getNewsDetail, but with no cookie and no collectType, and
        // parsed as SpecialListBean.
        return OkGo.get(Api.buildUrl("news/detail"))
                .params("column", column)
                .params("articleId", articleId)
                .getCall(new JsonConvert<NBAResponse<SpecialListBean>>() {
                }, RxAdapter
                        .create());
    }

    //-------------------------------------home slide--------------------------------

    /**
     * 新闻轮播图
     */
    public static Observable<NBAResponse<SlideRes>> getNewsBanner() {
        // The banner column is fixed in the query. getMatchBanner, getUserBanner and getMatchFloor
        // use the same news/config path with other column values.
        return OkGo.get(Api.buildUrl("news/config?column=banner"))
                .getCall(new JsonConvert<NBAResponse<SlideRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 赛事轮播图
     */
    public static Observable<NBAResponse<SlideRes>> getMatchBanner(String date) {
        // date is added after the fixed matchbanner column as a further query value.
        return OkGo.get(Api.buildUrl("news/config?column=matchbanner"))
                .params("date", date)
                .getCall(new JsonConvert<NBAResponse<SlideRes>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 赛事列表页banner
     */
    public static Observable<NBAResponse<SlideRes.BannerBean>> getMatchAdBanner(String date) {
        // Parsed as a single SlideRes.BannerBean rather than a whole SlideRes.
        return OkGo.get(Api.buildUrl("match/adBanner"))
                .getCall(new JsonConvert<NBAResponse<SlideRes.BannerBean>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 个人中心banner
     */
    public static Observable<NBAResponse<SlideRes>> getUserBanner() {
        // Same news/config path with column=userbanner and no cookie.
        return OkGo.get(Api.buildUrl("news/config?column=userbanner"))
                .getCall(new JsonConvert<NBAResponse<SlideRes>>() {
                }, RxAdapter
                        .create());
    }

    //------------------------------------------------------------------------------

    /**
     * 个人中心初始化
     */
    public static Observable<NBAResponse<CenterP>> getTotalCoin() {
        // Placeholders run vendor first, then uid: the reverse of every other Merkle URL here.
        // vendor is t_id for login type 0 and t_wxid for every other type. uid is MerkleApi.appId
        // only when both useStage and isMockEnabled() are true, and is otherwise the login's
        // vendor id. Because && short-circuits, isMockEnabled() is called only when useStage is
        // set.
        return OkGo.get(Api.buildMerkleUrl(String.format("server/p/getTotalCoin?vendor=%s&uid=%s",
                LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" : "t_wxid",
                MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId :
                        LoginManager.getInstance().getLoginInfo().getVendor_id())))
                .getCall(new JsonConvert<NBAResponse<CenterP>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 比赛浮层
     */
    public static Observable<NBAResponse<MatchFloor>> getMatchFloor(String date) {
        // Same news/config path with column=floor. date is added through params.
        return OkGo.get(Api.buildUrl("news/config?column=floor"))
                .params("date", date)
                .getCall(new JsonConvert<NBAResponse<MatchFloor>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 普通新闻item
     */
    public static Observable<NBAResponse<HashMap<String, VideoDetailBean>>>
    getNewsItemsDefault(String
                                ids) {
        // column is fixed at news, so this equals getNewsItemsByColumn called with column news.
        return OkGo.get(Api.buildUrl(String.format("news/item?column=%s&articleIds=%s", "news", ids)))
                .getCall(new JsonConvert<NBAResponse<HashMap<String, VideoDetailBean>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<HashMap<String, VideoDetailBean>>>
    getNewsItemsByColumn(String
                                 column, String ids) {
        // Same path as getNewsItemsPlain and, without the cookie, as getNewsItemsWithAuth.
        return OkGo.get(Api.buildUrl(String.format("news/item?column=%s&articleIds=%s", column, ids)))
                .getCall(new JsonConvert<NBAResponse<HashMap<String, VideoDetailBean>>>() {
                }, RxAdapter
                        .create());
    }


    public static Observable<NBAResponse<HashMap<String, VideoDetailBean>>>
    getNewsItemsWithAuth(String
                                 column, String ids) {
        // The only news/item variant here that sends the user's cookie.
        return OkGo.get(Api.buildUrl(String.format("news/item?column=%s&articleIds=%s", column, ids)))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<HashMap<String, VideoDetailBean>>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<PushSwitch>> getPushSwitch() {
        // Reads the user's push settings. from=app is fixed in the query.
        return OkGo.get(Api.buildUrl("user/getPushSwitch?from=app"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<PushSwitch>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * The legacy message box's points-club (QMQ) messages, all of them (the screen pages them
     * itself), and the report that they were read. Written from their callers; the paths are
     * inferred from the calls' names and are guesses.
     */
    public static Observable<NBAResponse<List<QMQMsgItem>>> getQMQMsgList() {
        return OkGo.get(Api.buildUrl("user/getQMQMsgList?from=app"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<List<QMQMsgItem>>>() {
                }, RxAdapter.create());
    }

    /**
     * Sends only the cookie and the fixed from=app query. The result type is Void, so only the
     * envelope's status matters.
     */
    public static Observable<NBAResponse<Void>> reportQMQMsgRead() {
        return OkGo.get(Api.buildUrl("user/reportQMQMsgRead?from=app"))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<Void>>() {
                }, RxAdapter.create());
    }

    public static Observable<NBAResponse<SetSwitch>> setPushSwitch(String switch_type, String
            oper_type) {
        // switch_type and oper_type are spliced into the query after the fixed from=app, and the
        // cookie names the user whose setting changes.
        return OkGo.get(Api.buildUrl(String.format("user/setPushSwitch?" +
                        "from=app&switchType=%s&operType=%s",
                switch_type,
                oper_type)))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<SetSwitch>>() {
                }, RxAdapter
                        .create());
    }


    public static Observable<NBAResponse<VideoTabRes>> getVideoTab() {
        // Video tab configuration, with no cookie.
        return OkGo.get(Api.buildUrl("tab/getVideoTab"))
                .getCall(new JsonConvert<NBAResponse<VideoTabRes>>() {
                }, RxAdapter
                        .create());
    }

    public static Observable<NBAResponse<List<ColumnlndexRes>>> getNewsIndexByColumn(String column) {
        // Sends the same request as getNewsIndex.
        return OkGo.get(Api.buildUrl(String.format("news/index?column=%s", column)))
                .getCall(new JsonConvert<NBAResponse<List<ColumnlndexRes>>>() {
                }, RxAdapter
                        .create());
    }


    public static Observable<NBAResponse<HashMap<String, DaPianTypeRes>>>
    getCoverTab(String
                        column, String articleIds) {
        // column and articleIds are spliced unencoded. The result is keyed by string, with one
        // DaPianTypeRes per key.
        return OkGo.get(Api.buildUrl(String.format("news/getCoverTab?column=%s&articleIds=%s", column,
                articleIds)))
                .getCall(new JsonConvert<NBAResponse<HashMap<String, DaPianTypeRes>>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 普通新闻item
     */
    public static Observable<NBAResponse<HashMap<String, VideoDetailBean>>>
    getNewsItemsPlain(String
                              column, String articleIds) {
        // Same request as getNewsItemsByColumn.
        return OkGo.get(Api.buildUrl(String.format("news/item?column=%s&articleIds=%s", column,
                articleIds)))
                .getCall(new JsonConvert<NBAResponse<HashMap<String, VideoDetailBean>>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 赛季统计数据
     */
    public static Observable<NBAResponse<DataAllRes>> getPlayerStatsRankAll() {
        // The sort key is fixed at matchcount in the query.
        return OkGo.get(Api.buildUrl("player/statsRankAll?sortKey=matchcount"))
                .getCall(new JsonConvert<NBAResponse<DataAllRes>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 投票列表
     */
    public static Observable<NBAResponse<List<VoteItem>>> getVoteList() {
        // Fixed votelist column, with no cookie.
        return OkGo.get(Api.buildUrl("news/votelist?column=votelist"))
                .getCall(new JsonConvert<NBAResponse<List<VoteItem>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 达盆发现页
     */
    public static Observable<NBAResponse<DaPianFinderItem>> getRecommendNews() {
        // Takes no arguments and sends no cookie. The result is parsed as one DaPianFinderItem.
        return OkGo.get(Api.buildUrl("news/recommend"))
                .getCall(new JsonConvert<NBAResponse<DaPianFinderItem>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 查询某场比赛
     */
    public static Observable<NBAResponse<GuessDetailRes>> checkGuessed(String mid_id) {
        // mid_id goes into the path. uid is appId under stage mock, otherwise the vendor id, and
        // vendor is t_id for login type 0, otherwise t_wxid. Here uid comes before vendor,
        // matching the placeholder order.
        return OkGo.get(Api
                .buildMerkleUrl(String.format("server/matchGuess/checkGuessed/%s?uid=%s&vendor=%s", mid_id,
                        MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" :
                                "t_wxid")))
                .getCall(new JsonConvert<NBAResponse<GuessDetailRes>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 已竞猜列表
     */
    public static Observable<NBAResponse<QuizListBean>> getGuessedList(int pageSize, int pageNum) {
        // Same uid rule as the other Merkle calls: appId only when useStage and isMockEnabled()
        // are both true.
        String uid = MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId : LoginManager.getInstance().getLoginInfo().getVendor_id();
        // Any login type other than 0 gives t_wxid.
        String vendor = LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" : "t_wxid";
        // pageSize and pageNum are ints formatted with %d. For example, uid 5, pageSize 10,
        // pageNum 1 and login type 0 give
        // server/matchGuess/getGuessedList?uid=5&pageSize=10&pageNum=1&vendor=t_id.
        return OkGo.get(Api.buildMerkleUrl(String.format("server/matchGuess/getGuessedList?uid=%s&pageSize=%d&pageNum=%d&vendor=%s", uid, pageSize, pageNum, vendor)))
                .getCall(new JsonConvert<NBAResponse<QuizListBean>>() {
                }, RxAdapter.create());
    }

    public static Observable<NBAResponse<Object>> guessMatch(String mid_id, String game_choose) {
        // The guess is placed with a GET that has both the match id and the chosen side in the
        // path. The body is parsed as a plain Object.
        return OkGo.get(Api
                .buildMerkleUrl(String.format("server/matchGuess/guess/%s/%s" +
                        "?uid=%s&vendor=%s", mid_id, game_choose,
                        MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" :
                                "t_wxid")))
                .getCall(new JsonConvert<NBAResponse<Object>>() {
                }, RxAdapter.create());
    }

    /**
     * 获取未读消息数
     */
    public static Observable<NBAResponse<String>> getUnreadCounter() {
        // Same uid and vendor rules as checkGuessed. The count comes back as a String inside the
        // envelope.
        return OkGo
                .get(Api.buildMerkleUrl(String.format("server/notification/unread/counter?uid=%s&vendor=%s",
                        MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" :
                                "t_wxid")))
                .getCall(new JsonConvert<NBAResponse<String>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 获取消息列表
     */

    public static Observable<NBAResponse<List<QMQMsgItem>>> getNotificationList() {
        // Uses the same uid and vendor rules, and parses the list into the QMQMsgItem type that
        // getQMQMsgList also returns.
        return OkGo
                .get(Api.buildMerkleUrl(String.format("server/notification/list?uid=%s&vendor=%s",
                        MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" :
                                "t_wxid")))
                .getCall(new JsonConvert<NBAResponse<List<QMQMsgItem>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 新闻详情
     */
    public static Observable<NBAResponse<VDExtra>> getNewsDetailById(String newsId) {
        // newsId is spliced into the query unencoded.
        return OkGo
                .get(Api.buildUrl(String.format("news/newsdetail?newsId=%s", newsId)))
                .getCall(new JsonConvert<NBAResponse<VDExtra>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 获取比赛信息数据
     */
    public static Observable<NBAResponse<MatchVDBillBean>> getMatchInfoData(String matchIds) {
        // matchIds is sent under the name mids as one string.
        return OkGo.get(Api.buildUrl("match/infodata"))
                .params("mids", matchIds)
                .getCall(new JsonConvert<NBAResponse<MatchVDBillBean>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 录播详情页
     */
    public static Observable<NBAResponse<StudyExtra>> getVideoDetail(String id, boolean competitive) {
        // The base path always asks for the highlight column. When competitive is true it is
        // rebuilt with flag=true added; for example, id A1 gives
        // news/VideoDetail?newsId=A1&column=highlight&flag=true.
        String competitiveParam = String.format("news/VideoDetail?newsId=%s&column=highlight", id);
        if (competitive) {
            competitiveParam = String.format("news/VideoDetail?newsId=%s&column=highlight&flag" +
                    "=true", id);
        }
        return OkGo
                .get(Api.buildUrl(competitiveParam))
                .getCall(new JsonConvert<NBAResponse<StudyExtra>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 全标已读
     */
    public static Observable<NBAResponse<Void>> markAllRead() {
        // Marks every notification read with a GET. uid and vendor are chosen as in
        // getUnreadCounter.
        return OkGo.get(Api.buildMerkleUrl(String.format("server/notification/mark/read/all?uid=%s&vendor=%s",
                MerkleApi.useStage && MerkleApi.isMockEnabled() ? MerkleApi.appId :
                        LoginManager.getInstance().getLoginInfo().getVendor_id(),
                LoginManager.getInstance().getLoginInfo().getLoginType() == 0 ? "t_id" :
                        "t_wxid")))
                .getCall(new JsonConvert<NBAResponse<Void>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 优惠券列表
     */
    public static Observable<NBAResponse<List<RewardsBean>>> getCoupons() {
        // The inner format builds the &vendor=... suffix and the outer one joins it after uid. For
        // example, uid 5 with login type 0 gives server/coupon/select?uid=5&vendor=t_id.
        return OkGo
                .get(Api.buildMerkleUrl(String.format("server/coupon/select?uid=%s%s", MerkleApi.useStage &&
                                MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        String.format("&vendor=%s", LoginManager.getInstance()
                                .getLoginInfo().getLoginType() == 0 ? "t_id" : "t_wxid"))))
                .getCall(new JsonConvert<NBAResponse<List<RewardsBean>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 优惠券列表--礼券兑换
     */
    public static Observable<NBAResponse<List<RewardsBean>>> getCouponsOfType() {
        // Same select path as getCoupons, but the second placeholder is the fixed &type=1 and no
        // vendor is added.
        return OkGo
                .get(Api.buildMerkleUrl(String.format("server/coupon/select?uid=%s%s", MerkleApi.useStage &&
                                MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        "&type=1")))
                .getCall(new JsonConvert<NBAResponse<List<RewardsBean>>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 删除礼券记录
     */
    public static Observable<NBAResponse<RewardsRemove>> deleteCoupons() {
        // The second placeholder is the fixed &record=1, so only uid names whose records are
        // affected.
        return OkGo
                .get(Api.buildMerkleUrl(String.format("server/coupon/delete?uid=%s" +
                        "%s", MerkleApi.useStage &&
                                MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        "&record=1")))
                .getCall(new JsonConvert<NBAResponse<RewardsRemove>>() {
                }, RxAdapter
                        .create());
    }


    /**
     * 删除单条礼券记录
     */
    public static Observable<NBAResponse<RewardsRemove>> deleteCoupon(String couponId) {
        // The inner format gives &recordId=<couponId>, which follows uid and names the single
        // record to delete.
        return OkGo
                .get(Api.buildMerkleUrl(String.format("server/coupon/delete?uid=%s" +
                                "%s", MerkleApi.useStage &&
                                MerkleApi.isMockEnabled() ? MerkleApi.appId :
                                LoginManager.getInstance().getLoginInfo().getVendor_id(),
                        String.format("&recordId=%s", couponId))))
                .getCall(new JsonConvert<NBAResponse<RewardsRemove>>() {
                }, RxAdapter
                        .create());
    }

    /**
     * 首页视频模块
     * @param url 接口路径
     */
    public static Observable<NBAResponse<List<VideoDetailBean>>> getVideoList(String url) {
        // url is a relative path chosen by the caller, passed whole to Api.buildUrl, and the
        // request is sent with the cookie.
        return OkGo.get(Api.buildUrl(url))
                .headers("cookie", LoginManager.getInstance().getCookieString())
                .getCall(new JsonConvert<NBAResponse<List<VideoDetailBean>>>() {
                }, RxAdapter
                        .create());
    }
    /**
     * 个人中心配置信息
     */
    public static Observable<NBAResponse<List<MyCenterConfig>>> getSwitchStatus() {
        // Sends no uid, vendor or cookie, so the switch status it returns is the same for every
        // user.
        return OkGo.get(Api.buildMerkleUrl(String.format("server/p/getSwitchStatus")))
                .getCall(new JsonConvert<NBAResponse<List<MyCenterConfig>>>() {
                }, RxAdapter.create());
    }



}
