/*
 * Loads a match's highlight videos page by page and passes each non-empty page to the view. page
 * and lastVid, the vid of the last item received, persist between calls and go out with every
 * request; refresh resets both, loadMore advances page, and a failed load-more rolls page back.
 */
package com.tencent.nbagametime.ui.match.detail.hightlighttab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.model.HightLightVideoBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

public class HightLightPresenter extends RxPresenter<HightLightView> {

    private int page = 1;
    private String lastVid = "0";

    public void loadVideos(final String matchId, final boolean isRefresh) {
        // Arguments go in the order matchId, page number, the fixed "20", lastVid; page is read
        // when this line runs, so loadMore has to bump it before calling.
        addSubscription(TencentApi.getMatchVideos(new String[]{matchId, page + "", "20", lastVid})
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<List<HightLightVideoBean>>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Only a failed load-more undoes its increment, and page > 1 stops it from
                        // dropping below 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(List<HightLightVideoBean> list) {
                        // An empty page only hides the spinner, leaving page and lastVid as they
                        // were.
                        if (ListUtil.isEmpty(list) || list.size() <= 0) {
                            getView().hideLoading();
                            return;
                        }
                        getView().showVideos(list, isRefresh);
                        // A blank vid on the last item keeps the previous cursor.
                        String thisLast = list.get(list.size() - 1).vid;
                        if (!StrUtil.isEmpty(thisLast)) {
                            lastVid = thisLast;
                        }
                    }
                }));
    }

    public void refresh(String matchId) {
        page = 1;
        lastVid = "0";
        loadVideos(matchId, true);
    }

    public void loadMore(String matchId) {
        // page is advanced before the request. It is restored if the request fails, not if it
        // returns nothing.
        page++;
        loadVideos(matchId, false);
    }

}
