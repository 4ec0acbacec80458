/*
 * Loads a match's news list in two requests: an index request supplies news ids, then a by-id
 * request returns a map of items keyed by id. The pipeline moves to the main thread for the
 * empty-index check, to io for the id join and by-id request, and back to the main thread to
 * deliver. The join rewrites the newsIds field, and saveNews copies items out of the map in that
 * order, so the join must run first. The ordered list is also committed to Store under a fixed
 * key.
 */
package com.tencent.nbagametime.ui.match.detail.newtab;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.MDNewIndexBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MDNewPresenter extends RxPresenter<MDNewView> {

    private final static String TAG = "MDNewPresenter";
    private List<LItem> newsItems = new ArrayList<>();
    private List<String> cachedIds = new ArrayList<>();
    private int pageIndex = 0;
    private List<String> newsIds = new ArrayList<>();

    public void loadNews(final String gameId, final String round) {
        setup();
        final MDNewPresenter presenter = this;
        // The observeOn(mainThread) before the filter makes the filter's hideLoading call run on
        // the main thread. The later observeOn(io) moves the join and the by-id request off it
        // again.
        addSubscription(TencentApi.getTeamsNewsIndexWithLimit(gameId, round)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<List<MDNewIndexBean>, Boolean>() {
                    @Override
                    public Boolean call(List<MDNewIndexBean> mdNewIndexBeen) {
                        return hasNews(mdNewIndexBeen);
                    }

                    public Boolean hasNews(List<MDNewIndexBean> mdNewIndexBeen) {
                        // A null or empty index stops the chain here. Nothing reaches the by-id
                        // request or onSuccess, so loading is hidden at this point instead.
                        if(mdNewIndexBeen== null || mdNewIndexBeen.size() <= 0) {
                            getView().hideLoading();
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<MDNewIndexBean>, Observable<HashMap<String, LItem>>>() {
                    @Override
                    public Observable<HashMap<String, LItem>> call(List<MDNewIndexBean> mdNewIndexBeen) {
                        return fetchNewsFor(mdNewIndexBeen);
                    }

                    public Observable<HashMap<String, LItem>> fetchNewsFor(List<MDNewIndexBean> mdNewIndexBeen) {
                        // The joined string is the only id input to the by-id request. The same
                        // ids also replace the contents of the newsIds field, which later fixes
                        // the display order.
                        String newsIds = joinNewsIds(mdNewIndexBeen);
                        return fetchNewsMap(gameId, newsIds);
                    }
                })
                .map(map -> presenter.saveNews(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<LItem>>(this) {
                    @Override
                    public void onSuccess(List<LItem> data) {
                        // saveNews yields null only for a null map. That case just hides loading
                        // and leaves the AppCount flags alone.
                        if (data == null) {
                            getView().hideLoading();
                            return;
                        }
                        AppCount.getShared().clearFlags();
                        // An empty ordered list still clears the flags but shows nothing. This
                        // happens, for example, when none of the indexed ids are in the map.
                        if (!ListUtil.isEmpty(data))
                            getView().showNews(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));

    }

    /**
     * Returns the newsItems field itself, so the list handed to showNews is cleared and refilled
     * by the next load.
     */
    private List<LItem> saveNews(HashMap map) {
        if(map == null) return null;
        fillItems(map);
        Store.put("mdNewKey",this.newsItems).commit();
        return this.newsItems;
    }

    private void fillItems(HashMap<String, LItem> map) {
        newsItems.clear();
        // Walks newsIds rather than the map, so the output follows index order and ids absent from
        // the map are dropped. Example: newsIds [a, b, c] with a map holding a and c gives [a, c].
        for(String id : newsIds) {
            LItem item = map.get(id);
            if(item != null) newsItems.add(item);
        }
    }


    private Observable<HashMap<String, LItem>> fetchNewsMap(String gameId, String newsIds) {
        return TencentApi.getTeamsNewsById(gameId, newsIds)
                .compose(RxTransformer.withLoadingIoThread(getView()));
    }

    /**
     * Also replaces newsIds with the same ids in the same order. Example: ids a, b, c give
     * "a,b,c", with no separator after the last id. Duplicate ids are kept in both.
     */
    private String joinNewsIds(List<MDNewIndexBean> mdNewIndexBeen) {
        StringBuilder builder = new StringBuilder();
        newsIds.clear();
        String newsId;
        for (int i = 0; i < mdNewIndexBeen.size(); i++) {
            newsId = mdNewIndexBeen.get(i).getNewsId();
            builder.append(newsId);
            if (i < mdNewIndexBeen.size() - 1) {
                builder.append(",");
            }
            newsIds.add(newsId);
        }
        return builder.toString();
    }

    /**
     * Sends a thumb-up for the item's newsId; the response is ignored and the view is not updated.
     */
    public void favoriteNews(LItem item) {
        addSubscription(TencentApi.thumbUp(item.newsId)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav data) {

                    }
                }));
    }

    private void setup() {

    }
}
