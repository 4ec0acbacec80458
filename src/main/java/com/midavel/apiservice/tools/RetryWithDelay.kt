/*
 * Fits RxJava's retryWhen: it waits before resubscribing after each upstream error until
 * totalRetryCount retries are spent, then passes the error through.
 */
package com.midavel.apiservice.tools

import android.util.Log

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class RetryWithDelay(// 设置最大重试次数
    private val totalRetryCount: Int,
    private val delay: Long // 设置两次重试之间的间隔
) : Function<Observable<Throwable>, ObservableSource<*>> {

    private var retryCount = 0 // 重试计数


    // 高级操作符可以对Observable发射的原始值和通知进行操作，产生新的变换过的Observable。
    override fun apply(err: Observable<Throwable>) : ObservableSource<*> {
        // 不管发生什么错误，apply只会被调用一次
        return err.flatMap { // 上一步需要重试
            // retryCount lives on the instance and is never reset; with totalRetryCount 3, errors
            // one to three are retried and the fourth is emitted.
            val count = retryCount++
            if (count < totalRetryCount) {
                val nextCount = count+1
                Log.i("RetryWithDelay","$nextCount err is ${it.message}")
                // 通过延时delay*delay毫秒，重新去创建并返回一个新的Observable，通知系统去执行重试
                Observable.timer(delay * delay, TimeUnit.MILLISECONDS)
            } else {
                // 不再重试，直接使用发生的异常it通知外部
                Observable.error(it)
            }

        }
    }
}
