/*
 * Loads the item list for one video column (videos, depth or highlight) and sends thumb-up and
 * collect requests, each exposed as an RxJava Observable. A column index is fetched with Ion and
 * kept in columnIndex, and Api.getIds turns it plus a page number into a comma-separated id list.
 * For page 1 the code reads each item from Store, requests only the missing ids, merges both maps
 * in id order and saves the result so loadPage can return it later. Other pages request all their
 * ids directly. The fields cachedItems, articleIds and itemsById carry state between the steps of
 * the page-1 chain, so those steps must run in that order.
 */
package com.tencent.nbagametime.ui.tab.video;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CollectResBean;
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

public class VideoTabModel {
    /**
     * Rebuilt by mergeItems on each page-1 load with one key per requested id, mapped to null when
     * no item was found. loadCachedItems checks its keys to decide whether a missing id counts
     * toward pendingCount.
     */
    private HashMap<String, LatestBean.Item> itemsById = new HashMap<>();

    /**
     * Grows by one for each id that is neither in Store nor among the keys of the previous merge.
     * Only the setter lowers or resets it.
     */
    private int pendingCount;
    /**
     * Items found in Store during the latest loadCachedItems call, later combined with the network
     * result in mergeItems.
     */
    private HashMap<String, LatestBean.Item> cachedItems;
    String column;
    ColumnIndexRes columnIndex;
    /**
     * Comma-separated ids that were not in Store, with no trailing comma, or empty when all were
     * cached. loadCachedItems sets it, and fetchNetworkItems and cacheNetworkItems read it.
     */
    String articleIds = "";

    /**
     * Maps the type to the column string used in URLs and cache keys. For example, DEPTH gives
     * "depth", so the page-1 cache key becomes "depth1".
     */
    public VideoTabModel(VideoType type) {
        switch (type) {
            case VIDEO:
                column = "videos";
                break;
            case DEPTH:
                column = "depth";
                break;
            case HIGHLIGHT:
                column = "highlight";
                break;
        }
    }

