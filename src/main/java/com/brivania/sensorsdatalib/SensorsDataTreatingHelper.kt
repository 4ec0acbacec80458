/*
 * Wraps the QtTrackAgent analytics SDK behind one object. init configures the SDK and keeps the
 * Application. After that, the tracking methods convert JSONObject properties to ordered maps and
 * pass them to the SDK together with that Application. Most tracking calls catch and print any
 * exception instead of throwing it, but registerSuperProperties and registerDynamicSuperProperties
 * do not. Sign-in and sign-off map directly to SDK profile calls.
 */
package com.brivania.sensorsdatalib

import android.app.Application
import android.content.Context
import android.util.Log
import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.commonsdk.QtConfigure
import org.json.JSONException
import org.json.JSONObject

object SensorsDataTreatingHelper {
    val SA_SERVER_URL = System.getProperty("nba.analytics.serverUrl") ?: "http://127.0.0.1:18080/"
    const val QT_APP_KEY = "YOUR_QT_APP_KEY"
    /**
     * This is set only by init. Any method that reads it earlier throws an uninitialized-property
     * error, which the try blocks in track and similar methods catch.
     */
    private lateinit var mApplication: Application
    var sensorsDataDeviceId: String = ""
    var isUserFirstDay: String = ""
    fun getSaDeviceId(context: Context): String {
        return try {
            // A non-empty cached id wins. Otherwise the SDK's id is requested, and any failure
            // yields an empty string.
            sensorsDataDeviceId.ifEmpty {
                QtConfigure.getUMIDString(context)
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun init(application: Application, channel: String) {
        mApplication = application
        QtConfigure.setLogEnabled(false)
        QtConfigure.init(application, QT_APP_KEY, channel, 1, "")
        Log.i(DataTreatingLogTag, "init success url $SA_SERVER_URL")
    }

    fun login(userId: String) {
        QtTrackAgent.onProfileSignIn(userId)
    }

    fun track(eventName: String, properties: JSONObject?) {
        try {
            // A null properties object is logged as the text null and sent as an empty map.
            Log.i(DataTreatingLogTag, properties.toString())
            val propertyMap = jsonObjectToMap(properties)
            QtTrackAgent.onEventObject(mApplication, eventName, propertyMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackAppInstall(channel: String) {
        try {
            val attributionJson = JSONObject()
            attributionJson.put("DownloadChannel", channel)
            QtTrackAgent.onEventObject(mApplication, "app_install", jsonObjectToMap(attributionJson))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 注册superProperty
     *
     * @param properties JSONObject
     */
    @Throws(JSONException::class)
    fun registerSuperProperties(properties: JSONObject) {
        val propertyMap = jsonObjectToMap(properties)
        QtTrackAgent.registerGlobalProperties(mApplication, propertyMap)
    }

    fun userProfileSet(properties: JSONObject) {
        try {
            val propertyMap = jsonObjectToMap(properties)
            // Profile data is sent as an ordinary event under this fixed name.
            QtTrackAgent.onEventObject(mApplication, "\$\$_user_profile", propertyMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun userOnceProfileSet(properties: JSONObject) {
        try {
            val propertyMap = jsonObjectToMap(properties)
            QtTrackAgent.onEventObject(mApplication, "\$\$_user_profile", propertyMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logout() {
        QtTrackAgent.onProfileSignOff()
    }

    fun registerDynamicSuperProperties(callback: DynamicTraceCallBack) {
        // The callback runs once, right here, and the SDK receives the map it returns rather than
        // the callback itself.
        QtTrackAgent.registerGlobalProperties(mApplication, callback.onCall())
    }

    fun bindUniApp() {

    }

    /**
     * 将JSON类型数据转换成HashMap
     * @param json JSON对象
     */
    @Throws(JSONException::class)
    private fun jsonObjectToMap(json: JSONObject?): Map<String, Any> {
        // LinkedHashMap keeps the order the keys iterator yields, so {"a":1,"b":"x"} becomes a=1
        // followed by b="x".
        val result: MutableMap<String, Any> = LinkedHashMap()
        if (json == null) {
            return result
        }
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            var value = json[key]
            if (value == null) {
                value = ""
            }
            result[key] = value
        }
        return result
    }

    interface DynamicTraceCallBack {
        fun onCall(): Map<String, Any>
    }
}
