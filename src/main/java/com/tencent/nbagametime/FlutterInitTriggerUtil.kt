/*
 * Sends a "triggerInit" call over the given Flutter MethodChannel with a fixed "release"
 * environment and the device ID. The result callbacks only log success, error or a missing
 * handler, and nothing is returned, so the caller cannot tell whether Flutter actually
 * initialized.
 */
package com.tencent.nbagametime

import android.util.Log
import com.midavel.apiservice.config.NbaApiConfig
import io.flutter.plugin.common.MethodChannel

// Flutter 初始化触发工具类（复用逻辑）
object FlutterInitTriggerUtil {
    // 发送 triggerInit 指令到 Flutter（配置环境 + 设备ID）
    fun sendTriggerInitToFlutter(channel: MethodChannel) {
        // device_id becomes null when NbaApiConfig.appInfoProvider is unset, and that null is sent
        // unchanged.
        val params = mapOf(
            "env" to "release",
            "device_id" to NbaApiConfig.appInfoProvider?.deviceId()
        )
        channel.invokeMethod("triggerInit", params, object : MethodChannel.Result {
            override fun success(result: Any?) {
                Log.i("InitChannel", "triggerInit 指令发送成功，Flutter 已执行初始化")
            }
            override fun error(code: String, message: String?, details: Any?) {
                Log.e("InitChannel", "triggerInit 指令发送失败：$message（code: $code）")
            }
            override fun notImplemented() {
                Log.w("InitChannel", "Flutter 端未实现 triggerInit 方法")
            }
        })
    }
}
