/*
 * Download request carrying an optional mimeType; its id is recomputed on each read as the MD5 of
 * filePathName, url and requestId, and requests sort by priority.
 */
package com.midavel.download.request

import com.midavel.download.utils.DownloadUtil

/*DM下载请求*/
class DMDownloadRequestImpl : DownloadRequest() {

    var mimeType: String? = null

    var requestId: Long = System.currentTimeMillis()
        set(value) {
            field = value
        }


    override fun compareTo(other: DownloadRequest): Int {
        return this.priority - other.priority
    }

    override val id: String get() {
        return DownloadUtil.getMD5(filePathName + url + requestId)
    }


}
