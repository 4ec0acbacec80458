/*
 * Handles the network side of changing the bound phone. requestVerificationCode asks the server
 * for a code and, on success, starts a 60-second countdown that drives the view's send button.
 * bindPhone submits the number and code, then shows success or a toast chosen by the result code.
 * Each request and the countdown are registered with addSubscription. The countdown counter and
 * countdownSubscription are shared state; canResend reads countdownSubscription to tell whether a
 * countdown is still active.
 */
package com.tencent.nbagametime.ui.more.me.center.updatephone;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.ChangePhoneRes;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePhonePresenter extends RxPresenter<UpdatePhoneView> {
    final int countdownSeconds = 60;
    private Subscription countdownSubscription;
    int countdown;

    public UpdatePhonePresenter() {
    }

    public void bindPhone(String phone, String verification) {
        // Without a connection only a toast is shown and no request is made.
        if (!NetworkUtil.isNetworkConnected(Utils.getContext())) {
            ToastUtils.showToast("网络不给力");
            return;
        }
        addSubscription(
                QMQApi.changePhone(phone, verification).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NBASubscriber<MerkleResponse<ChangePhoneRes>>(this) {
                            @Override
                            public void onSuccess(MerkleResponse<ChangePhoneRes> res) {
                                if (res.success) {
                                    if (getView() != null) {
                                        getView().showSuccess();
                                    }
                                } else {
                                    // The two result codes that have their own messages; a null
                                    // data block or any other code falls through to the generic
                                    // failure.
                                    if (res.data != null && TextUtils.equals("351", res.data.code)) {
                                        ToastUtils.showToast("验证码不正确，请重新输入");
                                    } else if (res.data != null && TextUtils.equals("360", res.data.code)) {
                                        ToastUtils.showToast("该手机号已绑定其他账户");
                                    } else {
                                        // Calls this subscriber's own onFailure so that unknown
                                        // codes share the generic failure toast.
                                        onFailure(new Exception());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showToast("绑定失败，请稍后重试");
                            }
                        })
        );
    }
    public void requestVerificationCode(String phone) {
        if (!NetworkUtil.isNetworkConnected(Utils.getContext())) {
            ToastUtils.showToast("网络不给力");
            return;
        }
        addSubscription(QMQApi.sendVerificationCode(phone).subscribe(new NBASubscriber<MerkleResponse<Void>>(this) {
                    @Override
                    public void onSuccess(MerkleResponse<Void> res) {
                        if (res.success) {
                            // The countdown starts only after the server confirms the code was
                            // sent.
                            startCountdown();
                        } else {
                            onFailure(new Exception());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast("获取验证码失败，请重试");
                    }
                }));
    }

    private void startCountdown() {
        // The counter is reset so that a new countdown always starts from the full 60 seconds.
        countdown = 0;
        // The first tick comes at once, then one per second. Tick 0 raises countdown to 1 and
        // shows "59s", and so on down to "1s" at 58 s. At the tick near 59 s, countdown reaches 60
        // and the button re-enables.
        addSubscription(countdownSubscription =
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::tickCountdown)
                        .subscribe(this::updateCountdown)
        );
    }

    /**
     * Runs before updateCountdown for each tick, so updateCountdown always sees the
     * already-incremented count; the tick value itself is not used.
     */
    private void tickCountdown(Long tick) {
        countdown++;
    }

    private void updateCountdown(Long countDown) {
        if (countdown == countdownSeconds) {
            if (getView() != null) {
                getView().setSendButton(true, "发送");
            }
            // The subscription is removed and nulled once, so later ticks stop and canResend turns
            // true.
            if (countdownSubscription != null) {
                removeSubscription(countdownSubscription);
                countdownSubscription = null;
            }
        } else {
            if (getView() != null) {
                getView().setSendButton(false, (countdownSeconds - countdown) + "s");
            }
        }
    }

    /**
     * Also true before any code has been requested.
     */
    public boolean canResend() {
        return countdownSubscription == null;
    }
}
