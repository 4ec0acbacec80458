/*
 * Merges every request from buildMixRequest into one stream and tallies each Result as a success
 * or a failure. The implementer stores that state in the abstract properties. fetchData resets the
 * state before each run, and onFinish fires once every request has reported.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log
import com.midavel.apiservice.tools.ioToMain
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface MixedRequestAble {
    /**
     * 获取失败结果
     */
    fun onIndexFiled(throwable: Throwable) {

    }

    /**
     * 所有请求结束时
     */
    fun onFinish()

    fun onError(throwable: Throwable)

    fun buildMixRequest(): ArrayList<Observable<Result<Unit>>>

    /**
     * Disposing the earlier merged subscription stops a previous fetch from adding to the new
     * counts.
     */
    fun reset() {
        requestCount = 0
        mergeError = null
        successCount = 0
        filedCount = 0
        mergeDisposable?.dispose()
    }

    var mergeDisposable: Disposable?

    var mergeError: Throwable?
    fun isRequesting(): Boolean = false

    fun fetchData() {
        reset()

        val requestList = buildMixRequest().toTypedArray()
        requestCount = requestList.size


        // Delaying errors lets one source's error wait until the other sources finish, and then
        // onError runs.
        val mergeObservable = Observable.mergeArrayDelayError(*requestList)

        mergeDisposable = mergeObservable.ioToMain()
            .subscribe({
                if (it.isSuccess) {
                    successCount++
                } else if (it.isFailure) {
                    filedCount++
                    mergeError = it.exceptionOrNull() ?: Exception("混编数据请求失败")
                    onIndexFiled(mergeError!!)
                } else {
                    filedCount++
                }

                Log.e("MixedDataViewModel", "all $requestCount success $successCount failed ${filedCount}")
                // Three requests with two successes and one failed Result trigger onFinish, but an
                // empty request list never does.
                if (requestCount > 0 && requestCount == successCount + filedCount) {
                    onFinish()
                }

            }, {
                onError(it)
            }, {

            })

    }

    var requestCount: Int
    var successCount: Int

    var filedCount: Int

}
