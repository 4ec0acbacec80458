/*
 * Receives the bytes read so far and the total for a download id.
 */
package com.midavel.download.downloader

interface ProgressListener {
    fun onProgress(id: String, current: Long, total: Long)
}
