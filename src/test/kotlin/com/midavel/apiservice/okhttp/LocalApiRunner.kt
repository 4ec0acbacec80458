package com.midavel.apiservice.okhttp

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.net.ServerSocket

/**
 * RobolectricTestRunner for tests that start the real App, as a device starts its process:
 * - the API base URLs point at a free local port, the one LocalApiServer serves, before the App's
 *   onCreate reads NbaApiConfig;
 * - each test's App finds the default EventBus empty and AppCompat's list of live activities empty, as
 *   a new process does: Robolectric makes a new App per test in one JVM, App.onCreate registers its
 *   managers on that static bus, and a night-mode switch recreates every activity in that static list;
 * - the player's cache proxy is made anew on the test's App (the one kept caches into an earlier App's folder);
 * - no one is signed in, as on a new install: the account manager (its userInfo keeps the session in the
 *   sandbox's first App's preferences) is made anew on the test's App, with LoginManager and the player's
 *   LoginUtils, which keep it,
 *   and the token cache is empty (else each test starts signed in as the last one ended);
 * - the local server holds no answers of earlier tests: paths a test does not answer go to the API stand-in;
 * - the home holds its permission prompt for the first minute of the process, as on a first launch
 *   (NBAPermissionAskDelayControl keeps the process's start time: in a run's later tests the prompt
 *   showed over the dialog a test waits for);
 * - no timer or late reply of an earlier test fires (RxJava's scheduler pools restart, the loopers are reset
 *   again), and the home's dialog queue
 *   (DialogOrderManager) holds no dialog and none showing, the app is in front, each type's budget and the page types as the class begins them.
 */
class LocalApiRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        if (System.getProperty("nba.api.baseUrl") == null) {
            val free = ServerSocket(0).use { it.localPort }
            System.setProperty("nba.api.baseUrl", "http://127.0.0.1:$free/")
            System.setProperty("nba.api.mkBaseUrl", "http://localhost:$free/")
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        newProcess(bootstrappedMethod)
        // A late reply of the last test's requests can reach the main looper after Robolectric reset it; run
        // while the App is set up, it lays out views of an App that is gone and finds no ActivityThread.
        bootstrappedMethod.declaringClass.classLoader.loadClass("org.robolectric.shadows.ShadowPausedLooper")
            .getMethod("resetLoopers").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        freshDialogQueue(bootstrappedMethod.declaringClass.classLoader)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        try {
            super.afterTest(method, bootstrappedMethod)
        } finally {
            newProcess(bootstrappedMethod)
        }
    }

    private fun newProcess(bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        loader.loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance")
            .apply { isAccessible = true }.set(null, null)
        val activities = loader.loadClass("androidx.appcompat.app.AppCompatDelegate").getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>
        activities.clear()
        loader.loadClass("com.android.iplayer.video.cache.VideoCache").run {
            getDeclaredField("server").apply { isAccessible = true }.set(getMethod("getInstance").invoke(null), null)
        }
        for ((cls, name, fresh) in listOf(Triple("com.midavel.account.manager.AccountManager", "accountInstance", null),
            Triple("com.tencent.nbagametime.nba.manager.login.LoginManager", "loginManager", null),
            Triple("com.midavel.video_player_ui.utils.LoginUtils", "loginManager", null),
            Triple("com.midavel.apiservice.okhttp.TokenManager", "userToken", ""))) {
            loader.loadClass(cls).getDeclaredField(name).apply { isAccessible = true }.set(null, fresh)
        }
        loader.loadClass("com.tencent.nbagametime.permission.NBAPermissionAskDelayControl\$Companion")
            .getDeclaredField("appStartTime").apply { isAccessible = true }.setLong(null, 0L)
        loader.loadClass("io.reactivex.schedulers.Schedulers").run {
            getMethod("shutdown").invoke(null)
            getMethod("start").invoke(null)
        }
        loader.loadClass("com.midavel.apiservice.okhttp.LocalApiServer").run {
            (getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            getDeclaredField("fallback").apply { isAccessible = true }.set(null, null)
        }
    }

    /** Called once the App is up (its onCreate set the queue up in the first test of the sandbox). */
    private fun freshDialogQueue(loader: ClassLoader) {
        val cls = loader.loadClass("com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager")
        fun field(name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val budgets = field("OrderDialogHashMap").get(null) as MutableMap<Any, Any>
        val start = dialogStart.getOrPut(loader) { HashMap(budgets) to HashSet(field("canDialogPageTypes").get(null) as Set<*>) }
        budgets.clear()
        budgets.putAll(start.first)
        field("canDialogPageTypes").set(null, HashSet(start.second))
        (field("dialogQueen").get(null) as MutableList<*>).clear()
        field("isAppInBackGround").setBoolean(null, false)
        field("currentDialogTask").set(null, null)
    }

    private companion object {
        /** The queue's budgets and page types as DialogOrderManager starts them, per sandbox. */
        val dialogStart = java.util.WeakHashMap<ClassLoader, Pair<Map<Any, Any>, Set<*>>>()
    }
}
