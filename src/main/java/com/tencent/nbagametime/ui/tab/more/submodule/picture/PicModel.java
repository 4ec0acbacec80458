/*
 * Loads the picture column's article list: it fetches a column index over HTTP with Ion, derives a
 * comma-separated id list per page through Api.getIds, and resolves those ids to items. Page 1, or
 * any page while no index is held, refetches the index. Page 1 items are first looked up in the
 * persistent Store and an in-memory map; only the missing ids are requested, and the results are
 * merged, stored and saved as a page snapshot. Later pages request all their ids directly.
 * loadCachedItems fills cachedItems, pendingIds and missingCount, which fetchUpdatedItems,
 * storeItems and mergeItems then read, so within one chain they must run in that order. Network
 * calls block on the subscribing thread.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.picture;

import com.jalmetec.library.cache.Store;

import android.content.Context;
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

public class PicModel implements PicContract.Model {

    private static final String LATEST_NEWS_TAG = "LATEST_NEWS";

    /**
     * Last fetched index; set as soon as the index request returns without an exception, and used
     * for pages after the first.
     */
    private ColumnIndexRes columnIndex;
    /**
     * Items for the current page 1 ids found in Store or itemCache; rebuilt on each
     * loadCachedItems run.
     */
    private HashMap<String, LatestBean.Item> cachedItems;
    /**
     * Page 1 ids from the last merge, each mapped to its item or to null; consulted only when
     * Store has no entry for an id.
     */
    private HashMap<String, LatestBean.Item> itemCache = new HashMap<>();
    /**
     * Comma-separated ids that loadCachedItems found nowhere, without a trailing comma; empty
     * means there is nothing to fetch.
     */
    private String pendingIds;
    /**
     * Count of ids added to pendingIds in the last loadCachedItems run.
     */
    private int missingCount;

    public PicModel() {
        pendingIds = "";
    }

    @Override
    public int getItemCount() {
        // Zero until an index with data has been fetched.
        return columnIndex == null
                || columnIndex.getData() == null
                ? 0
                : columnIndex.getData().size();
    }

    @Override
    public Observable<List<LatestBean.Item>> loadItems(final Context context, final int page) {
        // Page 1 always refetches the index before resolving ids; later pages reuse the index held
        // from an earlier fetch.
        if (columnIndex == null || page == 1) {
            return fetchColumnIndex(context)
                    .flatMap(colIndex -> loadItemsFromColumn(context, page, colIndex));
        } else {
            return loadItemsForPage(context, columnIndex, page);
        }
    }

    private Observable loadItemsFromColumn(Context context, int page, ColumnIndexRes colIndex) {
        return loadItemsForPage(context, colIndex, page);
    }

    /**
     * Requests the index for column "nbapic". The result is stored in columnIndex and, once
     * emitted, saved through RxUtils.saveData under "nbapic_news_key". The result and any
     * exception both go to RxUtils.handleApiResult, which decides what the subscriber receives.
     */
    private Observable<ColumnIndexRes> fetchColumnIndex(final Context context) {
        final String path = String.format("news/index?column=%s", "nbapic");
        final String url = Api.buildUrl(path);
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(Subscriber<? super ColumnIndexRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    ColumnIndexRes indexRes = null;
                    Exception ex = null;
                    try {
                        indexRes = (ColumnIndexRes) Ion.with(context)
                                .load(url)
                                .as(ColumnIndexRes.class)
                                .get();
                        columnIndex = indexRes;
                    } catch (Exception e) {
                        ex = e;
                    }
                    RxUtils.handleApiResult(ex, indexRes, subscriber);
                }
            }
        })
                .doOnNext(colIndex -> cacheColumnIndex(colIndex));
    }

    private static void cacheColumnIndex(ColumnIndexRes colIndex) {
        RxUtils.saveData("nbapic_news_key", colIndex);
    }

    private Observable<List<LatestBean.Item>> loadItemsForPage(Context context,
                                                               ColumnIndexRes columnIndex,
                                                               int page) {
        // Api.getIds yields this page's ids as one comma-separated string. Page 1 is split for
        // per-id cache lookup; other pages send the string as is.
        final String ids = Api.getIds(columnIndex.getData(), page);
        final String[] splits = ids.split(",");
        if (page == 1) {
            return loadItemsByIds(context, splits);
        } else {
            return fetchItemsById(context, ids);
        }
    }

    /**
     * The ids to fetch come from pendingIds, which loadCachedItems sets just before this runs
     * inside the flatMap.
     */
    private Observable loadNetworkItems(Context context, HashMap cacheData) {
        return fetchUpdatedItems(context);
    }

    private Observable<List<LatestBean.Item>> loadItemsByIds(final Context context, final String[] splits) {
        // The cache lookup runs first so that pendingIds is ready. The network step then fetches
        // only the missing ids, and the merge keeps the order of splits.
        return loadCachedItems(splits)
                .flatMap(cacheData -> loadNetworkItems(context, (HashMap) cacheData))
                .map(netData -> mergeItems(splits, (HashMap) netData))
                .doOnNext(data -> cacheItems((List) data));
    }

    private List mergeItems(String[] splits, HashMap netData) {
        HashMap result = new HashMap();
        result.putAll(cachedItems);
        // Network values are put last, so they replace cached ones for the same id.
        result.putAll(netData);
        // itemCache is rebuilt to hold only this page's ids. Example: for splits [a, b, c] with a
        // cached, b returned by the network and c found nowhere, the result is [a, b] and
        // itemCache becomes {a, b, c=null}.
        itemCache.clear();
        Log.d(LATEST_NEWS_TAG, "cacheData: " + cachedItems.size() + " netData: " + netData.size());

        List<LatestBean.Item> parseData = new ArrayList<>();

        for (String id : splits) {
            LatestBean.Item item = (LatestBean.Item) result.get(id);
            if (item != null) {
                parseData.add(item);
            }
            // Ids found nowhere are stored with a null value; loadCachedItems counts such an id as
            // missing on the next load, so it is requested again.
            itemCache.put(id, item);
        }
        return parseData;
    }

    private void cacheItems(List data) {
        LatestBean latestBean = new LatestBean();
        latestBean.items = data;
        // The key is the simple class name plus the literal 1, e.g. PicModel1, which is the same
        // key cachedPageSource builds for page 1.
        RxUtils.saveData(getClass().getSimpleName() + 1, latestBean);
    }

    /**
     * Used for pages after the first: requests every id at once, with no Store lookup or write,
     * then lets parseItems order the items.
     */
    private Observable<List<LatestBean.Item>> fetchItemsById(final Context context, final String ids) {
        final String path = String.format("news/item?column=%s&articleIds=%s",
                "nbapic", ids);
        final String url = Api.buildUrl(path);
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    LatestBean latestBean = null;
                    Exception ex = null;
                    try {
                        latestBean = (LatestBean) Ion.with(context)
                                .load(url)
                                .as(LatestBean.class)
                                .get();
                    } catch (Exception e) {
                        ex = e;
                    }
                    RxUtils.handleApiResult(ex, latestBean, subscriber);
                }
            }
        })
                .map(latestBean -> parseItems(ids, latestBean));
    }

    /**
     * Walks ids in their given order and keeps those present in latestBean.data, so ids missing
     * from the response are dropped; the list is also stored in latestBean.items.
     */
    static List parseItems(String ids, LatestBean latestBean) {
        String[] split = ids.split(",");
        List<LatestBean.Item> items = new ArrayList<>();
        for (String s : split) {
            LatestBean.Item data = latestBean.data.get(s);
            if (data != null) {
                items.add(data);
            }
        }
        latestBean.items = items;
        Log.d(LATEST_NEWS_TAG, "call: info data from Network");
        return items;
    }

    private Observable<HashMap<String, LatestBean.Item>> loadCachedItems(final String[] splits) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    StringBuilder builder = new StringBuilder();
                    // State is reset on every subscription so that a repeated load does not carry
                    // over ids from an earlier one.
                    cachedItems = new HashMap<>();
                    pendingIds = "";
                    missingCount = 0;
                    for (String id : splits) {
                        LatestBean.Item item = (LatestBean.Item) Store.get(id, LatestBean.Item.class).get();
                        if (item != null) {
                            //newsItem exist in cache
                            cachedItems.put(id, item);
                        } else if (itemCache != null && itemCache.get(id) != null) {
                            //newsItem exist in memory cache
                            cachedItems.put(id, itemCache.get(id));
                        } else {
                            missingCount++;
                            builder.append(id).append(",");
                        }
                    }
                    pendingIds = builder.toString();
                    // Trims the trailing comma: missing ids c and d build "c,d," and leave
                    // pendingIds as "c,d".
                    if (!TextUtils.isEmpty(pendingIds) && pendingIds.endsWith(",")) {
                        pendingIds = pendingIds.substring(0, pendingIds.length() - 1);
                    }
                    subscriber.onNext(cachedItems);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private Observable<HashMap<String, LatestBean.Item>> fetchUpdatedItems(final Context context) {
        // Logged when the observable is built, which inside the flatMap happens after
        // loadCachedItems has emitted.
        Log.d(LATEST_NEWS_TAG, "update indexes: : " + pendingIds);

        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // When every id is already cached, no request is made and an empty map is
                    // passed on to the merge.
                    if (TextUtils.isEmpty(pendingIds)) {
                        subscriber.onNext(new HashMap<String, LatestBean.Item>());
                        subscriber.onCompleted();
                    } else {
                        final String path = String.format("news/item?column=%s&articleIds=%s",
                                "nbapic", pendingIds);
                        final String url = Api.buildUrl(path);

                        LatestBean latestBean = null;
                        Exception ex = null;
                        try {
                            latestBean = (LatestBean) Ion.with(context).load(url).as(LatestBean.class).get();
                        } catch (Exception e) {
                            ex = e;
                        } finally {
                            if (ex != null) {
                                subscriber.onError(ex);
                            } else {
                                // Api.isValid decides whether latestBean.data is emitted;
                                // otherwise the chain fails with "api_result_invalid".
                                if (Api.isValid(latestBean)) {
                                    subscriber.onNext(latestBean.data);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new Exception("api_result_invalid"));
                                }
                            }
                        }
                    }
                }
            }
        }).doOnNext(netData -> storeItems(netData));
    }

    /**
     * Writes each pending id to Store with whatever the response holds for it, so an id absent
     * from the response is written with null.
     */
    private void storeItems(HashMap<String, LatestBean.Item> netData) {
        if (!TextUtils.isEmpty(pendingIds)) {
            String[] split = pendingIds.split(",");
            for (String id : split) {
                Store.put(id, netData.get(id)).apply();
            }
        }
    }

    private static LatestBean onErrorBean(Throwable throwable) {
        return null;
    }

    /**
     * True for a non-null bean that has either a data map or an items list.
     */
    private static Boolean hasData(LatestBean latestBean) {
        return latestBean != null && (latestBean.data != null || (latestBean.items != null));
    }

    private static List extractItems(LatestBean latestBean) {
        return latestBean.items;
    }

    // Emits the cached bean stored under the page key
    private Observable.OnSubscribe<LatestBean> cachedPageSource(final int page) {
        return new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Matches the key cacheItems writes for page 1, e.g. PicModel1; any
                        // exception from the lookup becomes onError.
                        String key = PicModel.this.getClass().getSimpleName() + page;
                        Object result = Store.get(key, LatestBean.class).get();
                        subscriber.onNext((LatestBean) result);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public Observable<Void> sendThumbUp(String newsId, Context context) {
        // The request runs when the observable is subscribed, not when this method is called.
        return Observable.create(subscriber -> {
            sendThumbUpRequest(newsId, context, subscriber);
        });
    }

    /**
     * The result is only logged; the subscriber receives onCompleted on success or onError on failure.
     */
    static void sendThumbUpRequest(String newsId, Context context, Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            final String path = String.format("thumb/up?newsId=%s", newsId);
            final String url = Api.buildUrl(path);
            try {
                String result = Ion.with(context)
                        .load(url)
                        .asString()
                        .get();
                Log.d(LATEST_NEWS_TAG, "sendFavUp: " + result);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }
    }
}
