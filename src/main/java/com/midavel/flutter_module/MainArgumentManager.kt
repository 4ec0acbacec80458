/*
 * Collects Flutter launch arguments from two assignable providers that callers must set
 * beforehand; each getter returns an empty list while its provider is null.
 */
package com.midavel.flutter_module

/**
 * 管理 flutter 启动参数的汇总
 */
object MainArgumentManager {

    var appConfigProvider: ArgumentProvider? = null

    var storeConfigProvider: ArgumentProvider? = null

    fun dataFlutterAppConfig(): List<String> {
        // 未设置提供者或无参数时返回空列表
        return appConfigProvider?.getConfig() ?: listOf()
    }

    fun storeFlutterAppConfig(isFullScreen: Boolean = false): List<String> {
        // 未设置提供者或无参数时返回空列表
        return storeConfigProvider?.getConfig(isFullScreen) ?: listOf()
    }


}
