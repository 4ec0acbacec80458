/*
 * Loads the latest-news list for a page from the network or from the local Store cache and exposes
 * it as RxJava Observables. fetchInfoList first gets the column index (fetched again on page 1 or
 * when none is held) and takes the ids for the requested page from it. It then loads the items for
 * those ids: page 1 goes through a cache-aware zip that also writes each item to Store by id,
 * while later pages request the ids directly. Instance fields carry state between steps and calls:
 * columnIndex is reused for later pages, pendingIds is written by the cache scan and read by the
 * network fetch, and fetchedItems keeps the last page-1 result for the next scan. fetchList reads
 * back the page list saved by the network path, and removeItem sends a thumb-up request for an id.
 */
package com.tencent.nbagametime.ui.tab.latest;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.ColumnIndexRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class InfoModel implements LatestContract.IFModel {
    /**
     * key 为 id 的字典
     */
    private HashMap<String, LatestBean.Item> resolvedItems;
    /**
     * 需要从网络拉取的 id，以逗号连接成字符串
     */
    private String pendingIds = "";

    /**
     * 本次拉取到的网络数据
     */
    private HashMap<String, LatestBean.Item> fetchedItems = new HashMap<>();

    /**
     * Index from the last fetchColumnIndex request that returned without exception; fetchInfoList
     * reuses it for pages after 1, and getPage reports how many entries its data holds.
     */
    private ColumnIndexRes columnIndex;
    /**
     * Number of ids in the last page-1 scan found neither in Store nor in fetchedItems; reset to 0
     * at the start of each scan and returned by getPageSize.
     */
    private int loadedCount;

    @Override
    public int getPage() {
        // Zero when no index has been fetched yet or its data is null.
        return columnIndex != null && columnIndex.getData() != null ?
                columnIndex.getData().size() : 0;
    }

    @Override
    public int getPageSize() {
        return loadedCount;
    }

    /**
     * 拉取列表数据
     *
     * @param page 拉取页数，从 1 开始
     */
    @Override
    public Observable<List<LatestBean.Item>> fetchInfoList(
            final Fragment fragment, final int page) {
        // Page 1 always refetches the index, so it uses a fresh id list; any other page fetches it
        // only when none is held, e.g. page 3 with columnIndex null still fetches the index first.
        if (columnIndex == null || page == 1) {
            return fetchColumnIndex(fragment).flatMap(
                    columnIndexRes -> loadItemsFromIndex(fragment, page,
                            columnIndexRes)
            );
        }
        // 使用已缓存的 index
        return loadItemsForPage(fragment, columnIndex, page);
    }

    private Observable loadItemsFromIndex(Fragment fragment, int page,
                                          ColumnIndexRes columnIndexRes) {
        return loadItemsForPage(fragment, columnIndexRes, page);
    }

    private Observable<ColumnIndexRes> fetchColumnIndex(
            final Fragment fragment) {
        // Runs a blocking Ion get on the subscribing thread; handleApiResult then hands the caught
        // exception or the parsed result to the subscriber.
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(Subscriber<? super ColumnIndexRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    ColumnIndexRes ci = null;
                    Exception ret = null;
                    String url = Api.buildUrl(
                            String.format("news/index?column=%s", "news"));
                    try {
                        ci = (ColumnIndexRes) ((Builders.Any.B) Ion.with(fragment.getContext()).load(url)).
                                as(ColumnIndexRes.class).get();
                        // Set whenever the request returns without exception, before
                        // handleApiResult looks at the result.
                        columnIndex = ci;
                    } catch (Exception e) {
                        ret = e;
                    }
                    // 给 observable 发送生命周期事件
                    RxUtils.handleApiResult(ret, ci, subscriber);
                }
            }
        })
                .doOnNext(columnIndexRes -> saveColumnIndex(columnIndexRes))
        ;
    }

    /**
     * Persists the index under a fixed key through RxUtils.saveData; runs only for indexes the
     * observable emits.
     */
    private static void saveColumnIndex(ColumnIndexRes indexRes) {
        final String key = "latest_news_key";
        RxUtils.saveData(key, indexRes);
    }

    private Observable<List<LatestBean.Item>> loadItemsForPage(
            Fragment fragment, ColumnIndexRes indexRes, int page) {

        // Api.getIds returns the page's ids as one comma-joined string; the split array keeps that
        // order, which decides the order of the returned list.
        String str = Api.getIds(indexRes.getData(), page);
        final String[] ids = str.split(",");
        // Only page 1 goes through Store and fetchedItems; other pages always request every id
        // from the network and write nothing to the item cache.
        return page == 1 ? loadItemsByIdArray(fragment, ids) :
                fetchItemsByIds(fragment, str);
    }

    /**
     * 从网络拉取 items 数据，并按 id 的顺序返回
     */
    private Observable<List<LatestBean.Item>> fetchItemsByIds(
            Fragment fragment, final String ids) {
        final String str = String.format("news/item?column=%s&articleIds=%s",
                "news", ids);
        final String url = Api.buildUrl(str);
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    LatestBean res = null;
                    Exception ret = null;
                    try {
                        res = (LatestBean) ((Builders.Any.B) Ion.with(fragment.getContext()).load(url)).as(LatestBean.class).get();
                    } catch (Exception e) {
                        ret = e;
                    }
                    RxUtils.handleApiResult(ret, res, subscriber);
                }
            }
        }).map(d ->
                   mapItemsByIds(ids, (LatestBean) d)
        );
    }

    /**
     * bean.data is keyed by id, so this restores the requested order: ids "7,3,9" with data
     * holding 3 and 7 yield [item7, item3], and ids absent from data are skipped. The list is also
     * stored on bean.items.
     */
    private static List mapItemsByIds(String ids, LatestBean bean) {
        String[] itemIds = ids.split(",");
        List<LatestBean.Item> items = new ArrayList<>();
        for (String itemId : itemIds) {
            LatestBean.Item item = bean.data.get(itemId);
            if (item != null) {
                items.add(item);
            }
        }
        bean.items = items;
        return items;
    }

    private Observable<List<LatestBean.Item>> loadItemsByIdArray(
            Fragment fragment, String[] ids) {
        List<String> keys = Arrays.asList(ids);
        // zip subscribes to the scan before the fetch, and the fetch reads pendingIds only when it
        // runs, so it depends on the scan having set that field first. The two emitted maps are
        // then reduced to one list in id order and saved as the page-1 list.
        return Observable.zip(
                resolveCachedItems(ids),
                fetchPendingItems(fragment),
                (d1, d2) ->
                        copyFetchedItems(d1, d2))
                .map(d -> collectItemsById(d, ids))
                .doOnNext(d -> saveItemList(d));
    }

    /**
     * 计算 id 命中与未命中的字典
     */
    private Observable<HashMap<String, LatestBean.Item>> resolveCachedItems(
            String[] ids) {
        // These fields are reset when the observable is built, while the filters below fill them
        // only once it is subscribed.
        resolvedItems = new HashMap<>();
        List<String> keys = Arrays.asList(ids);
        pendingIds = "";
        loadedCount = 0;
        // Each id is looked up first in Store, then in fetchedItems; an id found in either goes
        // into resolvedItems and is dropped, so only ids missing from both are counted in
        // loadedCount. The later join uses the whole keys list rather than the filtered list, so
        // pendingIds ends up holding every id of the page.
        return Observable.from(ids) // 依次发送各个 id
                .filter(d -> loadCachedItem(d)) // 过滤出没有缓存的
                .filter(d -> takeFetchedItem(d)) // 过滤出内存里也没有的
                .doOnNext(d -> loadedCount++)
                .toList()
                .map(d ->
                           TextUtils.join(",", keys)
        )
                .map(d ->
                           setPendingIds(d)
        );
    }

    /**
     * 从网络拉取 pendingIds 对应的数据
     */
    private Observable<HashMap<String, LatestBean.Item>> fetchPendingItems(
            Fragment fragment) {
        return Observable.create(
                new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
                    @Override
                    public void call(Subscriber<? super HashMap<String,
                            LatestBean.Item>> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            LatestBean ret = null;
                            Log.d("LATEST_NEWS", "update indexes: : " + pendingIds);
                            // With nothing pending, an empty map is emitted without a request, so
                            // zip still gets a value and completes.
                            if (TextUtils.isEmpty(pendingIds)) {
                                subscriber.onNext(new HashMap<>());
                                subscriber.onCompleted();
                                return;
                            }
                            String str = String.format(
                                    "news/item?column=%s&articleIds=%s",
                                    "news", pendingIds);
                            String url = Api.buildUrl(str);
                            Exception error = null;
                            try {
                                ret = (LatestBean) ((Builders.Any.B) Ion.with(fragment.getContext()).load(url)).as(LatestBean.class).get();
                            } catch (Exception e) {
                                error = e;
                            } finally {
                                // The outcome is reported in finally: an exception becomes
                                // onError, a response Api.isValid accepts yields its id-keyed data
                                // map, and anything else fails with "api_result_invalid".
                                if (error != null) {
                                    subscriber.onError(error);
                                } else if (Api.isValid(ret)) {
                                    subscriber.onNext(ret.data);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new Exception(
                                            "api_result_invalid"));
                                }
                            }
                        }
                    }
                }
        ).doOnNext(d -> saveItemsToCache(d));
    }

    /**
     * 缓存网络数据
     */
    private void saveItemsToCache(HashMap<String, LatestBean.Item> items) {
        // Writes each fetched item under its own id, so a later page-1 scan finds it in Store.
        storeItemsToCache(items);
    }

    /**
     * 只返回网络数据的副本
     */
    private HashMap<String, LatestBean.Item> copyFetchedItems(
            HashMap<String, LatestBean.Item> cache,
            HashMap<String, LatestBean.Item> data) {
        // Only the network map is copied; the map from the cache scan is just counted in the log,
        // so items resolved there are not added to the result.
        HashMap<String, LatestBean.Item> items = new HashMap<>();
        items.putAll(data);
        Log.d("LATEST_NEWS", "call: cache size" + cache.size() + "~ netSize: " +
                data.size());
        return items;
    }

    /**
     * Builds the output in id order and rebuilds fetchedItems from the same pass.
     */
    private List<LatestBean.Item> collectItemsById(
            HashMap<String, LatestBean.Item> data, String[] ids) {
        List<LatestBean.Item> items = new ArrayList<>();
        fetchedItems.clear();
        for (String id : ids) {
            LatestBean.Item item = data.get(id);
            if (item != null) {
                items.add(item);
            }
            // The id is stored even when its item is null, so takeFetchedItem later counts it as
            // found via containsKey; ids "1,2" with only item 1 returned leave fetchedItems as
            // {1=item1, 2=null}.
            fetchedItems.put(id, item);
        }
        return items;
    }

    private void saveItemList(List<LatestBean.Item> items) {
        LatestBean bean = new LatestBean();
        bean.items = items;
        // Saved under "news1", the key fetchList(1) reads, so the page-1 network result is what
        // the local page-1 load returns.
        RxUtils.saveData("news1", bean);
    }

    /**
     * @param id - id
     * @return 是否没有缓存
     */
    private boolean loadCachedItem(String id) {
        Object item = Store.get(id, LatestBean.Item.class).get();
        if (item != null) {
            resolvedItems.put(id, (LatestBean.Item) item);
        }
        // Returning true keeps the id in the stream as a cache miss; a hit has already been
        // recorded in resolvedItems.
        return item == null;
    }

    /**
     * 判断命中，同时添加到已解析命中列表
     */
    private boolean takeFetchedItem(String id) {
        boolean fetch = fetchedItems != null && fetchedItems.containsKey(id);
        if (fetch) {
            resolvedItems.put(id, fetchedItems.get(id));
        }
        // True only for ids not in fetchedItems, so the filter passes just those on.
        return !fetch;
    }

    /**
     * 保存待拉取的 id，并返回已解析的字典
     */
    private HashMap<String, LatestBean.Item> setPendingIds(String ids) {
        // Called once at the end of the scan; the returned map is the one the filters filled and
        // becomes the first argument of the zip function.
        pendingIds = ids;
        return resolvedItems;
    }

    /**
     * 以 id 为 key 缓存 items
     */
    private void storeItemsToCache(HashMap<String, LatestBean.Item> items) {
        if (!TextUtils.isEmpty(pendingIds)) {
            // Iterates pendingIds rather than the map keys, so every listed id is written, with
            // items.get(id) null when the response lacked that id.
            for (String id : pendingIds.split(",")) {
                Store.put(id, items.get(id)).apply();
            }
        }
    }

    /**
     * 本地拉取列表数据
     *
     * @param page 拉取页数，从 1 开始
     */
    @Override
    public Observable<List<LatestBean.Item>> fetchList(final int page) {
        return Observable.create(
                new Observable.OnSubscribe<LatestBean>() {
                    @Override
                    public void call(Subscriber<? super LatestBean> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            try {
                                // Key is "news" plus the page number, e.g. page 1 gives "news1";
                                // saveItemList is the only writer of such a key in this class, and
                                // only for page 1.
                                String key = "news" + page;
                                final LatestBean bean = (LatestBean) Store.get(key, LatestBean.class).get();
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                                e.printStackTrace();
                            }
                        }
                    }
                }).onErrorReturn(d -> emptyOnError(d))
                .filter(d ->
                           hasData((LatestBean) d))
                .map(d ->
                           getItems((LatestBean) d));
    }

    /**
     * 通用发生错误时置空返回数据
     */
    private static LatestBean emptyOnError(Throwable throwable) {
        // Turning any read error into null lets hasData filter it out, so the observable completes
        // empty instead of failing.
        return null;
    }

    private static Boolean hasData(LatestBean bean) {
        // A bean passes if either data or items is set, but getItems returns only items, so a bean
        // with data alone emits null.
        return bean == null ? false : bean.data != null ||
                bean.items != null;
    }

    private static List getItems(LatestBean bean) {
        return bean.items;
    }

    @Override
    public Observable<Void> removeItem(final String id, final Context context) {
        // The request runs only when the returned observable is subscribed, not when removeItem is
        // called.
        Observable<Void> observable = Observable.create(subscriber ->
                        doThumbUp(id, context, subscriber)
        );
        return observable;
    }

    /**
     * This sends a thumb-up request for the id. The response is logged, and the subscriber is
     * told of success or failure.
     */
    static void doThumbUp(String id, Context context, Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            String str = String.format("thumb/up?newsId=%s", id);
            try {
                String ret = (String) ((Builders.Any.B) Ion.with(context)
                         .load(Api.buildUrl(str))).asString().get();
                Log.d("LATEST_NEWS", "sendFavUp: " + ret);
                // A single null onNext marks success for this Observable<Void>; the response body
                // is only logged.
                subscriber.onNext(null);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }
    }

}
