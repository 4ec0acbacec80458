/*
 * Drives one video list. loadPage checks for a network, asks the model for a page, and stores a
 * refresh time off the main thread when the page has items. Back on the main thread it shows the
 * items, the empty state or an error toast. currentPage changes only when a non-empty page
 * arrives, so loadNextPage and reloadCurrentPage build on the last page that was actually shown.
 * refreshItem reloads a single page and falls back to loadPage when that page comes back empty.
 * Every request is added to one CompositeSubscription, which unsubscribe releases.
 */
package com.tencent.nbagametime.ui.tab.video;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CollectResBean;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.views.IVideoTabView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideoChildPresenter {
    private VideoTabModel model;
    private IVideoTabView view;

    private CompositeSubscription subscriptions;
    /**
     * Starts at 1, so calling loadNextPage before any page has loaded requests page 2.
     */
    private int currentPage = 1;

    private VideoTabModel.VideoType videoType;

    public VideoChildPresenter(IVideoTabView view, VideoTabModel.VideoType videoType) {
        this.view = view;
        this.videoType = videoType;
        // The model is built with the same videoType that later forms part of the refresh-time
        // key.
        model = new VideoTabModel(videoType);
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    /**
     * @param page 要加载的页码，1为第一页
     */
    public void loadPage(final int page) {
        // When offline, the model is never called and currentPage stays as it was; only the error
        // view is shown.
        if(!NetUtil.isNetworkAvailable(view.getFragment().getContext())) {
            view.hideLoading();
            view.showError();
        } else {
            view.showLoading();
            // Zeroes the model's pending count before each request; if this load does not change
            // it, showItems receives 0 as the new count.
            model.setPendingCount(0);
            // The first observeOn moves the Prefs write in recordRefreshTime onto an IO thread;
            // the second returns to the main thread for every view call.
            subscriptions.add(model.loadItems(view.getFragment(), page)
                    .observeOn(Schedulers.io())
                    .doOnNext(videoItems -> recordRefreshTime(videoItems)) // 切回主线程前记录刷新时间
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LatestBean.Item>>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                        }

                        @Override
                        public void onError(final Throwable e) {
                            view.hideLoading();
                            // A cancelled load only hides the spinner: no toast, no error view and
                            // no stack trace.
                            if (!(e instanceof CancellationException)) {
                                // No-host errors, timeouts and all other failures each get their
                                // own toast, then the same error view.
                                if (e instanceof UnknownHostException) {
                                    Toastor.showShort(R.string.err_msg_no_internet_please_check);
                                } else if (e instanceof TimeoutException) {
                                    Toastor.showShort(R.string.err_msg_network_is_weak);
                                } else {
                                    Toastor.showShort(R.string.err_msg_data_request_error);
                                }
                                view.showError();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(List<LatestBean.Item> latestItems) {
                            onItemsLoaded(latestItems);
                        }

                        public void onItemsLoaded(List<LatestBean.Item> items) {
                            // An empty page shows the empty state and leaves currentPage
                            // unchanged, so the next loadNextPage asks for the same page number
                            // again.
                            if (StrUtil.isEmpty(items)) {
                                view.showEmpty();
                            } else {
                                final int newCount = model.getPendingCount();
                                // The counter takes the page number that was loaded, e.g. 1 on
                                // a reset and 2 after loadNextPage from 1.
                                currentPage = page;
                                view.showItems(items, page, newCount);
                            }
                        }
                    }));
        }
    }

    /**
     * 记录刷新时间
     * @param items 现在刚请求到的items
     */
    private void recordRefreshTime(List<LatestBean.Item> items) {
        // The key joins the fragment's simple class name with videoType, so each fragment class
        // and type keeps its own time; an empty result leaves the stored time untouched.
        if (!ListUtil.isEmpty(items)) { // 进行了数据更新，刷新时间
            Prefs.with(view.getFragment().getContext()).putLong(view.getFragment().getClass().getSimpleName() + videoType, System.currentTimeMillis());
        }
    }

    public int getPageCount() {
        return model.getItemCount();
    }

    public void refreshItem(int pos) {
        // pos is used as a page number, both for the model request and for showItems.
        subscriptions.add(model.loadPage(pos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(realData -> {
                    showItems(pos, realData);
                }));
    }

    final void showItems(int pos, List<LatestBean.Item> items) {
        // An empty page goes through the full loadPage path, which shows loading and sets
        // currentPage if that load returns items.
        if (StrUtil.isEmpty(items)) { // 没有数据时重新加载该页
            loadPage(pos);
        } else { // 有的话就更新之
            // A page refreshed this way always reports 0 new items, and then the view's
            // autoRefresh is triggered.
            view.showItems(items, pos, 0);
            view.autoRefresh();
        }
    }

    public void loadVideoDetail(String uuid) {
        // Sends a thumb-up for uuid through the model; the result is not observed.
        subscriptions.add(model.sendThumbUp(uuid, view.getFragment().getContext()).compose(RxSchedulers.applySchedulers())
                .subscribe());
    }

    public void collectVideo(String nid, String status, String name, String img, int collect) {
        // When offline, nothing happens: no spinner, no toast.
        if (NetUtil.isNetworkAvailable(view.getFragment().getContext())) {
            view.showLoading();
            subscriptions.add(model.collect(view.getFragment().getContext(), nid, status, name, img, collect)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxSubscriber<CollectResBean>(view) {
                        @Override
                        public void onSuccess(CollectResBean bean) {
                            onCollected(bean);
                        }

                        public void onCollected(CollectResBean bean) {
                            // Only status "0" reports success to the view, but the server message
                            // is toasted in every case.
                            if (bean.data.status.equals("0")) {
                                view.onCollectResult(true, bean.data.nextData);
                            }
                            Toastor.showToast(bean.data.msg);
                        }

                        // 出错时不做处理
                        @Override
                        public void onFailure(Throwable e) {
                        }
                    }));
        }
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadNextPage() {
        // After page 2 has shown items this requests page 3; an empty page 3 leaves currentPage at
        // 2.
        loadPage(currentPage + 1);
    }

    public void reloadCurrentPage() {
        loadPage(currentPage);
    }

    public void unsubscribe() {
        // Every request made through this presenter was added to this composite, so this releases
        // all of them at once.
        RxUtils.unsubscribe((Subscription) subscriptions);
    }
}
