/*
 * Records Flutter module startup milestones as SystemClock.uptimeMillis() timestamps and writes
 * each one to logcat under the FlutterPerf tag. Start markers store their time in volatile fields,
 * and the later end and home markers read those fields to log a costMs or deltaMs. A field still
 * at 0 means its start marker has not run, and any value derived from it is logged as -1 instead
 * of a meaningless difference. The init and boost start markers call markAppStartIfNeeded first,
 * so a delta from app start exists even when nothing set the base earlier.
 */
package com.midavel.flutter_module.perf

import android.os.SystemClock
import android.util.Log

object FlutterPerfTrace {
    private const val TAG = "FlutterPerf"

    /**
     * Volatile so a mark written on one thread is seen by markers called on another. This field
     * holds the base time, and 0 means it has not been set.
     */
    @Volatile
    private var appStartUptimeMs: Long = 0L

    @Volatile
    private var initFlutterStartUptimeMs: Long = 0L

    @Volatile
    private var boostSetupStartUptimeMs: Long = 0L

    @Volatile
    private var homeCreateViewUptimeMs: Long = 0L

    @Volatile
    private var homeAttachEngineStartUptimeMs: Long = 0L

    fun markAppStartIfNeeded() {
        // Only the first call sets the base, so the later calls from the init and boost start
        // markers leave it unchanged.
        if (appStartUptimeMs != 0L) return
        appStartUptimeMs = SystemClock.uptimeMillis()
        Log.i(TAG, "app_start uptimeMs=$appStartUptimeMs")
    }

    fun markInitFlutterStart() {
        markAppStartIfNeeded()
        // Each call overwrites this value, so a repeated start resets the cost that
        // markInitFlutterEnd measures.
        initFlutterStartUptimeMs = SystemClock.uptimeMillis()
        Log.i(
            TAG,
            "init_flutter_start uptimeMs=$initFlutterStartUptimeMs deltaMs=${initFlutterStartUptimeMs - appStartUptimeMs}",
        )
    }

    fun markInitFlutterEnd() {
        val now = SystemClock.uptimeMillis()
        val start = initFlutterStartUptimeMs
        // For example, a start at 1200 and an end at 1450 give costMs=250. An end with no recorded
        // start logs -1.
        val costMs = if (start == 0L) -1L else now - start
        Log.i(TAG, "init_flutter_end uptimeMs=$now costMs=$costMs")
    }

    fun markBoostSetupStart() {
        markAppStartIfNeeded()
        boostSetupStartUptimeMs = SystemClock.uptimeMillis()
        Log.i(
            TAG,
            "boost_setup_start uptimeMs=$boostSetupStartUptimeMs deltaMs=${boostSetupStartUptimeMs - appStartUptimeMs}",
        )
    }

    /**
     * isExecutingDart is only logged and does not affect the cost.
     */
    fun markBoostEngineReady(isExecutingDart: Boolean) {
        val now = SystemClock.uptimeMillis()
        val start = boostSetupStartUptimeMs
        val costMs = if (start == 0L) -1L else now - start
        Log.i(TAG, "boost_engine_ready uptimeMs=$now costMs=$costMs dart=$isExecutingDart")
    }

    fun markHomeFragmentAttach(engineId: String, isCached: Boolean) {
        val now = SystemClock.uptimeMillis()
        // Each home marker measures from the app start base, and logs -1 if no base was recorded.
        val deltaMs = if (appStartUptimeMs == 0L) -1L else now - appStartUptimeMs
        Log.i(TAG, "home_attach uptimeMs=$now deltaMs=$deltaMs engineId=$engineId cached=$isCached")
    }

    fun markHomeCreateView() {
        val now = SystemClock.uptimeMillis()
        homeCreateViewUptimeMs = now
        val deltaMs = if (appStartUptimeMs == 0L) -1L else now - appStartUptimeMs
        Log.i(TAG, "home_create_view uptimeMs=$now deltaMs=$deltaMs")
    }

    fun markHomeViewAttachedToWindow() {
        val now = SystemClock.uptimeMillis()
        val deltaMs = if (appStartUptimeMs == 0L) -1L else now - appStartUptimeMs
        // Time since markHomeCreateView, so a create at 3000 and an attach at 3040 log 40.
        val createViewDeltaMs = if (homeCreateViewUptimeMs == 0L) -1L else now - homeCreateViewUptimeMs
        Log.i(
            TAG,
            "home_view_attached uptimeMs=$now deltaMs=$deltaMs costFromCreateViewMs=$createViewDeltaMs",
        )
    }

    fun markHomeFragmentResumed() {
        val now = SystemClock.uptimeMillis()
        val deltaMs = if (appStartUptimeMs == 0L) -1L else now - appStartUptimeMs
        Log.i(TAG, "home_resume uptimeMs=$now deltaMs=$deltaMs")
    }

    /**
     * Unlike the init and boost start markers, this does not call markAppStartIfNeeded, so deltaMs
     * can be -1 here.
     */
    fun markHomeAttachEngineStart() {
        homeAttachEngineStartUptimeMs = SystemClock.uptimeMillis()
        val deltaMs = if (appStartUptimeMs == 0L) -1L else homeAttachEngineStartUptimeMs - appStartUptimeMs
        Log.i(
            TAG,
            "home_attach_engine_start uptimeMs=$homeAttachEngineStartUptimeMs deltaMs=$deltaMs",
        )
    }

    fun markHomeAttachEngineEnd() {
        val now = SystemClock.uptimeMillis()
        val deltaMs = if (appStartUptimeMs == 0L) -1L else now - appStartUptimeMs
        // Cost of the engine attach, measured from the last markHomeAttachEngineStart.
        val costMs = if (homeAttachEngineStartUptimeMs == 0L) -1L else now - homeAttachEngineStartUptimeMs
        Log.i(TAG, "home_attach_engine_end uptimeMs=$now deltaMs=$deltaMs costMs=$costMs")
    }

    fun markHomeFlutterUiDisplayed(engineId: String) {
        val now = SystemClock.uptimeMillis()
        val deltaMs = if (appStartUptimeMs == 0L) -1L else now - appStartUptimeMs
        Log.i(
            TAG,
            "home_flutter_ui_displayed uptimeMs=$now deltaMs=$deltaMs engineId=$engineId",
        )
    }
}
