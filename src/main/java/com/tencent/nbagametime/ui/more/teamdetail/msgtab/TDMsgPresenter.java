/*
 * Loads a team's news in two stages: first the full list of news ids from the index, then the item
 * details twenty ids at a time. newsIds, loadedItems and loadedCount persist between calls:
 * loadedCount counts the ids consumed so far, loadedItems grows with each page, and the whole list
 * goes to the view every time. refresh must run before loadMessages or loadMore, since it sets the
 * Context used for network checks. sendFav posts a thumb-up and ignores the response.
 */
package com.tencent.nbagametime.ui.more.teamdetail.msgtab;

import android.content.Context;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.TDMsgIndexBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TDMsgPresenter extends RxPresenter<TDMsgView> {

  private static final String TAG = "TDMsgPresenter";

  private List<String> newsIds = new ArrayList<>();
  private List<LItem> loadedItems = new ArrayList<>();

  private int loadedCount = 0;

  private Context context;

  public void refresh(String mid, Context context) {
    this.context = context;
    loadMessages(mid);
  }

  public void loadMessages(String mid) {
    // Stored state is cleared only when the network is available, and the index is requested in
    // every case.
    if (NetworkUtil.isNetworkAvailable(context)) {
      reset();
    }

    Subscription subscribe = TencentApi.getTeamsNewsIndex(mid)
        .compose(RxTransformer.withLoadingIoThread(getView()))
        .flatMap(new Func1<List<TDMsgIndexBean>, Observable<List<LItem>>>() {
          @Override
          public Observable<List<LItem>> call(List<TDMsgIndexBean> list) {

            // A missing index, or any entry without a news id, hides the loading state and stops
            // here without fetching details.
            if (list == null) {
              getView().hideLoading();
              return null;
            } else {
              // The total is the number of index entries, and the view compares it with the loaded
              // row count to stop load-more.
              getView().setTotal(list.size());
              for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getNewsId() == null) {
                  getView().hideLoading();
                  return null;
                }

                newsIds.add(list.get(i).getNewsId());
              }

              // The first page always starts at index zero, since the state was reset above.
              List<String> topTwenty = getNewsIdPage(0);
              String ids = joinIds(topTwenty);
              return fetchItems(topTwenty, mid, ids);
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NBASubscriber<List<LItem>>(this) {

          @Override
          public void onFailure(Throwable throwable) {
            super.onFailure(throwable);
            getView().showError();
          }

          @Override
          public void onSuccess(List<LItem> items) {
            // Stored favourite states are dropped on each successful first load.
            App.favStates.clear();
            if (ListUtil.isEmpty(items)) {
              return;
            }

            getView().showList(loadedItems, true);
          }
        });

    addSubscription(subscribe);
  }

  public void loadMore(String mid) {
    // Nothing has been indexed yet, so there is no page to fetch.
    if (ListUtil.isEmpty(newsIds)) {
      return;
    }

    if (NetworkUtil.isNetworkAvailable(context)) {
      // The next page starts at loadedCount, the number of ids consumed so far.
      List<String> top20 = getNewsIdPage(loadedCount);
      String ids = joinIds(top20);
      // fetchItems does its request when subscribed, so subscribeOn moves that request off the
      // main thread and observeOn brings the result back.
      Subscription subscription = fetchItems(top20, mid, ids)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new NBASubscriber<List<LItem>>(this) {
            @Override
            public void onFailure(Throwable throwable) {
              super.onFailure(throwable);
              getView().showError();
            }

            @Override
            public void onSuccess(List<LItem> items) {
              if (items == null) {
                return;
              }
              getView().showList(loadedItems, false);
            }
          });
      addSubscription(subscription);
    } else {
      // Without network, load-more falls back to a full reload.
      loadMessages(mid);
    }
  }

  private void reset() {
    newsIds.clear();
    loadedItems.clear();
    loadedCount = 0;
  }

  /**
   * Copies up to twenty ids starting at startPos; with 45 ids and startPos 40 only ids 40 to 44
   * are returned, and a start at or past the end gives an empty list.
   */
  private List<String> getNewsIdPage(int startPos) {
    List<String> ids = new ArrayList<>();

    int oneTime = 20;
    if (newsIds.size() >= startPos + oneTime) {
      for (int i = startPos; i < startPos + oneTime; i++) {
        ids.add(newsIds.get(i));
      }
    } else {
      for (int i = startPos; i < newsIds.size(); i++) {
        ids.add(newsIds.get(i));
      }
    }

    return ids;
  }

  private Observable<List<LItem>> fetchItems(final List<String> top20, final String mid,
      final String ids) {
    // The detail request runs on whichever thread subscribes, and the shared loadedItems list is
    // emitted, not just the new page.
    return Observable.create(
        new Observable.OnSubscribe<List<LItem>>() {
          @Override
          public void call(Subscriber<? super List<LItem>> subscriber) {
            fillItems(top20, mid, ids);
            subscriber.onNext(loadedItems);
            subscriber.onCompleted();
          }
        });
  }

  /**
   * Items keep the order of top20. Ids missing from the response are skipped but still advance
   * loadedCount.
   */
  private void fillItems(final List<String> top20, final String mid, final String ids) {
    NBAResponse response = TencentApi.getTeamsNewsSync(mid, ids);

    if (response != null && response.data != null) {
      HashMap<String, LItem> data = (HashMap<String, LItem>) response.data;
      for (String s : top20) {
        LItem item = data.get(s);
        // Counted before the null check, so later pages still start after skipped ids.
        loadedCount++;
        if (item != null) {
          loadedItems.add(item);
        }
      }

    } else {
      // Errors are posted to the main thread because this runs on a background thread; the caller
      // still receives loadedItems unchanged.
      AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
        @Override
        public void call() {
          getView().showError();
        }
      });
    }
  }

  /**
   * Joins ids with commas and no trailing separator, so ["a", "b", "c"] becomes "a,b,c".
   */
  private String joinIds(List<String> ids) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < ids.size(); i++) {
      sb.append(ids.get(i));
      if (i < ids.size() - 1) {
        sb.append(",");
      }
    }
    return sb.toString();
  }

  public void sendFav(LItem item) {
    // Uses the loading transformer with no view, and the response is not applied to any item.
    Subscription subscribe = TencentApi.thumbUp(item.newsId)
        .compose(RxTransformer.withLoading(null))
        .subscribe(new NBASubscriber<LFav>(this) {
          @Override
          public void onSuccess(LFav favResponse) {
            // nothing to update on success
          }
        });

    addSubscription(subscribe);
  }
}
