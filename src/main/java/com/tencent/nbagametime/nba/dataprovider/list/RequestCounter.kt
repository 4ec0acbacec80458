/*
 * Counts started, pending and failed requests so a caller can tell when a batch has settled and
 * whether all of it failed. reset zeroes the counters but keeps lastError.
 */
package com.tencent.nbagametime.nba.dataprovider.list

/*
* 记录请求总数、进行中的请求数和失败的请求数
*/
class RequestCounter {
    private var totalCount = 0
    private var pendingCount = 0
    private var errorCount = 0
    var lastError: Throwable? = null
        private set

    fun onRequestStart() {
        pendingCount++
        totalCount++
    }

    fun onRequestFinish() {
        pendingCount--
    }

    fun onError(error: Throwable) {
        lastError = error
        errorCount++
    }

    fun reset() {
        errorCount = 0
        pendingCount = errorCount
        totalCount = pendingCount
    }

    val isIdle
        get() = pendingCount == 0

    /**
     * With no requests counted, both counts are zero, so this reads true.
     */
    val allFailed
        get() = totalCount == errorCount
}
