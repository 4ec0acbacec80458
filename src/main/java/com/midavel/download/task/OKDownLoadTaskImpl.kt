/*
 * Downloads one request synchronously with a prepared OkHttp Call on the thread that calls run().
 * The body of a 200 response is streamed into "<filePath>.temp", which is renamed to filePath
 * before onSuccess. Any other status code or a missing body leads to onError. cancel() sets a flag
 * and also cancels the Call, which makes a blocked execute or read throw, so the catch block can
 * report onCancel instead of onError. onStart is sent first, and finally sends onFinished on every
 * path.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.download.task

import com.midavel.download.downloader.DownLoaderCallBack
import com.midavel.download.request.DownloadRequest
import com.midavel.download.utils.DownLoadLogUtils
import com.midavel.download.utils.DownloadUtil

import java.io.File

import okhttp3.Call
import okhttp3.Response

import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink

/**
 * 默认okhttp 实现的动作
 */
class OKDownLoadTaskImpl(
    private val taskRequest: DownloadRequest,
    private val call: Call,
    path: String
) : DownLoadTask() {

    var callBack: DownLoaderCallBack? = null

    override val taskId: String = taskRequest.id
    override val filePath: String = path

    // OkHttpManager 是否被取消
    private var isCancel = false

    // 处理cancel 逻辑
    override fun cancel() {
        isCancel = true
        call.cancel()
    }

    // 使用Okhttp 下载方法
    override fun run() {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        var response: Response? = null
        val downLoadFilePath = "${filePath}.temp"
        try {
            callBack?.onStart(taskRequest)
            DownLoadLogUtils.e("Current_Thread", "Task${taskId}///name:" + Thread.currentThread().id)
            DownLoadLogUtils.e(
                "download filePath",
                "filePath =$filePath"
            )
            response = call.execute()
            // Only an exact 200 counts as success. Other 2xx codes, such as 206, go to the error
            // branch.
            if (response.code() == 200) {
                val body = response.body()
                if (body != null) {
                    source = body.source()

                    val file = File(downLoadFilePath)
                    // okio's sink() opens the file without appending, so a temp file left over
                    // from an earlier attempt is overwritten, not extended.
                    if (!file.isFile) {
                        file.createNewFile()
                    }
                    sink = File(downLoadFilePath).sink().buffer()
                    sink.writeAll(source)
                    sink.close()
                    source.close()
                    // 重命名文件
                    DownloadUtil.rename(
                        downLoadFilePath,
                        filePath
                    )
                    callBack?.onSuccess(taskRequest)

                } else {
                    callBack?.onError(taskRequest, Exception("ResponseBody empty"))
                }
            } else {
                // find out error,return
                callBack?.onError(taskRequest, Exception("请求错误，statusCode=${response.code()}"))
            }
        } catch (e: Exception) {
            // This relies on the flag set by cancel(). An exception caused by the cancelled Call
            // is reported as a cancel, and any other failure, including a write error, is reported
            // as an error. The partial temp file is deleted in both cases.
            if (isCancel) {
                callBack?.onCancel(taskRequest)
            } else {
                callBack?.onError(taskRequest, e)
            }
            // 任务失败移除
            DownloadUtil.deleteFile(downLoadFilePath)
        } finally {
            // Streams that were already closed on the success path are closed again here without
            // harm. On failure paths, this is their only close.
            runCatching { sink?.close() }
            runCatching { source?.close() }
            runCatching { response?.body()?.close() }
            callBack?.onFinished(taskRequest)
        }
    }
}
