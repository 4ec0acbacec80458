/*
 * Base for paged list presenters. Subclasses supply the cache stream, the network request, page
 * display and a context, and the base is the Observer for request results. requestPage shows
 * loading, checks the network and records the page before subscribing; onNext then hands non-empty
 * results to showPage with that page and sends empty lists to showError. The transformer saves a
 * load time under getCacheKey on an io thread and restores page on the main thread. All
 * subscriptions share one composite that onDestroy clears.
 */
package com.tencent.nbagametime.presenter;

import android.content.Context;
import androidx.annotation.CallSuper;

import com.tencent.nbagametime.model.LatestModelBase;
import com.tencent.nbagametime.ui.views.IView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class LatestPresenter<V extends IView, R, M extends LatestModelBase> implements Observer<R> {

  protected V view;
  protected M model;
  /**
   * Page of the most recently started request; onNext passes it to showPage.
   */
  protected int page;


  protected CompositeSubscription subscriptions;
  /**
   * Set by subclasses that read cached data.
   */
  protected BehaviorSubject<R> cache;
  /**
   * Page last shown; subclasses update it in showPage, and loadNextPage and retryPage build on it.
   */
  protected int currentPage = 1;

  /**
   * applySchedulers runs when compose is called in createRequest, so each request captures the
   * page current at that moment.
   */
  protected Observable.Transformer<R, R> transformer = observable -> applySchedulers(observable);

  public LatestPresenter(V view) {
    this.view = view;
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  public void subscribeCache(int page) {
    subscriptions.add(observeCache(page));
  }

  public abstract Subscription observeCache(int page);

  public abstract void showPage(R r, int page);

  public abstract Subscription createRequest(int page);

  public abstract Context getContext();

  public void requestPage(final int page) {
    view.showLoading();
    // A request is made only when RxUtils.checkNetwork returns false.
    if (!RxUtils.checkNetwork(getContext(), view)) {
      // Set before subscribing so that results delivered synchronously already see the new page.
      this.page = page;
      subscriptions.add(createRequest(page));
    }
  }

  public int getPageCount() {
    return model.getPageCount();
  }

  /** How many entries the model's index holds in all. */
  public int getTotalCount() {
    return model.getCount();
  }

  public void refreshFirstPage() {
    requestPage(1);
  }

  public void loadNextPage() {
    requestPage(currentPage + 1);
  }

  public void retryPage() {
    requestPage(currentPage);
  }

  // Observer interface
  @Override
  public void onNext(R r) {
    // Empty lists show the error state; non-list results and non-empty lists go to showPage.
    if (r instanceof List && ListUtil.isEmpty((List<?>) r)) {
      view.showError();
    } else {
      showPage(r, page);
    }
  }

  @Override
  public void onCompleted() {
    // Runs after every completed request, including ones that delivered data.
    view.showEmpty();
  }

  @Override
  public void onError(Throwable e) {
    RxUtils.handleError(e, view);
  }

  /**
   * Overrides must call super so the subscriptions are cleared.
   */
  @CallSuper
  public void onDestroy() {
    RxUtils.unsubscribe(subscriptions);
  }

  private Observable applySchedulers(Observable observable) {
    // Captured now because page changes if another request starts before this one emits; e.g.
    // after requesting pages 2 and 3, page 2's result resets page to 2 just before onNext, so
    // showPage gets 2.
    final int requestedPage = page;
    return observable
        .observeOn(Schedulers.io())
        .doOnNext(o -> saveLoadTime(o))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(o -> page = requestedPage);
  }

  // remembers when non-empty data was last loaded
  private void saveLoadTime(Object dataObject) {
    // Only non-empty lists record a time; other results and empty lists leave the stored value
    // unchanged.
    if (dataObject instanceof List && !ListUtil.isEmpty((List<?>) dataObject)) {
      Prefs.get(getContext()).putLong(getCacheKey(), System.currentTimeMillis());
    }
  }

  /**
   * Subclasses override it so each screen stores its own load time.
   */
  public String getCacheKey(){
    return "default_key";
  }
}
