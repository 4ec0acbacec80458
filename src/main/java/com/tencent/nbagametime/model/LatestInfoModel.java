/*
 * Loads a news column's index and the article items for a requested page as RxJava Observables,
 * fetching over HTTP with Ion and keeping per-id copies in Store. getLatest reloads the index on
 * page 1 or when none is held, and loadItems takes the page's ids from Api.getIdsForColumn. Page 1
 * runs loadCached, fetchMissingFromNetwork and mergeItems in turn, passing state through the
 * fields cachedItems, missingIds and lastItems, so each step must finish before the next reads
 * them. Later pages are requested directly without the per-id cache, and getCached reads back a
 * saved page list.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.ColumnIndexRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LatestInfoModel extends LatestModelBase {
    private static final String TAG = "LATEST_NEWS";

    /**
     * Assigned in the network callback before the result is checked, so a failed load leaves it
     * null and getCount returns 0.
     */
    ColumnIndexRes columnIndex;
    /**
     * Holds the ids from the last page-1 merge, including ids whose item was null; loadCached
     * treats only keys with a non-null item as present.
     */
    HashMap<String, LatestBean.Item> lastItems = new HashMap<>();

    /**
     * Rebuilt on each loadCached run and read by mergeItems afterwards.
     */
    HashMap<String, LatestBean.Item> cachedItems;
    /**
     * Comma-joined ids that loadCached found neither in Store nor in lastItems, with no trailing
     * comma; empty means nothing needs fetching.
     */
    String missingIds = "";
    /**
     * Count of the ids in missingIds, reset to 0 on each loadCached run.
     */
    int missingCount;

    @Override
    public int getCount() {
        return columnIndex == null || columnIndex.getData() == null ? 0 : columnIndex.getData().size();
    }

    public int getMissingCount() {
        return missingCount;
    }

    public Observable<List<LatestBean.Item>> getLatest(final Fragment fragment, int page) {
        // Page 1 always refetches the index, so a refresh picks up new articles; other pages reuse
        // the index held from the last load.
        if (columnIndex == null || page == 1) {
            return loadColumnIndex(fragment)
                    .flatMap(c -> fetchItems(fragment, page, c));
        }
        return loadItems(fragment, columnIndex, page);
    }

    private Observable<List<LatestBean.Item>> fetchItems(Fragment fragment, int page, ColumnIndexRes c) {
        return loadItems(fragment, c, page);
    }

    private Observable<ColumnIndexRes> loadColumnIndex(final Fragment fragment) {
        String path = String.format("news/index?column=%s", "news");
        final String url = Api.getUrl(path);
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(final Subscriber<? super ColumnIndexRes> subscriber) {
                // Skips the request when the subscriber has already unsubscribed.
                if (subscriber.isUnsubscribed()) return;
                Ion.with(fragment.getContext())
                        .load(url)
                        .as(ColumnIndexRes.class)
                        .setCallback((e, result) -> {
                            columnIndex = result;
                            // The subscriber is passed to RxUtils.handleApiResult with the error
                            // and result; this callback signals it in no other way.
                            RxUtils.handleApiResult(e, result, subscriber);
                            Log.d(TAG, "call: load res from net");
                        });
            }
        }).doOnNext(c -> saveColumnIndex(c));
    }

    /**
     * Saved under "latest_news_key"; no method in this class reads that key back.
     */
    private static void saveColumnIndex(ColumnIndexRes c) {
        RxUtils.saveData("latest_news_key", c);
    }

    private Observable<List<LatestBean.Item>> loadItems(final Fragment fragment, ColumnIndexRes c, int page) {
        String ids = Api.getIdsForColumn(c.getData(), page);
        String[] idArrays = ids.split(",");
        // Only page 1 goes through the per-id cache and merge; other pages are fetched as one
        // request for the whole id string.
        if (page == 1) {
            return loadByIds(fragment, idArrays);
        } else {
            return fetchItemsByIds(fragment, ids);
        }
    }

    /**
     * Reads missingIds at subscribe time, which loadCached has already filled because this runs
     * inside its flatMap.
     */
    private Observable<HashMap<String, LatestBean.Item>> fetchMissing(final Fragment fragment, HashMap<String, LatestBean.Item> cachedItems) {
        return fetchMissingFromNetwork(fragment);
    }

    /**
     * The chain keeps the order: cache lookup, fetch of the gaps, merge in requested order, then
     * the merged list is saved on the io scheduler.
     */
    private Observable<List<LatestBean.Item>> loadByIds(final Fragment fragment, final String[] idArrays) {
        return loadCached(idArrays)
                .flatMap(caches ->
                        fetchMissing(fragment, caches)
                )
                .map(map ->
                        mergeItems(idArrays, map)
                )
                .observeOn(Schedulers.io())
                .doOnNext(items -> saveItems(items));
    }

    // Combines cached and fetched items in the order of the requested ids.
    private List<LatestBean.Item> mergeItems(String[] idArrays, HashMap<String, LatestBean.Item> map) {
        // Fetched items are added after the cached ones, so for a shared id the network copy wins.
        HashMap<String, LatestBean.Item> cacheData = new HashMap<>();
        cacheData.putAll(cachedItems);
        cacheData.putAll(map);
        // Cleared and refilled with every requested id, so lastItems always mirrors the latest
        // page-1 request.
        lastItems.clear();
        Log.d(TAG, "cacheData: " + cachedItems.size() + " netData: " + map.size());
        List<LatestBean.Item> result = new ArrayList<>(idArrays.length);
        for (String id : idArrays) {
            // Example: ids "a,b,c" with a cached, b fetched and c in neither gives the result [a,
            // b] and lastItems {a, b, c→null}.
            LatestBean.Item item = cacheData.get(id);
            if (item != null) {
                result.add(item);
            }
            lastItems.put(id, item);
        }
        return result;
    }

    /**
     * Saved under "news1", the key getCached(1) builds from "news" plus the page number.
     */
    private static void saveItems(List items) {
        LatestBean latestNewsRes = new LatestBean();
        latestNewsRes.items = items;
        RxUtils.saveData("news1", latestNewsRes);
    }

    private Observable<List<LatestBean.Item>> fetchItemsByIds(final Fragment fragment, final String requestIds) {
        String path = String.format("news/item?column=%s&articleIds=%s", "news", requestIds);
        final String url = Api.getUrl(path);
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                Ion.with(fragment.getContext())
                        .load(url)
                        .as(LatestBean.class)
                        .setCallback((e, result) ->
                                RxUtils.handleApiResult(e, result, subscriber));
            }
        }).observeOn(Schedulers.io())
                .map(latestNewsRes ->
                        extractItems(requestIds, latestNewsRes));
    }

    /**
     * Walks the requested ids and looks each one up in the response's data, so the list follows
     * the request order rather than the response order; ids the response lacks are dropped.
     */
    static List<LatestBean.Item> extractItems(final String requestIds, LatestBean latestNewsRes) {
        String[] idArrays = requestIds.split(",");
        List<LatestBean.Item> infoList = new ArrayList<>(idArrays.length);
        for (String id : idArrays) {
            LatestBean.Item item = latestNewsRes.data.get(id);
            if (item != null) {
                infoList.add(item);
            }
        }
        // The filtered list is also stored on the response object itself.
        latestNewsRes.items = infoList;
        Log.d(TAG, "call: info data from Network");
        return infoList;
    }

    // Collects the items already cached for the ids and records the ids that still have to be fetched.
    private Observable<HashMap<String, LatestBean.Item>> loadCached(String[] idArrays) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                StringBuilder missingIndexesBuilder = new StringBuilder();
                // All three shared fields are reset here, so results from an earlier page-1 load
                // do not leak into this one.
                cachedItems = new HashMap<>();
                missingIds = "";
                missingCount = 0;
                for (String id : idArrays) {
                    // Store is checked first and lastItems second; only an id found in neither is
                    // counted as missing.
                    LatestBean.Item item = Store.get(id, LatestBean.Item.class).get();
                    if (item != null) {
                        cachedItems.put(id, item);
                    } else if (lastItems != null && lastItems.get(id) != null) {
                        cachedItems.put(id, lastItems.get(id));
                    } else {
                        // Example: ids "x,y,z" with only x found gives missingIds "y,z" and
                        // missingCount 2.
                        missingCount++;
                        missingIndexesBuilder.append(id).append(",");
                    }
                }
                missingIds = missingIndexesBuilder.toString();
                // Removes the comma appended after the last id.
                if (!TextUtils.isEmpty(missingIds) && missingIds.endsWith(",")) {
                    missingIds = missingIds.substring(0, missingIds.length() - 1);
                }
                subscriber.onNext(cachedItems);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<HashMap<String, LatestBean.Item>> fetchMissingFromNetwork(final Fragment fragment) {
        Log.d(TAG, "update indexes: : " + missingIds);
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                // Emits an empty map with no request when every id was found, so mergeItems still
                // runs.
                if (TextUtils.isEmpty(missingIds)) {
                    subscriber.onNext(new HashMap<>());
                    subscriber.onCompleted();
                    return;
                }
                String path = String.format("news/item?column=%s&articleIds=%s", "news", missingIds);
                final String url = Api.getUrl(path);
                Ion.with(fragment.getContext())
                        .load(url)
                        .as(LatestBean.class)
                        .setCallback((e, result) -> {
                            if (e != null) {
                                subscriber.onError(e);
                            } else if (Api.isSuccess(result)) {
                                subscriber.onNext(result.data);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Exception("api_result_invalid"));
                            }
                        });
            }
        }).observeOn(Schedulers.io())
                .doOnNext(map -> cacheMissing(map));
    }

    /**
     * Stores every id in missingIds with its fetched item; map.get yields null for an id the
     * response did not contain.
     */
    private void cacheMissing(HashMap<String, LatestBean.Item> map) {
        if (!TextUtils.isEmpty(missingIds)) {
            String[] ids = missingIds.split(",");
            for (String id : ids) {
                // commit is called after each put, so each id is written separately.
                Store.put(id, map.get(id)).commit();
            }
        }
    }

    /**
     * Reads the list saved under "news" plus the page number and emits its items.
     */
    public Observable<List<LatestBean.Item>> getCached(final int page) {
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                try {
                    String key = "news" + page;
                    LatestBean cache = Store.get(key, LatestBean.class).get();
                    subscriber.onNext(cache);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        })
                .onErrorReturn(LatestInfoModel::errorToNull)
                .filter(LatestInfoModel::isValid)
                .map(LatestInfoModel::itemsOf)
                .subscribeOn(Schedulers.io());
    }

    private static LatestBean errorToNull(Throwable e) {
        return null;
    }

    static Boolean isValid(LatestBean res) {
        // Accepts a cached response that has either data or items; itemsOf then returns only
        // items.
        return res != null && (res.data != null || res.items != null);
    }

    static List<LatestBean.Item> itemsOf(LatestBean res) {
        return res.items;
    }
}
