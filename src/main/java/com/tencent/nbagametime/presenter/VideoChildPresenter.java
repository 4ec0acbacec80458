/*
 * Loads pages of video items of one VideoType through VideoTabModel and shows them on an
 * IVideoTabView. loadPage checks the network, resets the model's missing count and requests the
 * page. It then records a refresh time off the main thread and shows the items on the main thread
 * with that missing count. The page field holds the last page that produced items, and
 * loadNextPage and reload build on it. loadItemDetail asks the model for one page and falls back
 * to loadPage when that gives no items.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.VideoTabModel;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.views.IVideoTabView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideoChildPresenter {
    VideoTabModel model;
    IVideoTabView view;
    /**
     * Starts at 1 and changes only when a load returns items.
     */
    int page = 1;
    private CompositeSubscription subscriptions;
    private VideoTabModel.VideoType type;

    public VideoChildPresenter(IVideoTabView view, VideoTabModel.VideoType type) {
        this.view = view;
        this.type = type;
        model = new VideoTabModel(type);
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    }

    public void loadPage(final int page) {
        if (!NetUtil.isNetworkAvailable(view.getFragment().getContext())) {
            view.showEmpty();
            view.hideLoading();
        } else {
            view.showLoading();
            // The count is cleared before each load, so the value read in handleList belongs to
            // this request.
            model.setMissingCount(0);
            subscriptions.add(model.loadVideos(view.getFragment(), page)
                    .observeOn(Schedulers.io())
                    .doOnNext(new Action1<List<LatestBean.Item>>() {
                        @Override
                        public void call(List<LatestBean.Item> items) {
                            saveRefreshTime(items);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LatestBean.Item>>() {
                        @Override
                        public void onNext(List<LatestBean.Item> items) {
                            handleList(items);
                        }

                        @Override
                        public void onCompleted() {
                            view.showEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showEmpty();
                            // A CancellationException ends the request silently: no toast is
                            // shown, and the loading state is not hidden.
                            if (!(e instanceof CancellationException)) {
                                if (e instanceof UnknownHostException) {
                                    Toastor.showShort(R.string.server_abnormal);
                                } else if (e instanceof TimeoutException) {
                                    Toastor.showShort(R.string.request_timeout);
                                } else {
                                    Toastor.showShort(R.string.request_failed);
                                }
                                view.hideLoading();
                                e.printStackTrace();
                            }
                        }

                        public void handleList(List<LatestBean.Item> items) {
                            if (StrUtil.isEmpty(items)){
                                view.showError();
                            } else {
                                // The missing count the model gathered for this load goes to
                                // showItems as its third argument.
                                int warp = model.getMissingCount();
                                // The counter takes the page number that was loaded.
                                VideoChildPresenter.this.page = page;
                                view.showItems(items, page, warp);
                            }
                        }
                    }));
        }
    }

    private void saveRefreshTime(List items) {
        if (!ListUtil.isEmpty(items)) {
            // The key joins the fragment's simple class name with the video type, so each fragment
            // class and type keeps its own last refresh time; an empty list saves nothing.
            Prefs.getInstance(view.getFragment().getContext())
                    .putLong(view.getFragment().getClass().getSimpleName() + type, System.currentTimeMillis());
        }
    }

    public int getItemCount() {
        return model.getItemCount();
    }

    public void loadItemDetail(final int index) {
        subscriptions.add(model.loadPage(index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LatestBean.Item>>() {
                    @Override
                    public void call(List<LatestBean.Item> items) {
                        handleItems(index, items);
                    }
                }));
    }

    final void handleItems(int index, List<LatestBean.Item> items) {
        // When the model has no items for that index, loadPage(index) fetches it as a normal page
        // load. Otherwise the items are shown with a missing count of 0 and loading finishes.
        if (StrUtil.isEmpty(items)) {
            loadPage(index);
        } else {
            view.showItems(items, index, 0);
            view.finishLoading();
        }
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        // If the last load failed or was empty, the field still holds the earlier page, so the
        // same next page is requested again.
        loadPage(page + 1);
    }

    public void reload() {
        loadPage(page);
    }

    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }
}
