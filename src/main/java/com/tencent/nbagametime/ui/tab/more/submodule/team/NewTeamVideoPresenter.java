/*
 * Loads a team's video list into a MatchVideoAdapter shown by a MatchDetailVideoView, in pages of
 * 20 items fetched through NewTeamVideoModel. Mode 1 requests go through loadTeamVideos with the
 * mode passed on, and any other mode goes through loadMatchVideos. Each request sends a page
 * number and the vid of the last shown item. handleVideoBean replaces the list for page 1, appends
 * a full page, or trims an incomplete tail before appending a short page. The page counter and
 * hasMore flag carry state between calls, and loadNextPage reads the adapter, so initAdapter or a
 * first response must set it first.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import com.tencent.nbagametime.model.beans.MatchDetailVideoBean;
import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NewTeamVideoPresenter {

    private MatchDetailVideoView view;
    /**
     * Highest page known to be full: reset to 1 by loadFirstPage and advanced only when a later
     * page returns exactly 20 items.
     */
    private int page;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private String teamId;
    private MatchVideoAdapter adapter;
    private int mode;
    /**
     * True after the latest page came back with exactly 20 items, so the next request moves on to
     * page + 1.
     */
    private boolean hasMore;

    public NewTeamVideoPresenter(MatchDetailVideoView view, String teamId, int mode) {
        this.view = view;
        this.teamId = teamId;
        this.mode = mode;
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void initAdapter() {
        adapter = new MatchVideoAdapter(new ArrayList<>(), this.view);
        view.setVideoAdapter(adapter);

    }

    public void loadFirstPage() {
        page = 1;
        if (mode == 1)
            fetchVideosByType(teamId, page, "0", mode);
        else
            fetchVideos(teamId, page, "0");
    }


    /**
     * Example without more full pages: with 45 items shown, 45 / 20 + 1 = 3, so page 3 (items 41
     * to 60) is fetched again.
     */
    public void loadNextPage() {
        // The vid of the last shown item is sent as the cursor; "0" is sent when the list is
        // empty.
        String vid = "0";
        if (adapter.getVideos().size() > 0)
            vid = adapter.getVideos().get(adapter.getVideos().size() - 1).getVid();
        // With no more full pages, the page after the last complete one is requested again, so a
        // short last page can be refilled.
        if (hasMore)
            if (mode == 1)
                fetchVideosByType(teamId, page + 1, vid, mode);
            else
                fetchVideos(teamId, page + 1, vid);
        else if (mode == 1)
            fetchVideosByType(teamId, adapter.getVideos().size() / 20 + 1, vid, mode);
        else
            fetchVideos(teamId, adapter.getVideos().size() / 20 + 1, vid);
    }

    private void fetchVideosByType(String teamId, int page, String preVid, int mode) {
        // The page size is fixed at 20 in both fetch methods and must match the 20 used in
        // handleVideoBean.
        subscriptions.add(NewTeamVideoModel.loadTeamVideos(view.getContext(), teamId, Integer.toString(page), String.valueOf(20), preVid, mode)
                .doOnSubscribe(() -> showLoadingIndicator())
                .subscribe(new Subscriber<MatchDetailVideoBean>() {
                    @Override
                    public void onNext(MatchDetailVideoBean bean) {
                        // Uses the page number of this request, not the field, so a response is
                        // handled by the page it asked for.
                        handleVideoBean(bean, page);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        view.finishLoading();
                        // The empty view is shown only after the stream completes with nothing in
                        // the adapter.
                        if (adapter.getItemCount() == 0)
                            view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.finishLoading();
                        view.showError();
                    }
                }));
    }

    final void showLoadingIndicator() {
        view.showLoading();
    }

    private void fetchVideos(String teamId, int page, String preVid) {
        subscriptions.add(NewTeamVideoModel.loadMatchVideos(this.view.getContext(), teamId, Integer.toString(page), String.valueOf(20), preVid)
                .doOnSubscribe(() -> showLoadingDefault())
                .subscribe(new Subscriber<MatchDetailVideoBean>() {
                    @Override
                    public void onNext(MatchDetailVideoBean bean) {
                        handleVideoBean(bean, page);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        view.finishLoading();
                        if(adapter.getItemCount() == 0)
                            view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.finishLoading();
                        view.showError();
                    }
                }));
    }

    final void showLoadingDefault() {
        view.showLoading();
    }

    private void handleVideoBean(MatchDetailVideoBean bean, int page) {

        // Invalid beans are ignored, but onCompleted still hides the loading state.
        if (bean.isValid()) {
            try {
                // The adapter is built here only when initAdapter was not called before the first
                // response.
                if (adapter == null) {
                    adapter = new MatchVideoAdapter(bean.getData(), view);
                    view.setVideoAdapter(adapter);
                    if (bean.getData().size() > 0 && bean.getData().size() < 20) {
                        view.showNoMore();
                    }
                } else if (page == 1) {
                    adapter.setVideos(bean.getData());
                    view.setVideoAdapter(adapter);
                    // A page 1 result with fewer than 20 items, including none, clears hasMore and
                    // shows the end of the list.
                    if (bean.getData().size() == 20)
                        hasMore = true;
                    else if (bean.getData().size() < 20) {
                        hasMore = false;
                        view.showNoMore();
                    }
                } else {
                    if (bean.getData().size() > 0) {
                        if (bean.getData().size() == 20) {
                            // The page counter advances only on a full page, so a short page is
                            // requested again rather than skipped.
                            this.page++;
                            hasMore = true;
                            // The start index is read before appending, so the range notification
                            // covers only the new items.
                            int start = adapter.getItemCount();
                            if (adapter.getItemCount() > 0)
                                adapter.getVideos().addAll(bean.getData());
                            else
                                adapter.setVideos(bean.getData());
                            view.notifyRangeChanged(adapter, start, bean.getData().size());
                        } else {
                            hasMore = false;
                            // Drop the items of the incomplete last page before appending the reloaded page
                            int count = adapter.getItemCount();
                            int defaultCount = 20;
                            // Example: with 45 items, start = 45 - 5 = 40, so indexes 44 down to
                            // 40 are removed before page 3 is appended; with 40 items, nothing is
                            // removed.
                            int start = count - count % defaultCount;
                            for (int i = count - 1; i >= start; i--)
                                adapter.getVideos().remove(i);
                            adapter.getVideos().addAll(bean.getData());
                            // The whole adapter is set again because items were removed, not just
                            // appended.
                            view.setVideoAdapter(adapter);
                            view.showNoMore();
                        }
                    } else
                        view.showNoMore();
                }
            } catch (Exception e) {
                // Any failure while updating the list is printed and swallowed, leaving the
                // current list as it is.
                e.printStackTrace();
            }
        }
    }

    public void release() {
        // Unsubscribes every request added above; call this when the view is torn down.
        RxUtils.unsubscribe((Subscription) subscriptions);
    }
}
