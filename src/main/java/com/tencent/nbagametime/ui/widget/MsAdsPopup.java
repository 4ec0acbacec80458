/*
 * Shows a full-screen popup for one ad entry. It closes on a per-second countdown, a skip tap, one
 * of two opt-out buttons, or a tap on the ad image. The constructor does all the work: it builds
 * the views, starts an Rx interval that updates the skip label, wires the buttons and loads the ad
 * image from a local cache file. The hash of the picture string names both that cache file and the
 * preference flags the buttons write. The dismiss listener stops the interval, so no tick runs
 * after the popup closes.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.widget.RelativePopupWindow;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.PopAds;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.more.login.LoginOptions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Full-screen ad popup with a skip countdown.
 */
public class MsAdsPopup extends RelativePopupWindow {

    private TextView notShowButton;
    private TextView showLaterButton;
    private TextView skipButton;
    private NBAImageView adImage;
    private Subscription timerSubscription;
    /**
     * Seconds left on the countdown. It stays 1 when durationTime does not parse as a long,
     * including when it is null, because Long.parseLong throws NumberFormatException in both
     * cases.
     */
    private long durationSeconds = 1;

    public MsAdsPopup(final Context context, PopAds.MatchList matchList) {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_ads, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is not focusable and outside touches do not close it, so only the handlers
        // below dismiss it. The transparent background lets the layout draw over the whole screen.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x0));

        skipButton = (TextView) getContentView().findViewById(R.id.btn_ads_skip);
        notShowButton = (TextView) getContentView().findViewById(R.id.tv_pop_ads_not_show);
        showLaterButton = (TextView) getContentView().findViewById(R.id.tv_pop_ads_show_later);
        // Any dismissal, including a dismiss() called from inside a tick, unsubscribes the
        // interval, so a closed popup neither ticks nor writes flags.
        setOnDismissListener(() -> cancelTimer());

        try {
            durationSeconds = Long.parseLong(matchList.durationTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The decimal text of the picture string's hashCode is this ad's key. It is the cache file
        // name read below and the suffix of both preference flags.
        String fileName = String.valueOf(matchList.pic.hashCode());
        skipButton.setText(String.format("跳过 %ss", durationSeconds));
        // The interval starts here, not when the popup is shown. Ticks arrive each second off the
        // main thread and are moved to the main thread for the label update and dismiss; ticks are
        // dropped if that thread falls behind. Example with durationTime "3": the label reads 3s,
        // then 2s, 1s and 0s on the first three ticks, and the fourth tick, about four seconds in,
        // dismisses.
        timerSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    public void handleTick(Long i) {
                        // Once the count has reached zero, the next tick marks the ad as
                        // show-later, as the show-later button does, and then closes the popup.
                        if (durationSeconds == 0) {
                            Prefs.with(context).putBoolean("show_it_later" + fileName, true);
                            dismiss();
                            return;
                        }
                        skipButton.setText(String.format("跳过 %ss", --durationSeconds));
                    }
                });

        // Skipping closes the popup without writing any preference flag.
        skipButton.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                dismiss();
            }
        });


        // Sets the do-not-show flag for this ad's key before closing.
        notShowButton.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                Prefs.with(context).putBoolean("do_not_show_anymore" + fileName, true);
                dismiss();
            }
        });

        showLaterButton.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                Prefs.with(context).putBoolean("show_it_later" + fileName, true);
                dismiss();
            }
        });

        adImage = (NBAImageView) getContentView().findViewById(R.id.iv_pop_ads_img);
        adImage.setOptions(2);
        adImage.getOptions().setLocal(true);
        // The image is read only from the pop-ads cache directory under this ad's key, so it must
        // already be saved there.
        String cacheFilePath = new File(FileUtil.getPopAdsDir(context), fileName).getAbsolutePath();
        adImage.loadImage(cacheFilePath);
        adImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Type "1" opens matchList.url in WebActivity with a referrer tag chosen from
                // h5Type. Type "2" opens news item newsId. Any other type only closes the popup.
                String refer = "";
                if (TextUtils.equals(matchList.type, "1")) {
                    if (TextUtils.equals(matchList.h5Type, "ttnba")) {
                        refer = "from_day_day_nba";
                    } else if (TextUtils.equals(matchList.h5Type, "qmq")) {
                        refer = "from_qiumiquan";
                    } else if (TextUtils.equals(matchList.h5Type, "nbastore")) {
                        refer = "from_nba_store";
                    } else {
                        refer = "from_others";
                    }

                    // For login-gated pages, requireLogin receives the prepared web intent plus
                    // extras naming this popup and the flag key. If it returns true, the ad is
                    // marked do-not-show and the popup closes. If it returns false, the method
                    // returns early and the popup stays open.
                    if (TextUtils.equals(matchList.needLogin, "1")) {
                        if (LoginManager.getInstance().requireLogin(context,
                                WebActivity.createIntent(context, matchList.url, "活动", context.getString(R.string.title_back),
                                        refer, true, true, false)
                                        .putExtra("click_needjump", true)
                                        .putExtra("click_from", LoginOptions.MSADSPOPUP)
                                        .putExtra("click_data", "do_not_show_anymore" + fileName))) {
                            Prefs.with(context).putBoolean("do_not_show_anymore" + fileName, true);
                        } else {
                            return;
                        }

                    } else {
                        // In this branch needLogin is not "1", so the login argument evaluates to
                        // false.
                        WebActivity.start(context, matchList.url, "活动", "返回", refer, TextUtils.equals(matchList.needLogin, "1"), true, false);
                    }
                } else if (TextUtils.equals(matchList.type, "2")) {
                    LDetailActivity.startWithFav(context, "news", matchList.newsId, false, R.string.title_back, 0L, 0L, 1, false);
                }
                dismiss();
            }
        });

    }


    /**
     * Only unsubscribes a live subscription, so a second call after the first dismiss does
     * nothing.
     */
    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }


}
