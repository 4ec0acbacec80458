/*
 * Drives a match detail screen's header and its polling. loadHeader loads the header once, and
 * DetailSubscriber chooses from the period code whether to poll. A match about to start is polled
 * after a delay until its start, an ongoing match is polled at once, and a finished match stops
 * polling. Each poll calls refreshHeader and, unless paused, view.refreshPages; refreshHeader
 * stops the timers once the period reaches AFTER. The class also holds the WeChat and QQ share
 * objects, creates a ShareManager lazily, and keeps every subscription in one composite for
 * unsubscribeAll.
 */
package com.tencent.nbagametime.presenter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.MatchDetailModel;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.model.beans.MatchDetailHeaderBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.utils.NetUtil;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchDetailPresenter {

  /** Seconds between two polls of a live match (the header here, the chat in MatchTalkPresenter). */
  public static int refreshInterval = 10;

  MatchDetailView view;
  private MatchDetailHeaderBean.Data headerData;
  /**
   * paused only suppresses view.refreshPages, and header polling goes on while it is set.
   */
  private boolean paused;
  /**
   * The timer and the delay are kept apart so stopTimers can cancel them without clearing the
   * other subscriptions.
   */
  private Subscription timerSubscription;
  private Subscription delaySubscription;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  private String matchId;
  private MatchDetailView.MatchPeriod matchPeriod;
  private IWXAPI wxApi;
  private Tencent tencent;
  private ShareManager shareManager;

  public MatchDetailPresenter(MatchDetailView view, String matchId) {
    this.view = view;
    this.matchId = matchId;
    subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
    wxApi = WXAPIFactory.createWXAPI(view.getActivity(), "YOUR_WECHAT_APP_ID", true);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
  }

  public void updateTeamInfo(MatchTeamInfo teamInfo) {
    // matchPeriod is set only here, so it stays null until updateTeamInfo is called.
    matchPeriod = parsePeriod(teamInfo.getMatchPeriod());
    view.showTeamInfo(teamInfo);
  }

  public String getMatchId() {
    return matchId;
  }

  public MatchDetailView.MatchPeriod getMatchPeriod() {
    return matchPeriod;
  }

  public Tencent getTencent() {
    return tencent;
  }

  /** The QQ share callback: the ShareManager, once share() has made it. */
  public IUiListener getUiListener() {
    return shareManager;
  }

  public void loadHeader() {
    // When offline, no request is made and no polling can start from this load.
    if (!NetUtil.isNetworkAvailable(view.getActivity())) {
      view.hideLoading();
      return;
    }
    // The doOnSubscribe action runs when the request is subscribed, before any result arrives, and
    // shows the progress view.
    Subscription subscription = MatchDetailModel
        .load(view.getActivity(), matchId)
        .doOnSubscribe(this::onLoadCompleted)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DetailSubscriber());
    subscriptions.add(subscription);
  }

  final void onLoadCompleted() {
    view.showProgress();
  }

  public void refreshHeader() {
    // Each poll tick calls this. Errors are only logged, so one failed poll shows nothing to the
    // user and the next tick tries again.
    Subscription subscription = MatchDetailModel
        .load(view.getActivity(), matchId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(header -> handleHeader(header),
            MatchDetailPresenter::logError);
    subscriptions.add(subscription);
  }

  private void handleHeader(MatchDetailHeaderBean headerBean) {
    headerData = headerBean.getData();
    if (headerData == null) {
      // RxJava routes this exception from onNext to the error callback, so missing data is logged
      // rather than shown.
      throw new IllegalStateException("MatchDetailHeaderBean VideoItem should not be NULL");
    }
    MatchDetailView.MatchPeriod period = parsePeriod(headerData.getMatchPeriod());
    view.showHeader(headerData, period);
    if (period == MatchDetailView.MatchPeriod.AFTER) {
      stopTimers();
    }
  }

  private static void logError(Throwable e) {
    e.printStackTrace();
  }

  public void pause() {
    paused = true;
  }

  public void resume() {
    paused = false;
  }

  final void startTimer() {
    paused = false;
    // interval first emits after refreshInterval seconds, not at once, and then emits every
    // refreshInterval seconds.
    timerSubscription = Observable.interval(refreshInterval, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onTimerTick);
    subscriptions.add(timerSubscription);
  }

  private void onTimerTick(Long tick) {
    refreshHeader();
    if (!paused) {
      view.refreshPages();
    }
  }

  private void scheduleDelay(int seconds) {
    // A one-shot timer on the computation scheduler starts the poll timer. The first poll
    // therefore comes refreshInterval seconds after the delay: a 300-second delay gives a first
    // poll at 310 seconds.
    delaySubscription = Observable.timer(seconds, TimeUnit.SECONDS, Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onDelayTick);
    subscriptions.add(delaySubscription);
  }

  private void onDelayTick(Long tick) {
    startTimer();
  }

  final void stopTimers() {
    // Null checks are needed because either timer may never have started.
    if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
      delaySubscription.unsubscribe();
    }
    if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
      timerSubscription.unsubscribe();
    }
  }

  public static MatchDetailView.MatchPeriod parsePeriod(String periodCode) {
    // Codes "-1", "0", "3" and "5" map to BEFORE, "1" and "4" to ONGOING, and "2" to AFTER. Any
    // other value, including null, maps to DEFAULT.
    if ("-1".equals(periodCode) || "0".equals(periodCode) || "3".equals(periodCode) || "5".equals(periodCode)) {
      return MatchDetailView.MatchPeriod.BEFORE;
    } else if ("1".equals(periodCode) || "4".equals(periodCode)) {
      return MatchDetailView.MatchPeriod.ONGOING;
    } else if ("2".equals(periodCode)) {
      return MatchDetailView.MatchPeriod.AFTER;
    } else {
      return MatchDetailView.MatchPeriod.DEFAULT;
    }
  }

  public void unsubscribeAll() {
    RxUtils.unsubscribe(subscriptions);
  }

  public void share() {
    if (shareManager == null) {
      // The ShareManager is created once and reused for later shares, and an EventVideoPause(true)
      // is posted on the default EventBus for its subscribers.
      shareManager = new ShareManager(view.getActivity(), wxApi, tencent, "", matchId);
    }
    shareManager.showShareDialog();
    EventBus.getDefault().post(new EventVideoPause(true));
  }

  private class DetailSubscriber extends Subscriber<MatchDetailHeaderBean> {

    @Override public void onNext(MatchDetailHeaderBean headerBean) {
      onHeaderLoaded(headerBean);
    }

    @Override public void onCompleted() {
      view.hideProgress();
    }

    @Override public void onError(Throwable throwable) {
      throwable.printStackTrace();
      view.hideProgress();
      view.hideLoading();
    }

    public void onHeaderLoaded(MatchDetailHeaderBean headerBean) {
      headerData = headerBean.getData();
      // With no data, nothing is shown and no polling is scheduled. Unlike handleHeader, this
      // returns quietly.
      if (headerData == null) return;
      MatchDetailView.MatchPeriod period = parsePeriod(headerData.getMatchPeriod());
      view.showHeader(headerData, period);
      switch (period) {
        case BEFORE:
          String format = view.getActivity().getResources().getString(R.string.match_time_format);
          DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
          // The trimmed date and hour strings are joined and parsed with the pattern from the
          // match_time_format resource. The parsed year is then replaced by the current year.
          String dateStr = headerData.getStartDate().trim() + headerData.getStartHour().trim();
          DateTime startTime = formatter.parseDateTime(dateStr);
          DateTime now = DateTime.now();
          DateTime matchStart = startTime.year().setCopy(now.year().get());
          Seconds.secondsBetween(now, matchStart);
          // Polling starts once the match is less than ten minutes away.
          boolean before10min = now.plusMinutes(10).isAfter(matchStart);
          // When the start is ten or more minutes away, this load schedules nothing. For example,
          // a start 4 minutes away gives 240 seconds, so the timer starts after a 240-second
          // delay. A start already passed gives zero or fewer seconds and starts the timer at
          // once.
          if (before10min) {
            int seconds = Seconds.secondsBetween(now, matchStart).getSeconds();
            if (seconds > 0) {
              scheduleDelay(seconds);
            } else {
              startTimer();
            }
          }
          break;
        case ONGOING:
          startTimer();
          break;
        // DEFAULT has no case, so no timer is touched.
        case AFTER:
          stopTimers();
          break;
      }
    }
  }
}
