/*
 * Loads a paged feed of items identified by ids. An index of ids is fetched from the network, and
 * each page's ids are turned into items in the order the index gives. For page 1, items come from
 * the per-id Store or from the in-memory itemMap where present, and only the rest are requested.
 * The merged list is then saved under the key "sm1", which loadSm(1) reads back. Later pages are
 * requested straight from the network. The fields are shared state: loadCachedItems resets and
 * fills cacheItems, missingIds and missingCount, and fetchMissingItems, saveItems and mergeItems
 * then read them, so these steps must run in that order, and two page-1 loads running at once
 * would share them.
 */
package com.tencent.nbagametime.model;

import com.jalmetec.library.cache.Store;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.model.beans.LatestSMIndexRes;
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

public class LatestSMModel extends LatestModelBase {

    /**
     * Maps each id of the last merged page-1 list to its item, or to null when none was found;
     * loadCachedItems falls back to it when the Store has nothing for an id.
     */
    HashMap<String, LatestSMBean.Item> itemMap = new HashMap<>();
    /**
     * Last index received from the network; loadLatest reuses it for pages after 1, and getCount
     * reports its size.
     */
    LatestSMIndexRes indexRes;
    /**
     * Items found by the last loadCachedItems, keyed by id; mergeItems combines them with the
     * network result.
     */
    HashMap<String, LatestSMBean.Item> cacheItems;
    /**
     * Comma-separated ids that the last loadCachedItems could not find, with no trailing comma;
     * empty means nothing needs fetching.
     */
    String missingIds = "";
    int missingCount;

    @Override
    public int getCount() {
        // Zero when no index has been received yet or when it carries no data list.
        return indexRes == null || indexRes.data == null ? 0 : indexRes.data.size();
    }

    /**
     * Number of ids the last page-1 load had to request from the network; reset to 0 at the start
     * of each such load.
     */
    public int getMissingCount() {
        return missingCount;
    }

    public Observable<List<LatestSMBean.Item>> loadLatest(final Fragment fragment, final int page) {
        // Page 1 always fetches a fresh index, as does any page requested before an index exists;
        // other pages reuse the stored one.
        if (indexRes == null || page == 1) {
            return fetchIndex(fragment).flatMap(new Func1<LatestSMIndexRes, Observable<List<LatestSMBean.Item>>>() {
                @Override
                public Observable<List<LatestSMBean.Item>> call(LatestSMIndexRes indexRes) {
                    // The parameter shadows the field; the index emitted by fetchIndex is the one
                    // used, and the callback has also stored it in the field.
                    return loadItemsByIndex(fragment, indexRes, page);
                }
            });
        } else {
            return loadItemsByIndex(fragment, indexRes, page);
        }
    }

    private Observable<LatestSMIndexRes> fetchIndex(final Fragment fragment) {
        return Observable.create(new Observable.OnSubscribe<LatestSMIndexRes>() {
            @Override
            public void call(final Subscriber<? super LatestSMIndexRes> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                // Nothing is requested until subscription, and each subscription issues its own
                // request.
                Ion.with(fragment.getContext()).load(Api.buildUrl("weibo/list")).as(LatestSMIndexRes.class)
                        .setCallback(new FutureCallback<LatestSMIndexRes>() {
                            @Override
                            public void onCompleted(Exception e, LatestSMIndexRes latestSMIndexRes) {
                                // The field is assigned before the result is checked, so it takes
                                // whatever value the callback receives.
                                indexRes = latestSMIndexRes;
                                RxUtils.handleApiResult(e, latestSMIndexRes, subscriber);
                                Log.d("LATEST_SM", "call: load res from net");
                            }
                        });
            }
        }).doOnNext(new Action1<LatestSMIndexRes>() {
            @Override
            public void call(LatestSMIndexRes smIndexRes) {
                // Runs only when an index is emitted, so nothing is cached unless handleApiResult
                // passes one on.
                cacheIndex(smIndexRes);
            }
        });
    }

    private static void cacheIndex(LatestSMIndexRes indexRes) {
        RxUtils.saveData("latest_sm_key", indexRes);
    }

    private Observable<List<LatestSMBean.Item>> loadItemsByIndex(final Fragment fragment, LatestSMIndexRes indexRes, int page) {
        // The page's ids come back as one comma-separated string, e.g. "a,b,c" splits into
        // {"a","b","c"}; page 1 needs the array, while later pages put the string as is into the
        // request URL.
        String ids = Api.getPageIds(indexRes.data, page);
        final String[] idArray = ids.split(",");
        if (page == 1) {
            return loadItemsForIds(fragment, idArray);
        }
        return fetchItemsByIds(fragment, ids);
    }

