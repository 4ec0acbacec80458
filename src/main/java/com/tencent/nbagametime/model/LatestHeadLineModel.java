/*
 * Loads the banner column's headline items as RxJava observables, drawing on a column index
 * fetched from the network, a per-id Store cache and an in-memory map. loadHeadLines fetches the
 * column index when none is held or when index is 1. loadItems then resolves index 1 id by id
 * (Store, then memory, then one network request for only the missing ids), while other indexes
 * request all their ids straight from the network. The index-1 path passes state between steps
 * through the fields loadedItems, missingIds and missingCount: queryCachedItems sets them, and
 * fetchMissingItems, saveMissingItems and mergeItems read them later, so overlapping calls share
 * these fields. The merged index-1 list is stored under "banner1", which loadBanner(1) reads back,
 * falling back to an empty list.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LatestHeadLineModel extends LatestModelBase {

    /**
     * Id-to-item map rebuilt by each mergeItems run from that run's id list; it serves as the
     * second lookup after Store in queryCachedItems and may hold null values for ids that got no
     * item.
     */
    HashMap<String, LatestBean.Item> memoryItems = new HashMap<>();

    /**
     * Items found in Store or memoryItems during the latest queryCachedItems run; it is null until
     * that method first runs, and mergeItems reads it afterwards.
     */
    HashMap<String, LatestBean.Item> loadedItems;
    /**
     * Comma-joined ids that neither Store nor memoryItems could supply in the latest
     * queryCachedItems run, with the trailing comma removed; empty when nothing is missing.
     */
    String missingIds = "";
    int missingCount;
    /**
     * Set from the column index callback and reused by loadHeadLines so that later indexes skip
     * re-fetching the index.
     */
    ColumnIndexRes columnIndex;

    @Override public int getCount() {
        // Counts the entries of the column index's data list, and gives 0 until an index with data
        // has been loaded.
        if (columnIndex != null && columnIndex.getData() != null) {
            return columnIndex.getData().size();
        }
        return 0;
    }

    /**
     * Number of ids counted as missing by the most recent queryCachedItems run, before any network
     * fetch fills them in.
     */
    public int getMissingCount() {
        return missingCount;
    }

    public Observable<List<LatestBean.Item>> loadHeadLines(
            final Fragment fragment, final int index) {
        Observable<List<LatestBean.Item>> result;

        // Index 1 always refreshes the column index. For example, index 2 with an index already
        // held goes straight to loadItems with the stored columnIndex.
        if (columnIndex == null || index == 1) {
            result = loadColumnIndex(fragment).flatMap(
                    new Func1<ColumnIndexRes, Observable<List<LatestBean.Item>>>() {
                        @Override
                        public Observable<List<LatestBean.Item>> call(ColumnIndexRes columnIndex) {
                            return loadItemsForIndex(fragment, index, columnIndex);
                        }
                    });
        } else {
            result = loadItems(fragment, columnIndex, index);
        }

        return result;
    }

    private Observable<List<LatestBean.Item>> loadItemsForIndex(Fragment fragment, int index,
                                                                ColumnIndexRes columnIndex) {
        return loadItems(fragment, columnIndex, index);
    }

    private Observable<ColumnIndexRes> loadColumnIndex(final Fragment fragment) {
        final String url = Api.getUrl(String.format("news/index?column=%s",
                "banner"));
        return Observable.create(
                new Observable.OnSubscribe<ColumnIndexRes>() {
                    @Override public void call(final Subscriber<? super ColumnIndexRes> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            Ion.with(fragment.getContext()).load(url)
                                    .as(ColumnIndexRes.class)
                                    .setCallback(
                                            new FutureCallback<ColumnIndexRes>() {
                                                /**
                                                 * Callback completed event with the result or exception.
                                                 *
                                                 * @param e      The {@link Exception} causing the completion.
                                                 * @param result The result.
                                                 */
                                                @Override public void onCompleted(Exception e,
                                                                        ColumnIndexRes result) {
                                                    onColumnIndexLoaded(subscriber, e, result);
                                                }
                                            }
                                    );
                        }
                    }

                    // Stores whatever result arrives into the columnIndex field before
                    // handleApiResult decides what the subscriber receives.
                    final void onColumnIndexLoaded(Subscriber<? super ColumnIndexRes> subscriber,
                                                   Exception e, ColumnIndexRes result) {
                        columnIndex = result;
                        RxUtils.handleApiResult(e, result, subscriber);
                        Log.d("LATEST_HEAD_LINE", "load banner index res from net");
                    }
                }
        ).doOnNext(
                new Action1<ColumnIndexRes>() {
                    // Runs only for an index that handleApiResult actually emitted, persisting it
                    // under "latest_banner_key".
                    @Override public void call(ColumnIndexRes columnIndex) {
                        cacheColumnIndex(columnIndex);
                    }
                }
        );
    }

    private static void cacheColumnIndex(ColumnIndexRes columnIndex) {
        RxUtils.saveData("latest_banner_key", columnIndex);
    }

    private Observable<List<LatestBean.Item>> loadItems(Fragment fragment, ColumnIndexRes columnIndex, int index) {
        // The comma-joined id string from Api.getIds is kept whole for the single network request
        // of other indexes and split into one id per element for the per-id lookups of index 1.
        String ids = Api.getIds(columnIndex.getData(), index);
        String[] idArray = ids.split(",");

        Observable<List<LatestBean.Item>> result;

        // index 1 resolves cached items first, other indexes fetch from the network
        if (index == 1) {
            result = loadItemsByIds(fragment, idArray);
        } else {
            result = fetchItemsFromNetwork(fragment, ids);
        }

        return result;
    }

    private Observable<List<LatestBean.Item>> loadItemsByIds(
        final Fragment fragment, final String[] idArray) {
        // Order matters: queryCachedItems must emit before fetchMissingItems is built, because the
        // missing-id request and the later merge read the fields that queryCachedItems fills.
        // flatMap guarantees this, since fetchUncachedItems only runs on its emission.
        return queryCachedItems(idArray).flatMap(
                new Func1<HashMap<String, LatestBean.Item>,
                        Observable<HashMap<String, LatestBean.Item>>>() {
                    @Override public Observable<HashMap<String, LatestBean.Item>>
                        call(HashMap<String, LatestBean.Item> items) {
                        return fetchUncachedItems(fragment, items);
                    }
                }
        ).map(new Func1<HashMap<String, LatestBean.Item>, List<LatestBean.Item>>() {
            @Override public List<LatestBean.Item> call(HashMap<String, LatestBean.Item> items) {
                return mergeItems(idArray, items);
            }
        }).observeOn(Schedulers.io()).doOnNext(new Action1<List<LatestBean.Item>>() {
            @Override public void call(List<LatestBean.Item> items) {
                cacheBanners(items);
            }
        });
    }

    private List<LatestBean.Item> mergeItems(String[] idArray,
                                             HashMap<String, LatestBean.Item> items) {
        HashMap<String, LatestBean.Item> hash = new HashMap<>();
        hash.putAll(loadedItems);
        // The network items are added second, so for an id present in both maps the freshly
        // fetched item replaces the cached one.
        hash.putAll(items);
        Log.d("LATEST_HEAD_LINE", "cacheData: " + loadedItems.size() + " netData: " + items.size());

        List<LatestBean.Item> itemList = new ArrayList<>();

        // memoryItems is rebuilt from this id list only, and an id with no item is stored with a
        // null value; queryCachedItems counts such an id as missing, so it is requested again.
        memoryItems.clear();
        LatestBean.Item item;
        // Walks idArray rather than the merged map, so the output follows the column's id order.
        // For example, ids a,b,c with only a and c resolved gives [a, c], and memoryItems gets a,
        // b→null and c.
        for (String id : idArray) {
            item = hash.get(id);
            if (item != null) {
                itemList.add(item);
            }
            memoryItems.put(id, item);
        }

        return itemList;
    }

    private Observable<HashMap<String, LatestBean.Item>> fetchUncachedItems(
        Fragment fragment, HashMap<String, LatestBean.Item> caches) {
        // Works from the missingIds field set by queryCachedItems; the cached map reaches
        // mergeItems through the loadedItems field instead.
        return fetchMissingItems(fragment);
    }

    private static void cacheBanners(List<LatestBean.Item> items) {
        // Wraps the list in a bean because loadBanner reads a LatestBean from Store and takes its
        // items.
        LatestBean bean = new LatestBean();
        bean.items = items;
        RxUtils.saveData("banner1", bean);
    }

    /**
     * Fetch the items of the given ids from network
     *
     * @param fragment refer to fragment
     * @param ids      comma separated ids of column
     * @return items in the order of ids
     */
    private Observable<List<LatestBean.Item>> fetchItemsFromNetwork(
        final Fragment fragment, final String ids) {
        // Requests every id of this index in one call, with the same "news/item" endpoint that
        // fetchMissingItems uses for missing ids only.
        final String url = Api.getUrl(String.format(
                "news/item?column=%s&articleIds=%s",
                "banner", ids));

        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override public void call(final Subscriber<? super LatestBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Ion.with(fragment.getContext()).load(url)
                            .as(LatestBean.class)
                            .setCallback(
                                    new FutureCallback<LatestBean>() {
                                        /**
                                         * Callback completed event with the result or exception.
                                         *
                                         * @param e      The {@link Exception} causing the completion.
                                         * @param result The result.
                                         */
                                        @Override public void onCompleted(Exception e, LatestBean result) {
                                            RxUtils.handleApiResult(e, result, subscriber);
                                        }
                                    }
                            );
                }
            }
        }).observeOn(Schedulers.io())
        .map(
                new Func1<LatestBean, List<LatestBean.Item>>() {
                    @Override public List<LatestBean.Item> call(LatestBean latestBean) {
                        // The mapping runs on the io scheduler, and only after handleApiResult has
                        // emitted a bean.
                        return parseItems(ids, latestBean);
                    }
                }
        );
    }

    /**
     * Reorders the response's id-keyed data map into the order of ids and drops ids the response
     * lacks. For example, ids "a,b,c" with data holding a and c gives [a, c]. The filtered list is
     * also written back to the bean's items field.
     */
    static List<LatestBean.Item> parseItems(String ids, LatestBean latestBean) {

        String[] array = ids.split(",");
        List<LatestBean.Item> itemList = new ArrayList<>();
        LatestBean.Item item;

        for (String id : array) {
            item = latestBean.data.get(id);
            if (item != null) {
                itemList.add(item);
            }
        }

        latestBean.items = itemList;
        Log.d("LATEST_HEAD_LINE", "call: banner data from Network");

        return itemList;
    }

    /**
     * Get values of keys from cache
     *
     * @param idArray keys
     * @return <<hashmap of values : key, value>>
     */
    private Observable<HashMap<String, LatestBean.Item>> queryCachedItems(final String[] idArray) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override public void call(Subscriber<? super HashMap<String, LatestBean.Item>>
                                            subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    StringBuilder ids = new StringBuilder();
                    // Resets the shared fields at the start of each run so that missingIds,
                    // missingCount and loadedItems describe only this id list.
                    loadedItems = new HashMap<>();
                    missingIds = "";
                    missingCount = 0;

                    Object obj;

                    for (String id : idArray) {
                        // Store is checked first and memoryItems second; an id found in
                        // memoryItems with a null value counts as missing and is fetched again.
                        obj = Store.get(id, LatestBean.Item.class).get();

                        if (obj != null) {
                            loadedItems.put(id, (LatestBean.Item) obj);
                        } else if (memoryItems != null && memoryItems.get(id) != null) {
                            loadedItems.put(id, memoryItems.get(id));
                        } else {
                            ++ missingCount;
                            ids.append(id).append(",");
                        }
                    }
                    // Every appended id carries a trailing comma, so a non-empty result is trimmed
                    // below. For example, "c," becomes "c", which is ready for the articleIds
                    // query and for the later split.
                    missingIds = ids.toString();

                    // check if endsWith
                    if (!TextUtils.isEmpty(missingIds) && missingIds.endsWith(",")) {
                        missingIds = missingIds.substring(0, missingIds.length() - 1);
                    }

                    // Emits the same map object held in loadedItems.
                    subscriber.onNext(loadedItems);
                    subscriber.onCompleted();
                }
        }}).subscribeOn(Schedulers.io());
    }

    /**
     * Fetch those missing items from network
     *
     * @param fragment refer to fragment
     * @return <<map of Items as : key, value>>
     */
    private Observable<HashMap<String, LatestBean.Item>>
        fetchMissingItems(final Fragment fragment) {
        // Built inside the flatMap, so this already logs the missingIds value set by the preceding
        // queryCachedItems run.
        Log.d("LATEST_HEAD_LINE", "update indexes: " + missingIds);
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override public void call(final Subscriber<? super HashMap<String, LatestBean.Item>>
                                            subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // When nothing is missing, it emits an empty map without any request, so
                    // mergeItems works from loadedItems alone.
                    if (TextUtils.isEmpty(missingIds)) {
                        subscriber.onNext(new HashMap<String, LatestBean.Item>());
                        subscriber.onCompleted();
                    } else {
                        String api = String.format(
                                "news/item?column=%s&articleIds=%s",
                                "banner", missingIds);

                        Ion.with(fragment.getContext()).load(Api.getUrl(api))
                                .as(LatestBean.class)
                                .setCallback(
                                        new FutureCallback<LatestBean>() {
                                            /**
                                             * Callback completed event with the result or exception.
                                             *
                                             * @param e      The {@link Exception} causing the completion.
                                             * @param result The result.
                                             */
                                            @Override
                                            public void onCompleted(Exception e, LatestBean result) {
                                                if (e != null) {
                                                    subscriber.onError(e);
                                                } else if (Api.isValid(result)) {
                                                    subscriber.onNext(result.data);
                                                    subscriber.onCompleted();
                                                } else {
                                                    subscriber.onError(new Exception("api_result_invalid"));
                                                }
                                            }
                                        }
                                );
                    }
                }}}
        ).observeOn(Schedulers.io()).doOnNext(new Action1<HashMap<String, LatestBean.Item>>() {
            @Override public void call(HashMap<String, LatestBean.Item> itemHashMap) {
                // Persists the fetched items per id so the next queryCachedItems run finds them in
                // Store; with an empty missingIds, saveMissingItems writes nothing.
                saveMissingItems(itemHashMap);
            }
        });
    }

    private void saveMissingItems(HashMap<String, LatestBean.Item> items) {
        if (!TextUtils.isEmpty(missingIds)) {
            String[] array = missingIds.split(",");
            // Iterates the requested ids, not the response keys, so an id the response lacks is
            // passed to Store.put with the null that items.get returns.
            for (String id : array) {
                Store.put(id, items.get(id)).apply();
            }
        }
    }

    /**
     * Reads the list previously stored for a page; page 1 builds the key "banner1", written by
     * cacheBanners.
     */
    public Observable<List<LatestBean.Item>> loadBanner(final int page) {
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override public void call(final Subscriber<? super LatestBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        String key = "banner" + page;
                        LatestBean bean = Store.get(key, LatestBean.class).get();
                        // With no stored bean, the subscriber gets an empty bean instead of null.
                        if (bean == null) {
                            bean = createEmptyBean();
                        }
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // The error is later replaced by onErrorReturn, so a failed Store read
                        // reaches subscribers as an empty list rather than an error.
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(new Func1<Throwable, LatestBean>() {
            @Override public LatestBean call(Throwable throwable) {
                return emptyBeanOnError(throwable);
            }
        }).map(new Func1<LatestBean, List<LatestBean.Item>>() {
            @Override public List<LatestBean.Item> call(LatestBean latestBean) {
                return getItems(latestBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    private LatestBean emptyBeanOnError(Throwable throwable) {
        return createEmptyBean();
    }

    private static List<LatestBean.Item> getItems(LatestBean latestBean) {
        return latestBean.items;
    }

    /**
     * Sets items to an empty list so that getItems gives a list, not null, both for a missing
     * entry and for a failed read.
     */
    final LatestBean createEmptyBean() {
        LatestBean bean = new LatestBean();
        bean.items = new ArrayList<>();

        return bean;
    }
}
