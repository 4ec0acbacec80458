/*
 * Pages through a team's videos for the video tab and sends likes. A cursor made of the page
 * number and the last video id (lastVid) is kept between calls. refreshVideos resets that cursor
 * and loadMoreVideos advances it, and both go through loadVideos. The results are handed to the
 * view's showVideos with the refresh flag.
 */
package com.tencent.nbagametime.ui.more.teamdetail.videotab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.TeamVideoBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.List;

public class TDVideoPresenter extends RxPresenter<TDVideoView> {

    /**
     * Cursor sent with each page request: "0" for the first page, then the vid of the last item
     * received.
     */
    private String lastVid = "0";
    /**
     * Page counter starting at 1. It moves up before a load-more and moves back down if that load
     * fails.
     */
    private int page = 1;


    public void loadVideos(String teamId, final boolean isRefresh) {
        // The request arguments are, in order: team id, page number, page size "20" and lastVid.
        // The fragment's no-more check compares against the same size of 20.
        addSubscription(TencentApi.getTeamVideos(new String[]{teamId, String.valueOf(page), "20", lastVid})
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<List<TeamVideoBean>>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed load-more gives the page back; for example, if page 3 fails the
                        // counter returns to 2, so the next load-more asks for 3 again.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(List<TeamVideoBean> teamVideoBeen) {
                        // Every successful response clears the shared like states, including an
                        // empty one.
                        App.favStates.clear();
                        if (!ListUtil.isEmpty(teamVideoBeen)) {
                            getView().showVideos(teamVideoBeen, isRefresh);
                            // The last item's vid becomes the cursor for the next page, unless it
                            // is empty, in which case the previous cursor is kept.
                            String vid = teamVideoBeen.get(teamVideoBeen.size() - 1).vid;
                            if (!StrUtil.isEmpty(vid)) {
                                lastVid = vid;
                            }
                        } else {
                            // An empty or null page, including an empty load-more, is shown as an
                            // error rather than as the end of the list.
                            getView().showError();
                        }
                    }
                }));
    }

    public void refreshVideos(String teamId) {
        page = 1;
        lastVid = "0";
        loadVideos(teamId, true);
    }

    public void loadMoreVideos(String teamId) {
        page++;
        loadVideos(teamId, false);
    }


    /**
     * Sent without a loading indicator. The like has already been applied locally by the fragment.
     */
    public void addFavorite(String newsId) {
        addSubscription(TencentApi.thumbUp(newsId)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {

                    @Override
                    public void onSuccess(LFav lFav) {

                    }
                }));
    }

}
