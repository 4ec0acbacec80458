/*
 * Loads a list of items through the model and shows it in the view. It keeps a page counter for
 * paging. observeCache builds one shared BehaviorSubject on its first call and feeds the model's
 * loadSm result into it on the main thread, so every later subscriber gets the last list again.
 * createRequest sends loadLatest through the inherited transformer into this presenter, and the
 * list then arrives at showPage.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.LatestSMModel;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.ui.views.LatestSMView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class LatestSMPresenter extends LatestPresenter<LatestSMView, List<LatestSMBean.Item>, LatestSMModel> {

    public LatestSMPresenter(LatestSMView view) {
        super(view);
        model = new LatestSMModel();
    }

    @Override
    public Subscription observeCache(final int type) {
        // The subject is created once per presenter, so loadSm runs only on the first call. Later
        // calls just add subscribers to the same subject.
        if (cache == null) {
            cache = BehaviorSubject.create();
            ((LatestSMModel) model).loadSm(type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Observer<? super List<LatestSMBean.Item>>) cache);
        }
        // Each call returns its own subscription, which shows every emitted list using the type
        // passed to this call.
        return cache.subscribe(obs -> showList(type, (List<LatestSMBean.Item>) obs));
    }

    private void showList(int type, List<LatestSMBean.Item> itemList) {
        ((LatestSMView) view).showItems(itemList, type);
    }

    @Override
    public Subscription createRequest(int type) {
        return ((LatestSMModel) model).loadLatest(view.getFragment(), type)
                .compose(transformer)
                .subscribe(this);
    }

    @Override
    public void showPage(List<LatestSMBean.Item> dataList, int pageNumer) {
        // Page 1 resets currentPage. Any other page adds one to currentPage and ignores the number
        // passed in, so page 5 after currentPage 1 gives 2.
        if (pageNumer == 1) {
            currentPage = pageNumer;
            // The tip appears only when the list already has items and the fragment is visible.
            if (!view.isListEmpty() && view.getFragment().isVisible()) {
                RxUtils.showAnimatedTip(getContext(), (ViewGroup) view.getFragment().getView(), model.getMissingCount(), 2131230818);
            }
        } else {
            currentPage++;
        }
        ((LatestSMView) view).showItems(dataList, pageNumer);
    }

    @Override
    public Context getContext() {
        return view.getFragment().getContext();
    }

    @Override
    public String getCacheKey() {
        // Every instance of the same fragment class shares this cache key.
        return view.getFragment().getClass().getSimpleName();
    }
}
