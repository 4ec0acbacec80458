/*
 * Loads the player list for the team screen as RxJava Observables and keeps the latest PlayerRes
 * in the playerRes field, which the presenter reads back through getPlayerRes. In team mode, a
 * cached PlayerRes is emitted first and the network list second. The network list is cut down to
 * players whose team id matches the teamId that loadTeamPlayers stored. Each network result passes
 * a store step that groups its players by team id into teamPlayerMap before it reaches the
 * subscriber.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewTeamPlayerModel {

    /**
     * Latest result from cache or network; because the two sources are concatenated, the network
     * result replaces the cached one when it arrives.
     */
    private PlayerRes playerRes;
    private List<PlayerRes.Player> teamPlayers;
    private String teamId;

    public Observable<PlayerRes> loadTeamPlayers(final Context context, String teamId) {
        // Stored before the Observable is built because the filter in loadPlayersForTeam reads
        // this field, not a parameter.
        this.teamId = teamId;
        // cached players first, then the network list
        return Observable.concat(loadPlayersFromCache(), loadPlayersForTeam(context));
    }

    public Observable<PlayerRes> loadPlayersForTeam(final Context context) {

        // Nothing runs until subscription, and each subscription sends its own request to
        // player/list.
        return Observable.create(new Observable.OnSubscribe<PlayerRes>() {
            @Override
            public void call(final Subscriber<? super PlayerRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                String url = Api.buildUrl(String.format("player/list"));
                Log.d(TAG,"url="+url);
                Ion.with(context).load(url)
                        .as(PlayerRes.class)
                        .setCallback(new FutureCallback<PlayerRes>() {
                            @Override
                            public void onCompleted(Exception e, PlayerRes result) {
                                if(result != null){

                                    // keep only the players of the requested team
                                    teamPlayers = new ArrayList<>();
                                    List<PlayerRes.Player> data = result.getData();
                                    // Example: players A (team 1), B (team 2) and C (team 1) with
                                    // teamId "1" leave teamPlayers as [A, C].
                                    for (PlayerRes.Player item : data) {
                                        if (item.getTeamId().equals(teamId))
                                            teamPlayers.add(item);
                                    }

                                    // The list returned by getData is cleared and refilled in
                                    // place, so the same list instance inside result now holds
                                    // only the matched players.
                                    data.clear();
                                    data.addAll(teamPlayers);
                                    result.setData(data);
                                }
                                RxUtils.handleApiResult(e, result, subscriber);

                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .doOnNext(res -> storePlayers(res));
    }

    /**
     * Groups the players by team id into res.teamPlayerMap, creating the map on first use and a
     * new list whenever a team has no list or an empty one, then records res as playerRes even
     * when data is empty. Example: A (t1), B (t2) and C (t1) give {t1: [A, C], t2: [B]}. The
     * locals teamId and teamPlayers shadow the fields, which stay unchanged.
     */
    final void storePlayers(PlayerRes res) {
        List<PlayerRes.Player> data = res.getData();
        if (!ListUtil.isEmpty(data)) {

            for (PlayerRes.Player player : data) {
                String teamId = player.getTeamId();
                if (res.teamPlayerMap == null) {
                    res.teamPlayerMap = new HashMap<>();
                }
                List<PlayerRes.Player> teamPlayers = res.teamPlayerMap.get(teamId);
                if (ListUtil.isEmpty(teamPlayers)) {
                    teamPlayers = new ArrayList<>();
                }
                teamPlayers.add(player);
                res.teamPlayerMap.put(teamId, teamPlayers);
            }

        }

        playerRes = res;

    }

    private final static String TAG = NewTeamPlayerModel.class.getSimpleName();

    /**
     * Fetches the full, unfiltered player/list and groups it by team through
     * storePlayersFromNetwork; the presenter uses it when no team id is given.
     */
    public Observable<PlayerRes> loadAllPlayers(final Context context) {
        return Observable.create(new Observable.OnSubscribe<PlayerRes>() {
            @Override
            public void call(Subscriber<? super PlayerRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                String url = Api.buildUrl(String.format("player/list"));
                Ion.with(context).load(url)
                        .as(PlayerRes.class)
                        .setCallback((e, result) -> {
                            RxUtils.handleApiResult(e, result, subscriber);
                        });
            }
        }).subscribeOn(Schedulers.io())
                .doOnNext(res -> storePlayersFromNetwork(res));
    }

    /**
     * Same grouping as storePlayers, applied to the unfiltered list, so teamPlayerMap gets an
     * entry for every team present in the response.
     */
    final void storePlayersFromNetwork(PlayerRes res) {
        List<PlayerRes.Player> data = res.getData();
        if (!ListUtil.isEmpty(data)) {

            for (PlayerRes.Player player : data) {
                String teamId = player.getTeamId();
                if (res.teamPlayerMap == null) {
                    res.teamPlayerMap = new HashMap<>();
                }
                List<PlayerRes.Player> teamPlayers = res.teamPlayerMap.get(teamId);
                if (ListUtil.isEmpty(teamPlayers)) {
                    teamPlayers = new ArrayList<>();
                }
                teamPlayers.add(player);
                res.teamPlayerMap.put(teamId, teamPlayers);
            }

        }

        playerRes = res;

    }

    /**
     * Reads the PlayerRes stored in Store under this class's simple name. Any exception becomes an
     * onError that onErrorReturn turns into null, and the filter drops null. A missing or failed
     * cache read therefore completes with no items, and concat moves on to the network.
     */
    public Observable<PlayerRes> loadPlayersFromCache() {
        return Observable.create(new Observable.OnSubscribe<PlayerRes>() {
            @Override
            public void call(Subscriber<? super PlayerRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                PlayerRes result = null;
                try {

                    result = (PlayerRes) Store.get(NewTeamPlayerModel.class.getSimpleName(), PlayerRes.class).get();

                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).onErrorReturn(throwable -> nullOnError(throwable)).subscribeOn(Schedulers.io())
                .filter(res -> hasResult(res))
                .doOnNext(res -> setPlayerRes(res));
    }

    private static PlayerRes nullOnError(Throwable throwable) {
        return null;
    }

    static Boolean hasResult(PlayerRes res) {
        return res != null;
    }

    private void setPlayerRes(PlayerRes res) {
        playerRes = res;
    }

    public PlayerRes getPlayerRes() {
        return playerRes;
    }
}
