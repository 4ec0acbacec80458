/*
 * Bridges callback-style results into RxJava 1 subscribers, reports load failures to an IView and
 * flashes a short tip on a list. Request code passes its exception and bean to emit or
 * handleApiResult, and these turn them into onNext plus onCompleted, or into onError. Errors that
 * reach a screen go to handleError or handleErrorCompact, which hide the loading state, pick a
 * toast by exception type and show the view's error state. saveData writes a bean on the io
 * scheduler and has no subscriber of its own, so the caller never sees the result.
 */
package com.tencent.nbagametime.utils;

import com.tencent.nbagametime.model.beans.BaseKbsBean;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jalmetec.library.cache.Store;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.SimpleAnimationAdapter;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.views.IView;

import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RxUtils {
    /**
     * Tolerates null so callers can pass a subscription field that was never assigned.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public static CompositeSubscription ensureCompositeSubscription(CompositeSubscription subscription) {
        // Returns a new CompositeSubscription when the given one is null or already unsubscribed;
        // otherwise the same instance is reused.
        return subscription == null || subscription.isUnsubscribed() ? new CompositeSubscription() : subscription;
    }

    /**
     * Hands a comment-server (KBS) answer to the subscriber: the exception if there was one, else
     * the bean and then completion.
     */
    public static void emit(Exception e, BaseKbsBean result, final Subscriber subscriber) {
        if (e != null) {
            subscriber.onError(e);
        } else {
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }

    /**
     * Works like emit but also checks Api.isValidResult, so a bean that fails the check reaches
     * the subscriber as onError with the message "api_result_invalid", and onCompleted is never
     * called.
     */
    public static void handleApiResult(Exception e, BaseBean result, final Subscriber subscriber) {
        if (e != null) {
            subscriber.onError(e);
        } else {
            if (Api.isValidResult(result)) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Exception("api_result_invalid"));
            }
        }
    }

    // Saves the bean in the background; any error is swallowed and mapped to false.
    public static void saveData(final String key, final BaseBean result) {
        // The lambda defers the save until subscription, so the work runs on the scheduler chosen
        // below and not on the caller's thread.
        Observable.OnSubscribe<Boolean> onSubscribe = (subscriber) -> RxUtils.saveDataInBackground(key, result, subscriber);

        // onErrorReturn turns any failure into a single false; without it an error would reach
        // subscribe(), which has no error handler, and RxJava 1 would raise
        // OnErrorNotImplementedException.
        Observable.create(onSubscribe)
                  .subscribeOn(Schedulers.io())
                  .onErrorReturn((e) -> RxUtils.mapErrorToFalse(e))
                  .subscribe();
    }

    static void saveDataInBackground(String key, BaseBean result, Subscriber subscriber) {
        // Nothing is saved when the subscriber has already unsubscribed.
        if (!subscriber.isUnsubscribed()) {
            try {
                // Emits whatever commit() returns, and logs only after completion so a failed save
                // never logs success.
                subscriber.onNext(Store.save(key, result).commit());
                subscriber.onCompleted();
                Log.d("RxUtils", result.getClass().getSimpleName() + " data save ok.." + Thread.currentThread().getName());
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * The throwable is ignored, so every error becomes the same false value.
     */
    static Boolean mapErrorToFalse(Throwable e) {
        return Boolean.valueOf(false);
    }


    /**
     * A CancellationException only hides the loading state, with no toast and no error view.
     * showShort reuses Toastor's single cached toast, so a new message replaces the text of one
     * already on screen.
     */
    public static void handleError(Throwable e, IView view) {
        view.hideLoading();
        if (!(e instanceof CancellationException)) {
            if (e instanceof UnknownHostException) {
                Toastor.showShort(R.string.no_net_work);
            } else if (e instanceof TimeoutException) {
                Toastor.showShort(R.string.request_timeout);
            } else {
                Toastor.showShort(R.string.load_failed);
            }
            view.showError();
            e.printStackTrace();
        }
    }

    /**
     * Takes the same branches as handleError, but showNewShort builds a fresh toast for each call
     * instead of reusing the cached one.
     */
    public static void handleErrorCompact(Throwable e, IView view) {
        view.hideLoading();
        if (!(e instanceof CancellationException)) {
            if (e instanceof UnknownHostException) {
                Toastor.showNewShort(R.string.no_net_work);
            } else if (e instanceof TimeoutException) {
                Toastor.showNewShort(R.string.request_timeout);
            } else {
                Toastor.showNewShort(R.string.load_failed);
            }
            view.showError();
            e.printStackTrace();
        }
    }

    /**
     * Returns true when there is no network, so a caller goes ahead only on false; the toast and
     * error view appear only in that no-network case.
     */
    public static boolean checkNetwork(Context context, IView view) {
        boolean emptyNetwork = !NetUtil.isNetworkAvailable(context);
        if (emptyNetwork) {
            Toastor.showNewShort(R.string.no_net_work);
            view.showError();
        }
        return emptyNetwork;
    }

    /**
     * 将控件变为闪动提示
     */
    public static void showAnimatedTip(Context context, ViewGroup view, int count, int stringFormat) {
        // A count of zero or less shows no_new_content; otherwise count fills the format, so with
        // 3 and a "%d"-style resource the tip reads that text with 3.
        final String str = count <= 0 ?
                context.getString(R.string.no_new_content) :
                String.format(context.getString(stringFormat), count);

        TextView targetView = (TextView) view.findViewById(R.id.tv_tip_animate);

        if (targetView != null) {
            targetView.setText(str);
            targetView.setVisibility(View.VISIBLE);
            // The tip slides in with tip_in, its end listener starts the fade-out, and the
            // fade-out's end hides the view with GONE, so one call plays the whole show-then-hide
            // sequence.
            final Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.tip_in);
            final Animation outAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            inAnim.setAnimationListener(new SimpleAnimationAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (targetView != null) {
                        targetView.startAnimation(outAnim);
                    }
                }
            });
            outAnim.setAnimationListener(new SimpleAnimationAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }
                }
            });
            // Only this call is needed to start it; the rest of the sequence is chained from the
            // listeners.
            targetView.startAnimation(inAnim);
        }
    }
}
