/*
 * Loads a team's base info as one Rx stream that first emits a stored copy and then a fresh copy
 * from the network. load builds the request URL and concatenates the cache stream with the network
 * stream, so the network request starts only after the cache stream completes. The network request
 * carries the login cookie when the user is logged in. Both streams use the store key made of the
 * simple class name plus the constructor's team id, and a cached bean that gets through is held in
 * the team field.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.NewTeamDetailBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewTeamDetailModel {

    /**
     * Set only by the cache stream; beans from the network are saved to the store but not assigned
     * here.
     */
    private NewTeamDetailBean team;
    private static final String TAG = NewTeamDetailModel.class.getSimpleName();

    private String teamId;

    /**
     * This field is shared by every stream from this instance. The network request keeps the value
     * it holds when load builds the stream, so load must run first.
     */
    String url;

    public NewTeamDetailModel(String teamId) {
        this.teamId = teamId;
    }

    public Observable<NewTeamDetailBean> load(final Context context, final String teamId) {
        // The teamId parameter, not the field, fills the query, while the store key uses the
        // field, so the two must match for the cache and the network to describe the same team.
        url = String.format(Api.buildUrl("team/info?teamId=%s&from=app&selects=baseInfo"), teamId);
        Log.d(TAG, "url=" + url);
        return Observable.concat(loadFromCache(), fetchFromNetwork(context));
    }


    private Observable<NewTeamDetailBean> fetchFromNetwork(final Context context) {
        // Copied now, so a later load call cannot change the URL this stream fetches.
        final String requestUrl = url;
        return Observable.create(new Observable.OnSubscribe<NewTeamDetailBean>() {

            @Override
            public void call(Subscriber<? super NewTeamDetailBean> subscriber) {
                // Skips the request when the subscriber has already gone.
                if (subscriber.isUnsubscribed())
                    return;

                // Logged-in users send their session cookie along with the request
                if(LoginManager.getInstance(context).isNbaLogin()) {
                    // Login is checked at subscribe time, not when load runs, so the choice of
                    // header follows the login state at the moment the request starts.
                    Ion.with(context)
                            .load(requestUrl)
                            .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                            .as(NewTeamDetailBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                } else {
                    Ion.with(context)
                            .load(requestUrl)
                            .as(NewTeamDetailBean.class)
                            .setCallback((e, result) -> RxUtils.handleApiResult(e, result, subscriber));
                }

            }
        })
        .subscribeOn(Schedulers.io())
        .doOnNext(bean -> cacheBean(context, bean));
    }

    /**
     * Runs for each bean the network stream emits, replacing the stored copy under this team's
     * key.
     */
    void cacheBean(Context context, NewTeamDetailBean bean) {
        RxUtils.saveData(TAG + teamId, bean);
    }

    public Observable<NewTeamDetailBean> loadFromCache() {
        return Observable.create(new Observable.OnSubscribe<NewTeamDetailBean>() {

            @Override
            public void call(Subscriber<? super NewTeamDetailBean> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;

                try {
                    // Any exception from the store read goes to onError, which the chain below
                    // turns into a null value.
                    NewTeamDetailBean result = Store.get(TAG + teamId, NewTeamDetailBean.class).get();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        })
        .onErrorReturn(NewTeamDetailModel::fallbackOnError)
        .subscribeOn(Schedulers.io())
        .filter(NewTeamDetailModel::isNotNull)
        .doOnNext(bean -> setTeam(bean));
    }

    /**
     * Turning errors into null lets a missing or unreadable cache entry end the cache stream
     * quietly, so concat moves on to the network instead of failing.
     */
    private static NewTeamDetailBean fallbackOnError(Throwable throwable) {
        return null;
    }

    /**
     * Drops the null from fallbackOnError, or a null read from the store, so subscribers never
     * receive null.
     */
    static Boolean isNotNull(NewTeamDetailBean NewTeamDetailBean) {
        return NewTeamDetailBean != null;
    }

    private void setTeam(NewTeamDetailBean data) {
        team = data;
    }
}
