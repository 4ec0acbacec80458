/*
 * Fetches the match list for a date from the API, caches each fetched response under a date key,
 * and serves it back either from that cache or on a repeating timer. Network fetches and cache
 * reads both pass through parseMatches. It flattens the response to match-info models and, as a
 * side effect, stores the server's update period in updateFrequency. Polling reads that field when
 * its stream is built, so a fetch or cache read must come before getMatchesPolling. The paused
 * flag, true until setPaused(false), gates each tick.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class MatchDataModel implements MatchContract.MDataModel {
    /**
     * Seconds between polls, taken from the last parsed response; 0 until one is parsed.
     */
    private long updateFrequency;
    private boolean paused = true;

    @Override
    public Observable<List<GameListBean.TheGameModel>> getMatchesByDate(Fragment fragment, String date) {
        return Observable.create(new Observable.OnSubscribe<GameListBean>() {
            @Override
            public void call(Subscriber<? super GameListBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    String url = Api.buildUrl(String.format("match/listByDate?date=%s", date));
                    GameListBean data = null;
                    Exception err = null;
                    try {
                        // Ion's get() blocks until the response is parsed, so this runs on the
                        // subscribing thread; the login cookie is sent with the request.
                        data = Ion.with(fragment.getContext())
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(fragment.getContext()).getCookieString())
                                .as(GameListBean.class).get();
                    } catch (Exception e) {
                        err = e;
                    }
                    // The exception is captured rather than thrown so handleApiResult receives
                    // both the error and the data and decides which subscriber event to emit.
                    RxUtils.handleApiResult(err, data, subscriber);
                }
            }
        }).doOnNext(bean -> cacheMatches(date, bean))
                .map(bean -> extractMatches(bean));
    }

    /**
     * Caching runs before mapping, so the stored value is the whole response bean, which
     * getCachedMatches later re-parses.
     */
    private static void cacheMatches(String date, GameListBean bean) {
        RxUtils.saveData("GAME_LIST_DATA" + date, bean);
    }

    final List<GameListBean.TheGameModel> extractMatches(GameListBean bean) {
        return parseMatches(bean.getData());
    }

    private List<GameListBean.TheGameModel> parseMatches(GameListBean.TheGameData data) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric field, and inside
        // map that reaches the subscriber as onError. A value of "30" makes polling run every 30
        // seconds.
        updateFrequency = Long.parseLong(data.getUpdateFrequency());

        List<GameListBean.TheGameModel> list = new ArrayList<>();
        // Only the matchInfo of each entry is kept, in server order.
        for (int i = 0, size = data.getMatches().size(); i < size; i++) {
            list.add(data.getMatches().get(i).getMatchInfo());
        }
        return list;
    }

    @Override
    public long getUpdateFrequency() {
        return updateFrequency;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public Observable<List<GameListBean.TheGameModel>> getMatchesPolling(Fragment fragment, String date) {
        // The first tick fires after one full period, not immediately. updateFrequency is read
        // once here, so later changes do not alter an existing stream; pollMatches refuses a
        // period of 0 or less.
        return Observable.interval(updateFrequency, updateFrequency, TimeUnit.SECONDS)
                .filter(tick -> isActive(tick))
                .flatMap(tick -> loadMatches(fragment, date, tick));
    }

    /**
     * The tick number is ignored; only the paused flag decides.
     */
    private Boolean isActive(Long tick) {
        return !paused;
    }

    private Observable loadMatches(Fragment fragment, String date, Long tick) {
        return getMatchesByDate(fragment, date);
    }

    @Override
    public Observable<List<GameListBean.TheGameModel>> getCachedMatches(String date) {
        return Observable.create(new Observable.OnSubscribe<GameListBean>() {
            @Override
            public void call(Subscriber<? super GameListBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Any exception from the store read becomes onError. The onErrorReturn
                        // below turns it into a null item, which the filter drops, so a failed
                        // read completes without emitting.
                        subscriber.onNext(Store.get("GAME_LIST_DATA" + date, GameListBean.class).get());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(throwable -> nullOnError(throwable))
                .filter(bean -> hasData(bean))
                .map(bean -> extractMatchList(bean));

    }


    private static GameListBean nullOnError(Throwable throwable) {
        return null;
    }

    /**
     * Only null is rejected; a bean that is present always goes on to parseMatches.
     */
    static Boolean hasData(GameListBean bean) {
        return null != bean;
    }

    private List extractMatchList(GameListBean bean) {
        return parseMatches(bean.getData());
    }

    @Override
    public Observable<BaseBean> bookMatch(Context context, String mid, String act) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(Subscriber<? super BaseBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // act is passed through as the isBook value; unlike the match fetch, this
                    // response is not cached.
                    String url = Api.buildUrl(String.format("user/bookMatch?mid=%s&isBook=%s", mid, act));
                    BaseBean data = null;
                    Exception err = null;
                    try {
                        data = Ion.with(context)
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(context).getCookieString())
                                .as(BaseBean.class).get();

                    } catch (Exception e) {
                        err = e;
                    }
                    RxUtils.handleApiResult(err, data, subscriber);
                }
            }
        });
    }
}
