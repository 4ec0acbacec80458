/*
 * Lets callers download one file at a time through an OKDownLoadManager. downloadFile builds a
 * DownloadRequestImpl, records it in imageRequest and hands it to the manager. The manager's
 * listener passes success, progress, error and finished events on to downloadCallBack, and logs
 * errors and finishes. On finish it removes the request from imageRequest, which turns
 * isDownloading false again so a later downloadFile call can go ahead. cancelDownload asks the
 * manager to cancel every request still tracked.
 */
package com.midavel.uniapp

import android.util.Log
import com.midavel.download.manager.OKDownLoadManager
import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestImpl
import com.midavel.download.request.DownloadRequestListener

class UniWgtDownloader(// 下载状态回调
        val downloadCallBack: DownloadRequestListener) {

    private val downloadManager: OKDownLoadManager
    /**
     * Holds requests given to the manager that have not yet finished; isDownloading reads only
     * whether this list is empty.
     */
    var imageRequest: MutableList<DownloadRequestImpl> = ArrayList()


    init {
        downloadManager = OKDownLoadManager(object : DownloadRequestListener {

            override fun onSuccess(okDownloadRequest: DownloadRequest) {
                super.onSuccess(okDownloadRequest)
                // Success goes through the synchronized onSuccess before it reaches
                // downloadCallBack.
                this@UniWgtDownloader.onSuccess(okDownloadRequest)
            }


            override fun onProcess(path: String, cur: Long, total: Long) {
                super.onProcess(path, cur, total)
                downloadCallBack.onProcess(path, cur, total)
            }

            override fun onError(okDownloadRequest: DownloadRequest, e: Throwable) {
                super.onError(okDownloadRequest, e)
                Log.i("UniApp##", "downLoad wgt finish  url= " + okDownloadRequest.url, e)
                downloadCallBack.onError(okDownloadRequest, e)
            }


            override fun finished(request: DownloadRequest) {
                super.finished(request)
                finishRequest(request)
                downloadCallBack.finished(request)
                // The request is removed only after downloadCallBack.finished returns, so a
                // downloadFile call made inside that callback still sees isDownloading as true and
                // is ignored.
                imageRequest?.remove(request)
            }
        })
    }

    /**
     * 下载成功回调
     *
     * @param okDownloadRequest
     */
    @Synchronized
    private fun onSuccess(okDownloadRequest: DownloadRequest) {
        okDownloadRequest.filePathName

        downloadCallBack.onSuccess(okDownloadRequest)
    }


    /**
     * 下载结束, 打印日志
     *
     * @param okDownloadRequest
     */
    @Synchronized
    private fun finishRequest(okDownloadRequest: DownloadRequest) {
        Log.i("UniApp##", "downLoad wgt finish  url= " + okDownloadRequest.url)
    }

    /**
     * 是否有任务在下载
     *
     * @return
     */
    val isDownloading: Boolean
        get() = !(imageRequest == null || imageRequest!!.isEmpty())

    /**
     * 取消下载
     */
    fun cancelDownload() {
        if (imageRequest != null) {
            for (request in imageRequest!!) {
                downloadManager.cancel(request)
            }

        }
    }

    /**
     * 下载文件 不能同时下载多个文件
     *
     * @param url
     */
    @Synchronized
    fun downloadFile(url: String, filePath: String) {
        // A second call while the first request is still pending returns here without queueing
        // anything.
        if (isDownloading) {
            return
        }

        val request = DownloadRequestImpl()
        request.url = url
        request.filePathName = filePath
        request.isCover = true
        if (imageRequest != null) {
            // The request is recorded before the manager gets it, so isDownloading is already true
            // before any event for it can arrive.
            imageRequest!!.add(request)
        }
        downloadManager.add(request)
    }
}
