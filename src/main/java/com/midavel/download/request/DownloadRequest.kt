package com.midavel.download.request

import com.midavel.download.task.DownLoadTask

/*
请求
 */
abstract class DownloadRequest : Comparable<DownloadRequest> {
    //下载请求id
    abstract val id: String

    //下载任务
    var task: DownLoadTask? = null

    //优先级
    var priority: Int = 0

    //下载的URL
    lateinit var url: String

    //文件保存的路径全名 如：xxxx/demo.ts
    lateinit var filePathName: String

    //是否覆盖
    var isCover: Boolean = false

    //下载回调
    var listener: DownloadRequestListener? = null
}
