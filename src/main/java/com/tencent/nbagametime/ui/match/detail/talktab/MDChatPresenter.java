/*
 * Loads a match's comment timeline page by page, polls it for updates, and sends new comments.
 * loadTalk is the single request path. Refresh, reload and each poll tick reset the lastId cursor
 * to the first page. loadMoreTalk reuses the cursor and the hasMore flag saved from the previous
 * response. Polling is one interval subscription, started directly or after a timer, that calls
 * refreshTalk on each tick; stopPolling drops it so polling can be started again.
 */
package com.tencent.nbagametime.ui.match.detail.talktab;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.SendMsgBean;
import com.tencent.nbagametime.model.TalkRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.match.detail.keyboard.EmojiUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MDChatPresenter extends RxPresenter<MDChartView> {

    /**
     * Once false, a non-refresh load replaces the fetched page with an empty bean.
     */
    private boolean hasMore = true;

    /**
     * Read only when startPolling builds the interval, so a change affects only polling started
     * later. It also sets the wait before the first tick.
     */
    public static int refreshInterval = 10; // How often to refresh in seconds

    private Subscription pollSubscription;

    private TalkRes.DataBean talkData = null;
    /**
     * Cursor sent with each request. "0" asks for the first page; later values come from the
     * response's last field.
     */
    private String lastId = "0";

    public void loadTalk(final boolean refresh, String matchId, final boolean keepScroll) {

        if (refresh) {
            lastId = "0";
            if (!NetworkUtil.isConnected(Utils.getContext())) {
                getView().showError();
                return;
            }
        }

        if (pollSubscription != null && pollSubscription.isUnsubscribed()) return;

        addSubscription(TencentApi.getCommentTimeline(matchId, lastId)
                .compose(RxTransformer.withKbsLoadingIo(getView()))
                .doOnNext(
                        new Action1<TalkRes.DataBean>() {
                            @Override
                            public void call(TalkRes.DataBean talkRes) {
                                prepareTalk(talkRes);
                            }

                            public void prepareTalk(TalkRes.DataBean dataBean) {
                                // A refresh always parses the page for emoji. A load-more after
                                // hasMore went false gets an empty bean instead.
                                if (hasMore || refresh) {
                                    talkData = EmojiUtils.parseEmoji(dataBean);
                                } else {
                                    talkData = emptyTalkBean();
                                }
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<TalkRes.DataBean>(this) {
                    @Override
                    public void onSuccess(TalkRes.DataBean data) {
                        // Checks the talkData field set in doOnNext, not the emitted data. So
                        // either the parsed page or the empty bean decides whether anything is
                        // shown.
                        if (ListUtil.isEmpty(talkData.commentid) || talkData.commentid.size() <= 0) {
                            getView().hideLoading();
                        } else {
                            getView().showTalk(talkData, refresh, keepScroll);
                        }

                        // The cursor and hasMore come from the emitted response and are left
                        // unchanged when it is flagged isEmptyBean.
                        if(!data.isEmptyBean) {
                            lastId = data.last;
                            hasMore = data.hasnext;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().hideLoading();
                    }
                }));
    }

    /**
     * Starts polling after the given delay in seconds
     */
    public void scheduleStart(long delay) {
        // The timer fires once after delay seconds and then starts polling on the main thread.
        final MDChatPresenter presenter = this;
        addSubscription(Observable.timer(delay, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> presenter.onStartDelay(l))
        );
    }

    private void onStartDelay(Long l) {
        startPolling();
    }

    /**
     * Start polling
     */
    public void startPolling() {

        // Returns while a live poll subscription exists, so repeated starts don't stack intervals.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) return;

        final MDChatPresenter presenter = this;
        pollSubscription =
                Observable.interval(refreshInterval, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> presenter.onPollTick(l));
        // Kept both in pollSubscription, for stopPolling, and in the presenter's subscription set.
        addSubscription(pollSubscription);
    }

    private void onPollTick(Long l) {
        refreshTalk();
    }

    /**
     * Stop polling
     */
    public void stopPolling() {
        // Nulling the field lets a later startPolling pass its guard and create a fresh interval.
        if (pollSubscription != null) {
            removeSubscription(pollSubscription);
            pollSubscription = null;
        }
    }

    /**
     * Reloads the first page if a view is attached
     */
    public void refreshTalk() {
        // A tick with no attached view is skipped, since the match id is read from the view.
        if (!getHasView())
            return;

        String matchId = getView().getMatchId();
        loadTalk(true, matchId, false);
    }

    public void loadMoreTalk() {
        String matchId = getView().getMatchId();
        loadTalk(false, matchId, false);
    }

    /**
     * Like refreshTalk, but without the view check, and it passes keepScroll on to showTalk.
     */
    public void reload(boolean keepScroll) {
        String matchId = getView().getMatchId();
        loadTalk(true, matchId, keepScroll);
    }

    public void sendMessage(String msg) {
        String matchId = getView().getMatchId();
        addSubscription(TencentApi.sendComment(msg, matchId)
                .compose(RxTransformer.withKbsLoading(getView()))
                .doOnNext(new Action1<SendMsgBean.DataBean>() {
                    @Override
                    public void call(SendMsgBean.DataBean dataBean) {
                        handleSent(dataBean);
                    }

                    public void handleSent(SendMsgBean.DataBean dataBean) {
                    }
                })
                .subscribe(new NBASubscriber<SendMsgBean.DataBean>(this) {
                    @Override
                    public void onSuccess(SendMsgBean.DataBean data) {
                        // A non-empty user id is saved under pref_user_id; an empty one leaves any
                        // stored id untouched.
                        if (!StrUtil.isEmpty(data.getUserid()))
                            Prefs.with(getView().getHostContext()).put("pref_user_id", data.getUserid());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ToastUtils.showToast(R.string.share_send_failed);
                    }
                }));
    }

    private TalkRes.DataBean emptyTalkBean() {
        TalkRes.DataBean talkBean = new TalkRes.DataBean();
        talkBean.isEmptyBean = true;
        return talkBean;
    }
}
