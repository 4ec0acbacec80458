/*
 * Runs a batch of independent requests built by buildMixRequest, merges them so that one failing
 * source does not cancel the rest, and counts successes and failures until every request has
 * reported, then calls onFinish. The implementer holds the counters and error fields, and
 * fetchData clears them through reset before each run, so counts from an earlier batch never mix
 * in. Per-item failures go to onIndexFiled, while an error from the merged stream itself goes to
 * onError.
 */
package com.midavel.base.protocol

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 混编数据整理 VM层协议
 */
interface MixedPageRequestAble {

    /**
     * 完成所有层数请求, 开启数据合并
     */
    fun onFinish()

    /**
     * 某段数据失败 ，不影响整体结构, 可空实现
     * @param throwable
     */
    fun onIndexFiled(throwable: Throwable) {

    }

    /**
     * 数据失败 ，整个数据合并结束, 统一异常处理分发, 可空实现
     */
    fun onError(e: Throwable)

    /**
     * 构建混编请求结构层
     * @return 各层接口的实现
     */
    fun buildMixRequest(): ArrayList<Observable<Result<Unit>>>

    var mergeError: Throwable?

    var requestCount: Int
    var successCount: Int
    var filedCount: Int

    val isRequesting : Boolean
        get() = false

    var mergeDisposable: Disposable?

    fun reset() {
        requestCount = 0
        mergeError = null
        successCount = 0
        filedCount = 0
        // Disposing the previous subscription stops an earlier batch from adding to the counters
        // that were just cleared.
        mergeDisposable?.dispose()
    }

    /**
     * 拉起整个请求
     */
    fun fetchData() {
        reset()
        // 构建卡片查询队列
        val request = buildMixRequest()

        val modules = arrayOfNulls<Observable<Result<Unit>>>(request.size)
        request.forEachIndexed { index, feedModuleHolder ->
            modules[index] = feedModuleHolder
        }
        requestCount = modules.size
        // mergeArrayDelayError takes a vararg array, which is why the list is copied into one
        // first.
        mergeDisposable = Observable.mergeArrayDelayError(*modules)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                when {
                    it.isSuccess -> {
                        successCount += 1
                    }
                    it.isFailure -> {
                        // A failed Result without an exception still gets a throwable, so
                        // mergeError and onIndexFiled never receive null.
                        val throwable = it.exceptionOrNull() ?: Exception("混编数据请求失败")
                        filedCount += 1
                        mergeError = throwable
                        onIndexFiled(throwable)
                    }
                    else -> {
                        filedCount += 1
                    }
                }
                Log.e("MixedDataViewModel", "all $requestCount success $successCount failed $filedCount")
                // onFinish runs when the tally reaches the request count, for example 3 requests
                // with 2 successes and 1 failure; an empty batch emits nothing, so it never
                // finishes.
                if (requestCount > 0 && requestCount == successCount + filedCount) {
                    onFinish()
                }
            }, {
                onError(it)
            }, {
                // nothing
            })
    }
}
