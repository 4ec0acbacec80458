/*
 * Loads a player stats ranking list for a stat type, tab type and season, first from the local
 * store and then over HTTP with Ion, both on the io scheduler. The remote path saves the whole
 * response under a key made from the calling fragment's simple class name plus stats, tabType and
 * season. The cache path reads that same key, so each fragment class keeps its own copy. Both
 * paths reduce the response to the list stored under stats in its data.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DataModel {

    public Observable<List<DataRes.Assist>> loadStatsRank(Fragment fromWho,
                                                          String stats,
                                                          String tabType,
                                                          String season) {
        // The cache stream needs no error handler here because loadStatsFromCache completes
        // instead of failing, and concat then starts the remote fetch.
        return Observable.concat(
                loadStatsFromCache(fromWho, stats, tabType, season),
                fetchStatsRemote(fromWho, stats, tabType, season));
    }

    public Observable<List<DataRes.Assist>> fetchStatsRemote(Fragment fromWho,
                                                             String stats,
                                                             String tabType,
                                                             String season) {

        return Observable.<DataRes>create(subscriber -> {
            if (subscriber.isUnsubscribed()) return;
            // The request always asks for 25 entries, whatever stat or season is given.
            String slug = String.format("player/statsRank?statType=%s&num=25&tabType=%s&seasonId=%s", stats, tabType, season);
            String url = Api.buildUrl(slug);
            Ion.with(fromWho.getContext()).load(url).as(DataRes.class)
                    .setCallback((e, result) -> {
                        RxUtils.handleApiResult(e, result, subscriber);
                        Log.d("DataModel", "call: load res from net");
                    });

        }).subscribeOn(Schedulers.io())
                .map(data -> {
                    List<DataRes.Assist> res = data.data.get(stats);
                    // The save runs inside map, so the store is written just before the extracted
                    // list is emitted. The full DataRes is kept rather than only the list.
                    RxUtils.saveData(fromWho.getClass().getSimpleName() + stats + tabType + season, data);
                    return res;
                });
    }

    public Observable<List<DataRes.Assist>> loadStatsFromCache(Fragment fromWho,
                                                               String stats,
                                                               String tabType,
                                                               String season) {
        return Observable.<DataRes>create(subscriber -> {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            try {
                String key = fromWho.getClass().getSimpleName() + stats + tabType + season;
                // A null stored value is dropped by the filter below before the stats lookup.
                subscriber.onNext(Store.get(key, DataRes.class).get());
                subscriber.onCompleted();
            } catch (Exception e) {
                // A null cache or a null fromWho throws here and the stream completes empty.
                subscriber.onCompleted();
                e.printStackTrace();
            }
        }).filter(res -> res != null)
                .map(data -> data.data.get(stats))
                .subscribeOn(Schedulers.io());
    }
}
