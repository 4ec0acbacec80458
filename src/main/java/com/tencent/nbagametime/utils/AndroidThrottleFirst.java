/*
 * RxJava 1 operator that passes the first item, then drops any item that arrives within
 * intervalMillis of the last item passed. Time comes from SystemClock.uptimeMillis, which does not
 * advance during deep sleep. Each subscription gets its own lastEmitTime, so separate subscribers
 * are throttled independently.
 */
package com.tencent.nbagametime.utils;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能：防抖动
 */
public final class AndroidThrottleFirst<T> implements Observable.Operator<T, T> {
    final long intervalMillis;

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        return createSubscriber(subscriber);
    }

    public AndroidThrottleFirst(long interval, TimeUnit unit)
    {
        this.intervalMillis = unit.toMillis(interval);
    }
    public Subscriber<? super T> createSubscriber(final Subscriber<? super T> subscriber)
    {
        // The Subscriber(Subscriber) constructor shares the downstream subscription list, so
        // unsubscribing downstream also stops this wrapper.
        return new Subscriber<T>(subscriber)
        {
            // -1 marks that no item has been passed yet, so the first item always goes through.
            private long lastEmitTime = -1L;
            public void onStart()
            {
                // Requests everything from upstream, because items are filtered here and
                // downstream demand cannot limit how many arrive.
                request(Long.MAX_VALUE);
            }

            public void onCompleted()
            {
                subscriber.onCompleted();
            }

            public void onError(Throwable e)
            {
                subscriber.onError(e);
            }

            public void onNext(T value)
            {
                long now = SystemClock.uptimeMillis();
                // With a 500 ms interval, items at 1000, 1300 and 1600 pass the first and third. A
                // dropped item does not restart the window.
                if (this.lastEmitTime == -1L || now - this.lastEmitTime >= AndroidThrottleFirst.this.intervalMillis) {
                    this.lastEmitTime = now;
                    subscriber.onNext(value);
                }
            }
        };
    }


}
