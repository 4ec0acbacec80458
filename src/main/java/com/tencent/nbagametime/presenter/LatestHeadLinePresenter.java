/*
 * Drives a headline list. observeCache feeds the model's banner data for a page through a fresh
 * BehaviorSubject and falls back to a network request when it is empty. createRequest loads
 * headlines through the shared transformer. showPage keeps currentPage in step, and on first-page
 * loads it shows an animated tip with the model's missing count when the view has no more data and
 * the fragment is visible.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.LatestHeadLineModel;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.views.LatestHeadLineView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class LatestHeadLinePresenter extends LatestPresenter<LatestHeadLineView, List<LatestBean.Item>, LatestHeadLineModel> {

  public LatestHeadLinePresenter(LatestHeadLineView view) {
    super(view);
    this.view = view;
    this.model = new LatestHeadLineModel();
  }

  @Override
  public Subscription observeCache(int page) {
    // A new subject on each call replaces the previous cache; it replays its latest value to the
    // subscription returned below.
    cache = BehaviorSubject.create();
    model.loadBanner(page)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Observer) cache);

    return cache.subscribe(banners -> onCacheLoaded(page, banners));
  }

  // an empty cache falls back to a network request
  private void onCacheLoaded(int page, List<LatestBean.Item> banners) {
    if (ListUtil.isEmpty(banners)) {
      requestPage(page);
    } else {
      // With cached banners, no request is made and the view's empty handler runs right after they
      // are shown.
      view.showItems(banners, page);
      view.showEmpty();
    }
  }

  @Override
  public Subscription createRequest(int page) {
    return model.loadHeadLines(view.getFragment(), page)
        .compose(transformer)
        .subscribe(this);
  }


  @Override
  public void showPage(List<LatestBean.Item> items, int page) {
    // Page 1 resets the counter; any other page increments it by one rather than taking its
    // number, e.g. loading page 3 with currentPage at 1 leaves currentPage at 2.
    if (page == 1) {
      this.currentPage = page;
      //显示顶部跟新的数量
      if (!view.hasMoreData() && view.getFragment().isVisible()) {
        RxUtils.showAnimatedTip(
            getContext(),
            (ViewGroup) view.getFragment().getView(),
            model.getMissingCount(),
            2131230818
        );
      }
    } else {
      ++currentPage;
    }
    view.showItems(items, page);
  }

  @Override
  public Context getContext() {
    return view.getFragment().getContext();
  }

  @Override
  public String getCacheKey(){
    // Preference key under which LatestPresenter saves the load time: the fragment's simple class
    // name.
    return view.getFragment().getClass().getSimpleName();
  }
}
