/*
 * Loads the headline list for one column: refresh fetches the banner, vote and recommended headers
 * for the "banner" column, then the column's full id list, then item details for the first 20 ids,
 * while loadPage fetches later slices of 20 from the same id list. Header results and page-one
 * items are gathered in latestCache and saved to Store under a key built from the column.
 * loadCache restores that snapshot into the public fields before showing it, and falls back to
 * refresh when loading fails. The view reads slides, voteItems, daPianItem and total when it lays
 * out page one, so they must be set before page 1 is shown.
 */
package com.tencent.nbagametime.ui.latest.toutiao;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.DaPianFinderItem;
import com.tencent.nbagametime.model.LColumn;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.LatestCache;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.model.VoteItem;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Holds the state of one column at a time; column, columnIds and page are overwritten by each
 * load.
 */
public class TPresenter extends RxPresenter<TView> {

    /**
     * Number of ids in the column list; loadCache restores it from the snapshot.
     */
    public int total;
    public SlideRes slides;
    public List<VoteItem> voteItems;
    public DaPianFinderItem daPianItem;
    /**
     * Snapshot of the headers, the id list and the page-one items that cacheItems saves; refresh
     * replaces it with a new, empty instance before every network load.
     */
    public LatestCache latestCache;
    /**
     * Column key, used both in the item request and in the cache key.
     */
    private String column;
    /**
     * Every item id of the column in server order; each page is a 20-id slice of it.
     */
    private List<String> columnIds;
    private String[] splitIds;
    /**
     * Last page requested; cacheItems saves only while it is 1.
     */
    private int page = 1;