    /**
     * Returns 0 until an index with data has arrived, including after a failed request left
     * columnIndex null.
     */
    public int getItemCount() {
        if (columnIndex == null) {
            return 0;
        }
        if (columnIndex.getData() == null) {
            return 0;
        }
        return columnIndex.getData().size();
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * The stored index is reused only for pages after the first. Page 1, or any page while
     * columnIndex is null, fetches the index again first; for example, a null index with page 3
     * still triggers the index request.
     */
    public Observable<List<LatestBean.Item>> loadItems(Fragment fragment, int page) {
        return columnIndex != null && page != 1
                ? loadItemsFromIndex(fragment, columnIndex, page)
                : fetchColumnIndex(fragment)
                .flatMap((res) -> loadIndexedItems(fragment, page, res));
    }

    private Observable<List<LatestBean.Item>> loadIndexedItems(Fragment fragment, int page, ColumnIndexRes res) {
        return loadItemsFromIndex(fragment, res, page);
    }

    private Observable<ColumnIndexRes> fetchColumnIndex(Fragment fragment) {

        final String url = Api.buildUrl(String.format("news/index?column=%s", column));
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(final Subscriber<? super ColumnIndexRes> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // columnIndex is assigned before handleApiResult runs, so the field holds whatever
                // the callback received, including null when the request failed.
                Ion.with(fragment.getContext())
                   .load(url)
                   .as(ColumnIndexRes.class)
                   .setCallback((e, res) -> {
                       columnIndex = res;
                       RxUtils.handleApiResult(e, res, subscriber);
                       Log.d("VideoTabModel", "load banner index res from net");
                   });
            }
        }).doOnNext(res -> cacheColumnIndex(res));
    }

    /**
     * Saves the index under "video_index_key" plus the column name, for example
     * "video_index_keyvideos".
     */
    private void cacheColumnIndex(ColumnIndexRes res) {
        RxUtils.saveData("video_index_key" + column, res);
    }

    private Observable<List<LatestBean.Item>> loadItemsFromIndex(Fragment f, ColumnIndexRes res, int page) {
        // Api.getIds picks the page's ids from the index and returns them as one comma-separated
        // string.
        String ids = Api.getIds(
                res.getData(),
                page);
        String[] split = ids.split(",");
        // Only page 1 goes through the Store-backed merge; other pages request every id from the
        // network.
        return page == 1
                ? loadItemsByIds(f, split)
                : fetchItems(f, ids);
    }

    /**
     * The map argument is not used; the ids to request come from the articleIds field that
     * loadCachedItems filled.
     */
    private Observable<HashMap<String, LatestBean.Item>> loadNetworkItems(Fragment fragment, HashMap m) {
        return fetchNetworkItems(fragment);
    }

    /**
     * The Store read must emit before fetchNetworkItems is built inside flatMap, because that
     * method reads articleIds. The merged list is then saved as page 1 on an io thread.
     */
    private Observable<List<LatestBean.Item>> loadItemsByIds(Fragment f, String[] ids) {
        return loadCachedItems(ids)
                .flatMap(m -> loadNetworkItems(f, m))
                .map(m -> mergeItems(ids, (HashMap) m))
                .observeOn(Schedulers.io())
                .doOnNext(items -> cacheItems(items));
    }

    /**
     * Network entries are put after cached ones, so a fresh item replaces a cached one with the
     * same id. Output follows the order of ids and skips ids found in neither map. For example,
     * ids a,b,c with a cached and b from the network yield [a, b], while itemsById gets a, b and
     * c, with c mapped to null.
     */
    private List<LatestBean.Item> mergeItems(String[] ids, HashMap m) {
        HashMap<String, LatestBean.Item> tmp = new HashMap<>();
        tmp.putAll(cachedItems);
        tmp.putAll(m);
        Log.d("VideoTabModel", "cacheData: " + cachedItems.size() + " netData: " + m.size());
        List<LatestBean.Item> items = new ArrayList<>();
        itemsById.clear();
        for (String id : ids) {
            LatestBean.Item e = tmp.get(id);
            if(e != null) {
                items.add(e);
            }
            itemsById.put(id, e);
        }
        return items;
    }

    private void cacheItems(List<LatestBean.Item> items) {
        LatestBean bean = new LatestBean();
        bean.items = items;
        // column + 1 concatenates to a string such as "videos1", the same key loadPage(1) reads.
        RxUtils.saveData(column + 1, bean);
    }

    private Observable<HashMap<String, LatestBean.Item>> loadCachedItems(String[] ids) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                StringBuilder b = new StringBuilder();
                cachedItems = new HashMap<>();
                articleIds = "";
                for (String id : ids) {
                    // Each item is looked up under "video_index_key" plus its id, the key
                    // cacheNetworkItems writes.
                    LatestBean.Item item = Store.get("video_index_key" + id, LatestBean.Item.class).get();
                    if (item != null) {
                        cachedItems.put(id, item);
                        continue;
                    }
                    // count ids that are neither cached nor already known
                    if (item == null && (itemsById == null || !itemsById.containsKey(id))) {
                        pendingCount++;
                    }
                    // Every id missing from Store goes into the request list, whether or not it
                    // was counted as pending.
                    b.append(id).append(",");
                }

                articleIds = b.toString();
                // Drops the trailing comma. For example, ids a,b,c with a cached give "b,c," and
                // then "b,c".
                if (!TextUtils.isEmpty(articleIds) && articleIds.endsWith(",")) {
                    articleIds = articleIds.substring(0, articleIds.length() - 1);
                }
                subscriber.onNext(cachedItems);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<HashMap<String, LatestBean.Item>> fetchNetworkItems(Fragment fragment) {
        // articleIds is read here when flatMap builds this Observable, after loadCachedItems has
        // emitted.
        Log.d("VideoTabModel", "update indexes: " + articleIds);
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // When every id was already in Store, no request is made, and an empty map is
                // emitted so the merge still runs.
                if (TextUtils.isEmpty(articleIds)) {
                    subscriber.onNext(new HashMap<>());
                    subscriber.onCompleted();
                    return;
                }
                String url = String.format("news/item?column=%s&articleIds=%s", column, articleIds);
                // The login cookie is sent with the request. An Ion error, or a response that
                // Api.isValid rejects, ends the stream with an error, so no merge or caching
                // happens.
                Ion.with(fragment.getContext())
                   .load(Api.buildUrl(url))
                   .setHeader("cookie", LoginManager.getInstance(fragment.getContext()).getCookieString())
                   .as(LatestBean.class)
                   .setCallback((e, latestBean) -> {

                       if (e != null) {
                           subscriber.onError(e);
                       } else if (Api.isValid(latestBean)) {
                           subscriber.onNext(latestBean.data);
                           subscriber.onCompleted();
                       } else {
                           subscriber.onError(new Exception("api_result_invalid"));
                       }
                   });
            }
        })
           .observeOn(Schedulers.io())
           .doOnNext(netItems -> cacheNetworkItems(netItems));
    }

    /**
     * Writes netItems.get(id) for each requested id, so an id absent from the response is stored
     * with the null that HashMap.get returns.
     */
    private void cacheNetworkItems(HashMap netItems) {
        if (!TextUtils.isEmpty(articleIds)) {
            for (String id: articleIds.split(",")) {
                Store.put("video_index_key" + id, netItems.get(id)).apply();
            }
        }
    }

    /**
     * Requests all of the page's ids with the login cookie and skips Store entirely; this result
     * is not cached.
     */
    private Observable<List<LatestBean.Item>> fetchItems(Fragment f, String ids) {
        final String url = Api.buildUrl(String.format("news/item?column=%s&articleIds=%s", column, ids));
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(final Subscriber<? super LatestBean> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                Ion.with(f.getContext())
                   .load(url)
                   .setHeader("cookie", LoginManager.getInstance(f.getContext()).getCookieString())
                   .as(LatestBean.class)
                   .setCallback((e, res) -> RxUtils.handleApiResult(e, res, subscriber));
            }
        })
                .observeOn(Schedulers.io()).map(t -> bindBannerItems(ids, t));
    }

    /**
     * Orders the response's data map by the requested ids, skipping any id the response lacks, and
     * also stores the list in t.items.
     */
    static List<LatestBean.Item> bindBannerItems(String ids, LatestBean t) {
        String[] split = ids.split(",");
        List<LatestBean.Item> items = new ArrayList<>();
        for (String id: split) {
            LatestBean.Item e = t.data.get(id);
            if (e != null) {
                items.add(e);
            }
        }
        t.items = items;
        Log.d("VideoTabModel", "call: banner data from Network");
        return items;
    }

    /**
     * Reads the list saved under the column name plus the page number. Within this class only
     * cacheItems writes such a key, and only for page 1.
     */
    public Observable<List<LatestBean.Item>> loadPage(int page) {
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(final Subscriber<? super LatestBean> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {

                    LatestBean bean = Store.get(column + page, LatestBean.class).get();
                    subscriber.onNext(bean == null
                        ? emptyBean()
                        : bean);

                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        })
                .onErrorReturn(e -> onLoadError(e))
                .map(t -> getItems(t))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Used by onErrorReturn, so a failing Store read makes loadPage emit an empty list rather than
     * an error.
     */
    private LatestBean onLoadError(Throwable e) {
        return emptyBean();
    }

    private static List<LatestBean.Item> getItems(LatestBean t) {
        return t.items;
    }

    private LatestBean emptyBean() {
        LatestBean bean = new LatestBean();
        bean.items = new ArrayList<LatestBean.Item>();
        return bean;
    }

    public Observable<Void> sendThumbUp(String articleId, final Context context) {
        return Observable.create(subscriber -> doThumbUp(articleId, context, subscriber));
    }

    /**
     * Runs a blocking get on the subscribing thread and only logs the response text; exceptions
     * are printed.
     */
    static void doThumbUp(String articleId, Context context, Subscriber<? super Void> subscriber) {
        if (subscriber.isUnsubscribed()) return;

        final String url = String.format("thumb/up?newsId=%s", articleId);
        try {
            Log.d("VideoTabModel", "sendFavUp: " + Ion.with(context)
                                                      .load(Api.buildUrl(url))
                                                      .asString()
                                                      .get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The column parameter shadows the field, so the URL uses the caller's column, and the page
     * size is fixed at num=10.
     */
    public Observable<CollectResBean> collect(final Context c, final String type, final String id,
                                              final String column, final String isCollect,
                                              final int currentPn) {
        return Observable.create(new Observable.OnSubscribe<CollectResBean>() {
            @Override
            public void call(Subscriber<? super CollectResBean> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                final String url = Api.buildUrl(String.format("user/collect?type=%s&column=%s&id=%s&isCollect=%s&currentPn=%s&num=10", type, column, id, isCollect, currentPn));
                CollectResBean getted = null;
                Exception exception = null;
                // The blocking get runs on whichever thread subscribes, since this Observable sets
                // no scheduler. The result or the caught exception is passed to handleApiResult.
                try {
                    getted = Ion.with(c)
                                .load(url)
                                .setHeader("cookie", LoginManager.getInstance(c).getCookieString())
                                .as(CollectResBean.class)
                                .get();
                } catch (Exception e) {
                    exception = e;
                }
                RxUtils.handleApiResult(exception, getted, subscriber);
            }
        });
    }

    /**
     * Selects the column string in the constructor.
     */
    public enum VideoType {
        VIDEO,
        DEPTH,
        HIGHLIGHT
    }
}
