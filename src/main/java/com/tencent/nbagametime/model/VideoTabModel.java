/*
 * Loads lists of video items for one column from a web API and keeps a local key-value cache, so
 * repeated loads only fetch items that are not yet known. loadVideos first gets the column index,
 * from the network when none is held or flag is 1. Api.getIds turns that index into a
 * comma-separated id string. With flag 1 it reuses cached items and fetches only the missing ids;
 * otherwise it requests every id at once. The fields cachedItems, missingIds and previousItems
 * carry state between the steps of one load and into the next, so fetchCachedItems must finish
 * before fetchMissingItems and mergeItems run. The flag-1 result is stored as page 1 of the
 * column, and loadPage reads it back without any network call.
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

public class VideoTabModel {

    /**
     * Rebuilt on every fetchCachedItems run and read later by mergeItems, so it only holds the
     * items found locally for the current load.
     */
    HashMap<String, LatestBean.Item> cachedItems;
    /**
     * API column name set by the constructor; it is used in request URLs and as the prefix of the
     * page keys written by saveItems and read by loadPage.
     */
    String column;
    /**
     * Stays null until fetchColumnIndex completes; getItemCount and loadVideos treat null as
     * "index not loaded yet".
     */
    ColumnIndexRes columnIndex;
    /**
     * Comma-joined ids without a trailing comma, for example "c,d". fetchCachedItems writes it;
     * fetchMissingItems and cacheItems read it. An empty value means nothing has to be fetched.
     */
    String missingIds = "";
    /**
     * Maps each id of the last merged list to its item, or to null when none was found; it acts as
     * an in-memory fallback when the Store has no entry.
     */
    HashMap<String, LatestBean.Item> previousItems = new HashMap<>();
    /**
     * Grows by one for each id that fetchCachedItems cannot resolve; in the shown code it only
     * goes back down through setMissingCount.
     */
    int missingCount;

    public enum VideoType{
        VIDEO, DEPTH, HIGHLIGHT
    }

    /**
     * Only sets column; the other state fills in as loads run.
     */
    public VideoTabModel(VideoType videoType) {
        switch (videoType) {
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
     * Counts the entries in the loaded index, not the items already fetched, and returns 0 before
     * the first index load.
     */
    public int getItemCount() {
        if (columnIndex == null || columnIndex.getData() == null) {
            return 0;
        }
        return columnIndex.getData().size();
    }

    public int getMissingCount() {
        return missingCount;
    }

    public void setMissingCount(int missingCount) {
        this.missingCount = missingCount;
    }

    /**
     * Flag 1 always refetches the index and takes the cache-aware path. Any other flag reuses a
     * held index and requests every id directly, for example flag 0 with a held index goes
     * straight to loadItemsByIds.
     */
    public Observable<List<LatestBean.Item>> loadVideos(final Fragment fragment, final int flag) {
        if (columnIndex == null || flag == 1) {
           return fetchColumnIndex(fragment).flatMap(new Func1<ColumnIndexRes, Observable<List<LatestBean.Item>>>() {
               @Override
               public Observable<List<LatestBean.Item>> call(ColumnIndexRes columnIndex) {
                   return loadFromIndex(fragment, flag, columnIndex);
               }
           });
        }
        return loadItemsByIds(fragment, columnIndex, flag);
    }

    /**
     * Only forwards to loadItemsByIds; it returns a raw Observable so it fits the flatMap in
     * loadVideos.
     */
    private Observable loadFromIndex(Fragment fragment, int flag, ColumnIndexRes res) {
        return loadItemsByIds(fragment, res, flag);
    }

    private Observable<ColumnIndexRes> fetchColumnIndex(final Fragment fragment) {
        // The column is placed directly in the query, for example "news/index?column=depth" for
        // DEPTH.
        final String url = Api.buildUrl(String.format("news/index?column=%s", column));
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(final Subscriber<? super ColumnIndexRes> subscriber) {
                if(subscriber.isUnsubscribed()) {
                    return;
                }
                Ion.with(fragment.getContext())
                        .load(url)
                        .as(ColumnIndexRes.class)
                        .setCallback(new FutureCallback<ColumnIndexRes>() {
                            @Override
                            public void onCompleted(Exception e, ColumnIndexRes result) {
                                onColumnIndexLoaded(subscriber, e, result);
                            }
                        });
            }

            private void onColumnIndexLoaded(Subscriber<? super ColumnIndexRes> subscriber, Exception e, ColumnIndexRes result) {
                // The field is assigned before the result is checked, so a request that yields a
                // null result leaves columnIndex null, and the next loadVideos fetches the index
                // again.
                columnIndex = result;
                // Hands the error, result and subscriber to RxUtils.handleApiResult, which decides
                // whether to emit or fail.
                RxUtils.handleApiResult(e, result, subscriber);
                Log.d("VideoTabModel","load banner index res from net");
            }
        }).doOnNext(new Action1<ColumnIndexRes>() {
            @Override
            public void call(ColumnIndexRes columnIndexRes) {
                // Runs only for emitted indexes, so a failed request writes nothing to the cache.
                cacheColumnIndex(columnIndexRes);
            }
        });
    }

    private void cacheColumnIndex(ColumnIndexRes res) {
        // The key is the prefix followed by the column name, for example "video_index_keyvideos".
        RxUtils.saveData("video_index_key" + column, res);
    }

    private Observable<List<LatestBean.Item>> loadItemsByIds(final Fragment fragment, ColumnIndexRes indexRes, int flag) {
        // Api.getIds gets the flag too, so the set of ids chosen from the index can depend on it.
        String idString = Api.getIds(indexRes.getData(), flag);
        final String[] ids = idString.split(",");
        // Flag 1 combines cached and newly fetched items; any other flag asks the server for every
        // id and ignores the local cache.
        return flag == 1 ? loadItemsByIdArray(fragment, ids) : fetchItemsByIdString(fragment, idString);
    }

    /**
     * Ignores both arguments. The missing ids come from the missingIds field, which the preceding
     * fetchCachedItems has just set.
     */
    private Observable fetchIndexItems(Fragment fragment, HashMap cachedItems) {
        return fetchMissingItems(fragment);
    }

    /**
     * Steps: find local items, fetch the rest, merge them in the order of ids, then save the list
     * as page 1. The merge reads cachedItems, so fetchCachedItems must have finished before the
     * map step runs.
     */
    private Observable<List<LatestBean.Item>> loadItemsByIdArray(final Fragment fragment, final String[] ids) {
        return fetchCachedItems(ids)
                .flatMap(new Func1<HashMap<String, LatestBean.Item>, Observable<HashMap<String, LatestBean.Item>>>() {
                    @Override
                    public Observable<HashMap<String, LatestBean.Item>> call(HashMap<String, LatestBean.Item> stringItemHashMap) {
                        return fetchIndexItems(fragment, stringItemHashMap);
                    }
                })
                .map(new Func1<HashMap<String, LatestBean.Item>, List<LatestBean.Item>>() {
                    @Override
                    public List<LatestBean.Item> call(HashMap<String, LatestBean.Item> stringItemHashMap) {
                        return mergeItems(ids, stringItemHashMap);
                    }
                })
                .observeOn(Schedulers.io()).doOnNext(new Action1<List<LatestBean.Item>>() {
                    // Saving happens on an io thread before subscribers get the list.
                    @Override
                    public void call(List<LatestBean.Item> items) {
                        saveItems(items);
                    }
                });
    }

    /**
     * Returns the items in the order of ids and leaves out ids with no item. For example, with ids
     * [a,b,c], cached {a} and fetched {c}, it returns [a,c] and previousItems becomes {a, b→null,
     * c}.
     */
    private List mergeItems(String[] ids, HashMap<String, LatestBean.Item> stringItemHashMap) {
        HashMap<String, LatestBean.Item> allItemsMap = new HashMap<>();
        allItemsMap.putAll(cachedItems);
        // Added after the cached items, so a freshly fetched item replaces a cached one with the
        // same id.
        allItemsMap.putAll(stringItemHashMap);
        Log.d("VideoTabModel", "cacheData: " + cachedItems.size() + " netData: " + stringItemHashMap.size());
        List<LatestBean.Item> items = new ArrayList<LatestBean.Item>();
        previousItems.clear();
        for (String id : ids) {
            LatestBean.Item item = allItemsMap.get(id);
            if (item != null) {
                items.add(item);
            }
            // Every id from the latest list is recorded, even when no item was found for it; the
            // next fetchCachedItems lists an id without an item as missing again.
            previousItems.put(id, item);
        }
        return items;
    }

    private void saveItems(List items) {
        LatestBean latestRes = new LatestBean();
        latestRes.items = items;
        // column + 1 is string concatenation, for example "videos1", which is the key loadPage(1)
        // reads.
        RxUtils.saveData(column + 1, latestRes);
    }

    // Collects locally known items and records the ids that still have to be fetched.
    private Observable<HashMap<String, LatestBean.Item>> fetchCachedItems(final String[] ids) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if(subscriber.isUnsubscribed()) {
                    return;
                }
                StringBuilder missingIdsSb = new StringBuilder();
                // A new map for each run, so items from earlier loads are not reused unless they
                // come back through the Store or previousItems.
                cachedItems = new HashMap<String, LatestBean.Item>();
                missingIds = "";
                for (String id : ids) {
                    // Looks in the persistent Store first, under the same prefix that cacheItems
                    // writes.
                    LatestBean.Item itemData = Store.get("video_index_key" + id, LatestBean.Item.class).get();
                    if (itemData != null) {
                        cachedItems.put(id, itemData);
                    } else {
                        // Falls back to the item from the previous merge; an id stored with a null
                        // item counts as missing.
                        if (previousItems != null && previousItems.get(id) != null) {
                            cachedItems.put(id, previousItems.get(id));
                        } else {
                            missingCount++;
                            missingIdsSb.append(id).append(",");
                        }
                    }
                }
                missingIds = missingIdsSb.toString();
                // Removes the trailing comma, for example "c,d," becomes "c,d".
                if(!TextUtils.isEmpty(missingIds) && missingIds.endsWith(",")) {
                    missingIds = missingIds.substring(0, missingIds.length() - 1);
                }
                subscriber.onNext(cachedItems);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<HashMap<String, LatestBean.Item>> fetchMissingItems(final Fragment fragment) {
        // This runs when the flatMap builds the observable, which is after fetchCachedItems has
        // emitted, so the current missingIds is logged.
        Log.d("VideoTabModel", "update indexes: " + missingIds);
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(final Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // When nothing is missing, an empty map is emitted and no request is made, so
                // mergeItems works from cached items only.
                if (TextUtils.isEmpty(missingIds)) {
                    subscriber.onNext(new HashMap<String, LatestBean.Item>());
                    subscriber.onCompleted();
                } else {
                    String requestURL = String.format("news/item?column=%s&articleIds=%s", column, missingIds);
                    Ion.with(fragment.getContext())
                            .load(Api.buildUrl(requestURL))
                            .as(LatestBean.class)
                            .setCallback(new FutureCallback<LatestBean>() {
                                @Override
                                public void onCompleted(Exception e, LatestBean result) {
                                    onItemsLoaded(subscriber, e, result);
                                }

                                private void onItemsLoaded(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber, Exception e, LatestBean result) {
                                    // A transport error comes first. A response that fails
                                    // Api.isValid becomes an "api_result_invalid" error, so the
                                    // whole loadVideos chain fails.
                                    if (e != null) {
                                        subscriber.onError(e);
                                    } else if (Api.isValid(result)) {
                                        subscriber.onNext(result.data);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new Exception("api_result_invalid"));
                                    }
                                }
                            });
                }
            }
        }).observeOn(Schedulers.io()).doOnNext(new Action1<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(HashMap<String, LatestBean.Item> items) {
                // Runs on an io thread and only after a successful emission; the empty-map case
                // returns early inside cacheItems.
                cacheItems(items);
            }
        });
    }

    private void cacheItems(HashMap<String, LatestBean.Item> items) {
        if (TextUtils.isEmpty(missingIds)) {
            return;
        }
        // Iterates over the ids that were requested, not the keys in the response, so each
        // requested id is written, whether the response holds an item for it or not.
        String[] idList = missingIds.split(",");
        for (String id : idList) {
            Store.put("video_index_key" + id, items.get(id)).apply();
        }
    }

    /**
     * Uses no local cache and requests every id in idString in one call.
     */
    private Observable<List<LatestBean.Item>> fetchItemsByIdString(final Fragment fragment, final String idString) {
        String requestURL = String.format("news/item?column=%s&articleIds=%s", column, idString);
        final String url = Api.buildUrl(requestURL);
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
                    @Override
                    public void call(final Subscriber<? super LatestBean> subscriber) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        Ion.with(fragment.getContext())
                                .load(url)
                                .as(LatestBean.class)
                                .setCallback(new FutureCallback<LatestBean>() {
                                    @Override
                                    public void onCompleted(Exception e, LatestBean result) {
                                        onBannerLoaded(subscriber, e, result);
                                    }
                                });
                    }

                    // The result is passed to RxUtils.handleApiResult, which settles the
                    // subscriber.
                    private void onBannerLoaded(Subscriber<? super LatestBean> subscriber, Exception e, LatestBean result) {
                        RxUtils.handleApiResult(e, result, subscriber);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<LatestBean, List<LatestBean.Item>>() {
                    @Override
                    public List<LatestBean.Item> call(LatestBean latestRes) {
                        return parseBannerItems(idString, latestRes);
                    }
                });
    }

    /**
     * Builds the list in idString order and skips ids absent from latestBean.data, for example ids
     * "a,b,c" with data {a,c} give [a,c].
     */
    static List parseBannerItems(String idString, LatestBean latestBean) {
        String[] ids = idString.split(",");
        List<LatestBean.Item> items = new ArrayList<LatestBean.Item>();
        for (String id : ids) {
            LatestBean.Item item = latestBean.data.get(id);
            if (item != null) {
                items.add(item);
            }
        }
        // The list is also stored on the bean, so the bean holds the same ordered items that are
        // returned.
        latestBean.items = items;
        Log.d("VideoTabModel", "call: banner data from Network");
        return items;
    }

    /**
     * Reads a page saved earlier under column + pageId without touching the network; a missing
     * entry gives an empty list.
     */
    public Observable<List<LatestBean.Item>> loadPage(final int pageId) {
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if(subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // Store lookups that throw are caught here, passed on as errors, and then
                    // replaced by onErrorReturn.
                    LatestBean latestBean = Store.get(column + pageId, LatestBean.class).get();
                    subscriber.onNext(latestBean == null ? createEmptyBean() : latestBean);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).onErrorReturn(new Func1<Throwable, LatestBean>() {
            // Turns any read error into an empty bean, so subscribers get an empty list instead of
            // an error.
            @Override
            public LatestBean call(Throwable throwable) {
                return onLoadError(throwable);
            }
        }).map(new Func1<LatestBean, List<LatestBean.Item>>() {
            @Override
            public List<LatestBean.Item> call(LatestBean latestBean) {
                return getItems(latestBean);
            }
        }).subscribeOn(Schedulers.io());
    }

    private LatestBean onLoadError(Throwable throwable) {
        return createEmptyBean();
    }

    /**
     * Returns the bean's items field as it is, without copying it.
     */
    private static List getItems(LatestBean latestBean) {
        return latestBean.items;
    }

    /**
     * Its items list is always a new non-null empty list, so callers can iterate over the result
     * safely.
     */
    final LatestBean createEmptyBean() {
        LatestBean latestBean = new LatestBean();
        latestBean.items = new ArrayList<LatestBean.Item>();
        return latestBean;
    }
}
