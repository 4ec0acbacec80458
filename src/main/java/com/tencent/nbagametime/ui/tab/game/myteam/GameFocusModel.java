package com.tencent.nbagametime.ui.tab.game.myteam;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.base.common.myteam.MyTeamModelImpl;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Loads focused-team matches, keeps the refresh period reported for today, and polls with it.
 */
public class GameFocusModel extends MyTeamModelImpl implements GameFocusContract.Model {

    /**
     * Seconds between polls, read from today's entries during parsing. Stays 0 until a response
     * contains today's date.
     */
    private long updateFrequency;
    /**
     * Starts true, so ticks are held back until setPolling(false) is called.
     */
    private boolean polling = true;

    @Override
    public Observable<List<MyFocusMatchRes.MatchInfo>> fetchMatches(
            Context context, String teamIds, String flag, String dateNum, String date) {
        return Observable.a((Observable.OnSubscribe<MyFocusMatchRes>) s -> {
            if (!s.isUnsubscribed()) {
                String urlStr = String.format("match/list?teamId=%s&flag=%s&dateNum=%s&date=%s",
                        teamIds, flag, dateNum, date);
                String url = Api.getUrl(urlStr);

                Exception err = null;
                MyFocusMatchRes firBean = null;
                try {
                    firBean = Ion.with(context)
                            .load(url)
                            .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .as(MyFocusMatchRes.class)
                            .get();
                } catch (Exception e) {
                    err = e;
                }

                RxUtils.handleApiResult(err, firBean, s);
            }
        }).d(m -> parseMatches((MyFocusMatchRes) m));
    }

    /**
     * Flattens the per-date groups into one list in the order of res.data.dates. Returns null, not
     * an empty list, when matches is null or dates is empty.
     */
    private List parseMatches(MyFocusMatchRes res) {
        List<MyFocusMatchRes.MatchInfo> matchItems = null;
        LinkedHashMap<String, MyFocusMatchRes.DataValue> dataItems = res.data.matches;
        if (dataItems != null && !ListUtil.isEmpty(res.data.dates)) {
            matchItems = new ArrayList<>();
            List<String> dates = res.data.dates;

            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                // Each date listed in dates must have an entry in matches.
                List<MyFocusMatchRes.DataList> dataList = dataItems.get(date).list;
                for (int j = 0; j < dataList.size(); j++) {
                    MyFocusMatchRes.DataList data = dataList.get(j);
                    // The date key is copied onto each match so the flat list still knows its day.
                    data.matchInfo.matchDate = date;
                    matchItems.add(data.matchInfo);
                    // Only entries for today set the period; with several, the last one wins.
                    // Earlier days leave the previous value in place.
                    if (TextUtils.equals(date, DateUtil.format("yyyy-MM-dd"))) {
                        updateFrequency = Long.parseLong(data.updateFrequency);
                    }
                }

            }
        }
        return matchItems;
    }

    public Observable<List<MyFocusMatchRes.MatchInfo>> fetchMatchesByFlag(Context context, String teamIds, String flag, String dateNum, String date) {
        return Observable.a((Observable.OnSubscribe<MyFocusMatchRes>) s -> {
            if (!s.isUnsubscribed()) {
                String urlStr = String.format("match/list?teamId=%s&flag=%s&dateNum=%s&date=%s",
                        teamIds, flag, dateNum, date);
                String url = Api.getUrl(urlStr);

                Exception err = null;
                MyFocusMatchRes firBean = null;
                try {
                    firBean = Ion.with(context)
                            .load(url)
                            .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .as(MyFocusMatchRes.class)
                            .get();
                } catch (Exception e) {
                    err = e;
                }

                RxUtils.handleApiResult(err, firBean, s);
            }
        }).d(m -> {
            return parseMatchesAndUpdate((MyFocusMatchRes) m);
        });
    }

    /**
     * Same parsing as parseMatches, used for the polled requests.
     */
    private List parseMatchesAndUpdate(MyFocusMatchRes res) {
        List<MyFocusMatchRes.MatchInfo> matchItems = null;
        LinkedHashMap<String, MyFocusMatchRes.DataValue> dataItems = res.data.matches;
        if (dataItems != null && !ListUtil.isEmpty(res.data.dates)) {

            matchItems = new ArrayList<>();

            List<String> dates = res.data.dates;
            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);

                List<MyFocusMatchRes.DataList> dataList = dataItems.get(date).list;
                for (int j = 0; j < dataList.size(); j++) {
                    MyFocusMatchRes.DataList data = dataList.get(j);
                    data.matchInfo.matchDate = date;
                    matchItems.add(data.matchInfo);
                    if (TextUtils.equals(date, DateUtil.format("yyyy-MM-dd"))) {
                        updateFrequency = Long.parseLong(data.updateFrequency);
                    }
                }

            }
        }
        return matchItems;
    }

    @Override
    public Observable<List<MyFocusMatchRes.MatchInfo>> pollMatches(Context context, String teamIds) {
        // Fixed when polling starts, so every tick asks for that day even after midnight.
        String today = DateUtil.formatToday("yyyy-MM-dd");
        // ticks every updateFrequency seconds; they go through only while polling is false
        return Observable
                .a(updateFrequency, updateFrequency, TimeUnit.SECONDS)
                .f(l -> {
                    return !polling;
                })
                .c(l -> {
                    return fetchMatchesForTick(context, teamIds, today, l);
                });
    }

    /**
     * Each tick requests the fixed flag "0" and dateNum "1" from today; the tick value l is not
     * used.
     */
    final Observable fetchMatchesForTick(Context context, String teamIds, String today, Long l) {
        String flag = "0";
        String dateNum = "1";

        return fetchMatchesByFlag(context, teamIds, flag, dateNum, today);
    }

    @Override
    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    @Override
    public long getUpdateFrequency() {
        return updateFrequency;
    }

    @Override
    public Observable<BaseBean> bookMatch(Context context, String mid, String isBook) {
        return Observable.a((Observable.OnSubscribe<BaseBean>) s -> {
            if (!s.isUnsubscribed()) {
                String urlStr = String.format("user/bookMatch?mid=%s&isBook=%s", mid, isBook);
                String url = Api.getUrl(urlStr);

                Exception err = null;
                BaseBean baseBean = null;
                try {
                    baseBean = Ion.with(context)
                            .load(url)
                            .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .as(BaseBean.class)
                            .get();
                } catch (Exception e) {
                    err = e;
                }

                RxUtils.handleApiResult(err, baseBean, s);
            }
        });
    }

}
