package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.NewTeamBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Loads a team's info from the local cache and from the network for the same team.
 */
public class NewTeamModel {
    private static final String TAG = NewTeamModel.class.getSimpleName();

    private String teamId;

    private NewTeamBean team;

    String url;

    public NewTeamModel(String teamId) {
        this.teamId = teamId;
    }

    public Observable<NewTeamBean> fetchTeam(final Context context, String teamId) {
        // Api.buildUrl must leave the %s intact, since the team id is filled in after it. For
        // teamId "7" the query becomes teamId=7&selects=baseInfo,isUserAttend.
        this.url = String.format(Api.buildUrl("team/info?teamId=%s&selects=baseInfo,isUserAttend"), teamId);
        Log.d(TAG, "url=" + url);
        // The cached source is listed ahead of the network source.
        return Observable.concat(
                fetchFromCache(),
                fetchFromNetwork(context));
    }

    /**
     * url is read when this is built, so a later fetchTeam call does not change the target of a
     * subscription that has not run yet.
     */
    private Observable<NewTeamBean> fetchFromNetwork(final Context context) {
        final String requestUrl = url;
        return Observable.create(new Observable.OnSubscribe<NewTeamBean>() {
            @Override
            public void call(Subscriber<? super NewTeamBean> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;
                // Logged-in users send their cookie along with the request
                if (LoginManager.getInstance(context).isNbaLogin()) {
                    Ion.with(context).load(requestUrl)
                            .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .as(NewTeamBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                } else {
                    Ion.with(context).load(requestUrl)
                            .as(NewTeamBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(team -> publishTeam(context, team));
    }

    /**
     * The cache key is this class's simple name plus the team id, the same key that fetchFromCache
     * reads.
     */
    void publishTeam(Context context, NewTeamBean teamBean) {
        RxUtils.saveData(TAG + teamId, teamBean);
    }

    public Observable<NewTeamBean> fetchFromCache() {
        return Observable.create(new Observable.OnSubscribe<NewTeamBean>() {
            @Override
            public void call(Subscriber<? super NewTeamBean> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;

                try {
                    // Reads the entry stored under this class's simple name plus the team id, e.g.
                    // "NewTeamModel7"; a null result passes through and is dropped by isValidTeam.
                    NewTeamBean result = Store.get(TAG + teamId, NewTeamBean.class).get();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        })
                .onErrorReturn((Throwable t) -> emptyTeamOnError(t))
                .subscribeOn(Schedulers.io())
                .filter(team -> isValidTeam(team))
                .doOnNext(team -> setTeam(team));
    }

    // A failed cache read yields null, which isValidTeam filters out
    private static NewTeamBean emptyTeamOnError(Throwable ignore) {
        return null;
    }


    static Boolean isValidTeam(NewTeamBean team) {
        return team != null;
    }

    /**
     * Only cache results reach this field; network results are only cached.
     */
    private void setTeam(NewTeamBean team) {
        this.team = team;
    }
}
