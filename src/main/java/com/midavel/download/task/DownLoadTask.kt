/*
 * Base type for download jobs: a cancellable Runnable exposing its id and path.
 */
package com.midavel.download.task

abstract class DownLoadTask : Runnable {
    abstract fun cancel()
    abstract val taskId: String
    abstract val filePath: String

}
