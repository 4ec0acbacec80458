/*
 * Loads the game data shown by a GameView. loadGames checks the network, shows loading and
 * subscribes to the model's nav-bar load for a key. loadDefaultGames shows whatever the model has
 * cached and otherwise puts the view into its loading state. Both results arrive on the main
 * thread and are shown only when the data list is non-empty. Subscriptions share one
 * CompositeSubscription that unsubscribe clears and then replaces.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.R;

import android.util.Log;

import com.tencent.nbagametime.model.GameModel;
import com.tencent.nbagametime.model.beans.GameBean;
import com.tencent.nbagametime.ui.views.GameView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提供获取比赛信息的服务
 */
public class GamePresenter {

  GameView view;

  private GameModel model;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  public GamePresenter(GameView view) {
    this.view = view;
    model = new GameModel();
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  /** Drops the loads under way (the schedule screen calls it when no dates came); later loads still run. */
  public void unsubscribe() {
    RxUtils.unsubscribe(subscriptions);
    // Replacing the composite matters because an unsubscribed CompositeSubscription unsubscribes
    // anything added to it later straight away.
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  /**
   * forceRefresh is passed unchanged to the model; with no network, loading is turned off and
   * nothing is subscribed.
   */
  public void loadGames(final String key, final boolean forceRefresh) {

    if (!NetUtil.isNetworkAvailable(view.getFragment().getContext())) {
      Toastor.showLong(R.string.no_net_work);
      view.setLoading(false);
      return;
    }

    view.showLoading();

    subscriptions.add(model
        .loadNavBar(view.getFragment(), key, forceRefresh)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<GameBean>() {
          @Override
          public void onNext(GameBean gameBean) {
            handleResponse(gameBean);
          }

          @Override
          public void onCompleted() {
            view.hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            view.hideLoading();
            // Cancellation hides loading but skips the toast and the setLoading(false) call that
            // other errors get.
            if (e instanceof CancellationException) {
              Log.d("Rx", "onError: request is canceled");
            } else {
              if (e instanceof UnknownHostException) {
                Toastor.showLong(R.string.no_net_work);
              } else if (e instanceof TimeoutException) {
                Toastor.showLong(R.string.request_timeout);
              } else {
                Toastor.showLong(R.string.load_failed);
              }
              view.setLoading(Boolean.FALSE);
              e.printStackTrace();
            }
          }

          // A non-empty list is shown; otherwise only the refreshing state is cleared, and the
          // content already on screen stays.
          public void handleResponse(final GameBean response) {
            if (response != null
                && !ListUtil.isEmpty(response.getData().getList())) {

              // 对数据进行进行包裹然后显示
              view.showGame(response);
            } else {
              view.setRefreshing(Boolean.FALSE);
            }
          }
        }));
  }


  //根据缓存中是否有数据去决定自己的状态
  public void loadDefaultGames() {

    subscriptions.add(model
        .loadCachedNavBar()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<GameBean>() {
          @Override
          public void onNext(GameBean navBarModel) {
            handleResponse(navBarModel);
          }

          @Override
          public void onCompleted() {

          }

          // A failed cache read is handled like an empty cache, leaving the view in its loading
          // state.
          @Override
          public void onError(Throwable e) {
            view.setLoading(true);
          }

          public void handleResponse(GameBean response) {
            if (response != null
                && !ListUtil.isEmpty(response.getData().getList())) {
              // 对数据进行进行包裹然后显示
              view.showGame(response);
            } else {
              view.setLoading(true);
            }
          }
        }));
  }

}
