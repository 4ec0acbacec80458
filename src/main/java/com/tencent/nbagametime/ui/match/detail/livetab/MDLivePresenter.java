/*
 * Drives a match's live text feed. start loads an ad banner, then, whether that succeeds or fails,
 * fetches the feed's id index and the first page of entries. Entries are fetched in pages of up to
 * 20 ids and appended to the shared detailList. Each entry is tagged with its id and a
 * team-name-to-logo map, and the whole list goes to the view and is saved to Store under
 * "liveDetailKey". offset counts the ids already consumed, so loadLiveDetails continues where the
 * last page stopped.
 */
package com.tencent.nbagametime.ui.match.detail.livetab;

import android.content.Context;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.tencent.nbagametime.model.MDLiveBean;
import com.tencent.nbagametime.model.MDLiveDetailBean;
import com.tencent.nbagametime.model.MDLiveIndexBean;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MDLivePresenter extends RxPresenter<MDLiveView> {
    private static final String TAG = "MDLivePresenter";
    /**
     * Holds the entries from all pages. fetchDetails emits this same list, so the view receives
     * the shared instance.
     */
    private List<MDLiveDetailBean> detailList = new ArrayList<>();
    /**
     * Holds all entry ids in index order; it is replaced on each index load.
     */
    private List<String> indexIds = new ArrayList<>();

    /**
     * Counts the index ids already fetched. It advances once per entry in appendDetails and is
     * reset only when the index is reloaded while connected.
     */
    private int offset = 0;
    private Context context;
    /**
     * Holds the detailList size after the last full page; it is the baseline for telling whether
     * the newest page held 20 entries.
     */
    private int loadedCount;

    /**
     * Loads the page after offset, and does nothing until an index has been loaded. When offline
     * it falls back to reloading the index.
     */
    public void loadLiveDetails(final String matchId, final String leftLogoUrl, final String rightLogoUrl) {
        if (ListUtil.isEmpty(indexIds))
            return;

        if (NetworkUtil.isConnected(context)) {
            final List<String> currentIds = getIdPage(offset);
            final String idFinal = joinIds(currentIds);
            Observable<List<MDLiveDetailBean>> observable = fetchDetails(currentIds, matchId, idFinal, leftLogoUrl, rightLogoUrl);

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<List<MDLiveDetailBean>>(this) {
                @Override
                public void onSuccess(List<MDLiveDetailBean> mdLiveDetailBeans) {
                    if (!ListUtil.isEmpty(mdLiveDetailBeans)) {
                        getView().showDetails(detailList, false);
                        // The emitted list is the whole detailList, so subtracting loadedCount
                        // gives the new page's size. With 40 entries already shown and 60 now, 60
                        // - 40 = 20 and paging continues; with 55, 55 - 40 = 15 and no more data
                        // is reported.
                        if ((mdLiveDetailBeans.size() - loadedCount) == 20) {
                            loadedCount = mdLiveDetailBeans.size();
                        } else {
                            getView().showNoMoreData();
                        }

                        Store.put("liveDetailKey", detailList).save();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    getView().showError();
                }
            });
        } else {
            // 无网络时重新请求index数据。
            loadLiveIndex(matchId, leftLogoUrl, rightLogoUrl);
        }

    }

    /**
     * Stores the context that loadLiveIndex and loadLiveDetails read for connectivity checks; the
     * banner load chains into loadLiveIndex.
     */
    public void start(String matchId, String leftLogoUrl, String rightLogoUrl, Context context) {
        loadBanner(matchId, leftLogoUrl, rightLogoUrl);
        this.context = context;
    }

    public void loadLiveIndex(final String matchId, final String leftLogoUrl, final String rightLogoUrl) {
        // State is cleared only when online, so an offline retry keeps the ids and entries already
        // loaded.
        if (NetworkUtil.isConnected(context))
            resetState();

        addSubscription(TencentApi.getTextLiveIndex(matchId)
                .compose(RxTransformer.withLoading(getView()))
                .flatMap(new Func1<MDLiveIndexBean, Observable<List<MDLiveDetailBean>>>() {
                    @Override
                    public Observable<List<MDLiveDetailBean>> call(MDLiveIndexBean mdLiveIndexBean) {
                        // The new index replaces the id list, and the page starting at id 0 is
                        // fetched in the same stream.
                        indexIds = mdLiveIndexBean.getIndex();
                        List<String> currentIds = getIdPage(0);
                        String idFinal = joinIds(currentIds);
                        return fetchDetails(currentIds, matchId, idFinal, leftLogoUrl, rightLogoUrl);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<MDLiveDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<MDLiveDetailBean> mdLiveDetailBeans) {
                        // The first page's size becomes loadedCount, the baseline that
                        // loadLiveDetails compares against.
                        if (mdLiveDetailBeans != null && mdLiveDetailBeans.size() > 0) {
                            loadedCount = mdLiveDetailBeans.size();
                            getView().showDetails(detailList, true);
                        } else {
                            getView().hideLoading();
                        }
                        // 存列表数据。
                        Store.put("liveDetailKey", detailList).save();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                })
        );
    }

    private void resetState() {
        indexIds.clear();
        detailList.clear();
        offset = 0;
    }

    /**
     * Returns up to 20 ids starting at offset, fewer at the tail. With 45 ids, offset 40 gives ids
     * 40 to 44, and an offset at or past the end gives an empty list.
     */
    private List<String> getIdPage(int offset) {
        List<String> ret = new ArrayList<>();
        if (indexIds.size() >= offset + 20) {
            for (int i = offset; i < offset + 20; i++) {
                ret.add(indexIds.get(i));
            }
        } else {
            for (int i = offset; i < indexIds.size(); i++) {
                ret.add(indexIds.get(i));
            }
        }
        return ret;
    }

    /**
     * Defers the blocking fetch until subscription, so it runs on the subscribing scheduler. It
     * emits the full accumulated detailList rather than only the new page, then completes.
     */
    private Observable<List<MDLiveDetailBean>> fetchDetails(
            final List<String> currentIds, final String matchId,
            final String idFinal, final String leftLogoUrl, final String rightLogoUrl) {
        return Observable.create(new Observable.OnSubscribe<List<MDLiveDetailBean>>() {
            @Override
            public void call(Subscriber<? super List<MDLiveDetailBean>> subscriber) {
                appendDetails(currentIds, matchId, idFinal, leftLogoUrl, rightLogoUrl);
                subscriber.onNext(detailList);
                subscriber.onCompleted();
            }
        });
    }

    private void appendDetails(List<String> currentIds, String matchId, String idFinal, String leftLogoUrl, String rightLogoUrl) {
        NBAResponse<MDLiveBean> response = TencentApi.getTextLiveDetailSync(matchId, idFinal);
        // Entries are addressed as offsetCur + i, which relies on detailList.size() equaling
        // offset on entry. Both grow by one per id and are cleared together in resetState.
        int offsetCur = offset;
        // A null response adds nothing and leaves offset unchanged, so the next call asks for the
        // same ids again.
        if (response != null) {
            HashMap<String, MDLiveDetailBean> details = response.data.getDetail();
            for (int i = 0; i < currentIds.size(); i++) {
                detailList.add(details.get(currentIds.get(i)));
                offset++;
                detailList.get(offsetCur + i).setDetailID(currentIds.get(i));
                // The logo map is attached only when both URLs and both team names are present. It
                // maps each team name to its logo URL, for example the left name to leftLogoUrl.
                if (leftLogoUrl != null && rightLogoUrl != null &&
                        response.data.getTeamInfo().getLeftName() != null &&
                        response.data.getTeamInfo().getRightName() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(response.data.getTeamInfo().getLeftName(), leftLogoUrl);
                    map.put(response.data.getTeamInfo().getRightName(), rightLogoUrl);
                    detailList.get(offsetCur + i).setTeamLogoUrlMap(map);
                }
            }
        }
    }

    /**
     * Joins ids with commas and no trailing separator, so ["a","b","c"] gives "a,b,c".
     */
    private String joinIds(List<String> currentIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < currentIds.size(); i++) {
            sb.append(currentIds.get(i));
            if (i < currentIds.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * A banner failure is not fatal: both outcomes continue to loadLiveIndex. The banner is
     * wrapped as a one-item SlideRes only when data is present.
     */
    public void loadBanner(final String matchId, final String leftLogoUrl, final String rightLogoUrl) {
        TencentApi.getMatchAdBanner(matchId).subscribe(new NBASubscriber<NBAResponse<SlideRes.BannerBean>>(this) {
            @Override
            public void onSuccess(NBAResponse<SlideRes.BannerBean> bannerBeanNBAResponse) {
                if (bannerBeanNBAResponse != null && bannerBeanNBAResponse.data != null) {
                    SlideRes slideRes = new SlideRes();
                    slideRes.banner = new ArrayList<>(1);
                    slideRes.banner.add(bannerBeanNBAResponse.data);
                    getView().showBanner(slideRes);
                }
                loadLiveIndex(matchId, leftLogoUrl, rightLogoUrl);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                loadLiveIndex(matchId, leftLogoUrl, rightLogoUrl);
            }
        });
    }
}
