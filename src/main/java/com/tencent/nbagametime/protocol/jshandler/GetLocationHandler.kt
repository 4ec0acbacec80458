/*
 * Answers a web page's bridge request for the device location with one JSON reply. It reads
 * timeout and cache-age settings from the payload and first tries a recent AMap cached fix, then a
 * system one. If neither is young enough, it starts a one-shot AMap location raced against a
 * main-thread timeout. The listener, the timeout runnable and the exception path all check and set
 * hasCallback, so only the first of them replies. Permission results must be passed in through
 * onLocationPermissionResult, and release drops the callback and destroys the client.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.midavel.apiservice.bean.base.AppConfig
import com.tencent.nbagametime.amap.AmapSdkKeyInjector
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

/**
 * H5 获取地址信息
 */
class GetLocationHandler(private val mContext: Context) : BridgeHandler {
    /**
     * Callback of the request in flight. It is cleared after each reply so no later path can
     * answer it a second time.
     */
    private var pendingFunction: CallBackFunction? = null
    private var currentClient: AMapLocationClient? = null
    private var timeoutRunnable: Runnable? = null
    /**
     * Set once a reply has been sent, or on release, which makes later listener or timeout firings
     * return early. It is reset to false only when a new AMap run starts.
     */
    private var hasCallback = false
    /**
     * True from the start of an AMap run until finishLocationFlow.
     */
    private var isLocating = false
    /**
     * Stops a second permission dialog from being requested while one is pending.
     */
    private var isRequestingPermission = false
    /**
     * Config of the latest request. It is kept here so the permission result and the timeout can
     * use it after handler has returned.
     */
    private var pendingConfig: LocationConfig = LocationConfig.default()
    private val mainHandler = Handler(Looper.getMainLooper())

    private data class LocationConfig(
        val timeoutMs: Long,
        val cacheAgeMs: Long
    ) {
        companion object {
            /**
             * A configured cache time is in minutes, so 5 becomes 5 × 60000 = 300000 ms. Without
             * one, the cache age is 10 minutes and the timeout is 30 s.
             */
            fun default(): LocationConfig =
                LocationConfig(
                    timeoutMs = DEFAULT_LOCATION_TIMEOUT_MS,
                    cacheAgeMs = AppConfig.appFunctionConfig?.locationCacheTime?.times(60 * 1000L)
                        ?: DEFAULT_CACHE_AGE_MS
                )
        }
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        val context = mContext.applicationContext
        val config = parseLocationConfig(data)
        // The privacy calls come before any AMapLocationClient is created, including the one the
        // cache lookup may create.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        AmapSdkKeyInjector.applyIfPresent(AppConfig.appFunctionConfig?.amapSdkAndroidKey)
        // A null function keeps the earlier pending callback. Any other value first sends the
        // earlier callback a -6 error and then takes its place.
        replacePendingCallback(function)
        pendingConfig = config

        // Without permission the request waits for onLocationPermissionResult. If mContext is not
        // an Activity, no dialog is shown and the callback stays pending.
        if (!hasLocationPermission(context)) {
            requestLocationPermission()
            return
        }

        // A cache age of 0 skips both cache lookups, and newFastLocationOption then also turns off
        // the SDK cache.
        if (config.cacheAgeMs > 0) {
            getRecentAmapCachedLocation(context, config.cacheAgeMs)?.let { location ->
                val success = JsonObject().apply {
                    addProperty("hasLocationPermission", hasLocationPermission(context))
                    addProperty("latitude", location.latitude)
                    addProperty("longitude", location.longitude)
                    addProperty("accuracy", location.accuracy)
                    addProperty("locationType", location.locationType)
                    addProperty("provider", location.provider ?: "amap")
                    addProperty("time", location.time)
                    addProperty("speed", location.speed)
                    addProperty("bearing", location.bearing)
                    addProperty("altitude", location.altitude)
                    addProperty("hasSpeed", location.hasSpeed())
                    addProperty("hasBearing", location.hasBearing())
                    addProperty("hasAltitude", location.hasAltitude())
                    add("isOffset", JsonNull.INSTANCE)
                }
                // hasCallback is set before finishLocationFlow, so a listener or timeout still
                // running from an earlier request is ignored.
                hasCallback = true
                finishLocationFlow()
                pendingFunction?.onCallBack(success.toString())
                pendingFunction = null
                return
            }

            // This is the fallback to the system network-provider fix. Its locationType is -101,
            // which tells it apart from AMap types.
            getRecentSystemCachedLocation(context, config.cacheAgeMs)?.let { location ->
                val success = JsonObject().apply {
                    addProperty("hasLocationPermission", hasLocationPermission(context))
                    addProperty("latitude", location.latitude)
                    addProperty("longitude", location.longitude)
                    addProperty("accuracy", location.accuracy)
                    addProperty("locationType", LOCATION_TYPE_SYSTEM_CACHED)
                    addProperty("provider", location.provider ?: "system")
                    addProperty("time", location.time)
                    addProperty("speed", location.speed)
                    addProperty("bearing", location.bearing)
                    addProperty("altitude", location.altitude)
                    addProperty("hasSpeed", location.hasSpeed())
                    addProperty("hasBearing", location.hasBearing())
                    addProperty("hasAltitude", location.hasAltitude())
                    add("isOffset", JsonNull.INSTANCE)
                }
                hasCallback = true
                finishLocationFlow()
                pendingFunction?.onCallBack(success.toString())
                pendingFunction = null
                return
            }
        }

        // No cache hit while an earlier run is active, so that run is stopped. startAmapLocation
        // then destroys its client and builds a new one.
        if (isLocating) {
            Log.i(TAG, "location request replaced while locating")
            finishLocationFlow()
        }
        startAmapLocation(context, config)
    }

