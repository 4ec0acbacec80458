/*
 * Fetches pages of information-tab items through the model and passes them to the view, keeping
 * the inherited page field in step with what actually arrived. loadPage is the main path: loading
 * state, network check, fetch, refresh-time record, then delivery. loadList shows a page without
 * moving the counter, and clearRecord runs a removal whose result is ignored.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class InfoPresenter extends LatestContract.IFPresenter {
    @Override
    public void loadPage(int page) {
        view.showLoading();
        // A true result from the network check ends the request here, after the loading state has
        // already been shown.
        if (RxUtils.checkNetwork(getContext(), view)) return;
        rxManager.add(model.fetchInfoList(view.getFragment(), page)
                .doOnNext(list -> saveRefreshTime(list))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxSubscriber<List<LatestBean.Item>>(view) {
                    @Override
                    public void onNext(List<LatestBean.Item> items) {
                        onItemsLoaded(items);
                    }

                    // Inside this subscriber, page is the loadPage argument, which hides the
                    // field, so the field is reached as InfoPresenter.this.page. It changes only
                    // when items arrive, so a failed loadNextPage leaves it unchanged.
                    public void onItemsLoaded(List<LatestBean.Item> items) {
                        // 如果获取的数据是页头内容，提示用户
                        if (page == 1) {
                            InfoPresenter.this.page = page; // 如果获取页头数据，需重置page变量
                            // The tip uses the model's page size and shows only when the list
                            // already had content and the fragment is on screen.
                            if (!InfoPresenter.this.view.isEmpty() && InfoPresenter.this.view.getFragment().isVisible()) {
                                RxUtils.showAnimatedTip(InfoPresenter.this.getContext(), (ViewGroup) InfoPresenter.this.view.getFragment().getView(), InfoPresenter.this.model.getPageSize(), R.string.latest_update_hint_args);
                            }
                        } else {
                            // Other pages store the requested page number, so a repeated
                            // request leaves the stored page where it was.
                            InfoPresenter.this.page = page;
                        }
                        InfoPresenter.this.view.showItems(items, page);
                    }
                }));
    }

    private void saveRefreshTime(List list) {
        Prefs.get(getContext()).putLong(getTagName(), System.currentTimeMillis());
    }

    public void loadList(int page) {
        rxManager.add(model.fetchList(page)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new RxSubscriber(null) {
                    @Override
                    public void onNext(Object o) {
                        onItemsLoaded((List<LatestBean.Item>) o);
                    }

                    public void onItemsLoaded(List<LatestBean.Item> items) {
                        InfoPresenter.this.view.showItems(items, page);
                    }
                }));
    }

    public void clearRecord(String type) {
        // Both the success and error handlers are empty, so neither outcome reaches the view.
        rxManager.add(model.removeItem(type, getContext())
                .compose(RxSchedulers.ioToMain())
                .subscribe(o -> { }, throwable -> { }));
    }
}
