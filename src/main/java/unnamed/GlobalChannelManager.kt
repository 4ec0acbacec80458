/*
 * Holds one process-wide "nba_init_trigger" method channel, bound to the engine passed to the
 * first init call. Incoming "flutterReady" calls are acknowledged with a null success, and any
 * other method gets notImplemented. invokeFlutterMethod and clear do nothing when no channel
 * exists. After clear, the next init binds a new engine.
 */
package unnamed

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object GlobalChannelManager {
    var initChannel: MethodChannel? = null
        private set

    fun init(flutterEngine: FlutterEngine) {
        // Later init calls with another engine are ignored until clear resets the channel.
        if (initChannel == null) {
            initChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "nba_init_trigger")
            initChannel?.setMethodCallHandler { call, result ->
                handleMethodCall(call, result)
            }
        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "flutterReady" -> {
                try {
                    println("Flutter端已调用 flutterReady 方法，原生端处理完成")
                    result.success(null)
                } catch (e: Exception) {
                    result.error("ERROR", "处理flutterReady失败: ${e.message}", null)
                }
            }
            else -> result.notImplemented()
        }
    }

    // 主动调用 Flutter 方法
    fun invokeFlutterMethod(methodName: String, arguments: Any? = null, result: MethodChannel.Result? = null) {
        // Silently dropped before init or after clear, and any result callback is never invoked.
        initChannel?.invokeMethod(methodName, arguments, result)
    }

    // 销毁 Channel
    fun clear() {
        // The handler is removed before the reference is dropped, so the engine no longer calls
        // back into this object.
        initChannel?.setMethodCallHandler(null)
        initChannel = null
    }
}