    /**
     * 先请求栏目的ids，再使用前20个id去请求列表的数据
     */
    private void loadColumns(String column) {
        this.column = column;
        addSubscription(TencentApi.getNewsColumn(column)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(new Func1<List<LColumn>, List<String>>() {
                    @Override
                    public List<String> call(List<LColumn> columns) {
                        columnIds = new ArrayList<>();
                        for (LColumn column : columns) {
                            columnIds.add(column.id);
                        }
                        total = columnIds.size();
                        // A full reload replaces any earlier cache; it is cleared before page 1 is
                        // saved again.
                        Store.clearAll();
                        // latestCache is created by refresh, so this step expects refresh to have
                        // run first.
                        latestCache.total = total;
                        latestCache.allIndexes = new ArrayList<>(columnIds);
                        return columnIds;
                    }
                })
                .map(new Func1<List<String>, String>() {
                     @Override
                     public String call(List<String> strings) {
                         // Only the first 20 ids are requested, the same slice loadPage(1) would
                         // take; with 45 ids this joins ids 0..19.
                         if (strings.size() > 20) {
                             return TextUtils.join(",", columnIds.subList(0, 20));
                         } else {
                             return TextUtils.join(",", strings);
                         }
                     }
                 })
                .flatMap(new Func1<String, Observable<Items>>() {
                    @Override
                    public Observable<Items> call(String s) {
                        // fetchItems also saves the built items, because page is still 1 on this
                        // path.
                        return fetchItems(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        // Reached only after a full reload, so any earlier count flags no longer
                        // match the shown list.
                        AppCount.getShared().clearFlags();
                        // This is page 1 from the network, so fromCache is false.
                        getView().showItems(1, items, false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }
    /**
     * Starts a full network load with a fresh cache and page 1: headers then columns for "banner",
     * columns alone otherwise; nothing is requested when no view is attached.
     */
    public void refresh(String column) {
        latestCache = new LatestCache();
        page = 1;
        if (TextUtils.equals(column, "banner")) {
            if (getHasView()) {
                loadHeaders(column);
            }
        } else {
            if (getHasView()) {
                loadColumns(column);
            }
        }
    }
    private void loadHeaders(String key) {
        // Old header values are cleared first, so a header that fails or returns nothing is not
        // shown from an earlier load.
        slides = null;
        latestCache.slideRes = null;
        voteItems = null;
        latestCache.mVoteItemList = null;
        daPianItem = null;
        latestCache.mDaPianItem = null;
        // The three responses can arrive in any order and are told apart by the type of their
        // data, not by which request sent them.
        addSubscription(Observable.merge(TencentApi.getNewsBanner(), TencentApi.getVoteList(), TencentApi.getRecommendNews())
                .compose(RxTransformer.withIoMain(getView()))
                .subscribe(new NBASubscriber<NBAResponse<?>>(this) {
                    @Override
                    public void onSuccess(NBAResponse<?> o) {
                        if (o.data instanceof SlideRes) {
                            slides = (SlideRes) o.data;
                            if (!ListUtil.isEmpty(slides.banner)) {
                                // Pads the banner list with two items on each side, copies of the
                                // last two in front and of the first two at the end: A, B, C
                                // becomes B, C, A, B, C, A, B, and a single banner is left as is.
                                // After the two front inserts the originals start at index 2,
                                // which is why get(2) and get(3) are the first two.
                                int i = slides.banner.size();
                                if (i > 1) {
                                    slides.banner.add(0, slides.banner.get(i - 1));
                                    slides.banner.add(0, slides.banner.get(i - 1));
                                    slides.banner.add(i + 2, slides.banner.get(2));
                                    slides.banner.add(i + 3, slides.banner.get(3));
                                }
                            }
                            // The cache keeps the padded list, so a restore from cache does not
                            // pad it again.
                            latestCache.slideRes = slides;
                        } else if (o.data instanceof List) {
                            // An empty list is skipped because its element type can't be checked;
                            // lists of other types are ignored.
                            if (((List) o.data).size() == 0) {
                                return;
                            }
                            if (((List) o.data).get(0) instanceof VoteItem) {
                                voteItems = (List<VoteItem>) o.data;
                                latestCache.mVoteItemList = voteItems;
                            }
                        } else if (o.data instanceof DaPianFinderItem) {
                            daPianItem = (DaPianFinderItem) o.data;
                            latestCache.mDaPianItem = daPianItem;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // The column list loads only after the header stream ends, by failure or
                        // completion, so the header fields are already set when page 1 is shown.
                        loadColumns(key);
                    }

                    @Override
                    public void notifyCompleted() {
                        super.notifyCompleted();
                        // Completion takes the same path as failure, so the list loads whichever
                        // way the headers end.
                        loadColumns(key);
                    }
                }));
    }

    public void loadCache(final String column) {
        this.column = column;
        // Reads the snapshot cacheItems saved for this column; the key must match the one built
        // there.
        addSubscription(
                Store.load("Latest_item_key_6.4" + column, LatestCache.class)
                        .toObservable()
                        .doOnSubscribe(() -> showLoading())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<LatestCache>(this) {
                            @Override
                            public void onSuccess(LatestCache latestCache) {
                                Log.d("ZDT", "load " + column + " data from cache");
                                // The loaded snapshot fills the public fields the view reads; the
                                // parameter shadows the latestCache field, which is not changed
                                // here.
                                slides = latestCache.slideRes;
                                total = latestCache.total;
                                voteItems = latestCache.mVoteItemList;
                                daPianItem = latestCache.mDaPianItem;
                                // columnIds is rebuilt so loadPage can keep paging through the
                                // cached id list.
                                columnIds = new ArrayList<>(latestCache.allIndexes);
                                getView().showItems(1, new Items(latestCache.mItems), true);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                // With no usable cache, a full network load runs instead.
                                refresh(column);
                            }
                        })
        );
    }

    private void showLoading() {
        getView().showLoading();
    }

    /**
     * With 45 ids, page 3 gets ids 40..44. A page whose start is past the last id loads nothing.
     */
    public void loadPage(final int pageNo) {
        // Paging needs the id list from loadColumns or loadCache; before either has run this does
        // nothing.
        if (ListUtil.isEmpty(columnIds)) {
            return;
        }
        if ((pageNo - 1) * 20 >= columnIds.size()) {
            return;
        }
        // page is set before the request so cacheItems does not overwrite the page-one snapshot
        // with this page.
        page = pageNo;
        List<String> currentPageIds = new ArrayList<>();
        // The end index is capped at the list size; with 45 ids, page 2 takes the first branch, 40
        // < 45, and gets ids 20..39.
        if (pageNo * 20 < columnIds.size()) {
            currentPageIds = columnIds.subList((pageNo - 1) * 20, pageNo * 20);
        } else {
            currentPageIds = columnIds.subList((pageNo - 1) * 20, columnIds.size());
        }

        addSubscription(this.fetchItems(TextUtils.join(",", currentPageIds))
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items newses) {
                        getView().showItems(pageNo, newses, false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    private Observable<Items> fetchItems(String column) {
        // Requests details for a comma-joined id list within this.column, turns the returned map
        // into ordered Items, passes them to cacheItems, then moves to the main thread.
        return TencentApi.getNewsItems(this.column, column)
                .compose(RxTransformer.withLoadingIoThread(null))
                .map(map -> buildItems(column, map))
                .doOnNext((Action1<Items>) items -> cacheItems(items))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Items buildItems(String column, HashMap map) {
        Items errors = new Items();
        String[] ids = column.split(",");
        this.splitIds = ids;
        // Items follow the order of the requested ids, not of the map; ids missing from the map
        // are logged and left out, so a page can hold fewer than 20 items.
        for (String splitId : ids) {
            LItem LItem = (LItem) map.get(splitId);
            if (LItem != null) {
                // typeClass set here is what the fragment's class linker uses to pick a view
                // provider.
                LItem.column = this.column;
                LItem.typeClass = LItem.getTypeClass(LItem.atype);
                errors.add(LItem);
            } else {
                Log.d("ZDT", "getItems: " + splitId);
            }
        }
        return errors;
    }

    private void cacheItems(Items Items) {
        // Only the first page is saved, together with the header and id data already in
        // latestCache.
        if (page != 1) {
            return;
        }
        // A copy, so later changes to the shown Items do not change the saved list.
        latestCache.mItems = new ArrayList(Items);
        Store.save("Latest_item_key_6.4" + column, latestCache).get().booleanValue();
    }

    public void favorItem(final LItem item) {
        // Sends a thumb-up for the item's newsId; the response is not used.
        addSubscription(
                TencentApi.thumbUp(item.newsId)
                        .compose(RxTransformer.withLoading(null))
                        .subscribe(new NBASubscriber<LFav>(this) {
                            @Override
                            public void onSuccess(LFav res) {
                            }
                        })
        );
    }
}
