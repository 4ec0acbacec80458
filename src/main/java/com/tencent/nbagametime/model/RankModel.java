/*
 * Loads team standings, both the overall table and the table by division, by emitting a cached
 * copy first and then a fresh copy fetched over HTTP. Each public method concatenates a cache
 * observable with a network observable keyed by the same URL, so the network request is subscribed
 * only after the cache read completes. Network responses are parsed with fastjson, their raw rows
 * are expanded into team objects by fillTeamRankings, and results with no rows are dropped; the
 * rest are written back to the cache under that URL. Errors raised before the error handlers are
 * turned into null and filtered out, so a subscriber sees zero, one or two items.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.RankDivisionRes;
import com.tencent.nbagametime.model.beans.RankDivisionRes.RankDivision;
import com.tencent.nbagametime.model.beans.RankRes;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.model.beans.RankingIndex.RankTeam;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RankModel {


    /**
     * Emits the cached table if there is one, then the network result if it has data; concat waits
     * for the cache observable to complete before starting the request.
     */
    public Observable<RankRes> loadRank(Fragment fragment) {
        String url = Api.getUrl(String.format("team/rank"));
        return Observable.concat(loadRankFromCache(url), fetchRankFromNetwork(fragment, url));
    }

    public Observable<RankDivisionRes> loadRankDivision(Fragment fragment) {
        String url = Api.getUrl(String.format("team/rankByDivision?"));
        // The one url string is both the request address and the cache key, so reads and writes
        // hit the same entry only because both observables get this exact value.
        return Observable.concat(loadDivisionFromCache(url), fetchRankDivisionFromNetwork(fragment, url));
    }


    /**
     * After create, the chain drops responses without rows, fills team rows, turns any error so
     * far into null, drops that null, and caches only what survives.
     */
    private Observable<RankRes> fetchRankFromNetwork(final Fragment fragment, final String url) {
        return Observable.create(new Observable.OnSubscribe<RankRes>() {
            @Override
            public void call(final Subscriber<? super RankRes> subscriber) {
                // No request is started for a subscriber that is already gone.
                if (subscriber.isUnsubscribed()) return;
                Builders.Any.B b = Ion.with(fragment.getContext()).load(url);
                b.asString()
                        .setCallback((e, result) -> handleResponse(subscriber, e, result));
            }

            private void handleResponse(Subscriber subscriber, Exception e, String result) {
                RankRes rankRes = null;
                // Parsing is tried only when Ion delivered a body and no exception; a parse
                // failure leaves rankRes null, and the exception and the possibly null result both
                // go to RxUtils.handleApiResult.
                if (result != null && e == null) {
                    try {
                        rankRes = JSON.parseObject(result, RankRes.class);
                    } catch (Exception parseError) {
                        parseError.printStackTrace();
                    }
                }
                RxUtils.handleApiResult(e, rankRes, subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .filter(RankModel::hasRankData)
                .map(this::processRankRes)
                .onErrorReturn(RankModel::emptyRankOnError)
                .filter(RankModel::isRankDataValid)
                .doOnNext((r) -> cacheRank(url, r));

    }

    /**
     * Runs before processRankRes, so fillTeamRankings never receives a null result or an empty
     * list.
     */
    private static Boolean hasRankData(RankRes r) {
        return r != null && !ListUtil.isEmpty(r.getData());
    }

    private RankRes processRankRes(RankRes r) {
        fillTeamRankings(r.getData());
        return r;
    }

    /**
     * The null returned to onErrorReturn is removed by the following filter, so a failed request
     * ends the stream without an item instead of with an error.
     */
    static RankRes emptyRankOnError(Throwable e) {
        return null;
    }

    /**
     * Needed a second time because the null from emptyRankOnError enters the stream after
     * hasRankData has already run.
     */
    private static Boolean isRankDataValid(RankRes r) {
        return r != null && !ListUtil.isEmpty(r.getData());
    }

    /**
     * Reached only by items that passed isRankDataValid, so an empty or failed response never
     * overwrites a cached table.
     */
    private static void cacheRank(String url, RankRes r) {
        RxUtils.saveData(url, r);
    }


    private Observable<RankRes> loadRankFromCache(final String url) {
        return Observable.create(new Observable.OnSubscribe<RankRes>() {
            @Override
            public void call(final Subscriber<? super RankRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Whatever the store yields is emitted; an exception goes to onError and
                        // becomes null, and null is dropped by isRankNonNull, so a miss just lets
                        // concat move on to the network.
                        RankRes rankRes = Store.get(url, RankRes.class).get();
                        subscriber.onNext(rankRes);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(RankModel::emptyRankOnCacheError)
                .subscribeOn(Schedulers.io())
                .filter(RankModel::isRankNonNull);
    }


    /**
     * Turns a cache read failure into null so the stream completes normally and concat proceeds to
     * the network observable.
     */
    private static RankRes emptyRankOnCacheError(Throwable e) {
        return null;
    }

    private static Boolean isRankNonNull(RankRes r) {
        return r != null;
    }

    private Observable<RankDivisionRes> fetchRankDivisionFromNetwork(
            final Fragment fragment, final String url) {
        return Observable.create(new Observable.OnSubscribe<RankDivisionRes>() {
            @Override
            public void call(final Subscriber<? super RankDivisionRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                Builders.Any.B b = Ion.with(fragment.getContext()).load(url);
                b.asString().setCallback((e, result) -> handleResponse(subscriber, e, result));
            }

            private void handleResponse(Subscriber subscriber, Exception e, String result) {
                RankDivisionRes rankRes = null;
                // Here the rows are filled inside the callback, before handleApiResult; each level
                // of data is checked because data or its list may be absent in the parsed
                // response.
                if (result != null && e == null) {
                    try {
                        rankRes = JSON.parseObject(result, RankDivisionRes.class);
                    } catch (Exception parseError) {
                        parseError.printStackTrace();
                    }
                    if (rankRes != null) {
                        RankDivision rankDivision = rankRes.getData();
                        if (rankDivision != null) {
                            List<RankingIndex> rankDivisionMap = rankDivision.getList();
                            if (!ListUtil.isEmpty(rankDivisionMap)) {
                                fillTeamRankings(rankDivisionMap);
                            }
                        }
                    }

                }
                RxUtils.handleApiResult(e, rankRes, subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .filter(RankModel::hasDivisionData)
                .map(this::processDivisionRes)
                .onErrorReturn(RankModel::emptyDivisionOnError)
                .filter(RankModel::isDivisionDataValid)
                .doOnNext((r) -> cacheDivision(url, r));
    }

    /**
     * Passes only responses whose data holds a non-empty list of ranking groups.
     */
    private static Boolean hasDivisionData(RankDivisionRes r) {
        return r.getData() != null && !ListUtil.isEmpty(r.getData().getList());
    }

    /**
     * Expands the raw rows again; each run builds a fresh list per group and replaces the previous
     * one through setRankTeams.
     */
    private RankDivisionRes processDivisionRes(RankDivisionRes r) {
        fillTeamRankings(r.getData().getList());
        return r;
    }

    private static RankDivisionRes emptyDivisionOnError(Throwable e) {
        return null;
    }

    /**
     * Checks r for null as well, since emptyDivisionOnError feeds null in after hasDivisionData.
     */
    private static Boolean isDivisionDataValid(RankDivisionRes r) {
        return r != null && r.getData() != null && !ListUtil.isEmpty(r.getData().getList());
    }

    /**
     * Only valid division tables reach this, so a failed fetch leaves the cached copy in place.
     */
    private static void cacheDivision(String url, RankDivisionRes r) {
        RxUtils.saveData(url, r);
    }

    private Observable<RankDivisionRes> loadDivisionFromCache(final String url) {
        return Observable.create(new Observable.OnSubscribe<RankDivisionRes>() {
            @Override
            public void call(final Subscriber<? super RankDivisionRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Same miss handling as the overall table: exceptions become null and null
                        // is filtered out.
                        RankDivisionRes rankRes = Store.get(url, RankDivisionRes.class).get();
                        subscriber.onNext(rankRes);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(RankModel::emptyDivisionOnCacheError)
                .subscribeOn(Schedulers.io())
                .filter(RankModel::isDivisionNonNull);
    }

    /**
     * Turns a cache read failure into null so concat still proceeds to the network.
     */
    private static RankDivisionRes emptyDivisionOnCacheError(Throwable e) {
        return null;
    }

    private static Boolean isDivisionNonNull(RankDivisionRes r) {
        return r != null;
    }


    // Each row is a JSON array: team object, then win, lose, win rate and win difference.
    private void fillTeamRankings(List<RankingIndex> rows) {

        // Each group gets its own result list; a group with no rows never calls setRankTeams and
        // keeps its previous rankTeams.
        for (int index = 0; index < rows.size(); index++) {
            RankingIndex indexRows = rows.get(index);
            List<String> allLine = indexRows.getRows();
            List<RankTeam> res = new ArrayList<>();
            for (String indexLine : allLine) {
                try {
                    // Example: the row [{team}, "50", "32", "0.610", "18"] gives win 50, lose 32,
                    // winRate 0.610 and winDiff 18; elements past index 4 are ignored, and missing
                    // ones keep what parsing the team object gave.
                    JSONArray jsonArray = new JSONArray(indexLine);
                    RankTeam RankTeam = null;
                    for (int ex=0; ex<jsonArray.length(); ex++ ){
                        // The team object must come first: later fields are set only once index 0
                        // has produced a RankTeam.
                        if (ex == 0){
                            RankTeam = JSONObject.parseObject(jsonArray.optString(0, ""), RankTeam.class);
                        } else if (RankTeam != null) {
                            if (ex == 1) {
                                RankTeam.win = jsonArray.optString(ex, "") ;
                            }else if (ex == 2) {
                                RankTeam.lose = jsonArray.optString(ex, "");
                            }else if (ex == 3) {
                                RankTeam.winRate = jsonArray.optString(ex, "");
                            }else if (ex == 4){
                                RankTeam.winDiff = jsonArray.optString(ex, "");
                            }

                        }
                    }

                    // Each team is tagged with its group's title so it can be told apart after
                    // groups are listed together.
                    RankTeam.section = indexRows.getTitle();
                    res.add(RankTeam);
                    // Setting the same list after every row means the group holds all teams parsed
                    // so far even if a later row throws a JSONException.
                    indexRows.setRankTeams(res);

                } catch (JSONException e) {
                    // A row that is not a valid JSON array is logged and skipped; the remaining
                    // rows of the group are still processed.
                    e.printStackTrace();
                }
            }
        }
    }


}
