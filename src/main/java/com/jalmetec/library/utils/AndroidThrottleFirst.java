/*
 * Passes on the first item of each burst and drops any item that arrives within windowMillis of
 * the last one passed on, timed by SystemClock.uptimeMillis. call wraps each downstream subscriber
 * in a new inner subscriber, so every subscription keeps its own timestamp.
 */
package com.jalmetec.library.utils;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public final class AndroidThrottleFirst<T> implements Observable.Operator<T, T> {

    /**
     * The time frame to ignore the subsequent source emissions.
     */
    long windowMillis;

    public AndroidThrottleFirst(long windowDuration, TimeUnit unit) {
        this.windowMillis = unit.toMillis(windowDuration);
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
        return new Subscriber<T>(subscriber) {

            private long lastEmittedMillis = -1;

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T value) {
                long now = SystemClock.uptimeMillis();
                // -1 means nothing has passed yet, so the first item always goes through. With a
                // 300 ms window, items at 0, 200 and 300 ms let through only those at 0 and 300.
                if (lastEmittedMillis == -1 || now - lastEmittedMillis >= windowMillis) {
                    lastEmittedMillis = now;
                    subscriber.onNext(value);
                }
            }

            @Override
            public void onStart() {
                // The request is unbounded, so only the time window decides what reaches the
                // downstream subscriber.
                request(Long.MAX_VALUE);
            }
        };
    }
}
