/*
 * Drives the latest-news tab by fetching data through the model and pushing the results to the
 * view. loadData tries the banner feed first and falls back to loadHeadlines when that request
 * fails or returns no items. loadHeadlines and loadPage each show loading, fetch, store a refresh
 * timestamp in Prefs under getTagName(), and then update the view. loadPage also updates the
 * inherited page and cachedPage fields. Every subscription is registered with rxManager.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.BannerRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class HeadLinePresenter extends LatestContract.HLPresenter {

    public void loadData(final int page) {
        rxManager.add(model.fetchBanners(page)
            .compose(RxSchedulers.transform())
            // on failure fall back to loading the headlines and emit null
            .onErrorReturn(throwable -> onLoadError(page))
            .subscribe(new RxSubscriber<LatestBean>(null) {
                @Override public void onNext(LatestBean bean) {
                    handleBean(bean);
                }

                public void handleBean(LatestBean bean) {
                    // A null bean only arrives from onErrorReturn, which has already started
                    // loadHeadlines, so returning here avoids a second headline request.
                    if (bean == null) return;
                    BannerRes bannerRes = bean.bannerRes;
                    if (bannerRes != null
                        && bannerRes.getData() != null
                        && !ListUtil.isEmpty(bannerRes.getData().getBanner())) {
                        view.showBanners(bannerRes.getData().getBanner());
                    }
                    List<LatestBean.Item> items = bean.items;
                    // A response with banners but no items still triggers a full headline load, so
                    // one loadData call can issue two requests.
                    if (ListUtil.isEmpty(items)) {
                        loadHeadlines(page);
                    } else {
                        view.showItems(items, page);
                        view.postRefresh();
                    }
                }
            }));
    }

    /**
     * Runs inside onErrorReturn, so the headline request starts before the null fallback value
     * reaches the subscriber.
     */
    private LatestBean onLoadError(int page) {
        loadHeadlines(page);
        return null;
    }

    @Override public int getItemCount() {
        return model.getPage();
    }

    public void search(String keyword) {
        // Both the result and any error are discarded, so callers get no feedback from this call.
        rxManager.add(model.removeItem(keyword, getContext())
            .compose(RxSchedulers.transform())
            .subscribe(o -> { }, throwable -> { }));
    }

    @Override public void loadHeadlines(final int page) {
        // A true result from checkNetwork aborts the request before the loading state is shown.
        if (RxUtils.checkNetwork(getContext(), view)) return;
        view.showLoading();
        rxManager.add(model.fetchHeadlines(view.getFragment(), page)
            .doOnNext(latestBean -> saveRefreshTime(latestBean))
            .compose(RxSchedulers.transform())
            .subscribe(new RxSubscriber<LatestBean>(view) {

                @Override public void onNext(LatestBean bean) {
                    handleBean(bean);
                }

                public void handleBean(LatestBean bean) {
                    if (bean == null) return;
                    boolean hasBanners = false;
                    boolean hasItems = false;
                    BannerRes bannerRes = bean.bannerRes;
                    if (bannerRes != null
                        && bannerRes.getData() != null
                        && !ListUtil.isEmpty(bannerRes.getData().getBanner())) {
                        hasBanners = true;
                        view.showBanners(bannerRes.getData().getBanner());
                    } else {
                        // Unlike loadData, a response without banners still calls showBanners,
                        // passing null.
                        view.showBanners(null);
                    }

                    List<LatestBean.Item> items = bean.items;
                    if (!ListUtil.isEmpty(items)) {
                        hasItems = true;
                        view.showItems(items, page);
                    }
                    // The empty state appears only when both parts are missing. For example,
                    // banners with an empty item list set hasBanners alone and skip showEmpty.
                    if (!hasItems && !hasBanners) {
                        view.showEmpty();
                    } else {
                        // The tip needs items already in the view and a visible fragment. Its
                        // format argument is model.getPageSize().
                        if (!view.isItemsEmpty() && view.getFragment().isVisible())
                            RxUtils.showAnimatedTip(getContext(), (ViewGroup) view.getFragment()
                                    .getView(), model.getPageSize(), R.string.latest_update_hint_args);
                    }
                }
            }));
    }

    /**
     * The bean is unused, so every successful emission records the current time, whatever it
     * contains.
     */
    private void saveRefreshTime(LatestBean bean) {
        Prefs.getInstance(getContext()).put(getTagName(), System.currentTimeMillis());
    }

    @Override public void loadPage(final int page) {
        // Here loading is shown before the network check, which is the reverse of the order in
        // loadHeadlines.
        view.showLoading();
        if (RxUtils.checkNetwork(getContext(), view)) return;

        // Set before the request, so cachedPage holds the requested page even if the fetch fails.
        cachedPage = page;

        rxManager.add(model.fetchFocusList(view.getFragment(), page)
            .doOnNext(latestBeans -> saveRefreshTimeForPage(page, latestBeans))
            .compose(RxSchedulers.transform())
            .subscribe(new RxSubscriber<List<LatestBean.Item>>(null) {
                @Override public void onNext(List<LatestBean.Item> list) {
                    handleList(list);
                }

                public void handleList(List<LatestBean.Item> list) {
                    // Page 1 resets the presenter's page counter. Any other page stores the
                    // requested number, so a repeated request leaves the counter where it was.
                    if (page == 1) {
                        HeadLinePresenter.this.page = page;
                        // The update tip appears only when the first page reloads.
                        if (!view.isItemsEmpty() && view.getFragment().isVisible())
                            RxUtils.showAnimatedTip(getContext(),
                                (ViewGroup) view.getFragment().getView(),
                                model.getPageSize(), R.string.latest_update_hint_args);
                    } else {
                        HeadLinePresenter.this.page = page;
                    }
                    view.showItems(list, page);
                }
            }));
    }

    private void saveRefreshTimeForPage(int page, List<LatestBean.Item> list) {
        // Only page 1 updates the stored time, so loading further pages leaves the last refresh
        // time unchanged.
        if (page == 1)
            Prefs.getInstance(getContext()).put(getTagName(), System.currentTimeMillis());
    }

}