    /**
     * item := cache ∪ net - missing
     */
    private Observable<List<LatestSMBean.Item>> loadItemsForIds(final Fragment fragment, final String[] ids) {

        // loadCachedItems fills the shared fields, fetchMissingItems requests missingIds,
        // mergeItems orders the union by ids, and the list is then saved for loadSm.
        return loadCachedItems(ids)
                .flatMap(new Func1<HashMap<String, LatestSMBean.Item>, Observable<HashMap<String, LatestSMBean.Item>>>() {
                    @Override
                    public Observable<HashMap<String, LatestSMBean.Item>> call(HashMap<String, LatestSMBean.Item> cacheData) {
                        // The cached map is not used here; mergeItems reads the same items from
                        // the cacheItems field instead.
                        return refreshIndexes(fragment, cacheData);
                    }
                })
                .map(new Func1<HashMap<String, LatestSMBean.Item>, List<LatestSMBean.Item>>() {
                    @Override
                    public List<LatestSMBean.Item> call(HashMap<String, LatestSMBean.Item> netData) {
                        return mergeItems(ids, netData);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<List<LatestSMBean.Item>>() {
                    @Override
                    public void call(List<LatestSMBean.Item> items) {
                        cacheItemList(items);
                    }
                });
    }

    private Observable<HashMap<String, LatestSMBean.Item>> refreshIndexes(final Fragment fragment, HashMap<String, LatestSMBean.Item> netData) {
        // The request is built from the missingIds field, which loadCachedItems has just set, not
        // from the argument.
        return fetchMissingItems(fragment);
    }

    private List<LatestSMBean.Item> mergeItems(String[] ids, HashMap<String, LatestSMBean.Item> netData) {
        HashMap<String, LatestSMBean.Item> all = new HashMap<>();
        all.putAll(cacheItems);
        // Network items are added second, so they replace cached ones with the same id. Example:
        // ids {a,b,c}, the cache holds a, and the network returns a and b; the result is [network
        // a, b], and itemMap maps a and b to their items and c to null.
        all.putAll(netData);
        Log.d("LATEST_SM", "cacheData: " + cacheItems.size() + " netData: " + netData.size());
        List<LatestSMBean.Item> result = new ArrayList<>();
        // itemMap is rebuilt on every merge. An id with no item is stored with a null value, which
        // the next page-1 load counts as missing, so it is requested again.
        itemMap.clear();
        for (String id : ids) {
            LatestSMBean.Item item = all.get(id);
            if (item != null) {
                result.add(item);
            }
            itemMap.put(id, item);
        }
        return result;
    }

    private static void cacheItemList(List<LatestSMBean.Item> items) {
        // Wraps the list in a bean so it can be read back whole; loadSm(1) builds the same "sm1"
        // key.
        LatestSMBean listRes = new LatestSMBean();
        listRes.items = items;
        RxUtils.saveData("sm1", listRes);
    }

    private Observable<List<LatestSMBean.Item>> fetchItemsByIds(final Fragment fragment, final String ids) {
        // Pages after 1 come straight from the network: the Store and itemMap are not consulted,
        // and the result is not saved.
        final String url = Api.buildUrl(String.format("weibo/item?ids=%s", ids));
        return Observable.create(new Observable.OnSubscribe<LatestSMBean>() {
            @Override
            public void call(final Subscriber<? super LatestSMBean> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                Ion.with(fragment.getContext()).load(url).as(LatestSMBean.class)
                        .setCallback(new FutureCallback<LatestSMBean>() {
                            @Override
                            public void onCompleted(Exception e, LatestSMBean latestSMBean) {
                                RxUtils.handleApiResult(e, latestSMBean, subscriber);
                            }
                        });
            }
        }).observeOn(Schedulers.io())
                .map(new Func1<LatestSMBean, List<LatestSMBean.Item>>() {
                    @Override
                    public List<LatestSMBean.Item> call(LatestSMBean smBean) {
                        // Runs on an io thread after the callback has emitted the bean.
                        return parseItems(ids, smBean);
                    }
                });
    }

    /**
     * 确保顺序
     */
    static List<LatestSMBean.Item> parseItems(String ids, LatestSMBean smBean) {
        // The response map has no order, so the list is rebuilt by walking the requested ids; e.g.
        // ids "x,y,z" with data holding z and x gives [x, z], and ids absent from data are
        // dropped.
        String[] idArray = ids.split(",");
        List<LatestSMBean.Item> result = new ArrayList<>();
        for (String id : idArray) {
            LatestSMBean.Item item = smBean.data.get(id);
            if (item != null) {
                result.add(item);
            }
        }
        // The ordered list is also written back into the bean's items field.
        smBean.items = result;
        Log.d("LATEST_SM", "call: sm data from Network");
        return result;
    }

    private Observable<HashMap<String, LatestSMBean.Item>> loadCachedItems(final String[] ids) {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestSMBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestSMBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) return;

                StringBuilder sb = new StringBuilder();
                // A new map replaces the previous one and the counters are reset, so each page-1
                // load starts from nothing.
                cacheItems = new HashMap<>();
                missingIds = "";
                missingCount = 0;
                for (String id : ids) {
                    // The persistent Store is checked before itemMap, so a stored item wins over
                    // the in-memory one.
                    Object entity = Store.get(id, LatestSMBean.Item.class).get();
                    LatestSMBean.Item item;
                    if (entity != null) {
                        item = (LatestSMBean.Item) entity;
                        cacheItems.put(id, item);
                        continue;
                    } else if (itemMap != null && itemMap.get(id) != null) {
                        item = itemMap.get(id);
                        cacheItems.put(id, item);
                        continue;
                    }
                    // ids found neither in the cache nor in memory are fetched later
                    missingCount += 1;
                    sb.append(id).append(",");
                }
                // Example: missing ids a and b build "a,b,", and the trailing comma is trimmed to
                // give "a,b".
                missingIds = sb.toString();
                if (!TextUtils.isEmpty(missingIds) && missingIds.endsWith(",")) {
                    missingIds = missingIds.substring(0, missingIds.length() - 1);
                }
                subscriber.onNext(cacheItems);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<HashMap<String, LatestSMBean.Item>> fetchMissingItems(final Fragment fragment) {
        // This log runs when flatMap calls the method, after loadCachedItems has emitted, so it
        // shows the current missing ids.
        Log.d("LATEST_SM", "update indexes: " + missingIds);
        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestSMBean.Item>>() {
            @Override
            public void call(final Subscriber<? super HashMap<String, LatestSMBean.Item>> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                // With nothing missing, no request is made and an empty map is emitted, so the
                // merge uses the cache alone.
                if (TextUtils.isEmpty(missingIds)) {
                    subscriber.onNext(new HashMap<String, LatestSMBean.Item>());
                    subscriber.onCompleted();
                } else {
                    final String url = Api.buildUrl(String.format("weibo/item?ids=%s", missingIds));
                    Ion.with(fragment.getContext()).load(url).as(LatestSMBean.class).setCallback(new FutureCallback<LatestSMBean>() {
                        @Override
                        public void onCompleted(Exception e, LatestSMBean result) {
                            // A transport error and a response rejected by Api.isResultValid both
                            // end the stream with onError, so no merged list is produced or saved.
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                if (Api.isResultValid(result)) {
                                    subscriber.onNext(result.data);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new Exception("api_result_invalid"));
                                }
                            }
                        }
                    });
                }
            }
        }).observeOn(Schedulers.io())
                .doOnNext(new Action1<HashMap<String, LatestSMBean.Item>>() {
                    @Override
                    public void call(HashMap<String, LatestSMBean.Item> netData) {
                        // Runs before mergeItems sees the map, so the fetched items are already in
                        // the Store for the next page-1 load.
                        saveItems(netData);
                    }
                });
    }

    // stores the fetched items under their ids
    private void saveItems(HashMap<String, LatestSMBean.Item> netData) {
        if (!TextUtils.isEmpty(missingIds)) {
            // Only the requested ids are written; any other keys in the response are ignored.
            String[] ids = missingIds.split(",");
            for (String id : ids) {
                Store.put(id, netData.get(id)).apply();
            }
        }
    }

    public Observable<List<LatestSMBean.Item>> loadSm(final int index) {
        return Observable.create(new Observable.OnSubscribe<LatestSMBean>() {
            @Override
            public void call(final Subscriber<? super LatestSMBean> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                try {
                    // Keys are "sm" plus the index, so index 1 reads the list saved by
                    // cacheItemList.
                    String key = "sm" + index;
                    LatestSMBean sm = Store.get(key, LatestSMBean.class).get();
                    subscriber.onNext(sm);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).onErrorReturn(new Func1<Throwable, LatestSMBean>() {
            @Override
            public LatestSMBean call(Throwable throwable) {
                return recoverFromError(throwable);
            }
        }).filter(new Func1<LatestSMBean, Boolean>() {
            @Override
            public Boolean call(LatestSMBean sm) {
                // Drops null beans and beans with neither data nor items.
                return isValid(sm);
            }
        }).map(new Func1<LatestSMBean, List<LatestSMBean.Item>>() {
            @Override
            public List<LatestSMBean.Item> call(LatestSMBean sm) {
                return getItems(sm);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static LatestSMBean recoverFromError(Throwable throwable) {
        return null;
    }

    static Boolean isValid(LatestSMBean sm) {
        return sm != null && (sm.data != null || sm.items != null);
    }

    static List<LatestSMBean.Item> getItems(LatestSMBean sm) {
        return sm.items;
    }
}
