/*
 * Builds command-line style arguments for the store Flutter page. Each option that applies becomes
 * a flag string followed directly by its value string.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.flutter_module.ArgumentProvider

class StoreFlutterArgumentProvider : ArgumentProvider {
    override fun getConfig(isFullScreen: Boolean): List<String> {
        // 定义你想要传递给Flutter的参数

        val params: MutableMap<String, Any> = JSONObject()

        if (isFullScreen) {
             params["--pageMode"] = "fullScreen"
        }
        if (NbaApiConfig.isDeBug) {
            params["--serverType"] = "uat"
        }

        // With full screen in a debug build, this gives four strings: --pageMode, fullScreen,
        // --serverType and uat. With neither set, the list is empty.
        val args = mutableListOf<String>()
        params.keys.forEach {
            args.add(it)
            args.add("${params[it]}")
        }

        return args
    }

}
