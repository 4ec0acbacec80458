/*
 * Adapts Retrofit's callback-based Call to suspending functions: awaitData unwraps an NBAResponse
 * and turns a non-zero code into an NBAException, while awaitSimple returns the raw body. Both
 * enqueue the call and resume the coroutine from the callback. Both also cancel the HTTP call if
 * the coroutine is cancelled.
 */
@file:JvmName("CallAwaitKt")

package com.tencent.nbagametime.network.retrofit

import com.jalmetec.klibrary.exception.NBAException
import com.tencent.nbagametime.model.NBAResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> Call<NBAResponse<T>>.awaitData(): T = suspendCancellableCoroutine {
    enqueue(object : Callback<NBAResponse<T>> {
        override fun onResponse(call: Call<NBAResponse<T>>, response: Response<NBAResponse<T>>) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A non-2xx status ends the coroutine with HttpException before the body is read.
                if (!response.isSuccessful) throw HttpException(response)
                it.resume(response.body()?.let { data ->
                    if (data.code != 0) throw NBAException(data.msg)
                    data.data
                } as T)
            } catch (e: Throwable) {
                it.resumeWithException(e)
            }
        }

        override fun onFailure(call: Call<NBAResponse<T>>, t: Throwable) {
            // Cancelling the Call makes OkHttp report a failure. The coroutine is already
            // cancelled by then, so that failure is dropped.
            if (it.isCancelled) {
                return
            }
            it.resumeWithException(t)
        }
    })
    cancelCallOnCompletion(it)
}

suspend fun <T> Call<T>.awaitSimple(): T = suspendCancellableCoroutine {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            @Suppress("TooGenericExceptionCaught")
            try {
                if (!response.isSuccessful) throw HttpException(response)
                it.resume(response.body() ?: throw Exception("Null Data"))
            } catch (e: Throwable) {
                it.resumeWithException(e)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (it.isCancelled) {
                return
            }
            it.resumeWithException(t)
        }
    })
    cancelCallOnCompletion(it)
}

private fun Call<*>.cancelCallOnCompletion(continuation: CancellableContinuation<*>) {
    // This runs only on cancellation, not on normal completion, and aborts the in-flight request.
    continuation.invokeOnCancellation {
        try {
            this.cancel()
        } catch (ex: Throwable) {
            // Ignore errors thrown while cancelling the call
        }
    }
}
