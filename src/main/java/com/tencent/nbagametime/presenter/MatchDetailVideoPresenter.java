/*
 * Pages a match's videos into a MatchVideoAdapter, 20 per request, and moves the view between
 * loading, empty, error and no-more states. loadFirstPage and loadNextPage both go through
 * loadPage, which sends the page number, the page size and the last shown video id to
 * MatchDetailVideoModel. Each bean reaches handleResult with the page that was requested. Only
 * handleResult moves the page and hasMore fields, after checking the result size. unsubscribe
 * cancels every request held in the shared CompositeSubscription.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.model.MatchDetailVideoModel;
import com.tencent.nbagametime.model.beans.MatchDetailVideoBean;
import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class MatchDetailVideoPresenter {
    MatchDetailVideoView view;
    private String matchId;
    /**
     * Last page that came back full. loadFirstPage resets it to 1, and each full load-more page
     * raises it by one.
     */
    private int page;
    /**
     * Set true by a page of exactly 20 videos, the size sent with every request, and false by a
     * shorter page.
     */
    private boolean hasMore;
    MatchVideoAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public MatchDetailVideoPresenter(MatchDetailVideoView view, String matchId) {
        this.view = view;
        this.matchId = matchId;
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void setupAdapter() {
        adapter = new MatchVideoAdapter(new ArrayList<MatchDetailVideoBean.VideoItem>(), view);
        view.setVideoAdapter(adapter);
    }

    public void loadFirstPage() {
        page = 1;
        // The first request sends "0" in place of a video id, since nothing is shown yet.
        loadPage(matchId, page, "0");
    }

    /**
     * Sends the id of the last shown video. After a short page (hasMore false) the page after the
     * last complete one is requested again. The page field only advances in handleResult, on a full page.
     */
    public void loadNextPage() {
        // Needs at least one video in the adapter, or the index becomes -1.
        String videoId = adapter.getVideos().get(adapter.getVideos().size() - 1).getVid();
        if (hasMore) {
            loadPage(matchId, page + 1, videoId);
        } else {
            // The page is rebuilt from the list length: 45 videos give 45 / 20 + 1 = 3, so page 3
            // is requested again.
            loadPage(matchId, adapter.getVideos().size() / 20 + 1, videoId);
        }
    }

    private void loadPage(String matchId, final int page, String vid) {
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
        subscriptions.add(MatchDetailVideoModel.load(view.getContext(), matchId, Integer.toString(page)
                , String.valueOf(20), vid)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        onRequestComplete();
                    }
                }).subscribe(new Subscriber<MatchDetailVideoBean>() {
            @Override
            public void onNext(MatchDetailVideoBean bean) {
                // The requested page is captured as a final parameter rather than read from the
                // field, which lets handleResult tell first-page results from load-more ones.
                handleResult(bean, page);
            }

            @Override
            public void onCompleted() {
                view.showEmpty();
                view.finishLoading();
                if (adapter.getItemCount() == 0) {
                    view.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showEmpty();
                view.finishLoading();
                view.hideLoading();
            }
        }));
    }

    final void onRequestComplete() {
        view.showLoading();
    }

    /**
     * An invalid bean changes nothing, and an exception while applying one is printed and
     * swallowed.
     */
    final void handleResult(MatchDetailVideoBean bean, int page) {
        if (bean.isValid()) {
            try {
                // Reached only when setupAdapter was not called first; the adapter is then built
                // from the result itself.
                if (adapter == null) {
                    adapter = new MatchVideoAdapter(bean.getData(), view);
                    view.setVideoAdapter(adapter);
                    hasMore = bean.getData().size() == 20;
                    if (bean.getData().size() > 0 && bean.getData().size() < 20) {
                        view.showNoMore();
                    }
                } else {
                    // A first-page result replaces the list instead of appending to it.
                    if (page == 1) {
                        adapter.setVideos(bean.getData());
                        view.setVideoAdapter(adapter);
                        if (bean.getData().size() == 20) {
                            hasMore = true;
                        } else if (bean.getData().size() < 20) {
                            hasMore = false;
                            view.showNoMore();
                        }
                    } else {
                        // 加载更多数据
                        if (bean.getData().size() > 0) {
                            if (bean.getData().size() == 20) {
                                this.page++;
                                hasMore = true;
                                // The notified range starts at the old count: 40 items plus a full
                                // page report positions 40 to 59.
                                int start = adapter.getItemCount();
                                if (adapter.getItemCount() > 0) {
                                    adapter.getVideos().addAll(bean.getData());
                                } else {
                                    adapter.setVideos(bean.getData());
                                }
                                view.notifyRangeChanged(adapter, start, bean.getData().size());
                            } else {
                                // start comes from the item count: 45 items give 45 % 20 = 5, so
                                // start = 45 - 5 = 40.
                                hasMore = false;
                                int itemCount = adapter.getItemCount();
                                int start = itemCount % 20;
                                start = itemCount - start;
                                // Removing from the highest index down keeps lower indices stable.
                                // When the count is a multiple of 20, start equals the count and
                                // nothing is removed.
                                for (int i = itemCount - 1; i >= start; i--) {
                                    adapter.getVideos().remove(i);
                                }
                                adapter.getVideos().addAll(bean.getData());
                                view.setVideoAdapter(adapter);
                                view.showNoMore();
                            }
                        } else {
                            view.showNoMore();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
