/*
 * Runs one download through the system DownloadManager on the calling thread: run() enqueues the
 * request, then polls the download's row about once a second through updateProcess() until it
 * reaches an end state, passing progress, success, error or cancel to the callback. The system
 * writes to tempFilePath, and the file is renamed to filePath only after the system reports
 * success. cancel() only sets a volatile flag, and the polling thread acts on it at its next check
 * by removing the download and sending onCancel. onStart is sent first and onFinished last.
 */
package com.midavel.download.task

import android.app.DownloadManager
import android.util.Log

import com.midavel.download.downloader.DownLoaderCallBack
import com.midavel.download.request.DownloadRequest
import com.midavel.download.utils.DownLoadLogUtils
import com.midavel.download.utils.DownloadUtil

/**
 * DownLoad DownLoadManager Task
 */
class DMDownLoadTaskImpl(
    private val taskRequest: DownloadRequest,
    override val filePath: String,              // 文件储存的path
    private val tempFilePath: String,           // temp 文件的path
    private val managerRequest: DownloadManager.Request,
    private val downloadManager: DownloadManager
) : DownLoadTask() {

    // task 的回调
    var callBack: DownLoaderCallBack? = null

    override val taskId: String = taskRequest.id

    // DownLoadManager 是否被取消
    @Volatile
    private var isCancel = false

    // 此方法监听 劫持系统Http下载方法 的结束
    override fun run() {
        // 开启download
        val downLoadId = downloadManager.enqueue(managerRequest)
        callBack?.onStart(taskRequest)
        // cancel() may have been called before run() or during enqueue. The download is already
        // enqueued by now, so it is removed, and onFinished is still sent before returning.
        if (isCancel) {
            callCancel(downLoadId)
            callBack?.onFinished(taskRequest)
            return
        }
        var lastCallbackTime = System.currentTimeMillis()
        var isFinished = false              // 是否已下载完成(包含error)
        // The loop spins on the clock, and work happens only when more than
        // minIntervalMillisCallbackProcess ms have passed since the last poll. The check is a
        // strict greater-than, so polls fall at about 1001, 2002 ms and so on after start.
        while (true) {                      // 阻塞循环，等待结果
            val curTime = System.currentTimeMillis()
            // 以最小回调时间监听回调
            if (minIntervalMillisCallbackProcess < curTime - lastCallbackTime) {
                lastCallbackTime = System.currentTimeMillis()
                // A terminal result is not closed off at once. onFinished fires on the following
                // tick, roughly one interval after the onSuccess, onError or onCancel call that
                // updateProcess already made.
                if (!isFinished) {  // 返回false为下载未结束,true为下载结束或停止
                    isFinished = updateProcess(downLoadId)
                } else {
                    callBack?.onFinished(taskRequest)
                    break
                }
            }
        }
    }

    /**
     * Performs one poll. It returns true once the download has a final outcome (success, failure,
     * cancel or a failed query) and false while it is pending, running or paused. Cancellation is
     * checked before the query, after it and after each progress callback, so a cancel that
     * arrives during the callback is handled in the same poll.
     */
    private fun updateProcess(downLoadId: Long): Boolean {
        DownLoadLogUtils.e(
            "CurrentThread",
            "${Thread.currentThread().name}__${Thread.currentThread().id}"
        )
        if (isCancel) {
            callCancel(downLoadId)
            return true
        }
        val query = DownloadManager.Query()
            .setFilterById(downLoadId)   // 增加过滤条件，只查询当前下载的内容
        val cursor = downloadManager.query(query)
        var bytesDownloadSoFar = 0L   // 已经下载的大小
        var bytesTotal = 0L           // 总大小
        var status = 0                // 当前下载状态 (详见constants的说明)
        try {
            // A missing row, such as a download removed by the system or the user, counts as an
            // error, as does any exception while reading columns. finally closes the cursor in
            // every case.
            if (cursor != null && cursor.moveToFirst()) {
                bytesDownloadSoFar =
                    cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                bytesTotal =
                    cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            } else {
                callError(downLoadId, Exception("DownloadManager Query Empty"))
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callError(downLoadId, e)
            return true
        } finally {
            cursor?.close()
        }
        if (isCancel) {
            callCancel(downLoadId)
            return true
        }
        when (status) {
            DownloadManager.STATUS_PENDING -> {
                Log.e("downloadState", "STATUS_PENDING")
                callBack?.onProcess(
                    taskRequest.id,
                    bytesDownloadSoFar,
                    bytesTotal
                )

                if (isCancel) {
                    callCancel(downLoadId)
                    return true
                }
                return false
            }
            // A paused download is handled like a running one: progress is reported and polling
            // continues.
            DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                Log.e("downloadState", "STATUS_RUNNING")
                callBack?.onProcess(
                    taskRequest.id,
                    bytesDownloadSoFar,
                    bytesTotal
                )

                if (isCancel) {
                    callCancel(downLoadId)
                    return true
                }
                return false
            }
            DownloadManager.STATUS_SUCCESSFUL -> {
                callBack?.onProcess(
                    taskRequest.id,
                    bytesDownloadSoFar,
                    bytesTotal
                )
                // 重命名文件
                DownloadUtil.rename(
                    tempFilePath,
                    filePath
                )
                callBack?.onSuccess(taskRequest)
                return true
            }
            DownloadManager.STATUS_FAILED -> {
                // TODO 拿出 Error 状态码进行判断
                callError(downLoadId, Exception("STATUS_FAILED"))
                return true
            }
            else -> {
                // Any status code not handled above ends the task as an error and removes the
                // download.
                callError(downLoadId, Exception("DownloadManager Query Status Error: Status = $status"))
                return true
            }
        }
    }

    // 立刻回调,执行error
    private fun callError(downLoadId: Long, exception: Exception) {
        // The error is reported first and the entry is then removed. Removing an entry from
        // DownloadManager also deletes any partial file it wrote. callCancel uses the opposite
        // order.
        callBack?.onError(taskRequest, exception)
        downloadManager.remove(downLoadId)
    }

    // 立刻回调,执行取消
    private fun callCancel(downLoadId: Long) {
        downloadManager.remove(downLoadId)
        callBack?.onCancel(taskRequest)
    }


    // 定时回调监听时间(最小间隔)
    private val minIntervalMillisCallbackProcess: Int = 1000

    override fun cancel() {
        // Only the flag is set here. The removal and onCancel happen on the thread running run(),
        // at its next check.
        isCancel = true
    }
}
