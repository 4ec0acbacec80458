/*
 * Process-wide mutable holder for backend feature switches and tracking settings.
 */
package com.midavel.apiservice.bean.base

/**
 *  用于存储和 app 相关的一些变量
 */
object AppConfig {

    /**
     * Stays null until something assigns it.
     */
    var appFunctionConfig: AppFunctionConfig? = null

    var QT_APP_ANDROID_KEY = "YOUR_QT_APP_ANDROID_KEY"

    var QT_DOMAIN = "https://quicktracking-api.example"

    var QT_CHANNEL = "QT"
}
