/*
 * Supplies the team list as RxJava observables, first from a local store and then from a network
 * request. The network response is saved under the same key the cache reads, then flattened. Both
 * paths build one list by appending the "west" entries to the "east" entries. loadTeams chains the
 * two, so a subscriber can get the cached list followed by the fresh one.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TeamModel {
    /**
     * 先读取本地缓存，再从网络获取
     *
     * @param ctx
     * @return team list from the cache, then from the network
     */
    public Observable<List<TeamRes.TeamInfo>> loadTeams(Context ctx) {
        // concat subscribes to the network source only after the cache source completes, so cached
        // data always comes first; an empty cache leaves only the network result.
        return Observable.concat(loadTeamsFromCache(), loadTeamsFromNetwork(ctx));
    }



    /**
     * 从网络获取并做本地缓存
     * @param ctx
     * @return team list
     */
    public Observable<List<TeamRes.TeamInfo>> loadTeamsFromNetwork(final Context ctx) {

        return Observable.create((Observable.OnSubscribe<TeamRes>) subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                String url = Api.buildUrl(String.format("team/list"));
                // The request is asynchronous; its callback passes the error or the parsed
                // response, with the subscriber, to RxUtils.handleApiResult.
                Ion.with(ctx)
                        .load(url).as(TeamRes.class)
                        .setCallback((e, team_data) -> RxUtils.handleApiResult(e, team_data, subscriber));
            }
        }).subscribeOn(Schedulers.io())
                .doOnNext(TeamModel::saveTeams).map(TeamModel::mergeConferences);
    }


    static void saveTeams(TeamRes teamRes) {
        RxUtils.saveData("team_model_key", teamRes);
    }

    static List mergeConferences(TeamRes teamRes) {
        List<TeamRes.TeamInfo> res = new ArrayList<>();
        // The result is the response's own "east" list with "west" appended to it.
        res = teamRes.data.get("east");
        res.addAll(teamRes.data.get("west"));
        return res;
    }

    /**
     * 读取本地缓存
     *
     * @return cached team list
     */
    public Observable<List<TeamRes.TeamInfo>> loadTeamsFromCache() {
        return Observable.create((Observable.OnSubscribe<TeamRes>) subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                try {
                    TeamRes t = Store.get("team_model_key", TeamRes.class).get();
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any read failure completes without an item, so concat moves on to the
                    // network.
                    subscriber.onCompleted();
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .filter(TeamModel::isNonNull) // 阻止空文件
                .map(TeamModel::toTeamList);
    }



    /**
     * Lets the filter drop a null cached value before toTeamList dereferences it.
     */
    static Boolean isNonNull( TeamRes pop) {
        return pop!=null;
    }
    static List toTeamList(TeamRes popList) {
        List<TeamRes.TeamInfo> res = new ArrayList<>();
        res = popList.data.get("east");
        res.addAll(popList.data.get("west"));
        return  res;
    }
}
