/*
 * Loads a team's news list in two network steps: an index of news ids for the team id read from
 * the fragment, then the items for those ids, returned in index order. fetchItems asks for the
 * index only while columnIndex is null. onIndexLoaded stores the response in columnIndex before
 * passing it on, and getCount reads it. The package-level fields loadedItems, cache, missingIds
 * and missCount are shared with the helper OnSubscribe and Action classes, which fill and read
 * them. likeNews sends a thumb-up request for one item.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.LatestModelBase;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.TeamMsgColumnIndexRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TeamMsgModel extends LatestModelBase {


    private static final String TAG = "TeamMsgModel";

    TeamMsgColumnIndexRes columnIndex;
    HashMap<String, LatestBean.Item> loadedItems;
    private final List<LatestBean.Item> items = new ArrayList<>();
    /**
     * In-memory id-to-item map that the cached-items step checks after Store misses an id.
     */
    HashMap<String, LatestBean.Item> cache = new HashMap<String, LatestBean.Item>();
    /**
     * Comma-joined ids found neither in Store nor in cache, with no trailing comma; it is empty
     * when nothing is missing.
     */
    String missingIds = "";
    int missCount;

    @Override
    public int getCount() {
        // Counts the ids in the loaded index, and gives 0 before any index has arrived.
        return (columnIndex == null || columnIndex.getData() == null) ? 0 : columnIndex.getData().size();
    }

    public int getMissCount() {
        // Set by the cached-items step, so it reflects that step's most recent run.
        return missCount;
    }

    public Observable<List<LatestBean.Item>> fetchItems(Fragment fragment) {
        if (columnIndex == null) {
            // flatMap starts the items request only after the index request emits, and feeds it
            // the index just received.
            return fetchIndexRes(fragment).flatMap(o -> fetchItemsFromIndex(fragment, o));
        } else return fetchItemsWithIds(fragment, columnIndex);
    }

    private Observable<List<LatestBean.Item>> fetchItemsFromIndex(Fragment fragment, TeamMsgColumnIndexRes model) {
        return fetchItemsWithIds(fragment, model);
    }


    private Observable<TeamMsgColumnIndexRes> fetchIndexRes(Fragment fragment) {
        // The fragment is cast to NewTeamFragment_msg, so passing any other fragment type throws
        // ClassCastException when this method runs.
        String sign = Api.buildUrl(String.format("news/teamsNewsIndex?teamids=%s", "" + ((NewTeamFragment_msg) fragment).getTeamId()));
        Log.e(TAG + " -> _getI", "_getIndexRes: "+((NewTeamFragment_msg) fragment).getTeamId());
        return Observable.create((Observable.OnSubscribe<TeamMsgColumnIndexRes>) subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                // Ion loads asynchronously, so the subscriber is signalled later from the
                // callback, not from inside create.
                Ion.with(fragment.getContext()).load(sign).as(TeamMsgColumnIndexRes.class).setCallback((e, res) -> onIndexLoaded(subscriber, e, res));
            }

        }).doOnNext(res -> cacheIndexRes(res));
    }

    void onIndexLoaded(Subscriber subscriber, Exception e, TeamMsgColumnIndexRes res) {
        // This assigns before the error is checked, so a failed load with a null response resets
        // columnIndex and the next fetchItems requests the index again.
        this.columnIndex = res;
        RxUtils.handleApiResult(e, res, subscriber);
    }

    private static void cacheIndexRes(TeamMsgColumnIndexRes res) {
        // The key is fixed, so each team's index overwrites the same stored entry.
        RxUtils.saveData("latest_news_key", res);
    }
    private Observable<List<LatestBean.Item>> fetchItemsWithIds(Fragment fragment, TeamMsgColumnIndexRes res) {

        // collectItems later splits this string on commas, so the order of ids here sets the order
        // of the returned items.
        final String params = Api.joinIds(res.getData());
        Log.e(TAG, " -> _getItemData: params = " + params);
        return fetchItemsByIds(fragment, params);

    }

    private Observable<List<LatestBean.Item>> fetchItemsByIds(Fragment fragment, String params) {
        String as = Api.buildUrl(String.format("news/teamsNews?teamids=%s&newsIds=%s", "" + ((NewTeamFragment_msg) fragment).getTeamId(), params));

        // observeOn moves the collectItems mapping onto the io scheduler after the callback emits.
        return Observable.create((Observable.OnSubscribe<LatestBean>) subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                Ion.with(fragment.getContext()).load(as).as(LatestBean.class).setCallback((e, bean) -> finishLatestLoad(subscriber, e, bean));
            }

        }).observeOn(Schedulers.io())
                .map(bean -> collectItems(params, bean));

    }

    void finishLatestLoad(Subscriber subscriber, Exception e, LatestBean bean) {
        RxUtils.handleApiResult(e, bean, subscriber);
    }

    /**
     * Keeps the index order and drops ids that are absent from the response: params "a,b,c" with
     * data holding only a and c gives [a, c]. The list is also stored in bean.items.
     */
    private static List<LatestBean.Item> collectItems(String params, LatestBean bean) {
        final List<LatestBean.Item> items = new ArrayList<>();
        for (String id : params.split(",")) {
            LatestBean.Item item = bean.data.get(id);
            if (item != null) {
                items.add(item);
            }
        }
        bean.items = items;
        Log.e(TAG," -> _getNetDataWithoutCache: 资讯集合 ＝ "+items.toString());
        return items;
    }

    private static LatestBean toEmptyBean(Throwable e) {
        return null;
    }

    private static Boolean isBeanValid(LatestBean bean) {
        // A bean counts as valid if it exists and carries either the id map or the item list.
        return bean != null && (bean.data != null || bean.items != null);
    }

    private static List<LatestBean.Item> getBeanItems(LatestBean bean) {
        return bean.items;
    }

    /**
     * Writes to Store only the ids listed in missingIds, taking each value from data. For example,
     * missingIds "7,9" stores the entries under "7" and "9", and apply() commits them.
     */
    void cacheItems(HashMap data) {
        if (!TextUtils.isEmpty(missingIds)) {
            //只缓存没有中的项目就行，其他的cache就行！
            for (String s : missingIds.split(",")) {
                Store.put(s, data.get(s)).apply();
            }
        }
    }

    public Observable<Void> likeNews(String itemId, Context context) {
        // The blocking request runs on whichever thread subscribes, so callers must choose a
        // background scheduler.
        return Observable.create(subscriber -> {
            sendThumbUp(itemId, context, subscriber);
        });
    }

    static void sendThumbUp(String itemId, Context context, Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            String path = String.format("thumb/up?newsId=%s", itemId);
            try {
                // This call blocks until the request ends, so it must not run on the main thread.
                // The subscriber receives a value and completion on success, or the error on failure.
                String receipt = Ion.with(context).load(Api.buildUrl(path)).asString().get();
                Log.d("LATEST_NEWS", "sendFavUp: " + receipt);
                // Emits null as the single Void value to signal success.
                subscriber.onNext(null);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }
    }
}
