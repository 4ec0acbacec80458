/*
 * Drives a latest-news list. The cached items are loaded once into a BehaviorSubject kept for the
 * presenter's life and shown directly, while createRequest loads from the network through the
 * shared transformer. showPage resets currentPage on page 1 and increments it otherwise. On
 * first-page loads, when the list is not empty and the fragment is visible, it shows an animated
 * tip with the model's missing count.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.LatestInfoModel;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.views.LatestInfoView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class LatestInfoPresenter extends LatestPresenter<LatestInfoView, List<LatestBean.Item>, LatestInfoModel> {

  public LatestInfoPresenter(LatestInfoView view) {
    super(view);
    this.model = new LatestInfoModel();
  }

  @Override
  public Subscription observeCache(int page) {

    // Only the first call loads from the model; later calls, whatever their page, subscribe to the
    // same subject and receive its latest value.
    if (cache == null) {
      cache = BehaviorSubject.create();
      model.getCached(page)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((Observer) cache);

    }

    return cache.subscribe(items -> onCacheLoaded(page, items));
  }

  private void onCacheLoaded(int page, List<LatestBean.Item> items) {
    // An empty cache is shown as is and starts no request.
    view.showItems(items, page);
  }

  @Override
  public Subscription createRequest(int page) {
    return model.getLatest(view.getFragment(), page)
        .compose(transformer)
        .subscribe(this);
  }

  @Override
  public void showPage(List<LatestBean.Item> items, int page) {
    // Page 1 resets the counter; other pages increment it by one regardless of their number.
    if (page == 1) {
      this.currentPage = page;
      //显示顶部跟新的数量
      if (!view.isListEmpty() && view.getFragment().isVisible()) {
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
