/*
 * Drives the match chat screen: a first load of the newest comments, a delayed switch to periodic
 * polling, paging into older comments, and posting. Each request goes through the model's
 * loadTalks or publishComment, whose pages already have the cursor moved and the server time saved
 * before these callbacks run, and each subscription is handed to rxManager. The calls run in this
 * order: refreshTalk, then on its completion scheduleRefresh, then startPolling, whose interval
 * calls loadData on each tick. loadData shows a page only while refreshSubscription is live.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.model.beans.TalkRes;
import com.tencent.nbagametime.presenter.MatchDetailPresenter;
import com.tencent.nbagametime.ui.tab.game.detail.MatchDetailActivity;
import com.tencent.nbagametime.ui.tab.game.detail.MatchDetailContract;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchTalkPresenter extends MatchDetailContract.AbsMatchTalkPresenter {

    /**
     * The polling interval's subscription; startPolling and loadData test it to tell whether
     * polling is running.
     */
    private Subscription refreshSubscription;

    public void refreshTalk() {
        // Each load returns early when the activity's static targetId is null or empty, so no
        // request goes out before a match is set.
        if (TextUtils.isEmpty(MatchDetailActivity.targetId)) {
            return;
        }
        rxManager.add(model.loadTalks(view.getFragment(), MatchDetailActivity.targetId, true)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<TalkRes>(view) {
                    @Override
                    public void onNext(TalkRes data) {
                        view.hideLoading();
                        view.showTalks(data, false);
                    }

                    // Rx calls onCompleted only after success, so a failed first load does not
                    // start polling.
                    @Override
                    public void onFailure(Throwable e) {}

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // start polling for new talks after the first load
                        scheduleRefresh(MatchDetailPresenter.refreshInterval);
                    }
                }));
    }

    public void scheduleRefresh(int delaySecond) {
        // One-shot delay: the timer fires once after delaySecond seconds on the computation
        // scheduler, and the tick moves to the main thread before startPolling runs.
        rxManager.add(Observable.timer(delaySecond, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScheduledRefresh));
    }

    final void onScheduledRefresh(Long tick) {
        startPolling();
    }

    public void startPolling() {
        // The guard keeps at most one polling interval alive, so repeated calls while it runs do
        // nothing. The first tick comes a full period after subscribing: with refreshInterval 10
        // and refreshTalk completing at 0 s, the timer fires at 10 s and polls follow at 20, 30
        // and 40 s.
        if (refreshSubscription == null || refreshSubscription.isUnsubscribed()) {
            refreshSubscription = Observable.interval(MatchDetailPresenter.refreshInterval, TimeUnit.SECONDS)
                    .subscribe(this::onPollTick);
            rxManager.add(refreshSubscription);
        }
    }

    private void onPollTick(Long tick) {
        loadData();
    }

    public void stopPolling() {
        rxManager.remove(refreshSubscription);
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(MatchDetailActivity.targetId)) {
            return;
        }
        // Polls always pass fromTop=true, so each one reloads the newest page and leaves the
        // paging cursor of older loads where it is.
        rxManager.add(model.loadTalks(view.getFragment(), MatchDetailActivity.targetId, true)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<TalkRes>(view) {
                    @Override
                    public void onNext(TalkRes data) {
                        // ignore results that arrive after polling was stopped
                        if (refreshSubscription == null || refreshSubscription.isUnsubscribed()) {
                            return;
                        }
                        view.hideLoading();
                        view.showLoading(true);
                        view.showTalks(data, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Continues from the cursor left by the last older load, or by the first load before any.
     */
    public void loadOlderTalk() {
        if (TextUtils.isEmpty(MatchDetailActivity.targetId)) {
            return;
        }
        rxManager.add(model.loadTalks(view.getFragment(), MatchDetailActivity.targetId, false)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<TalkRes>(view) {
                    @Override
                    public void onNext(TalkRes data) {
                        // Older pages pass true to showTalks, where top pages pass false.
                        view.showTalks(data, true);
                    }
                }));
    }

    public void publishComment(String content) {
        Subscription publishSubscription = model.publishComment(view.getFragment(), MatchDetailActivity.targetId, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<PublishCommentRes>(view) {
                    @Override
                    public void onNext(PublishCommentRes res) {
                        view.showPublishResult(res);
                        Context context = view.getFragment()
                                .getContext();
                        // A null res.data throws here, after the result has already been shown.
                        Prefs.getInstance(context).put("USERID", res.data.userid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        rxManager.add(publishSubscription);
    }
}
