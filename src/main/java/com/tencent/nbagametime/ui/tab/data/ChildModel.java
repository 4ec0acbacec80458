/*
 * Supplies a stats ranking list for a fragment, first from the local Store cache and then from the
 * network. Both sources read a DataRes and take the list stored in it under the requested
 * statType. A network result is saved whole to the cache. Its key joins the fragment's class name
 * with statType, tabType and seasonId, and the cache read uses the same key.
 */
package com.tencent.nbagametime.ui.tab.data;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChildModel implements DataContact.CModel {

    @Override
    public Observable<List<DataRes.Assist>> loadStats(final Fragment fragment, final String statType, final String tabType, final String seasonId) {
        // concat subscribes to the network source only after the cache source completes, so a
        // subscriber can receive two lists. An error from the cache read ends the stream before
        // the fetch runs.
        return Observable
                .concat(loadFromCache(fragment, statType, tabType, seasonId),
                        fetchStats(fragment, statType, tabType, seasonId));
    }

    @Override
    public Observable<List<DataRes.Assist>> fetchStats(final Fragment fragment, final String statType, final String tabType, final String seasonId) {
        return Observable.create(new Observable.OnSubscribe<DataRes>() {
                    @Override
                    public void call(Subscriber<? super DataRes> subscriber) {
                        if (subscriber.isUnsubscribed()) return;
                        // Example: statType pts, tabType 1 and seasonId S1 give
                        // player/statsRank?statType=pts&num=25&tabType=1&seasonId=S1, asking for
                        // 25 entries.
                        String url = Api.buildUrl("player/statsRank?" +
                                String.format("statType=%s&num=25&tabType=%s&seasonId=%s", statType, tabType, seasonId));
                        Exception e = null;
                        DataRes result = null;
                        try {
                            // The get on the Ion future blocks the subscribing thread. Any
                            // exception is caught and passed, together with the possibly null
                            // result, to RxUtils.handleApiResult, which signals the subscriber.
                            result = Ion.with(fragment.getContext()).load(url).as(DataRes.class).get();
                        } catch (Exception e1) {
                            e = e1;
                        }
                        RxUtils.handleApiResult(e, result, subscriber);
                    }
                })
                .map(s -> extractAndCache(statType, fragment, tabType, seasonId, s));
    }


    /**
     * Saves the whole response under the cache key, then returns only the list for statType.
     */
    static List extractAndCache(String statType, Fragment fragment, String tabType, String seasonId, DataRes result) {
        List<DataRes.Assist> data = result.data.get(statType);
        RxUtils.saveData(fragment.getClass().getSimpleName() + statType + tabType + seasonId, result);
        return data;
    }

    public Observable<List<DataRes.Assist>> loadFromCache(final Fragment fragment, final String statType, final String tabType, final String seasonId) {
        return Observable.create(new Observable.OnSubscribe<DataRes>() {
                    @Override
                    public void call(Subscriber<? super DataRes> subscriber) {
                        if (subscriber.isUnsubscribed()) return;
                        try {
                            // Same key as extractAndCache: a fragment class named F with pts, 1
                            // and S1 gives "Fpts1S1".
                            String cacheId = fragment.getClass().getSimpleName() + statType + tabType + seasonId;
                            DataRes result = Store.get(cacheId, DataRes.class).get();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                            e.printStackTrace();
                        }
                    }
                })
                .filter(dataRes -> isValid(dataRes))
                .map(dataRes -> extractList(statType, dataRes));
    }

    static Boolean isValid(DataRes result) {
        return result != null;
    }

    static List extractList(String statType, DataRes result) {
        return result.data.get(statType);
    }

}
