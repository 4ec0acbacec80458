/*
 * Loads video categories and per-category video lists over the network and pushes results to the
 * DaPianView. Categories take two requests. The column index supplies ordered ids, and a cover-tab
 * request returns an id-to-category map that is put back into index order. A category's ids are
 * kept in videoIds and fetched in pages of 20. page names the next page, and videoRequest tags
 * each loadVideos so a next-page reply for an older category is dropped. The fragment reads
 * totalVideos to stop load-more.
 */
package com.tencent.nbagametime.ui.video;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.ColumnlndexRes;
import com.tencent.nbagametime.model.DaPianTypeRes;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class DaPianPresenter extends RxPresenter<DaPianView> {

    /**
     * Set by collectTypeIds and read later by mapTypes, so two overlapping loadTypes calls share
     * and overwrite it.
     */
    private List<String> typeIds;
    /**
     * Full id list of the current category; toItems walks it to order every reply.
     */
    private List<String> videoIds;
    /**
     * 1-based number of the next page to fetch; loadVideos resets it to 1 and each successful
     * reply increments it.
     */
    private int page = 1;
    /**
     * Bumped by each loadVideos; loadNextPage replies compare against it to drop stale pages.
     */
    private int videoRequest;
    public int totalVideos;

    public void loadTypes(String column, boolean firstTypes) {
        // The offline check applies only while a view is attached; with no view the request is
        // still made.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext()) && getView() != null) {
            if (firstTypes) {
                getView().showError();
            } else {
                getView().showPopOffline();
            }
            return;
        }
        if (getView() != null) {
            if (firstTypes) {
                getView().showLoading();
            } else {
                getView().showPopEmpty();
            }
        }
        // Chain: index request, its ids, one comma-joined string, then the cover-tab request for
        // those ids; firstTypes picks which view callbacks report state.
        addSubscription(TencentApi.getNewsIndexByColumn(column)
                .compose((Observable.Transformer<NBAResponse, List<ColumnlndexRes>>) o -> applyLoadingTransform(firstTypes, o))
                .map(this::collectTypeIds)
                .map(DaPianPresenter::joinIds)
                .flatMap(s -> fetchTypes(column, s))
                .subscribe(new NBASubscriber<List<DaPianTypeRes>>(this) {
                    @Override
                    public void onSuccess(List<DaPianTypeRes> list) {
                        getView().showTypes(list, firstTypes);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (firstTypes)
                            getView().hideLoading();
                        else
                            getView().showPopError();
                    }
                })
        );
    }

    /**
     * Shows the loading state again at subscription and subscribes on the main thread, then
     * unwraps the response data on the io scheduler.
     */
    private Observable applyLoadingTransform(boolean firstTypes, Observable<NBAResponse> o) {
        return o.doOnSubscribe(() -> notifyLoading(firstTypes))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(DaPianPresenter::extractData);
    }

    private void notifyLoading(boolean firstTypes) {
        if (getView() != null) {
            if (firstTypes) {
                getView().showLoading();
            } else {
                getView().showPopEmpty();
            }
        }
    }

    /**
     * Unchecked cast; a response whose data is not a list fails here and reaches onFailure.
     */
    private static List extractData(NBAResponse response) {
        return (List) response.data;
    }

    /**
     * Replaces typeIds on every call, which keeps the index order for mapTypes.
     */
    private List collectTypeIds(List<ColumnlndexRes> s) {
        typeIds = new ArrayList<>();
        for (ColumnlndexRes columnlndexRes : s) {
            typeIds.add(columnlndexRes.getId());
        }
        return typeIds;
    }

    private static String joinIds(List list) {
        return TextUtils.join(",", list);
    }

    private Observable<List<DaPianTypeRes>> fetchTypes(String column, String s) {
        return requestTypes(column, s);
    }

    private Observable<List<DaPianTypeRes>> requestTypes(String column, String s) {
        return TencentApi.getCoverTab(column, s)
                .compose(RxTransformer.withLoadingIoThread(null))
                .map(this::mapTypes)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Output follows typeIds order, not map order, and ids missing from the map are skipped: ids
     * [a, b, c] with a map holding a and c give [a, c].
     */
    private List<DaPianTypeRes> mapTypes(HashMap map) {
        List<DaPianTypeRes> parsedTypes = new ArrayList<>();
        for (String id : typeIds) {
            DaPianTypeRes daPianTypeRes = (DaPianTypeRes) map.get(id);
            if (daPianTypeRes != null) {
                parsedTypes.add(daPianTypeRes);
            }
        }
        return parsedTypes;
    }

    /**
     * Resets paging and starts a new request generation before fetching page 1; offline shows the
     * grid error instead.
     */
    public void loadVideos(DaPianTypeRes type) {
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            getView().showError();
            return;
        }
        page = 1;
        videoRequest++;
        addSubscription(Observable.<List<String>>create(emitter -> emitVideoIds(type, emitter), Emitter.BackpressureMode.LATEST)
                .observeOn(Schedulers.io())
                .map(this::joinFirstPage)
                .flatMap(this::loadVideoPage)
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        // After the first page succeeds, page becomes 2 for loadNextPage.
                        page++;
                        AppCount.getShared().clearFlags();
                        getView().showVideos(items, true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                })
        );
    }

    /**
     * Copies the type's ids into a fresh list and sets totalVideos to their count before emitting.
     */
    private void emitVideoIds(DaPianTypeRes type, Emitter emitter) {
        videoIds = new ArrayList<>();
        videoIds.addAll(type.ids);
        totalVideos = videoIds.size();
        emitter.onNext(videoIds);
    }

    /**
     * 45 ids give the first 20 joined; 12 ids give all 12.
     */
    private String joinFirstPage(List list) {
        if (list.size() > 20)
            return TextUtils.join(",", videoIds.subList(0, 20));
        else
            return TextUtils.join(",", list);
    }

    private Observable<Items> loadVideoPage(String pageIds) {
        return fetchVideos("nbavideo", pageIds);
    }

    /**
     * Page n covers ids (n-1)*20 up to n*20. With 45 ids, page 2 takes 20..40 and page 3 takes the
     * tail 40..45. With 40 ids, page 2 takes 20..40 through the second branch. Past the end
     * pageIds stays empty and an empty id string is sent.
     */
    public void loadNextPage() {
        if (ListUtil.isEmpty(videoIds)) return;
        final int request = videoRequest;
        // Ids of the current page, 20 per page
        List<String> pageIds = new ArrayList<>();
        int start = page * 20;
        if (start < videoIds.size()) {
            pageIds = videoIds.subList((page - 1) * 20, start);
        } else if ((page - 1) * 20 <= videoIds.size()) {
            pageIds = videoIds.subList((page - 1) * 20, videoIds.size());
        }
        addSubscription(fetchVideos("nbavideo", TextUtils.join(",", pageIds))
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        // loadVideos ran since this request started, so this page belongs to an
                        // older category and is ignored.
                        if (request != videoRequest) return;
                        page++;
                        AppCount.getShared().clearFlags();
                        getView().showVideos(items, false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }


    /**
     * Requests the given comma-joined ids and maps the reply to Items; the result is delivered on
     * the main thread.
     */
    private Observable<Items> fetchVideos(String column, String ids) {
        return TencentApi.getNewsItemsPlain(column, ids)
                .compose(RxTransformer.<HashMap<String, VideoDetailBean>>withLoadingIoThread(getView()))
                .map(this::toItems)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Walks all of videoIds rather than just the requested page, so items come out in category
     * order and ids absent from the reply are skipped. atype "11" marks an item for the banner
     * provider.
     */
    private Items toItems(HashMap nodes) {
        Items items = new Items();
        VideoDetailBean videoDetailBean;
        for (String id : videoIds) {
            videoDetailBean = (VideoDetailBean) nodes.get(id);
            if (videoDetailBean != null) {
                if (TextUtils.equals(videoDetailBean.getAtype(), "11")) {
                    videoDetailBean.typeClass = String.class;
                } else {
                    videoDetailBean.typeClass = VideoDetailBean.class;
                }
                items.add(videoDetailBean);
            }
        }
        return items;
    }

    /**
     * The success result is ignored; the fragment has already updated the count and flag before
     * calling.
     */
    public void favorite(String newsId) {
        addSubscription(TencentApi.thumbUp(newsId)
                .compose(RxTransformer.<LFav>withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav lFav) {
                    }
                })
        );
    }
}