    /**
     * A denial answers with a -2 error. With no pending callback, nothing happens. If a run is
     * already active, a grant does not start a second one.
     */
    fun onLocationPermissionResult(granted: Boolean) {
        isRequestingPermission = false
        val callback = pendingFunction ?: return
        if (!granted) {
            Log.w(TAG, "location permission denied by user")
            callbackError(callback, -2, "location_permission_denied")
            pendingFunction = null
            return
        }

        if (!isLocating) {
            startAmapLocation(mContext.applicationContext, pendingConfig)
        }
    }

    /**
     * Marks the flow answered and drops the callback, so late listener or timeout events do
     * nothing. It also destroys the client.
     */
    fun release() {
        pendingFunction = null
        hasCallback = true
        isLocating = false
        cancelTimeout()
        releaseLocationClient()
    }

    /**
     * Returns at once if no callback is pending. The steps run in this order: reset the flags,
     * cancel the old timeout, destroy the old client, then build and configure a new one. The
     * timeout is armed before startLocation, so a listener that fires right away can still cancel
     * it.
     */
    private fun startAmapLocation(context: Context, config: LocationConfig) {
        try {
            val callback = pendingFunction ?: return
            hasCallback = false
            isLocating = true
            cancelTimeout()
            Log.i(TAG, "start amap location")
            releaseLocationClient()
            val client = AMapLocationClient(context)
            currentClient = client
            client.setLocationOption(newFastLocationOption(config))
            // The first result wins. Anything arriving after the timeout or an earlier reply is
            // dropped.
            client.setLocationListener { location ->
                if (hasCallback) return@setLocationListener
                hasCallback = true
                cancelTimeout()

                // Only errorCode 0 counts as success.
                if (location != null && location.errorCode == 0) {
                    Log.i(
                        TAG,
                        "amap location success, lat=${location.latitude}, lng=${location.longitude}, " +
                            "type=${location.locationType}, accuracy=${location.accuracy}"
                    )
                    val success = JsonObject().apply {
                        addProperty("hasLocationPermission", hasLocationPermission(context))
                        addProperty("latitude", location.latitude)
                        addProperty("longitude", location.longitude)
                        addProperty("accuracy", location.accuracy)
                        addProperty("locationType", location.locationType)
                        addProperty("provider", location.provider)
                        addProperty("time", location.time)
                        addProperty("speed", location.speed)
                        addProperty("bearing", location.bearing)
                        addProperty("altitude", location.altitude)
                        addProperty("hasSpeed", location.hasSpeed())
                        addProperty("hasBearing", location.hasBearing())
                        addProperty("hasAltitude", location.hasAltitude())
                        addProperty("isOffset", location.isOffset)
                    }
                    callback.onCallBack(success.toString())
                    pendingFunction = null
                } else {
                    val code = location?.errorCode
                    val detail = location?.errorInfo ?: "unknown_error"
                    Log.w(TAG, "amap location failed, errorCode=$code, errorInfo=$detail")
                    // Code 12 maps to -2 and a null location maps to -3. Any other code is passed
                    // through, so code 7 with info "x" sends errorCode 7 and errorInfo
                    // "amap_error_7:x".
                    when {
                        code != null && isAmapPermissionDenied(code) ->
                            callbackError(callback, -2, "location_permission_denied")
                        code == null ->
                            callbackError(callback, -3, "location_failed")
                        else ->
                            callbackError(callback, code, "amap_error_$code" + ":" + "$detail")
                    }
                    pendingFunction = null
                }
                // The client is stopped here but not destroyed. It is destroyed on the next run or
                // on release.
                finishLocationFlow()
            }
            startTimeout()
            client.startLocation()
        } catch (e: Exception) {
            if (hasCallback) return
            hasCallback = true
            cancelTimeout()
            Log.e(TAG, "amap location exception", e)
            callbackError(pendingFunction, -3, e.message ?: "location_failed")
            pendingFunction = null
            finishLocationFlow()
        }
    }

