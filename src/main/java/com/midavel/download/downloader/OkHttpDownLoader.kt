/*
 * Downloads over OkHttp: each call to download() builds a GET tagged with the request id, wraps it
 * in an OKDownLoadTaskImpl, queues that on the executor and returns the task at once. One client
 * is shared by all downloads. Its network interceptor swaps every response body for an
 * OKFileResponseBody, which sends progress to this class's listener and from there to the
 * callback.
 */
package com.midavel.download.downloader

import com.midavel.download.request.DownloadRequest
import com.midavel.download.task.DownLoadTask
import com.midavel.download.task.OKDownLoadTaskImpl
import com.midavel.download.utils.DownLoadLogUtils

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

// 文件下载
class OkHttpDownLoader(
    var executorService: ThreadPoolExecutor,
    var callBack: DownLoaderCallBack? = null
) :
    Downloader {

    private val client: OkHttpClient
    lateinit var progressListener: ProgressListener

    init {
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // The interceptor reads progressListener only when a response arrives, so assigning it
            // after build() below works as long as no request runs before construction ends.
            networkInterceptors().add(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalResponse = chain.proceed(chain.request());

                    return originalResponse.newBuilder()
                        .body(
                            OKFileResponseBody(
                                originalResponse,
                                progressListener
                            )
                        ).build()
                }
            })
        }
        client = okHttpClient.build()
        progressListener = object : ProgressListener {
            var beforeTime = System.currentTimeMillis()
            override fun onProgress(id: String, current: Long, total: Long) {
                beforeTime = System.currentTimeMillis()
                callBack?.onProcess(id, current, total)
                DownLoadLogUtils.e(
                    "Current_Thread",
                    "id $id onProgress $current / $total  Task  $id  name: ${Thread.currentThread().id}"
                )
            }
        }
    }

    override fun download(req: DownloadRequest, url: String, filePath: String): DownLoadTask? {
        val builder = Request.Builder()
            .url(url)
            .get()
            .addHeader("downLoad", req.id)
        var call = client.newCall(builder.build())


        val task = OKDownLoadTaskImpl(req, call, filePath)
        task.callBack = callBack

        executorService.execute(task)
        return task
    }


}
