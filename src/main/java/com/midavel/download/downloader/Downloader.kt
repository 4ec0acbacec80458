/*
 * Starts fetching url into filePath for a request; returns its task or null.
 */
package com.midavel.download.downloader

import com.midavel.download.request.DownloadRequest
import com.midavel.download.task.DownLoadTask

interface Downloader{
    fun download(request: DownloadRequest,url:String,filePath:String):DownLoadTask?
}