    /**
     * Either fine or coarse permission is enough for both the gate in handler and the
     * hasLocationPermission field.
     */
    private fun hasLocationPermission(context: Context): Boolean {
        return hasFineLocationPermission(context) || hasCoarseLocationPermission(context)
    }

    private fun hasFineLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasCoarseLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Builds a one-shot request without address lookup, using timeoutMs as the HTTP timeout. The
     * SDK cache is enabled only when cacheAgeMs > 0. Battery_Saving is chosen when fine permission
     * is held, Hight_Accuracy otherwise.
     */
    private fun newFastLocationOption(config: LocationConfig): AMapLocationClientOption {
        val context = mContext.applicationContext
        return AMapLocationClientOption().apply {
            setLocationMode(
                if (hasFineLocationPermission(context)) {
                    AMapLocationClientOption.AMapLocationMode.Battery_Saving
                } else {
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                }
            )
            setOnceLocation(true)
            setNeedAddress(false)
            setOnceLocationLatest(false)
            setHttpTimeOut(config.timeoutMs)
            setLocationCacheEnable(config.cacheAgeMs > 0)
        }
    }

    private fun getRecentAmapCachedLocation(context: Context, maxAgeMs: Long): AMapLocation? {
        // A client created here is stored in currentClient, so the next startAmapLocation or
        // release destroys it.
        val client = currentClient ?: AMapLocationClient(context).also { currentClient = it }
        val cached = runCatching { client.lastKnownLocation }.getOrNull() ?: return null
        // Errored cached fixes are rejected, as are fixes from the GPS provider or with AMap
        // location type 1.
        if (cached.errorCode != 0) return null
        // GPS fixes are not reused from the cache
        if (cached.provider.equals(LocationManager.GPS_PROVIDER, ignoreCase = true) ||
            cached.locationType == AMAP_LOCATION_TYPE_GPS
        ) {
            return null
        }
        // A timestamp in the future gives a negative age and is rejected. With maxAge 600000, a
        // fix taken 120000 ms ago is returned and one taken 700000 ms ago gives null.
        val ageMs = System.currentTimeMillis() - cached.time
        return cached.takeIf { ageMs in 0..maxAgeMs }
    }

    private fun getRecentSystemCachedLocation(context: Context, maxAgeMs: Long): Location? {
        // Only the network provider's last fix is read, under the same age rule as the AMap cache.
        if (!hasLocationPermission(context)) return null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        val cached = runCatching {
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }.getOrNull() ?: return null
        val ageMs = System.currentTimeMillis() - cached.time
        return cached.takeIf { ageMs in 0..maxAgeMs }
    }

