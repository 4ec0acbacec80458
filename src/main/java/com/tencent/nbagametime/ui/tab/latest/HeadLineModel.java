/*
 * Loads the headline tab's banner slide and focus items from the network or from the local Store
 * cache, and pairs them into one LatestBean. A network load first fetches the column index (kept
 * in ci), whose ids, picked by Api.getIds, choose which articles to request. For target 1 each id
 * is first checked against the Store and the previous selection, and the result is saved under
 * "banner1". Other targets request their ids directly. The slide config is saved under
 * "latest_banner_slide_key", which the cache-only path fetchBanners reads back. Instance fields
 * carry state between steps, so one chain is expected to finish before the next starts.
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
import com.tencent.nbagametime.model.beans.BannerRes;
import com.tencent.nbagametime.model.beans.ColumnIndexRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.base.common.collection.CollectModelImpl;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HeadLineModel extends CollectModelImpl implements LatestContract.HLModel {

    /**
     * Items for the current target-1 load that were found in the Store or in cachedItems, keyed by
     * id. It is replaced with a new map on each lookupCachedItems call and is that observable's
     * emitted value.
     */
    private HashMap<String,LatestBean.Item> foundItems;
    /**
     * Id-to-item map of the last target-1 selection, rebuilt by selectItemsByIds. Ids whose item
     * was missing stay in it with a null value, so later lookups treat them as present.
     */
    private HashMap<String,LatestBean.Item> cachedItems = new HashMap<>();


    /**
     * Comma-joined ids set by lookupCachedItems and read by fetchPendingItems and cacheItems; when
     * empty, no item request is made.
     */
    private String articleIds = "";
    /**
     * Last column index fetched; null until the first fetchColumnIndex run.
     */
    private ColumnIndexRes ci;
    /**
     * Count of ids in the last target-1 lookup that were absent from both the Store and
     * cachedItems.
     */
    private int loadedCount;

    @Override
    public int getPage(){
        // Number of entries in the column index data, or 0 when no index or no data is loaded.
        return ci==null || ci.getData()==null?0:ci.getData().size();
    }
    @Override
    public int getPageSize(){
        return loadedCount;

    }

    /**
     * Re-fetches the column index when none is loaded yet or target is 1, otherwise uses the loaded index.
     * */
    @Override
    public Observable<List<LatestBean.Item>> fetchFocusList(Fragment context,int target){
        if(null == ci || target == 1){
            return  fetchColumnIndex(context)
                .flatMap(o->loadItemsByColumn(context,target,(ColumnIndexRes)o))
            ;
        }else{
            return loadItemsFromIndex(context,ci,target);
        }
    }

    private Observable loadItemsByColumn(Fragment fragment,int target,ColumnIndexRes o) {
        return loadItemsFromIndex(fragment,o,target);
    }

    private Observable<ColumnIndexRes> fetchColumnIndex(Fragment fragment){
        return Observable.create(new Observable.OnSubscribe<ColumnIndexRes>() {
            @Override
            public void call(Subscriber<? super ColumnIndexRes> subscriber) {
                if(subscriber.isUnsubscribed()){
                    return;
                }
                Exception error = null;
                ColumnIndexRes bb = null;

                String url = Api.getUrl(String.format("news/index?column=%s","banner"));
                try{
                    // Ion's get() blocks the subscribing thread until the response is parsed, so
                    // subscribers should run this on a background scheduler.
                    bb = Ion.with(fragment.getContext()).load(url).as(ColumnIndexRes.class).get();
                    // ci is assigned here, before handleApiResult decides whether the result is
                    // emitted or turned into an error.
                    ci = bb;
                }catch (Exception e){
                    error = e;
                }
                RxUtils.handleApiResult(error,bb,subscriber);

            }
        }).doOnNext(o-> saveColumnIndex((ColumnIndexRes)o))
             ;
    }

    private static void saveColumnIndex(ColumnIndexRes o) {
        // Saved under latest_banner_key only when the index reaches onNext.
        RxUtils.saveData("latest_banner_key", o);
    }

    private Observable<List<LatestBean.Item>> loadItemsFromIndex(Fragment fragment, ColumnIndexRes o, int target) {
        // Api.getIds returns this target's ids as one comma-separated string; for example "a,b,c"
        // splits into three ids.
        String results = Api.getIds(o.getData(),target);
        String[] splitIds = results.split(",");
        // Target 1 takes the cache-aware path and its result is stored; other targets always go to
        // the network and are not stored.
        return target==1?
                fetchItemsForIds(fragment,splitIds)
                :fetchItemsByIds(fragment,results);
    }

    private Observable<List<LatestBean.Item>> fetchItemsByIds(Fragment fragment,String results) {
        final String mresult = results;
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
            if(subscriber.isUnsubscribed()){
                return;
            }
            Exception error = null;
            LatestBean bb = null;

            // The id string is sent exactly as produced by Api.getIds, with the login cookie
            // attached.
            String url = Api.getUrl(String.format("news/item?column=%s&articleIds=%s","banner",mresult));
            try{
                bb = Ion.with(fragment.getContext()).load(url)
                        .setHeader("cookie", LoginManager.getInstance(fragment.getContext()).getCookieString())
                        .as(LatestBean.class)
                        .get();
            }catch (Exception e){
                error = e;
            }
            RxUtils.handleApiResult(error,bb,subscriber);

            }
        }).map(new MapIdsToBeanFun(results))
                ;

    }


    /**
     * Turns the response's id-keyed data map into a list ordered like the requested ids, skipping
     * ids the response lacks. For example, ids "a,b,c" with data holding only a and c give [a, c].
     * The list is also stored in the bean's items field.
     */
    private static class MapIdsToBeanFun implements  Func1<LatestBean,List<LatestBean.Item>>{
        private final String mResults;

        public MapIdsToBeanFun(final String bs){
            super();
            mResults=bs;
        }
        @Override
        public List<LatestBean.Item> call(LatestBean o) {
            String[] ids = mResults.split(",");
            List<LatestBean.Item> list = new ArrayList<>();
            for(String d:ids){
                LatestBean.Item item= o.data.get(d);
                if(item !=null){
                    list.add(item);
                }
            }
            o.items = list;
            return o.items;
        }
    }

    private Observable<List<LatestBean.Item>> fetchItemsForIds(Fragment fragment,String[] splitIds) {
        // lookupCachedItems resets foundItems, articleIds and loadedCount as soon as this chain is
        // built. zip subscribes to its sources in order and the lookup runs synchronously, so
        // articleIds is already set when fetchPendingItems reads it at subscribe time.
        return Observable.zip(lookupCachedItems(splitIds),fetchPendingItems(fragment),
                (o, o2)-> mergeItems((HashMap<String, LatestBean.Item>) o, (HashMap<String, LatestBean.Item>) o2)
        ).map(o-> selectItemsForIds(splitIds, (HashMap<String, LatestBean.Item>) o))
                .doOnNext(o-> saveBannerItems((List<LatestBean.Item>)o));

    }

    private HashMap mergeItems(HashMap cache, HashMap network) {
        return mergeItemMaps(cache, network);
    }

    private List<LatestBean.Item> selectItemsForIds(String[] splitIds, HashMap o) {
        return selectItemsByIds(o, splitIds);
    }

    private void saveBannerItems(List o) {
        storeBannerItems((List<LatestBean.Item>) o);
    }


    private Observable<HashMap<String,LatestBean.Item>> lookupCachedItems(String[] splitIds){
        // These resets happen when the chain is assembled, not when it is subscribed.
        foundItems = new HashMap<>();
        List<String> idList =Arrays.asList(splitIds);
        articleIds = "";
        loadedCount = 0;
        // An id passes both filters only if neither the Store nor cachedItems has it. As a side
        // effect, each filter copies any hit into foundItems.
        return Observable.from(splitIds)
                .filter(o->loadCachedItem(o))
                .filter(o->isNotInIndex(o))
                .doOnNext(o-> incrementLoadedCount(o))
                .toList()
                .map(o-> joinIds(idList,o))
                .map(o-> setArticleIds(o));
    }

    private static String joinIds(List<String> allIds, List<String> pendingIds) {
        return TextUtils.join(",", allIds);
    }

    private void incrementLoadedCount(String o) {
        loadedCount++;
    }

    private Observable<HashMap<String,LatestBean.Item>> fetchPendingItems(Fragment fragment){
        return Observable.create(new Observable.OnSubscribe<HashMap<String,LatestBean.Item>>() {
            @Override
            public void call(Subscriber<? super HashMap<String,LatestBean.Item>> subscriber) {

            if(subscriber.isUnsubscribed()){
                return;
            }

            Log.d("LATEST_HEAD_LINE","update indexes: "+ articleIds);
            // An empty articleIds yields an empty map without a request, so zip still receives a
            // value.
            if(TextUtils.isEmpty(articleIds)){
                subscriber.onNext(new HashMap<String,LatestBean.Item>());
                subscriber.onCompleted();
                return;
            }

            LatestBean bb;

            String url = String.format("news/item?column=%s&articleIds=%s","banner",articleIds);
            try{
                bb = Ion.with(fragment.getContext()).load(Api.getUrl(url))
                        .setHeader("cookie", LoginManager.getInstance(fragment.getContext()).getCookieString())
                        .as(LatestBean.class)
                        .get();
            }catch (Exception e){
                subscriber.onError(e);
                return;
            }
            // Only a result accepted by Api.isValid is emitted; its data map is what saveItems
            // writes to the Store.
            if(Api.isValid(bb)){
                subscriber.onNext(bb.data);
                subscriber.onCompleted();
            }else{
                subscriber.onError(new Exception("api_result_invalid"));
            }

            }
        }).doOnNext(o-> saveItems(o));

    }

    private void saveItems(HashMap o) {
        cacheItems(o);
    }

    /**
     * Returns a new map holding the fetched entries; the cached map contributes only its size to
     * the log line.
     */
    private  HashMap<String,LatestBean.Item> mergeItemMaps(HashMap<String,LatestBean.Item> cached, HashMap<String,LatestBean.Item> fetched){
        HashMap<String,LatestBean.Item> merged = new HashMap<>();
        merged.putAll(fetched);
        Log.d("LATEST_HEAD_LINE","call: cache size"+cached.size()+"~ netSize: "+fetched.size());
        return merged;
    }


    private List<LatestBean.Item> selectItemsByIds(HashMap<String,LatestBean.Item> items,String[] ids){
        List<LatestBean.Item> list = new ArrayList<LatestBean.Item>();
        // cachedItems is cleared and refilled with exactly this call's ids.
        cachedItems.clear();
        for(String d:ids){
            LatestBean.Item item= items.get(d);
            if(item!=null){
                list.add(item);
            }
            // The id is recorded even when item is null, so a later isNotInIndex call counts it as
            // found and puts null into foundItems.
            cachedItems.put(d,item);
        }
        return list;
    }


    private void storeBannerItems(List<LatestBean.Item> o){
        LatestBean bean = new LatestBean();
        bean.items = o;
        RxUtils.saveData("banner1",bean);
    }

    private boolean loadCachedItem(String o){
        // Store.get(...).get() reads synchronously; a hit is copied into foundItems.
        Object obb = Store.get(o, LatestBean.Item.class).get();
        if(obb !=null){
            foundItems.put(o,(LatestBean.Item)obb);
        }
        // Returns true on a miss, so the id stays in the stream for the next filter.
        return  obb==null;

    }

    private boolean isNotInIndex(String o){
        boolean flag = false;
        // A key counts as found even when its stored value is null.
        if(cachedItems !=null && cachedItems.containsKey(o)){
            flag = true;

            foundItems.put(o,cachedItems.get(o));
        }

        return  !flag;

    }

    private HashMap<String,LatestBean.Item> setArticleIds(String o){
        articleIds=o;
        return  foundItems;
    }

    private void cacheItems(HashMap<String,LatestBean.Item> o){
        // Writes o.get(id) for each id in articleIds, which stores null for any id the response
        // lacked.
        if(!TextUtils.isEmpty(articleIds)){
            String[] ids = articleIds.split(",");
            for(String id:ids){
                Store.put(id, o.get(id)).apply();
            }

        }
    }


    public Observable<List<LatestBean.Item>> loadCachedBanner(int target){
        return Observable.create(new Observable.OnSubscribe<LatestBean>() {
            @Override
            public void call(Subscriber<? super LatestBean> subscriber) {
                if(subscriber.isUnsubscribed()) return;
                try{
                    // Target 1 reads banner1, the key storeBannerItems writes.
                    String id  = "banner" +target;
                    LatestBean bb= (LatestBean) Store.get(id, LatestBean.class).get();
                    subscriber.onNext(bb==null? emptyBean() :bb);//empty bean when nothing is cached

                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        }).onErrorReturn(e-> emptyBeanOnError((Throwable) e)).map(o->getBeanItems((LatestBean)o));
    }

    private static List getBeanItems(LatestBean o) {
        return o.items;
    }


    private LatestBean emptyBeanOnError(Throwable o){
        return emptyBean();
    }
    private LatestBean emptyBean(){
        LatestBean b = new LatestBean();
        b.items = new ArrayList<>();
        return b;
    }


    /**
     * Fetches the banner slide config. On success it is saved under latest_banner_slide_key, and a
     * failure becomes a null value instead of an error, so the zip in fetchHeadlines still
     * completes, with a null bannerRes.
     */
    private Observable<BannerRes> fetchBannerConfig(Fragment fragment){
        return Observable.create(new Observable.OnSubscribe<BannerRes>() {
            @Override
            public void call(Subscriber<? super BannerRes> subscriber) {

            if(subscriber.isUnsubscribed()){
                return;
            }

            String url = Api.getUrl("news/config?column=banner");

            BannerRes bb;
            try{
                bb = Ion.with(fragment.getContext()).load(url)
                        .as(BannerRes.class)
                        .get();
            }catch (Exception e){
                subscriber.onError(e);
                subscriber.onCompleted();
                return;
            }
            if(Api.isValid(bb)){
                subscriber.onNext(bb);
            }else{
                subscriber.onError(new Exception("api_result_invalid"));
            }
            subscriber.onCompleted();

            }
        }).doOnNext(o-> saveBannerSlide((BannerRes)o))
                .onErrorReturn(e-> nullBannerOnError((Throwable) e))
                ;
    }
    private static void saveBannerSlide(BannerRes o) {
        RxUtils.saveData("latest_banner_slide_key", o);
    }
    private static BannerRes nullBannerOnError(Throwable o){
        return null;
    }


    private Observable<BannerRes> loadCachedBannerSlide(){
        return Observable.create(new Observable.OnSubscribe<BannerRes>() {
            @Override
            public void call(Subscriber<? super BannerRes> subscriber) {
            if(subscriber.isUnsubscribed()) return;
            try{

                // Reads the slide config saved by fetchBannerConfig; a missing entry is emitted as
                // null.
                BannerRes bb= (BannerRes) Store.get("latest_banner_slide_key", BannerRes.class).get();
                subscriber.onNext(bb);

                subscriber.onCompleted();
            }catch (Exception e){
                subscriber.onError(e);
                e.printStackTrace();
            }
            }
        }).onErrorReturn(e-> nullBannerSlideOnError((Throwable) e))
        ;
    }

    private static BannerRes nullBannerSlideOnError(Throwable o){
        return null;
    }

    @Override
    public Observable<LatestBean> fetchBanners(int m){
        // Cache-only counterpart of fetchHeadlines. Neither source touches the network, and both
        // turn read errors into default values (null slide, empty item list), so a missing cache
        // does not fail the zip.
        return Observable.zip(
                loadCachedBannerSlide(),
                loadCachedBanner(m),
                (o,o2)-> combineBannerAndItems((BannerRes)o,(List<LatestBean.Item>)o2)
        );
    }
    static LatestBean combineBannerAndItems(BannerRes bannerRes,List<LatestBean.Item> items){
        LatestBean b = new LatestBean();
        b.bannerRes = bannerRes;
        b.items =items;
        return b;
    }

    @Override
    public Observable<LatestBean> fetchHeadlines(Fragment fragment,int target){
        // Waits for both the config and the focus list. An error from fetchFocusList fails the
        // whole result, while config failures arrive as null.
        return Observable.zip(
                fetchBannerConfig(fragment), //banner if it has data, else null
                fetchFocusList(fragment,target),

                (o,o2)-> combineBannerWithItems((BannerRes)o,(List<LatestBean.Item>)o2)
        );

    }
    static LatestBean combineBannerWithItems(BannerRes bannerRes,List<LatestBean.Item> items){

        LatestBean b = new LatestBean();
        b.bannerRes = bannerRes;
        b.items =items;
        return b;
    }

    @Override
    public Observable<Void> removeItem(String newsId,Context context) {

        return  Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if(subscriber.isUnsubscribed()){
                    return;
                }
                 // The request runs synchronously on the subscribing thread, and the observable
                 // completes without emitting any value.
                 sendFavUpRequest(newsId, context, subscriber);
            }
        });



    }

    /**
     * Exceptions are printed and passed to the subscriber, and the response body is only logged.
     */
    static void sendFavUpRequest(String newsId, Context context, Subscriber<? super Void> subscriber) {
        // Sends a thumb-up request for newsId; for example newsId 42 gives the path
        // thumb/up?newsId=42.
        String finalUrl = String.format("thumb/up?newsId=%s",newsId);
        try{
            Log.d("LATEST_HEAD_LINE","sendFavUp: "+
                    Ion.with(context).load(Api.getUrl(finalUrl)).asString().get()
            );
            subscriber.onCompleted();
        }catch (Exception e){

            e.printStackTrace();
            subscriber.onError(e);
        }
    }


}
