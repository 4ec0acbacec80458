/*
 * Shows a page of items on the presenter's view; presenter and page must be set before onNext, and
 * the constructor gives RxSubscriber a null view.
 */
package com.tencent.nbagametime.ui.tab.latest;

import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.utils.RxSubscriber;

import java.util.List;

class FocusPresenterPageItemsSubscriber extends RxSubscriber{
    FocusPresenter presenter;
    int page;

    @Override
    public void onNext(Object o) {
        showItems((List<LatestBean.Item>) o);
    }

    public void showItems(List<LatestBean.Item> items) {
        ((LatestContract.FocusView)presenter.view).showItems(items, page);
    }

    protected FocusPresenterPageItemsSubscriber() {
        super(null);
    }
}
