/*
 * Dispatches downloads and caps how many run in parallel at maxRunningSize. Requests wait in
 * readyAsyncRequest, which is sorted by DownloadRequest's own ordering, and move to
 * runningAsyncRequests when they start. A subclass supplies the downloader and must call finish
 * when a request ends so that queued requests can start. Changes to the lists go through methods
 * synchronized on the instance.
 */
package com.midavel.download.manager

import com.midavel.download.downloader.Downloader
import com.midavel.download.request.DownloadRequest
import com.midavel.download.utils.DownLoadLogUtils

import java.util.ArrayList

abstract class DownLoadManager() {


    val TAG: String = this.javaClass.simpleName
    val readyAsyncRequest = ArrayList<DownloadRequest>()
    val runningAsyncRequests = ArrayList<DownloadRequest>()

    @Synchronized
    protected fun filterNeedCancelInRunning(task: DownloadRequest): ArrayList<DownloadRequest> {
        val result = runningAsyncRequests.filter {
            it == task
        }
        return ArrayList(result);

    }

    @Synchronized
    protected fun filterNeedCancelInReady(task: DownloadRequest): ArrayList<DownloadRequest> {
        val result = readyAsyncRequest.filter {
            it == task
        }
        for (req in result) {
            readyAsyncRequest.remove(req)
        }
        return ArrayList(result);

    }

    @Synchronized
    protected fun enqueueLocked(task: DownloadRequest) {
        // A request equal to one already running or waiting is ignored.
        if (inspectForConflict(task)) return
        val currentSize = readyAsyncRequest.size
        enqueueIgnorePriority(task)
        // The ready list grows only when the request was queued rather than started, and only then
        // does it need re-sorting.
        if (currentSize != readyAsyncRequest.size) {
            readyAsyncRequest.sort()
        }
    }


    private fun inspectForConflict(task: DownloadRequest): Boolean {
        return inspectForConflict(task, runningAsyncRequests) || inspectForConflict(
            task,
            readyAsyncRequest
        )
    }

    private fun inspectForConflict(
        task: DownloadRequest,
        calls: ArrayList<DownloadRequest>
    ): Boolean {
        return calls.any { it == task }
    }

    abstract val downloader: Downloader

    @Synchronized
    protected fun enqueueIgnorePriority(task: DownloadRequest) {
        if (isThreadLimitExceeded()) {
            readyAsyncRequest.add(task)
        } else {
            requestDownload(task)
        }
    }

    private fun requestDownload(request: DownloadRequest) {
        // A URL not starting with http is reported to the request's own listener and never enters
        // the running list, so it takes no slot.
        if (!request.url.startsWith("http") && !request.url.startsWith("https")) {
            request.listener?.onError(request,Exception("下载地址不合法"));
        }else{
            runningAsyncRequests.add(request)
            request.task = downloader.download(request, request.url, request.filePathName)
        }
    }

    private fun isThreadLimitExceeded() = runningAsyncRequests.size >= maxRunningSize

    @Synchronized
    protected fun processNextRequest() {
        if (isThreadLimitExceeded()) return
        if (readyAsyncRequest.isEmpty()) return

        // Starts requests from the head of the sorted list. With a limit of 3 and 1 running, two
        // are started and the loop stops, leaving the rest queued. Rejected URLs take no slot, so
        // the loop moves past them.
        val iterator = readyAsyncRequest.iterator()

        while (iterator.hasNext()) {
            var car = iterator.next()
            iterator.remove()
            requestDownload(car)
            DownLoadLogUtils.e("DISPATCH", "processCalls" + car.id)
            if (isThreadLimitExceeded()) break // Max capacity.
        }


    }

    abstract val maxRunningSize: Int

    @Synchronized
    protected fun finish(id: String) {
        DownLoadLogUtils.e(
            "DISPATCH",
            "DISPATCH_Finish id $id current readyqueue =${readyAsyncRequest.size}"
        )

        var iterator = runningAsyncRequests.iterator();
        while (iterator.hasNext()) {
            // Every running entry with this id is removed, and then the freed slots are filled.
            if (iterator.next().id == id) {
                iterator.remove()
            }
        }
        processNextRequest()
    }

    fun add(task: DownloadRequest) {
        enqueueLocked(task)
    }

    fun cancel(task: DownloadRequest) {
        val needCancelInRunning = filterNeedCancelInRunning(task)
        val needCancelInReady = filterNeedCancelInReady(task)
        // Running tasks are cancelled but stay in the running list until finish is called for
        // their id.
        for (realTask in needCancelInRunning) {
            realTask.task?.cancel();
        }
        for (task in needCancelInReady) {

        }
        processNextRequest()
    }
}
