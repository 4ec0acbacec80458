/*
 * Loads the social feed for the latest tab: it first fetches an index of item ids, then fetches
 * the items for one page of that index. fetchSocialList is the entry point. Page 1, or any call
 * made before an index exists, fetches the index again; later pages reuse the stored index and
 * request their ids directly. Page 1 takes a cache-aware path: it resolves ids from Store and from
 * the previous page-1 result, asks the network for items, writes them back to Store and saves the
 * page list under the key that fetchList(1) reads. The fields itemMap, indexIds, count and
 * cachedItems are shared state that each page-1 load rewrites.
 */
package com.tencent.nbagametime.ui.tab.latest;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.model.beans.LatestSMIndexRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class SocialModel implements LatestContract.SMModel {
    /**
     * Items for the current page-1 load that were found in Store or in cachedItems. loadItemMap
     * recreates it when that load is built.
     */
    private HashMap<String, LatestSMBean.Item> itemMap;
    /**
     * The previous page-1 result, keyed by id. collectItems records an entry for every requested
     * id, with null where no item came back.
     */
    private HashMap<String, LatestSMBean.Item> cachedItems = new HashMap<>();
    /**
     * Comma-joined ids that loadIndexes requests and saveItemsToStore writes back. An empty value
     * makes loadIndexes skip the network.
     */
    private String indexIds = "";
    /**
     * Number of page-1 ids found neither in Store nor in cachedItems. It is exposed as
     * getPageSize, and the presenter uses it as the number in the update hint.
     */
    private int count;
    /**
     * Reads the page saved in Store under "sm" plus the page number (page 1 gives "sm1", the key
     * saveSmList writes). A read failure becomes null and is filtered out, so a missing cache
     * completes without emitting instead of raising an error.
     */
    @Override
    public Observable<List<LatestSMBean.Item>> fetchList(final int page) {
        return Observable.create(new Observable.OnSubscribe<LatestSMBean>() {
            @Override
            public void call(Subscriber<? super LatestSMBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        String key = "sm" + page;
                        LatestSMBean data = (LatestSMBean) Store.get(key, LatestSMBean.class).get();
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }
        }).onErrorReturn(new Func1<Throwable, LatestSMBean>() {
            @Override
            public LatestSMBean call(Throwable throwable) {
                return null;
            }
        }).filter(new Func1<LatestSMBean, Boolean>() {
            @Override
            public Boolean call(LatestSMBean latestSMBean) {
                return latestSMBean != null && (latestSMBean.data != null || latestSMBean.items != null);
            }
        }).map(new Func1<LatestSMBean, List<LatestSMBean.Item>>() {
            @Override
            public List<LatestSMBean.Item> call(LatestSMBean latestSMBean) {
                return latestSMBean.items;
            }
        });
    }
    /**
     * The last index that fetchIndex received. It is set inside fetchIndex before the result is
     * checked, and later pages reuse it.
     */
    private LatestSMIndexRes indexRes;
    /**
     * Returns the number of entries in the index data, or 0 before any index has loaded.
     */
    @Override
    public int getPage() {
        return indexRes != null && indexRes.data != null ? indexRes.data.size() : 0;
    }

    @Override
    public int getPageSize() {
        return count;
    }

    /**
     * With an index already held and a page other than 1, this skips the index request. Page 1, or
     * no index yet, chains fetchIndex into loadIndexPage, so every refresh from page 1 sees a
     * fresh index.
     */
    @Override
    public Observable<List<LatestSMBean.Item>> fetchSocialList(final Fragment fragment, final int page) {
        return indexRes != null && page != 1 ? loadIndexPage(fragment, indexRes, page) :
                fetchIndex(fragment).flatMap(new Func1<LatestSMIndexRes, Observable<List<LatestSMBean.Item>>>() {
                    @Override
                    public Observable<List<LatestSMBean.Item>> call(LatestSMIndexRes latestSMIndexRes) {
                        return loadIndexPage(fragment, latestSMIndexRes, page);
                    }
                });
    }
    /**
     * Performs the blocking Ion request inside the subscription, so the thread it runs on depends
     * on the scheduler the caller applies. Errors and result checks are passed to
     * RxUtils.handleApiResult, and each emitted index is also saved under "latest_sm_key".
     */
    private Observable<LatestSMIndexRes> fetchIndex(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<LatestSMIndexRes>() {
            @Override
            public void call(Subscriber<? super LatestSMIndexRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Exception exception = null;
                    LatestSMIndexRes data = null;
                    try {
                        data = Ion.with(fragment.getContext()).load(Api.buildUrl("weibo/list")).as(LatestSMIndexRes.class).get();
                        indexRes = data;
                    } catch (Exception ex) {
                        exception = ex;
                    }
                    RxUtils.handleApiResult(exception, data, subscriber);
                }
            }
        }).doOnNext(new Action1<LatestSMIndexRes>() {
            @Override
            public void call(LatestSMIndexRes latestSMIndexRes) {
                saveIndex(latestSMIndexRes);
            }
        });
    }

    private static void saveIndex(LatestSMIndexRes res) {
        RxUtils.saveData("latest_sm_key", res);
    }

    /**
     * Api.getPageIds gives the page's ids as one comma-separated string. Page 1 splits it for the
     * cache-aware loadItemsByIds; other pages pass the string unchanged to loadItems.
     */
    private Observable<List<LatestSMBean.Item>> loadIndexPage(Fragment fragment, LatestSMIndexRes indexRes, final int page) {
        String ids = Api.getPageIds(indexRes.data, page);
        final String[] idArray = ids.split(",");
        return page == 1 ? loadItemsByIds(fragment, idArray) : loadItems(fragment, ids);
    }

    /**
     * Fetches a non-first page's items in a single request and returns them in the order of the
     * requested ids.
     */
    private Observable<List<LatestSMBean.Item>> loadItems(final Fragment fragment, final String ids) {
        final String url = Api.buildUrl(String.format("weibo/item?ids=%s", ids));
        return Observable.create(new Observable.OnSubscribe<LatestSMBean>() {
            @Override
            public void call(Subscriber<? super LatestSMBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Exception exception = null;
                    LatestSMBean data = null;
                    try {
                        data = Ion.with(fragment.getContext()).load(url).as(LatestSMBean.class).get();
                    } catch (Exception ex) {
                        exception = ex;
                    }
                    RxUtils.handleApiResult(exception, data, subscriber);
                }
            }
        }).map(new Func1<LatestSMBean, List<LatestSMBean.Item>>() {
            @Override
            public List<LatestSMBean.Item> call(LatestSMBean latestSMBean) {
                // Walks the requested ids instead of the response map, which keeps the index order
                // and drops ids the response lacks. For example, ids "a,b,c" with a response
                // holding a and c give [a, c].
                String[] idArray = ids.split(",");
                List<LatestSMBean.Item> items = new ArrayList<>();
                for (String id : idArray) {
                    LatestSMBean.Item item = latestSMBean.data.get(id);
                    if (item != null) {
                        items.add(item);
                    }
                }
                latestSMBean.items = items;
                Log.d("LATEST_SM", "call: sm data from Network");
                return items;
            }
        });
    }

    /**
     * Zips the locally resolved map with the network map, turns the combined map into a list in id
     * order, and saves that list as the cached first page. The zip subscribes loadItemMap first.
     * Because that stream is synchronous, updateIndexIds has set indexIds before the body of
     * loadIndexes reads it.
     */
    private Observable<List<LatestSMBean.Item>> loadItemsByIds(final Fragment fragment, final String[] ids) {
        return Observable.zip(loadItemMap(ids), loadIndexes(fragment),
                new Func2<HashMap<String, LatestSMBean.Item>, HashMap<String, LatestSMBean.Item>, HashMap<String, LatestSMBean.Item>>() {
                    @Override
                    public HashMap<String, LatestSMBean.Item> call(HashMap<String, LatestSMBean.Item> cache,
                                                                   HashMap<String, LatestSMBean.Item> data) {
                        return combineMaps(cache, data);
                    }
                }).map(new Func1<HashMap<String, LatestSMBean.Item>, List<LatestSMBean.Item>>() {
            @Override
            public List<LatestSMBean.Item> call(HashMap<String, LatestSMBean.Item> stringItemHashMap) {
                return collectItems(stringItemHashMap, ids);
            }
        }).doOnNext(new Action1<List<LatestSMBean.Item>>() {
            @Override
            public void call(List<LatestSMBean.Item> items) {
                saveSmList(items);
            }
        });
    }

    /**
     * Writes under "sm1", so fetchList(1) can show this page later without the network.
     */
    private void saveSmList(List<LatestSMBean.Item> items) {
        LatestSMBean data = new LatestSMBean();
        data.items = items;
        RxUtils.saveData("sm1", data);
    }

    /**
     * The resets of itemMap, indexIds and count run when this method is called, not when the
     * stream is subscribed. Calling it again before the previous stream runs clears shared state
     * that the earlier stream still uses.
     */
    private Observable<HashMap<String, LatestSMBean.Item>> loadItemMap(final String[] ids) {
        final List<String> idList = Arrays.asList(ids);
        itemMap = new HashMap<>();
        indexIds = "";
        count = 0;
        // An id passes both filters only when neither Store nor cachedItems has it. The filters
        // fill itemMap as a side effect, and each id that passes adds one to count.
        return Observable.from(ids)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String id) {
                        return loadFromStore(id);
                    }
                }).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String id) {
                        return restoreFromCache(id);
                    }
                }).doOnNext(new Action1<String>() {
                    @Override
                    public void call(String id) {
                        count ++;
                    }
                })
                .toList().map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> strings) {
                        return TextUtils.join(",", idList);
                    }
                }).map(new Func1<String, HashMap<String, LatestSMBean.Item>>() {
                    @Override
                    public HashMap<String, LatestSMBean.Item> call(String ids) {
                        return updateIndexIds(ids);
                    }
                });
    }

    /**
     * Emits an empty map without a request when indexIds is empty. Otherwise it requests every id
     * in indexIds in one call, and emits an error for a failed or invalid response. The emitted
     * map is then written to Store id by id.
     */
    private Observable<HashMap<String, LatestSMBean.Item>> loadIndexes(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestSMBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestSMBean.Item>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Log.d("LATEST_SM", "update indexes: " + indexIds);
                    if (TextUtils.isEmpty(indexIds)) {
                        subscriber.onNext(new HashMap<String, LatestSMBean.Item>());
                        subscriber.onCompleted();
                    } else {
                        Exception exception = null;
                        LatestSMBean data = null;
                        try {
                            data = Ion.with(fragment.getContext()).load(Api.buildUrl(String.format("weibo/item?ids=%s", indexIds))).as(LatestSMBean.class).get();
                        } catch (Exception ex) {
                            exception = ex;
                        } finally {
                            if (exception != null) {
                                subscriber.onError(exception);
                            } else if (Api.isValid(data)) {
                                subscriber.onNext(data.data);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Exception("api_result_invalid"));
                            }
                        }
                    }
                }
            }
        }).doOnNext(new Action1<HashMap<String, LatestSMBean.Item>>() {
            @Override
            public void call(HashMap<String, LatestSMBean.Item> items) {
                saveItemsToStore(items);
            }
        });
    }

    /**
     * Uses indexIds, not the map's keys, to decide which entries to store, so every requested id
     * gets a Store.put whether or not the response held it.
     */
    private void saveItemsToStore(HashMap<String, LatestSMBean.Item> data) {
        if (!TextUtils.isEmpty(indexIds)) {
            String[] idArray = indexIds.split(",");
            for (String id : idArray) {
                Store.put(id, data.get(id)).apply();
            }
        }
    }


    /**
     * Builds a new map from the network entries; the cache map is only used for its size in the
     * log line.
     */
    private HashMap<String, LatestSMBean.Item> combineMaps(HashMap<String, LatestSMBean.Item> cache, HashMap<String, LatestSMBean.Item> data) {
        HashMap<String, LatestSMBean.Item> newItemMap = new HashMap<>();
        newItemMap.putAll(data);
        Log.d("LATEST_SM", "call: cache size" + cache.size() + "~ netSize: " + data.size());
        return newItemMap;
    }

    /**
     * Rebuilds cachedItems from this result and returns the present items in id order. An id
     * missing from the map is left out of the list but still recorded in cachedItems with a null
     * value.
     */
    private List<LatestSMBean.Item> collectItems(HashMap<String, LatestSMBean.Item> stringItemHashMap, String[] ids) {
        List<LatestSMBean.Item> items = new ArrayList<>();
        cachedItems.clear();
        for (String id : ids) {
            LatestSMBean.Item item = stringItemHashMap.get(id);
            if (item != null) {
                items.add(item);
            }
            cachedItems.put(id, item);
        }
        return items;
    }

    /**
     * Used as a filter, so it returns true only when Store has no item for the id. A stored item
     * goes into itemMap instead.
     */
    private boolean loadFromStore(String id) {
        LatestSMBean.Item storedItem = (LatestSMBean.Item) Store.get(id, LatestSMBean.Item.class).get();
        if (storedItem != null) {
            itemMap.put(id, storedItem);
        }
        return storedItem == null;
    }

    /**
     * containsKey is also true for ids that collectItems mapped to null, so those ids are treated
     * as restored too. Returning true only when nothing was restored keeps the id in the stream.
     */
    private boolean restoreFromCache(String id) {
        boolean restored = false;
        if (cachedItems != null && cachedItems.containsKey(id)) {
            itemMap.put(id, cachedItems.get(id));
            restored = true;
        }
        return !restored;
    }

    /**
     * Called as the last map step of loadItemMap, so the id string is stored before loadIndexes
     * subscribes, and the map of locally found items becomes the emitted value.
     */
    private HashMap<String, LatestSMBean.Item> updateIndexIds(String ids) {
        indexIds = ids;
        return itemMap;
    }


}
