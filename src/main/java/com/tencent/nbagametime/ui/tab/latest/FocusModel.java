/*
 * Loads the focus news list for a set of team ids as an RxJava Observable, built on blocking Ion
 * requests run inside Observable.create. A first load or page 1 fetches a column index, keeps it
 * in the columnIndex field and saves it under the user's uin, then asks Api.getIds for that page's
 * ids; later pages reuse the stored index and request their ids straight from the server. Page 1
 * instead zips a cache scan with a network request: buildItemMap resets resultMap, newsIds and
 * itemCount, which fetchItemsByIds, persistItems and getPageSize then read, so these calls share
 * state and must not overlap. Each refreshed item is written to Store under its own id, and the
 * page-1 list under the user's uin.
 */
package com.tencent.nbagametime.ui.tab.latest;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.ColumnIndexRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.base.common.myteam.MyTeamModelImpl;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FocusModel extends MyTeamModelImpl implements LatestContract.FModel {

    /**
     * Items found in the disk or memory cache during the current page-1 refresh, keyed by news id;
     * buildItemMap replaces the map on each refresh.
     */
    private HashMap<String, LatestBean.Item> resultMap;
    /**
     * Comma-joined ids for the page-1 network request; when empty, fetchItemsByIds makes no
     * request and persistItems writes nothing.
     */
    private String newsIds;
    /**
     * Ids of the last page-1 refresh mapped to their items, null where that refresh had none; it
     * serves as the memory cache on the next refresh.
     */
    private HashMap<String, LatestBean.Item> cachedItems = new HashMap<String, LatestBean.Item>();


    /**
     * Last column index fetched, kept so pages after 1 need no new index request.
     */
    private ColumnIndexRes columnIndex;
    /**
     * How many ids of the last page-1 refresh were found in neither cache.
     */
    private int itemCount;


    @Override
    public int getPage() {
        // Counts the entries in the column index data, giving 0 before any index has loaded.
        return columnIndex != null && columnIndex.getData() != null ? columnIndex.getData().size() : 0;
    }

    @Override
    public int getPageSize() {
        return itemCount;
    }

    public FocusModel() {
        this.newsIds = "";
    }


    @Override
    public Observable<List<LatestBean.Item>> fetchFocusList(Fragment fragment, int page, String teamIds) {
        // A new index is fetched for page 1 or when none is stored yet, so every refresh sees a
        // fresh index; other pages reuse the stored one.
        if (columnIndex != null && page != 1) {
            return loadColumnItems(fragment.getContext(), columnIndex, page, teamIds);
        } else {
            return fetchColumnIndex(fragment.getContext(), teamIds)
                    .flatMap(columnIndexRes -> loadItemsWithIndex(fragment, page, teamIds, columnIndexRes));
        }
    }

    private Observable loadItemsWithIndex(Fragment fragment, int page, String teamIds, ColumnIndexRes columnIndexRes) {
        return loadColumnItems(fragment.getContext(), columnIndexRes, page, teamIds);
    }

    private Observable<ColumnIndexRes> fetchColumnIndex(Context context, String teamIds) {
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(Subscriber<? super ColumnIndexRes> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    String url = String.format("news/teamsNewsIndex?teamids=%s", teamIds);
                    url = Api.buildUrl(url);
                    ColumnIndexRes columnIndex = null;
                    Exception exception = null;
                    try {
                        // get() blocks the subscribing thread until the response is parsed, and
                        // the field is set before the result is checked.
                        columnIndex = Ion.with(context).load(url).as(ColumnIndexRes.class).get();
                        FocusModel.this.columnIndex = columnIndex;
                    } catch (Exception e) {
                        exception = e;
                    }
                    RxUtils.handleApiResult(exception, columnIndex, subscriber);
                }
            }
        }).doOnNext(columnIndexRes -> saveColumnIndex(context, columnIndexRes));
    }


    private static void saveColumnIndex(Context context, ColumnIndexRes columnIndexRes) {
        String key = "latest_news_focus_key" + LoginManager.getInstance(context).getLoginInfo().getUin();
        RxUtils.saveData(key, columnIndexRes);
    }

    private Observable<List<LatestBean.Item>> loadColumnItems(Context fragment, ColumnIndexRes columnIndexRes, int page, String teamIds) {
        // Api.getIds gives this page's ids as one comma-joined string; page 1 splits it so the
        // caches can be scanned id by id.
        String ids = Api.getIds(columnIndexRes.getData(), page);
        String[] idArray = ids.split(",");
        return page == 1 ?  mergeCacheAndNetwork(fragment, idArray, teamIds) : fetchNewsByIds(fragment, ids, teamIds);
    }

    private Observable<List<LatestBean.Item>> fetchNewsByIds(Context context, String ids, String teamIds) {
        String url = String.format("news/teamsNews?teamids=%s&newsIds=%s", teamIds, ids);
        url = Api.buildUrl(url);
        final String finalUrl = url;
        return Observable.create(
                new Observable.OnSubscribe<LatestBean>() {
                    @Override
                    public void call(Subscriber<? super LatestBean> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            LatestBean result = null;
                            Exception exception = null;
                            try {
                                result = Ion.with(context).load(finalUrl).as(LatestBean.class).get();
                            } catch (Exception e) {
                                exception = e;
                            }
                            RxUtils.handleApiResult(exception, result, subscriber);
                        }
                    }
                })
                .map(latestBean -> collectItems(ids, latestBean));
    }

    /**
     * Returns the response items in the order of the requested ids, skipping ids the response
     * lacks: ids "a,b,c" with data for a and c give [a, c]. The list is also stored on the bean.
     */
    private static List<LatestBean.Item> collectItems(String ids, LatestBean latestBean) {
        String[] idArray = ids.split(",");
        List<LatestBean.Item> items = new ArrayList<LatestBean.Item>();
        for (String index : idArray) {
            LatestBean.Item item = latestBean.data.get(index);
            if (item != null) {
                items.add(item);
            }
        }
        latestBean.items = items;
        return items;
    }

    private Observable<List<LatestBean.Item>> mergeCacheAndNetwork(Context context, String[] idArray, String teamIds) {
        // zip waits for both the cache map and the network map; it subscribes to its sources in
        // order, and the cache scan runs synchronously, so newsIds is set before the network
        // source reads it.
        return Observable.zip(buildItemMap(idArray), fetchItemsByIds(context, teamIds), (cache, network) -> mergeMaps((HashMap) cache, (HashMap) network))
                .map(map -> selectItems(idArray, (HashMap) map))
                .doOnNext(items -> saveItems(context, (List) items));
    }

    private HashMap mergeMaps(HashMap cache, HashMap network) {
        return mergeItemMaps(cache, network);
    }

    private List<LatestBean.Item> selectItems(String[] idArray, HashMap map) {
        return selectAndCacheItems(map, idArray);
    }

    private void saveItems(Context context, List items) {
        saveItemsToCache(items, context);
    }

    private Observable<HashMap<String, LatestBean.Item>> buildItemMap(String[] idArray) {
        // Resets the per-refresh state, then keeps only ids found in neither cache. The filters
        // run in order, so memory is checked only for ids missing on disk, and each hit is copied
        // into resultMap. With ids [a, b, c], a on disk and b in memory, itemCount ends at 1.
        resultMap = new HashMap<String, LatestBean.Item>();
        List list = Arrays.asList(idArray);
        newsIds = "";
        itemCount = 0;
        return Observable.from(idArray)
                .filter(id -> isMissingFromDiskCache(id))
                .filter(id -> isMissingFromMemoryCache(id))
                .doOnNext(id -> incrementCount(id))
                .toList()
                .map(ids -> joinIds(list, ids))
                .map(ids -> prepareItemMap(ids));
    }

    /**
     * Filter predicate, true when the id is not found in Store.
     */
    Boolean isMissingFromDiskCache(String id) {
        return tryLoadFromDiskCache(id);
    }

    /**
     * Filter predicate, true when the id is not a key of cachedItems.
     */
    Boolean isMissingFromMemoryCache(String id) {
        return tryLoadFromMemoryCache(id);
    }

    void incrementCount(String id) {
        itemCount++;
    }


    /**
     * Returns the first list joined with commas, so [a, b] gives "a,b"; the second list takes no
     * part in the result.
     */
    private static String joinIds(List list, List ids) {
        return TextUtils.join(",", list);
    }

    /**
     * Hands the joined ids to setNewsIds and returns resultMap as the cache side of the zip.
     */
    private HashMap<String, LatestBean.Item> prepareItemMap(String ids) {
        return setNewsIds(ids);
    }

    private Observable<HashMap<String, LatestBean.Item>> fetchItemsByIds(Context context, String teamIds) {
        // Runs when the Observable is built, after buildItemMap has cleared newsIds; the request
        // below reads newsIds only at subscription.
        Log.d("LATEST_NEWS", "update indexes: : " + newsIds);

        return Observable.create(new Observable.OnSubscribe<HashMap<String, LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, LatestBean.Item>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // No ids to refresh: emit an empty map so zip still gets a value, and make no
                    // request.
                    if (TextUtils.isEmpty(newsIds)) {
                        subscriber.onNext(new HashMap<>());
                        subscriber.onCompleted();
                    } else {
                        String refresh_url = String.format("news/teamsNews?teamids=%s&newsIds=%s", teamIds, newsIds);
                        refresh_url = Api.buildUrl(refresh_url);
                        LatestBean result = null;
                        Exception exception = null;
                        try {
                            result = Ion.with(context)
                                    .load(refresh_url)
                                    .as(LatestBean.class)
                                    .get();
                        } catch (Exception e) {
                            exception = e;
                        } finally {
                            if (exception != null) {
                                subscriber.onError(exception);
                            } else if (Api.isSuccess(result)) {
                                subscriber.onNext(result.data);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Exception("api_result_invalid"));
                            }
                        }
                    }
                }
            }
        }).doOnNext(items -> persistItems((HashMap) items));
    }

    /**
     * Writes each requested id's item to Store under the bare id, the key tryLoadFromDiskCache
     * reads on later refreshes.
     */
    private void persistItems(HashMap map) {
        if (!TextUtils.isEmpty(newsIds)) {
            String[] ids = newsIds.split(",");
            for (String id : ids) {
                Store.put(id, map.get(id)).apply();
            }
        }
    }

    /**
     * Builds a new map from the network entries alone; the cache map only supplies its size to the
     * log.
     */
    private HashMap<String, LatestBean.Item> mergeItemMaps(HashMap<String, LatestBean.Item> cache,
                                                           HashMap<String, LatestBean.Item> network) {
        HashMap<String, LatestBean.Item> resultMap = new HashMap<String, LatestBean.Item>();
        resultMap.putAll(network);
        Log.d("LATEST_NEWS", "call: cache size" + cache.size() + "~ netSize: " + network.size());
        return resultMap;
    }

    /**
     * Keeps the items in id order, dropping ids with no item, and refills cachedItems with every
     * id, null values included, so those ids count as memory hits on the next refresh.
     */
    private List<LatestBean.Item> selectAndCacheItems(HashMap<String, LatestBean.Item> map, String[] idArray) {
        List<LatestBean.Item> items = new ArrayList<LatestBean.Item>();
        cachedItems.clear();
        for (String index : idArray) {
            LatestBean.Item item = map.get(index);
            if (item != null) {
                items.add(item);
            }
            cachedItems.put(index, item);
        }
        return items;
    }

    private void saveItemsToCache(List<LatestBean.Item> items, Context context) {
        LatestBean latestBean = new LatestBean();
        latestBean.items = items;
        // This "uin-1" key matches the "uin-page" key that FocusModelCachedPageOnSubscribe reads back for page 1.
        String key = LoginManager.getInstance(context).getLoginInfo().getUin() + "-1";
        RxUtils.saveData(key, latestBean);
    }

    private static LatestBean recoverFromError(Throwable throwable) {
        return null;
    }

    private static Boolean hasData(LatestBean latestBean) {
        return latestBean != null && (latestBean.data != null || latestBean.items != null);
    }

    private static List getItems(LatestBean latestBean) {
        return latestBean.items;
    }

    /**
     * Returns true when the id is absent from Store; a found item is put into resultMap first.
     */
    private boolean tryLoadFromDiskCache(String id) {
        Object obj = Store.get(id, LatestBean.Item.class).get();
        if (obj != null) {
            resultMap.put(id, (LatestBean.Item) obj);
        }
        return obj == null;
    }

    /**
     * Returns true when the id is absent; an id stored with a null item still counts as present
     * and puts null into resultMap.
     */
    private boolean tryLoadFromMemoryCache(String index) {
        boolean hasCache = false;
        if (cachedItems != null && cachedItems.containsKey(index)) {
            resultMap.put(index, cachedItems.get(index));
            hasCache = true;
        }
        return !hasCache;
    }

    private HashMap<String, LatestBean.Item> setNewsIds(String news) {
        newsIds = news;
        return resultMap;
    }

    @Override
    public Observable<Void> removeItem(String item, Context context) {
        // Emits no items; the Observable completes once sendThumbUp's request to thumb/up succeeds
        // and errors otherwise.
        return Observable.create(subscriber -> sendThumbUp(item, context, (Subscriber) subscriber));
    }

    static void sendThumbUp(String item, Context context, Subscriber subscriber) {
        // The response body is only logged. The subscriber is told of success or failure.
        if (!subscriber.isUnsubscribed()) {
            String refresh_url = String.format("thumb/up?newsId=%s", item);
            try {
                String result = Ion.with(context)
                        .load(Api.buildUrl(refresh_url))
                        .asString()
                        .get();
                Log.d("LATEST_NEWS", "sendFavUp: " + result);
                subscriber.onCompleted();
            } catch (Exception exception) {
                exception.printStackTrace();
                subscriber.onError(exception);
            }
        }
    }
}
