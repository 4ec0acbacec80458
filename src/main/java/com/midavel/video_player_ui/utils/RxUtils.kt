/*
 * Retries the source after each error, waiting span in timeUnit before resubscribing, and ends
 * with the error rethrown once the counter kept by scan passes maxRetryCount.
 */
package com.midavel.video_player_ui.utils

import android.util.Log
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.retryBy(
    maxRetryCount: Int,
    span: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
): Observable<T> = this.retryWhen { throwable ->
    throwable.scan(1) { i, t ->
        if (i > maxRetryCount) throw t
        i + 1
    }.flatMap {
        Log.i("DataEncryptInterceptor", "requestConfig retryWhen it:$it")
        Observable.timer(span, timeUnit)
    }
}
