package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.util.Log;

import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.MatchLiveBean;
import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.model.beans.MatchLiveIndexBean;
import com.tencent.nbagametime.network.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GameTextLiveModel {
    /**
     * Set by GameTextLiveModelLoadDetailFunc each time an index arrives, before the detail items for that
     * index are requested.
     */
    MatchLiveIndexBean latestIndex;

    /**
     * Api.getDetailIds picks the ids from index and limit; the same ids string later fixes the
     * order of the returned list.
     */
    public Observable<List<MatchLiveDetailItem>> loadDetailItems(Fragment fragment, MatchLiveIndexBean index, int limit, String matchId) {
        String ids = Api.getDetailIds(index, limit);
        Observable<List<MatchLiveDetailItem>> loadDetail = Observable.create(new GameTextLiveModelDetailOnSubscribe(this, matchId, ids, fragment));
        return loadDetail.subscribeOn(Schedulers.io()).doOnNext(new GameTextLiveModelDetailItemsAction(this));
    }

    // Looks up each comma-separated id in the loaded detail map, in the order requested.
    List<MatchLiveDetailItem> parseDetailItems(MatchLiveBean matchLiveBean, String ids) {
        // A trailing comma adds no entry, but an empty ids string still gives one lookup for the
        // key "". Example: "7,3" gives the item for 7, then the item for 3, each tagged with its
        // id.
        String[] strings = ids.split(",");
        List<MatchLiveDetailItem> detailItems = new ArrayList<MatchLiveDetailItem>();
        if (matchLiveBean.getData() == null) {
            return detailItems;
        }
        for (int i = 0; i < strings.length; i++) {
            MatchLiveDetailItem item = matchLiveBean.getData().getDetail().get(strings[i]);
            item.setDetailID(strings[i]);
            detailItems.add(item);
        }
        return detailItems;
    }

    // A cancelled request is only logged; the subscriber is completed in every case.
    void handleResult(Exception e, BaseBean result, Subscriber resultObserver) {
        if (e != null) {
            if (e instanceof CancellationException) {
                Log.d("GameTextLiveModel", "is canceled");
            } else {
                resultObserver.onError(e);
            }
        } else {
            if (Api.isValid(result)) {
                resultObserver.onNext(result);
            } else {
                resultObserver.onError(new Exception("api_result_invalid"));
            }
        }
        resultObserver.onCompleted();
    }

    void cacheIndex(final String cacheKey, final MatchLiveIndexBean index) {
        // The subscription returned by subscribe() is not kept, so no caller learns whether the save worked.
        Observable.create(new GameTextLiveModelSaveIndexOnSubscribe(this, cacheKey, index)).subscribeOn(Schedulers.io()).subscribe();
    }

    void saveToCache(Subscriber<? super Boolean> subscriber, String cacheKey, BaseBean bean) {
        // When isUnsubscribed() is already true, nothing is saved and the subscriber gets no call.
        if (!subscriber.isUnsubscribed()) {
            try {
                subscriber.onNext(Store.save(cacheKey, bean).commit());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }
}
