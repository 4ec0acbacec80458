/*
 * Callbacks reporting a download's start, progress against total, success path, failure, and
 * finish.
 */
package com.midavel.uniapp

interface DownloadCallBack {
    fun onStart()
    fun onProgress(progress:Long,total:Long)
    fun onSuccess(filePath:String?)
    fun onFailed(e:Throwable?)
    fun onFinish()
}
