/*
 * Drives a game-list screen. loadGames fetches the list for a key through the view model, shows it
 * paged and records in preferences when it last succeeded. loadGameDetail shows the cached list
 * for a match id without a network check. A Timer-based auto-refresh posts a message each cycle to
 * refreshHandler, which calls refresh only while autoRefresh is set, reloading the list for
 * refreshKey and showing it unpaged. All subscriptions share one CompositeSubscription, which
 * unsubscribe clears, and stopRefresh cancels the timer.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.nbagametime.R;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.nbagametime.model.GameListViewModel;
import com.tencent.nbagametime.model.beans.GameListBean;
import com.tencent.nbagametime.ui.views.GameListView;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GameListPresenter {

  /**
   * Screen being driven; its fragment supplies the context for network checks, preferences and
   * loads.
   */
  GameListView view;

  private GameListViewModel viewModel;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  private Timer refreshTimer;
  /**
   * Checked on the main thread both before refresh runs and again when a refresh result arrives,
   * so clearing it also drops results already in flight.
   */
  boolean autoRefresh = Boolean.FALSE;
  /**
   * Key that timer-driven refresh reloads; set only by startAutoRefresh.
   */
  private String refreshKey;

  /**
   * Second-resolution timestamp and key of the last accepted loadGames call, used to drop
   * duplicate calls; both are empty until the first call.
   */
  private String lastRequestTime = "";
  private String lastRequestKey = "";

  public GameListPresenter(GameListView view) {
    this.view = view;
    viewModel = new GameListViewModel();
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
  }

  public void loadGames(final String key) {

    // The yyyyMMddHHmmss format has one-second resolution, so two calls within the same clock
    // second give equal strings.
    String now = DateUtil.formatNow("yyyyMMddHHmmss");

    // skip a repeated request for the same key within the same second
    if (!StrUtil.isBlank(lastRequestTime)
        && lastRequestTime.equals(now)
        && !StrUtil.isBlank(lastRequestKey)
        && lastRequestKey.equals(key)) {
      return;
    }

    // Both are updated before the network check, so a call that fails for lack of network still
    // blocks a retry with the same key in that second.
    lastRequestTime = DateUtil.formatNow("yyyyMMddHHmmss");
    lastRequestKey = key;


    // With no network the loading indicator is hidden and nothing is subscribed.
    if (!NetUtil.isNetworkAvailable(view.getFragment().getContext())) {
      Toastor.showLong(R.string.no_net_work);
      view.hideLoading();
      return;
    }

    view.showLoading();
    // Each result is delayed one second and then moved to the main thread, where the view is
    // touched.
    subscriptions.add(viewModel
        .loadGameList(view.getFragment(), key)
        .delay(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<GameListBean>() {
          @Override
          public void onNext(GameListBean gameListBean) {
            handleResponse(gameListBean);
          }

          @Override
          public void onCompleted() {
            view.showError();
          }

          @Override
          public void onError(Throwable e) {
            view.showError();
            // A cancelled request is only logged: no toast is shown and hideLoading is not called,
            // unlike every other error.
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
              view.hideLoading();
              e.printStackTrace();
            }
          }

          // A null response or an empty match list shows the empty state; getData() must be
          // non-null once the response is. On success the time is stored under the fragment's
          // simple class name followed by the key, e.g. class ListFragment and key k1 give
          // ListFragmentk1.
          public void handleResponse(final GameListBean response) {
            if (response != null
                && !ListUtil.isEmpty(response.getData().getMatches())) {

              // 1.设置时间标签
              Prefs.get(view.getFragment().getContext()).putLong(view.getFragment().getClass().getSimpleName()+key,
                  System.currentTimeMillis());
              // 2.对数据进行进行包裹然后显示
              view.showGamesPaged(toGameModels(response.getData()), Boolean.FALSE,
                  response.getData().getUpdateFrequency());

            } else {
              view.showEmpty();
            }
          }
        }));
  }

  /**
   * Shows the cached list for matchId in paged mode with the flag TRUE and an empty update
   * frequency. A null or empty cache passes null rather than showing the empty state. There is no
   * network check and no loading indicator, and errors are only printed.
   */
  public void loadGameDetail(String matchId) {
    subscriptions.add(viewModel.loadCachedGameList(matchId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<GameListBean>() {
          @Override
          public void onNext(GameListBean gameListBean) {
            handleResponse(gameListBean);
          }

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }

          public void handleResponse(final GameListBean response) {
            if (response != null
                && !ListUtil.isEmpty(response.getData().getMatches())) {
              view.showGamesPaged(toGameModels(response.getData()), Boolean.TRUE, "");
            } else {
              view.showGamesPaged(null, Boolean.TRUE, "");
            }
          }
        }));
  }

  public void unsubscribe() {
    RxUtils.unsubscribe(subscriptions);
  }

  /**
   * Flattens each match to its match info, keeping order; an empty match list yields an empty
   * list.
   */
  private List<GameListBean.TheGameModel> toGameModels(GameListBean.TheGameData data) {
    List<GameListBean.TheGameModel> gameModels = new ArrayList<>();
    for (int i = 0, size = data.getMatches().size(); i < size; i++) {
      GameListBean.TheGameModel gameModel = data.getMatches().get(i).getMatchInfo();
      gameModels.add(gameModel);
    }
    return gameModels;
  }


  /**
   * Turning it off also cancels the timer; turning it on schedules nothing until startAutoRefresh
   * runs.
   */
  public void setAutoRefresh(boolean refresh) {
    this.autoRefresh = refresh;

    if(!autoRefresh){
      stopRefresh();
    }
  }

  /**
   * The previous timer is cancelled before a new one is made, so repeated calls keep one live
   * timer. delay and second are milliseconds as Timer.schedule takes them, e.g. 0 and 30000
   * refresh at once and then every 30 s.
   */
  public void startAutoRefresh(List<GameListBean.TheGameModel> games, String key,int delay,int second) {
    refreshKey = key;

    stopRefresh();
    scheduleRefresh(delay,second);
  }

  /**
   * A cancelled Timer cannot be reused, so each call builds a new one with its own thread.
   */
  private void scheduleRefresh(int delay,int cycle) {
    refreshTimer = new Timer();
    refreshTimer.schedule(new Task(this), delay,cycle);
  }

  /**
   * Created with the looper of the thread that constructs the presenter, so refresh runs there
   * rather than on the Timer thread; messages are ignored while autoRefresh is off.
   */
  Handler refreshHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      if(autoRefresh) {
        refresh();
      }
    }
  };

  public void stopRefresh() {
    try{
      refreshTimer.cancel();
    }catch (Exception e){
      // the timer may not have been started yet
    }
  }

  /**
   * Unlike loadGames, it has no network check, delay, duplicate filter or loading indicator, and
   * errors are dropped silently; results are shown unpaged via showGames.
   */
  public void refresh(){
    subscriptions.add(viewModel.loadGameList(view.getFragment(), refreshKey).observeOn(AndroidSchedulers.mainThread()).subscribe(
        new Subscriber<GameListBean>() {
          @Override public void onNext(GameListBean gameListBean) {
            handleResponse(gameListBean);
          }

          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          public void handleResponse(GameListBean response) {
            // Checked again because autoRefresh may have been cleared while the request was
            // running.
            if(autoRefresh) {
              if (response != null && !ListUtil.isEmpty(response.getData().getMatches())) {
                view.showGames(toGameModels(response.getData()), response.getData().getUpdateFrequency());
              } else {
                view.showEmpty();
              }
            }
          }
        }));
  }

  /**
   * Static, so it reaches the presenter only through this field; run is called on the Timer
   * thread.
   */
  public static class Task extends TimerTask {
    final GameListPresenter presenter;

    public Task(GameListPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void run() {
      // An empty message is enough because handleMessage reads nothing from it.
      Message message = new Message();
      presenter.refreshHandler.sendMessage(message);
    }

  }

}
