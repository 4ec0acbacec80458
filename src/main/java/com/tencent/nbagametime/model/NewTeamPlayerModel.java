package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.NewTeamPlayerBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Loads a team's roster from the local cache and from the network.
 */
public class NewTeamPlayerModel {
    private static final String TAG = NewTeamPlayerModel.class.getSimpleName();

    private NewTeamPlayerBean players;

    String url;

    private String cacheKey;

    public Observable<NewTeamPlayerBean> fetchPlayers(final Fragment fragment, String teamId) {
        // Api.buildUrl must leave the %s intact, because the team id is filled in afterwards;
        // teamId "7" ends the query in teamId=7.
        this.url = String.format(Api.buildUrl("team/players?teamId=%s"), teamId);
        this.cacheKey = TAG + teamId;
        Log.d(TAG, "url=" + url);
        // The cached source is listed ahead of the network source.
        return Observable.concat(
                fetchFromCache(),
                fetchFromNetwork(fragment));
    }

    /**
     * url and the cache key are read when this is built, so fetchPlayers must have set them first;
     * a later fetchPlayers call does not redirect a request that has not run yet.
     */
    public Observable<NewTeamPlayerBean> fetchFromNetwork(final Fragment fragment) {
        final String requestUrl = url;
        final String key = cacheKey;
        return Observable.create(new Observable.OnSubscribe<NewTeamPlayerBean>() {
            @Override
            public void call(Subscriber<? super NewTeamPlayerBean> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;

                // Logged-in users send their cookie along with the request
                if (LoginManager.getInstance(fragment.getContext()).isNbaLogin()) {
                    Ion.with(fragment.getContext()).load(requestUrl)
                            .setHeader("cookie", LoginManager.getInstance(fragment.getContext()).getCookieString())
                            .as(NewTeamPlayerBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                } else {
                    Ion.with(fragment.getContext()).load(requestUrl)
                            .as(NewTeamPlayerBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(players -> publishPlayers(key, players));
    }

    /**
     * Entries are keyed by this class's simple name plus the team id.
     */
    static void publishPlayers(String key, NewTeamPlayerBean playerBean) {
        RxUtils.saveData(key, playerBean);
    }

    public Observable<NewTeamPlayerBean> fetchFromCache() {
        return Observable.create(new Observable.OnSubscribe<NewTeamPlayerBean>() {
            @Override
            public void call(Subscriber<? super NewTeamPlayerBean> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;


                try {
                    // Reads under the key set by fetchPlayers; a null result
                    // passes through and is dropped by isValidPlayers.
                    NewTeamPlayerBean result = Store.get(cacheKey, NewTeamPlayerBean.class).get();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        })
                .onErrorReturn((Throwable t) -> emptyPlayersOnError(t))
                .subscribeOn(Schedulers.io())
                .filter(players -> isValidPlayers(players))
                .doOnNext(players -> setPlayers(players));
    }

    // A failed cache read yields null, which isValidPlayers filters out
    private static NewTeamPlayerBean emptyPlayersOnError(Throwable ignore) {
        return null;
    }

    static Boolean isValidPlayers(NewTeamPlayerBean players) {
        return players != null;
    }

    /**
     * Only cache results reach this field; network results are only cached.
     */
    private void setPlayers(NewTeamPlayerBean players) {
        this.players = players;
    }
}
