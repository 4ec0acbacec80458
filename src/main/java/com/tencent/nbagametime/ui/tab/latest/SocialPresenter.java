/*
 * Runs the social tab's two load paths against the model and delivers the results to the view.
 * loadPage shows loading, fetches from the network through fetchSocialList, records the update
 * time in Prefs, and on success stores the page number and passes the items to the view. On page 1
 * it may also show an animated hint whose number is the model's getPageSize. loadList reads the
 * locally saved page through fetchList, with no loading state, and passes whatever it emits to the
 * view.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Drives the social tab: network pages through loadPage, cached page through loadList.
 */
public class SocialPresenter extends LatestContract.SMPresenter {

    @Override
    public void loadPage(final int page) {
        view.showLoading();
        // showLoading has already run even when the load is skipped here.
        if (!RxUtils.checkNetwork(getContext(), view)) {
            // The fetch runs only when RxUtils.checkNetwork returns false. recordUpdateTime is
            // chained before the scheduler transformer, and its subscription is added to
            // rxManager.
            rxManager.add(model.fetchSocialList(view.getFragment(), page)
                    .doOnNext(new Action1<List<LatestSMBean.Item>>() {
                        @Override
                        public void call(List<LatestSMBean.Item> items) {
                            recordUpdateTime(items);
                        }
                    }).compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxSubscriber<List<LatestSMBean.Item>>(view) {
                        @Override
                        public void onSuccess(List<LatestSMBean.Item> items) {
                            handleItems(items);
                        }

                        public void handleItems(List<LatestSMBean.Item> items) {
                            // Page 1 resets the page counter and may show the update hint with
                            // getPageSize as its number. Any other page sets the counter to the
                            // requested page.
                            if ( page == 1) {
                                SocialPresenter.this.page = page;
                                // The hint is shown only when the view already holds items and the
                                // fragment is visible. getView is cast to ViewGroup so the tip can
                                // be added inside the fragment's layout.
                                if (!SocialPresenter.this.view.isEmpty() && SocialPresenter.this.view.getFragment().isVisible()) {
                                    RxUtils.showAnimatedTip(SocialPresenter.this.getContext(), (ViewGroup) SocialPresenter.this.view.getFragment().getView(),
                                            SocialPresenter.this.model.getPageSize(), R.string.latest_update_hint_args);
                                }
                            } else {
                                SocialPresenter.this.page = page;
                            }
                             ((LatestContract.SMView) SocialPresenter.this.view).showItems(items, page);
                        }
                    }));
        }
    }

    /**
     * Stores the current time in milliseconds under the presenter's tag name. The items are not
     * read.
     */
    private void recordUpdateTime(List<LatestSMBean.Item> items) {
        Prefs.get(getContext())
                .putLong(getTagName(), System.currentTimeMillis());
    }

    /**
     * Shows the page saved by the model with no loading state and no network check. When nothing
     * is saved, fetchList completes without emitting, so showItems is not called. The model is
     * cast to SMModel because fetchList is declared there.
     */
    public void loadList(final int page) {
        rxManager.add(((LatestContract.SMModel) model).fetchList(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<List<LatestSMBean.Item>>(null) {
                    @Override
                    public void onSuccess(List<LatestSMBean.Item> items) {
                        handleItems(items);
                    }

                    public void handleItems(List<LatestSMBean.Item> items) {
                        ((LatestContract.SMView) SocialPresenter.this.view).showItems(items, page);
                    }
                }));
    }

}
