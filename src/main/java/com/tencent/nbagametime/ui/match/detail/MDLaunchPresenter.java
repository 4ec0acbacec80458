/*
 * Loads a match's header info and can re-request it on a fixed timer. Each successful load records
 * the server's update frequency, in seconds, as refreshInterval. startPolling begins only after
 * that value is known. It then ticks at that interval and calls loadMatchHead on each tick, until
 * stopPolling clears the flag and removes the subscription.
 */
package com.tencent.nbagametime.ui.match.detail;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.model.MDHeadInfo;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class MDLaunchPresenter extends RxPresenter<MDLaunchView> {
    private boolean polling;
    private int refreshInterval = 0; //刷新的间隔时间
    private Subscription pollSubscription; //轮询订阅

    public void loadMatchHead(String matchId) {
        addSubscription(TencentApi.getMatchBaseInfo(matchId)
                .compose(RxTransformer.applySchedulers(getView()))
                .subscribe(new NBASubscriber<MDHeadInfo>(this) {
                    @Override
                    public void onSuccess(MDHeadInfo mdHeadInfo) {
                        applyHeadInfo(mdHeadInfo);
                        // A result with neither a left id nor a left badge counts as empty, so
                        // loading is hidden instead of showing the header.
                        if (StrUtil.isEmpty(mdHeadInfo.leftId) && StrUtil.isEmpty(mdHeadInfo.leftBadge)) {
                            if (MDLaunchPresenter.this.getView() != null) {
                                MDLaunchPresenter.this.getView().hideLoading();
                            }
                        } else if (MDLaunchPresenter.this.getView() != null) {
                            MDLaunchPresenter.this.getView().showHeadInfo(mdHeadInfo);
                        }
                        /*
                         * 此字段为空时设置默认值
                         */
                        if (TextUtils.isEmpty(mdHeadInfo.updateFrequency)) {
                            mdHeadInfo.updateFrequency = "3600";
                        }
                        // An empty frequency becomes 3600, which startPolling uses as seconds,
                        // giving one reload per hour.
                        refreshInterval = Integer.parseInt(mdHeadInfo.updateFrequency);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (MDLaunchPresenter.this.getView() != null) {
                            MDLaunchPresenter.this.getView().showError();
                        }
                    }
                }));
    }


    /**
     * 停止轮询
     */
    public void stopPolling() {
        polling = false;
        if(pollSubscription != null){
            removeSubscription(pollSubscription);
        }
    }

    /**
     * 开始轮询
     * @param matchId
     */
    public void startPolling(final String matchId) {
        // Zero means no head info has loaded yet, so nothing starts. The polling flag stops a
        // second call from stacking another timer.
        if (refreshInterval == 0 || polling) {
            return;
        }
        polling = true;
        if (pollSubscription != null) {
            removeSubscription(pollSubscription);
        }
        // The interval is fixed when polling starts, so a later load that changes refreshInterval
        // has no effect until stopPolling and startPolling run again. takeWhile rechecks the flag
        // on every tick. Ticks the subscriber cannot keep up with are dropped.
        addSubscription(pollSubscription = Observable.interval(refreshInterval, TimeUnit.SECONDS)
                .takeWhile(aLong -> isPolling(aLong))
                .onBackpressureDrop()
                .subscribe((Action1<Long>) aLong -> reloadHead(matchId, aLong)));
    }

    private Boolean isPolling(Long ignore) {
        return polling;
    }

    private void reloadHead(String matchId, Long ignore) {
        loadMatchHead(matchId);
    }

    private void applyHeadInfo(MDHeadInfo headInfo) {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(headInfo.updateFrequency)) {
            headInfo.updateFrequency = "3600";
        }
    }
}
