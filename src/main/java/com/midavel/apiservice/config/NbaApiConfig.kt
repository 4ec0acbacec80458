package com.midavel.apiservice.config

import android.app.Application
import android.content.Context
import android.net.Uri
import com.midavel.apiservice.tools.getUserAgent

/**
 * Settings of the API layer. The server addresses come from the JVM system properties
 * `nba.api.baseUrl` and `nba.api.mkBaseUrl`, which point runs and tests at this machine.
 */
object NbaApiConfig {

    private const val SP_NAME = "NBA_API_CONFIG"
    private const val SP_DEBUG = "is_debug"
    private const val SP_GRAY = "is_gray"
    private const val SP_TEST_CHANNEL = "test_channel_enable"

    @JvmField
    val NBA_BASE_URL: String = System.getProperty("nba.api.baseUrl") ?: "http://127.0.0.1:18080/"

    /**
     * The Merkle requests are told from the NBA ones by this address (isMerkleGetRequest), so its
     * default names the same local server under another host name.
     */
    @JvmField
    val MK_BASE_URL: String = System.getProperty("nba.api.mkBaseUrl") ?: "http://localhost:18080/"

    /**
     * The push websocket's address (`nba.push.wsUrl`, e.g. `ws://127.0.0.1:18081/wspush`); unset, the
     * push derives it from NBA_BASE_URL.
     */
    val PUSH_WS_URL: String? get() = System.getProperty("nba.push.wsUrl")

    const val MK_UUID = "MK_UUID_PLACEHOLDER"
    const val MK_SECRET_KEY = "MK_SECRET_KEY_PLACEHOLDER"

    var application: Application? = null
    var context: Context? = null
    var userAgent: String? = null
    var appInfoProvider: AppInfoProvider? = null

    /** Called when the server says the login cookie is no longer valid. */
    var onCookieInvalid: (() -> Unit)? = null

    /** Called on every HTTP 403 answer. */
    var onHttpForbidden: (() -> Unit)? = null

    /** Server day (yyyy-MM-dd) taken from the last response date. */
    var currentDay: String = ""

    var isDeBug: Boolean = false
        private set
    var isGray: Boolean = false
        private set
    var testChannelEnable: Boolean = false
        private set

    fun init(app: Application) {
        application = app
        context = app.applicationContext
        userAgent = getUserAgent(app)
        val sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        isDeBug = sp.getBoolean(SP_DEBUG, false)
        isGray = sp.getBoolean(SP_GRAY, false)
        testChannelEnable = sp.getBoolean(SP_TEST_CHANNEL, false)
    }

    fun setIsDebugForTest(debug: Boolean) {
        isDeBug = debug
        save(SP_DEBUG, debug)
    }

    fun setIsGrayForTest(gray: Boolean) {
        isGray = gray
        save(SP_GRAY, gray)
    }

    fun setIsTestChannelEnable(enable: Boolean) {
        testChannelEnable = enable
        save(SP_TEST_CHANNEL, enable)
    }

    /**
     * Whether url is one of the app's own pages, those on the API server: only these are opened from a
     * link, as the web screen gives its page the JS bridge (user info, device ids, pay, login) and file access.
     */
    fun isAppPage(url: String?): Boolean = Uri.parse(url ?: "").host == Uri.parse(NBA_BASE_URL).host

    fun getCurrentTime(): Long = System.currentTimeMillis()

    fun getDebugCurrentTime(): Long = getCurrentTime()

    private fun save(key: String, value: Boolean) {
        context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.apply()
    }
}
