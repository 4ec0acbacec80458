/*
 * Fetches a match's text-live index (a list of ids) and the detail items for chosen ids over HTTP
 * with Ion, and wraps each request in an RxJava 1 Observable. The public getters build an Ion load
 * builder from a fragment's context and pass it to the load methods. Their OnSubscribe starts the
 * request, and Ion's callback hands the error or parsed bean to a handle method. That method stops
 * if the subscriber has left, sends errors and rejected results to onError, and otherwise emits
 * one value and completes. cacheBean writes a bean to Store under the match id and emits whether
 * the commit succeeded.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.MatchLiveBean;
import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;
import com.tencent.nbagametime.network.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MatchLiveModel {

    /**
     * Puts commas only between ids, so ("a","b","c") gives "a,b,c", a single id comes back
     * unchanged and no ids give an empty string.
     */
    private static String joinIds(String... ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            sb.append(ids[i]);
            if (i < ids.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Keeps only the requested ids that the response's detail map holds, in the order they were
     * requested. Each found item has its id set on it so it carries its map key. Ids ("7","9","7")
     * with only "7" in the map yield that same item twice. Missing data or an empty map gives an
     * empty list.
     */
    private static List<MatchLiveDetailItem> extractDetails(MatchLiveBean matchLiveBean, String... ids) {
        List<MatchLiveDetailItem> details = new ArrayList<>();
        Map<String, MatchLiveDetailItem> tmpDetails = matchLiveBean.getData() == null ? null : matchLiveBean.getData().getDetail();
        if (tmpDetails == null || tmpDetails.isEmpty()) {
            return details;
        }
        for (int i = 0; i < ids.length; i++) {
            MatchLiveDetailItem detail = tmpDetails.get(ids[i]);
            if (detail != null) {
                detail.setDetailID(ids[i]);
                details.add(detail);
            }
        }
        return details;
    }

    /**
     * Returns early once the subscriber has left; an exception from the save, the commit or onNext
     * goes to onError instead of escaping the OnSubscribe.
     */
    static void cacheBean(Subscriber<? super Boolean> subscriber, final String matchId, final BaseBean obj) {
        if (subscriber.isUnsubscribed()) {
            return;
        }
        try {
            boolean isSuccess = Store.save(matchId, obj).commit();
            subscriber.onNext(isSuccess);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    public static Observable<List<String>> getLiveIndex(Fragment fragment, final String matchId) {
        LoadBuilder<Builders.Any.B> builder = Ion.with(fragment.getContext());
        return loadLiveIndex(builder, matchId);
    }

    /**
     * Nothing is requested until the returned Observable is subscribed, and each subscription
     * issues its own request with the given builder.
     */
    static Observable<List<String>> loadLiveIndex(final LoadBuilder<Builders.Any.B> builder, final String matchId) {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // The match id is inserted into the query as given.
                builder.load(Api.getUrl(String.format("match/textLiveIndex?mid=%s", matchId))).as(MatchLiveIndexBean.class).setCallback((e, matchLiveIndexBean) -> {
                    handleIndexResult(subscriber, e, matchLiveIndexBean);
                });
            }
        });
    }

    /**
     * Checks run in order: a transport error is forwarded as is; a null bean, a result
     * Api.isResultValid rejects, or missing data or index all become "result error". An empty
     * index list is still emitted.
     */
    static void handleIndexResult(Subscriber<? super List<String>> subscriber, Exception e, MatchLiveIndexBean matchLiveIndexBean) {
        if (subscriber.isUnsubscribed()) {
            return;
        }
        if (e != null) {
            subscriber.onError(e);
            return;
        }
        if (matchLiveIndexBean == null || !Api.isResultValid(matchLiveIndexBean) || matchLiveIndexBean.getData() == null || matchLiveIndexBean.getData().getIndex() == null) {
            subscriber.onError(new Exception("result error"));
            return;
        }
        subscriber.onNext(matchLiveIndexBean.getData().getIndex());
        subscriber.onCompleted();
    }


    public static Observable<List<MatchLiveDetailItem>> getLiveDetail(Fragment fragment, final String matchId, final String... ids) {
        LoadBuilder<Builders.Any.B> builder = Ion.with(fragment.getContext());
        return loadLiveDetail(builder, matchId, ids);
    }

    /**
     * Subscribes on the Android main thread and passes each emitted list through consume before
     * the subscriber sees it.
     */
    public static Observable<List<MatchLiveDetailItem>> loadLiveDetail(final LoadBuilder<Builders.Any.B> builder, final String matchId, final String... ids) {
        return Observable.create(new Observable.OnSubscribe<List<MatchLiveDetailItem>>() {
            @Override
            public void call(Subscriber<? super List<MatchLiveDetailItem>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // With no ids nothing is requested; an empty list is emitted and the stream
                // completes.
                if (ids == null || ids.length == 0) {
                    try {
                        subscriber.onNext(new ArrayList<MatchLiveDetailItem>());
                        subscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
                // For ids ("12","15") this yields "12,15", so the query ends with ids=12,15.
                String idsStr = joinIds(ids);
                builder.load(Api.getUrl(String.format("match/textLiveDetail?mid=%s&ids=%s", matchId, idsStr)))
                        .as(MatchLiveBean.class)
                        .setCallback((e, matchLiveBean) -> {
                            handleDetailResult(subscriber, ids, e, matchLiveBean);
                        });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).doOnNext(list -> consume(list));
    }

    private static void consume(List<MatchLiveDetailItem> itemList) {

    }

    /**
     * Transport errors are printed and forwarded. Results rejected by Api.isResultValid fail with
     * "api_result_invalid". Otherwise the filtered list is emitted, which can be empty when none
     * of the requested ids came back.
     */
    static void handleDetailResult(Subscriber<? super List<MatchLiveDetailItem>> subscriber, String[] ids, Exception e, MatchLiveBean matchLiveBean) {
        if (subscriber.isUnsubscribed()) {
            return;
        }
        if (e != null) {
            e.printStackTrace();
            subscriber.onError(e);
            return;
        }
        if (!Api.isResultValid(matchLiveBean)) {
            subscriber.onError(new Exception("api_result_invalid"));
            return;
        }

        subscriber.onNext(extractDetails(matchLiveBean, ids));
        subscriber.onCompleted();
    }

}
