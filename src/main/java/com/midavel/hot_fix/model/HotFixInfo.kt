package com.midavel.hot_fix.model

/**
 * soFilePath is lateinit, so reading it before assignment throws.
 */
class HotFixInfo {
    //下载地址
    var downloadUrl: String = ""
    //下载下来的so文件存储路径
    lateinit var soFilePath: String
    //so文件版本
    var soVersion: Int = 0
    //md5校验码
    var md5: String = ""
    //文件大小
    var fileSize: Long = 0
    //适合应用版本
    var targetAppVersion: String = ""
}
