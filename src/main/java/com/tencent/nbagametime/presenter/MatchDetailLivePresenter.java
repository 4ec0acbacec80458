/*
 * Loads a match's live play-by-play feed in pages and feeds it to a shared adapter. loadDetails
 * fetches the full index of detail IDs and stores it in detailIds. It then fetches the details for
 * the IDs that sit ahead of what is already shown, or the first ten IDs when nothing is shown, and
 * DetailAction1 prepends them to items. loadMore appends up to ten more IDs, starting after the
 * items already held. Foreground and background loads are tracked in separate fields so they can
 * be told apart, and every subscription also goes into one composite that release() cancels.
 */
package com.tencent.nbagametime.presenter;

import com.orhanobut.logger.Logger;
import com.tencent.nbagametime.model.MatchLiveModel;
import com.tencent.nbagametime.model.beans.MatchLiveDetailItem;
import com.tencent.nbagametime.ui.adapter.MatchLiveAdapter;
import com.tencent.nbagametime.ui.views.MatchLiveView;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchDetailLivePresenter {

  private Subscription foregroundSubscription;
  private Subscription backgroundSubscription;
  private String matchId;
  private List<MatchLiveDetailItem> items;
  private MatchLiveAdapter adapter;
  private MatchLiveView view;
  private List<String> detailIds;
  private CompositeSubscription subscriptions;

  public MatchDetailLivePresenter(MatchLiveView view, String id) {
    this.view = view;
    matchId = id;
    detailIds = new ArrayList<>();
    items = new ArrayList<>();
    // The adapter wraps this same items list, and DetailAction1 changes it in place before
    // notifying the view, so swapping items for a new list would leave the adapter showing the old
    // one.
    adapter = new MatchLiveAdapter(view.getFragment().getActivity(), items);
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  public void refreshAdapter() {
    if (adapter == null || items == null) return;
    view.setLiveAdapter(adapter);
    if (adapter.getItemCount() == 0) {
      view.showEmpty();
    }
  }

  public void loadDetails(boolean toggleLoading, boolean isForeground) {
    // A background refresh is skipped while a foreground load is still running.
    if (!isForeground && foregroundSubscription != null && !foregroundSubscription.isUnsubscribed()) {
      // In the skipped case, any older background load still running is also cancelled, so no
      // background refresh stays alive.
      if (backgroundSubscription != null && !backgroundSubscription.isUnsubscribed()) {
        backgroundSubscription.unsubscribe();
        Logger.d("unsubscribe backgroundSubscription before");
      }
    } else {
      // An empty ID index is dropped by the filter, so fetchDetails never runs and onNext is never
      // called. onCompleted still fires, so the empty view is shown when items is also empty.
      Subscription subscription = MatchLiveModel
          .getLiveIndex(view.getFragment(), matchId)
          .doOnSubscribe(() -> toggleLoading(toggleLoading))
          .filter(MatchDetailLivePresenter::hasItems)
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(this::fetchDetails)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DetailAction1(true, isForeground));
      // The foreground subscription is kept so later background calls can check whether it is
      // still running.
      if (isForeground) {
        foregroundSubscription = subscription;
      } else {
        // A newer background load replaces an older one that is still in flight.
        if (backgroundSubscription != null && !backgroundSubscription.isUnsubscribed()) {
          backgroundSubscription.unsubscribe();
          Logger.d("unsubscribe backgroundSubscription behind");
        }
        backgroundSubscription = subscription;
      }
      subscriptions.add(subscription);
    }
  }

  final void toggleLoading(boolean on) {
    if (on) {
      view.showLoading();
    }
  }

  static Boolean hasItems(List<String> detailIds) {
    return !detailIds.isEmpty();
  }

  final Observable<List<MatchLiveDetailItem>> fetchDetails(List<String> detailIds) {
    // The latest index replaces detailIds here, and getPreloadIds and getMoreIds index into it
    // afterwards.
    this.detailIds = detailIds;
    String[] preloadIds = getPreloadIds();
    return MatchLiveModel.getLiveDetail(view.getFragment(), matchId, preloadIds);
  }

  public void loadMore() {
    String[] moreIds = getMoreIds();
    Subscription subscription = MatchLiveModel.getLiveDetail(view.getFragment(), matchId, moreIds)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DetailAction1(false, true));
    subscriptions.add(subscription);
  }

  // IDs ahead of the first item already shown, or the first page when nothing is shown yet.
  private String[] getPreloadIds() {
    String[] preloadIds;
    // stopIndex becomes the position in detailIds of the first shown item found there, and the IDs
    // before it are the ones not yet shown. For example, detailIds [a,b,c,d] and items starting
    // with c give stopIndex 2 and preload [a,b].
    int stopIndex = 0;
    if (items.size() > 0) {
      for (int i = 0; i < items.size(); i++) {
        String id = items.get(i).getDetailID();
        stopIndex = detailIds.indexOf(id);
        if (stopIndex >= 0) break;
      }
      // If none of the shown items is in the index, indexOf leaves -1, which is reset to 0, so
      // nothing is preloaded.
      if (stopIndex < 0) {
        stopIndex = 0;
      }
    } else {
      // On a first load the page is ten IDs, capped at the index size: an index of 4 IDs gives 4.
      stopIndex = 10;
      if (stopIndex > detailIds.size()) {
        stopIndex = detailIds.size();
      }
    }
    if (stopIndex > 0) {
      List<String> ids = detailIds.subList(0, stopIndex);
      preloadIds = new String[stopIndex - 0];
      ids.toArray(preloadIds);
    } else {
      preloadIds = new String[0];
    }
    return preloadIds;
  }

  private String[] getMoreIds() {
    // Assumes items mirror the start of detailIds in the same order. For example, 15 items and 22
    // IDs give the range 15 to 22, which is 7 IDs. items.size() must not exceed detailIds.size(),
    // or subList throws.
    int startIndex = items.size();
    int stopIndex = startIndex + 10;
    if (stopIndex > detailIds.size()) {
      stopIndex = detailIds.size();
    }
    List<String> ids = detailIds.subList(startIndex, stopIndex);
    String[] moreIds = new String[stopIndex - startIndex];
    moreIds = ids.toArray(moreIds);
    return moreIds;
  }

  /**
   * add=true prepends a batch at position 0 for index refreshes, and add=false appends it for
   * loadMore. isForeground decides whether an empty batch hides the empty view.
   */
  private class DetailAction1 extends Subscriber<List<MatchLiveDetailItem>> {
    private boolean add;
    private boolean isForeground;

    public DetailAction1(boolean add, boolean isForeground) {
      this.add = add;
      this.isForeground = isForeground;
    }

    @Override public void onNext(List<MatchLiveDetailItem> items) {
      notifyAdapter(items);
    }

    @Override public void onCompleted() {
      view.hideLoading();
      // This checks the presenter's whole list, not the last batch.
      if (items.size() == 0) {
        view.showEmpty();
      }
    }

    @Override public void onError(Throwable e) {
      e.printStackTrace();
      view.showError();
      view.hideLoading();
    }

    public void notifyAdapter(List<MatchLiveDetailItem> items) {
      // The parameter shadows the outer field, which is why the qualified
      // MatchDetailLivePresenter.this.items is used below. An empty batch leaves the list
      // untouched.
      if (items.size() == 0) {
        if (isForeground) {
          view.hideEmpty();
        }
        return;
      }
      if (add) {
        MatchDetailLivePresenter.this.items.addAll(0, items);
        // The changed range runs from 0 to the size of the new batch, because that is where the
        // batch was inserted.
        view.notifyLiveRangeChanged(adapter, 0, items.size());
      } else {
        MatchDetailLivePresenter.this.items.addAll(items);
        view.setLiveAdapter(adapter);
      }
    }
  }

  public void release() {
    RxUtils.unsubscribe(subscriptions);
  }
}
