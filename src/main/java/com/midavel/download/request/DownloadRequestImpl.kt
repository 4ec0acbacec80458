/*
 * Download request ordered by priority, lower values first.
 */
package com.midavel.download.request

import com.midavel.download.utils.DownloadUtil

/*下载请求*/
class DownloadRequestImpl : DownloadRequest() {

    var requestId: Long = System.currentTimeMillis()

    override fun compareTo(other: DownloadRequest): Int {
        return this.priority - other.priority
    }

    /**
     * Throws if url or filePathName is still unset, since both are lateinit.
     */
    override val id: String get() {
        return DownloadUtil.getMD5(filePathName + url + requestId)
    }


}