    private fun requestLocationPermission() {
        // Asks for fine location only. The result arrives in the Activity with code 350004, and
        // this class sees it only through onLocationPermissionResult.
        val activity = mContext as? Activity ?: return
        if (isRequestingPermission) return
        isRequestingPermission = true
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_LOCATION_PERMISSION_CODE
        )
    }

    private fun releaseLocationClient() {
        // stopLocation runs before onDestroy, and the field is then cleared so the client is not
        // used again.
        currentClient?.stopLocation()
        currentClient?.onDestroy()
        currentClient = null
    }

    /**
     * After timeoutMs with no reply, sends a -5 error and stops the run.
     */
    private fun startTimeout() {
        timeoutRunnable = Runnable {
            if (hasCallback) return@Runnable
            hasCallback = true
            Log.w(TAG, "amap location timeout")
            pendingFunction?.let {
                callbackError(it, -5, "location_timeout")
            }
            pendingFunction = null
            finishLocationFlow()
        }
        // pendingConfig was set in handler before the run started, so this equals the config the
        // run was built with.
        mainHandler.postDelayed(timeoutRunnable!!, pendingConfig.timeoutMs)
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let(mainHandler::removeCallbacks)
        timeoutRunnable = null
    }

    /**
     * Uses the same keys as a success reply, with every location field set to JSON null, so the
     * page can read one shape. A null callback builds the object and sends nothing.
     */
    private fun callbackError(callback: CallBackFunction?, code: Int, detail: String?) {
        val context = mContext.applicationContext
        val error = JsonObject().apply {
            addProperty("hasLocationPermission", hasLocationPermission(context))
            addProperty("errorCode", code)
            addProperty("errorInfo", detail)
            add("latitude", JsonNull.INSTANCE)
            add("longitude", JsonNull.INSTANCE)
            add("accuracy", JsonNull.INSTANCE)
            add("locationType", JsonNull.INSTANCE)
            add("provider", JsonNull.INSTANCE)
            add("time", JsonNull.INSTANCE)
            add("speed", JsonNull.INSTANCE)
            add("bearing", JsonNull.INSTANCE)
            add("altitude", JsonNull.INSTANCE)
            add("hasSpeed", JsonNull.INSTANCE)
            add("hasBearing", JsonNull.INSTANCE)
            add("hasAltitude", JsonNull.INSTANCE)
            add("isOffset", JsonNull.INSTANCE)
        }
        callback?.onCallBack(error.toString())
    }

    /**
     * A blank payload or one that is not a JSON object gives the defaults. Otherwise each field
     * falls back to its default on its own.
     */
    private fun parseLocationConfig(data: String?): LocationConfig {
        val defaultConfig = LocationConfig.default()
        if (data.isNullOrBlank()) return defaultConfig

        val payload = runCatching { JsonParser.parseString(data).asJsonObject }.getOrNull()
            ?: return defaultConfig
        return LocationConfig(
            timeoutMs = payload.getConfigLong(
                keys = listOf("timeoutMs", "locationTimeoutMs"),
                defaultValue = defaultConfig.timeoutMs
            ),
            cacheAgeMs = payload.getConfigLong(
                keys = listOf("cacheAgeMs", "maxCacheAgeMs", "locationCacheAgeMs"),
                defaultValue = defaultConfig.cacheAgeMs
            )
        )
    }

    /**
     * Keys are tried in order, and the first present, numeric, non-negative value wins. For
     * {"timeoutMs":-1,"locationTimeoutMs":5000} the result is 5000. A value that asLong cannot
     * read is caught and skipped.
     */
    private fun JsonObject.getConfigLong(keys: List<String>, defaultValue: Long): Long {
        keys.forEach { key ->
            val value = runCatching {
                get(key)?.takeIf { !it.isJsonNull }?.asLong
            }.getOrNull()
            if (value != null && value >= 0) return value
        }
        return defaultValue
    }

    private fun replacePendingCallback(callback: CallBackFunction?) {
        if (callback == null) return
        pendingFunction?.let {
            callbackError(it, CUSTOM_ERROR_REQUEST_REPLACED, "location_request_replaced")
        }
        pendingFunction = callback
    }

    /**
     * Cancels the timeout and stops the client but keeps it, so currentClient can be reused by the
     * cache lookup or destroyed later.
     */
    private fun finishLocationFlow() {
        cancelTimeout()
        currentClient?.stopLocation()
        isLocating = false
    }

    private fun isAmapPermissionDenied(errorCode: Int): Boolean {
        return errorCode == 12
    }

    companion object {
        private const val TAG = "GetLocationHandler"
        const val REQUEST_LOCATION_PERMISSION_CODE = 350004
        const val REQUEST_H5_LOCATION_PERMISSION_CODE = 350005
        private const val DEFAULT_LOCATION_TIMEOUT_MS = 30000L
        private const val DEFAULT_CACHE_AGE_MS = 10 * 60_000L
        private const val AMAP_LOCATION_TYPE_GPS = 1
        private const val LOCATION_TYPE_SYSTEM_CACHED = -101
        private const val CUSTOM_ERROR_REQUEST_REPLACED = -6

        /**
         * Returns true if any fine or coarse entry was granted, reading only up to the shorter
         * array. [FINE, COARSE] with [DENIED, GRANTED] gives true.
         */
        @JvmStatic
        fun isLocationPermissionGranted(
            permissions: Array<out String>,
            grantResults: IntArray
        ): Boolean {
            for (i in permissions.indices) {
                if (i >= grantResults.size) break
                val permission = permissions[i]
                if ((permission == Manifest.permission.ACCESS_FINE_LOCATION ||
                        permission == Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED
                ) {
                    return true
                }
            }
            return false
        }
    }
}
