/*
 * Wraps an OkHttp response body so that reading it reports progress: length and type come from the
 * wrapped body, and source() forwards each read while counting the bytes. Progress is tagged with
 * the request's downLoad header, or an empty id when the header is absent.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.download.downloader

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

class OKFileResponseBody(response: Response, var progressListener: ProgressListener) :
    ResponseBody() {
    val originalResponse:Response
    init {
        this.originalResponse = response
    }
    override fun contentLength(): Long {
        return originalResponse.body()?.contentLength()?:0
    }

    override fun contentType(): MediaType? {
        return originalResponse.body()?.contentType()
    }

    override fun source(): BufferedSource {
        return originalResponse.body()!!.source().run {
            Okio.buffer(object : ForwardingSource(this@run) {
                var alreadyRead = 0L
                var prRead=0L;
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    alreadyRead += if (read == -1L) 0 else read
                    // A report is sent once the bytes since the last report exceed a tenth of the
                    // length: with 1000 bytes that happens after more than 100 new bytes; an
                    // unknown length of -1 gives a threshold of 0, so every read that returns data
                    // reports.
                    val contentLength = contentLength()
                    // report progress roughly every tenth of the content
                    if( (alreadyRead - prRead)>contentLength/10){
                        prRead=alreadyRead;
                        progressListener.onProgress(originalResponse.request().header("downLoad").orEmpty(),alreadyRead, contentLength)
                    }
                    return read
                }
            })
        }
    }
}
