/*
 * Fires a click listener after the view is held down for a given number of seconds. It replaces
 * the view's touch listener with one that starts a timer on down. The timer is cancelled on up, on
 * cancel, or when the finger moves more than touchSlop from the down point. onTouch returns true,
 * so the view's own touch handling, including its normal click and long-click listeners, never
 * receives these events.
 */
package com.tencent.nbagametime.utils;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：按住达到指定秒数后触发点击事件
 */
public class LongClickUtils {

    public static void bindLongClick(final View target, final long second, final View.OnClickListener onClickListener){

        target.setOnTouchListener(new View.OnTouchListener() {
            // One pending timer per bound view, shared by the handlers below.
            Subscription subscription;
            private int lastX;
            private int lastY;
            // Compared against event coordinates, which are pixels, so this is 50 raw pixels and
            // is not scaled by density.
            private int touchSlop = 50;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int)event.getX();
                int y = (int)event.getY();
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Cancels any leftover timer so only one can be pending at a time.
                        cancelSubscription();
                        lastX = x;
                        lastY = y;
                        // The timer waits on a new thread and delivers on the main thread, so
                        // onClick runs on the UI thread.
                        subscription = Observable.timer(second, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> onTimeout(onClickListener, target, aLong), throwable -> onError(throwable));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cancelSubscription();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 移动超出范围则取消
                        if (Math.abs(lastX - x) > touchSlop
                                || Math.abs(lastY - y) > touchSlop){
                            cancelSubscription();
                        }
                        break;
                }
                return true;
            }

            private void onTimeout(View.OnClickListener onClickListener, View target, Long aLong) {
                // Fires at most once per press, then clears the finished subscription.
                if (onClickListener != null){
                    onClickListener.onClick(target);
                }
                cancelSubscription();
            }

            private void onError(Throwable throwable) {
                // Errors only cancel the timer; nothing is reported to the caller.
                cancelSubscription();
            }

            private void cancelSubscription(){
                if (subscription != null && !subscription.isUnsubscribed()){
                    subscription.unsubscribe();
                }
            }
        });


    }
}
