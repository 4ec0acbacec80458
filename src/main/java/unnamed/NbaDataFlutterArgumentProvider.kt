/*
 * Gathers app and device values from NbaApiConfig, along with a theme setting, and passes them to
 * Flutter. getConfig returns them as one JSON string inside a list, while getConfigMap returns a
 * plain map. Both use the same keys and work out the theme the same way, so a key added to one
 * must also be added to the other.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.data_treating.utils.SPUtils
import com.midavel.flutter_module.ArgumentProvider

class NbaDataFlutterArgumentProvider(private val context: Context) : ArgumentProvider {

    override fun getConfig(isFullScreen: Boolean): List<String> {
        // 定义你想要传递给Flutter的参数

        val params: MutableMap<String, Any?> = JSONObject()

        // If appInfoProvider is null, this value and the eight below it become null.
        params["accessKey"] = NbaApiConfig.appInfoProvider?.accessKey()
        params["device_id"] = NbaApiConfig.appInfoProvider?.deviceId()
        params["network"] = NbaApiConfig.appInfoProvider?.network()
        params["channel"] = NbaApiConfig.appInfoProvider?.channel()
        params["install_id"] = NbaApiConfig.appInfoProvider?.installId()
        params["app_version"] = NbaApiConfig.appInfoProvider?.appVersion()
        params["os_version"] = NbaApiConfig.appInfoProvider?.osVersion()
        params["os_type"] = NbaApiConfig.appInfoProvider?.osType()
        params["app_key"] = NbaApiConfig.appInfoProvider?.appKey()
        params["isDebug"] = NbaApiConfig.isDeBug
        // Only the host part of the base URL is sent: scheme, port and path are dropped, and the
        // value is null if the string has no host.
        params["baseRequestUrl"] = Uri.parse(NbaApiConfig.NBA_BASE_URL).host

        // Always false from this provider.
        params["isCaptureEnable"] = false

        // 跟随系统时取系统深色模式，否则取存储的主题设置
        val followSystem: Boolean = SPUtils.getIntSPCommonWithDefault("SKIN_SETTING_FILE", context, "SKIN_SETTING_FOLLOW_SYSTEM", 0) == 1
        params["followSystem"] = followSystem
        // When following the system, isDarkMode(context) maps to 1 or 0. Otherwise the stored
        // value is passed through as is, so a stored 2 gives themeType 2. The ?: 0 covers a null
        // read.
        val darkMode: Int = if (followSystem) (if (isDarkMode(context)) 1 else 0) else (SPUtils.getIntSPCommonWithDefault("SKIN_SETTING_FILE", context, "SKIN_SETTING_DARK_MODE", 0) ?: 0)
        params["themeType"] = darkMode

        // Returns a list with one element, which holds all params serialized as JSON.
        return arrayListOf(params.toString())
    }

    fun getConfigMap(): Map<String, Any?> {
        // 定义你想要传递给Flutter的参数

        val followSystem: Boolean = SPUtils.getIntSPCommonWithDefault("SKIN_SETTING_FILE", context, "SKIN_SETTING_FOLLOW_SYSTEM", 0) == 1
        // Same theme calculation as in getConfig. For example, follow-system stored as 1 with a
        // dark system gives 1.
        val darkMode: Int = if (followSystem) (if (isDarkMode(context)) 1 else 0) else (SPUtils.getIntSPCommonWithDefault("SKIN_SETTING_FILE", context, "SKIN_SETTING_DARK_MODE", 0) ?: 0)

        // These values match getConfig, except that nothing is serialized here.
        val params =  mapOf(
            "accessKey" to NbaApiConfig.appInfoProvider?.accessKey(),
            "device_id" to NbaApiConfig.appInfoProvider?.deviceId(),
            "network" to NbaApiConfig.appInfoProvider?.network(),
            "channel" to NbaApiConfig.appInfoProvider?.channel(),
            "install_id" to NbaApiConfig.appInfoProvider?.installId(),
            "app_version" to NbaApiConfig.appInfoProvider?.appVersion(),
            "os_version" to NbaApiConfig.appInfoProvider?.osVersion(),
            "os_type" to NbaApiConfig.appInfoProvider?.osType(),
            "app_key" to NbaApiConfig.appInfoProvider?.appKey(),
            "isDebug" to NbaApiConfig.isDeBug,
            "baseRequestUrl" to Uri.parse(NbaApiConfig.NBA_BASE_URL).host,
            "isCaptureEnable" to false,
            "themeType" to darkMode,
            "followSystem" to followSystem
        )

        return params
    }
}
