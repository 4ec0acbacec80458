/*
 * Builds a FlutterEngine, adds the plugin under test and calls its MethodChannel from the Android
 * side. The result object records every success value, error or notImplemented in answers, in
 * order. The plugins' static hooks stand in for the native side: onRoute takes the route, and
 * toLogin keeps the callback, which the test calls later. tearDown clears both hooks.
 */
package com.midavel.flutter_plugin

import org.robolectric.RuntimeEnvironment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlutterPluginChannelTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own engine and its own
     * answers.
     */
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val answers = mutableListOf<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) {
            answers += result
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            answers += "error $errorCode"
        }

        override fun notImplemented() {
            answers += "notImplemented"
        }
    }

    @After
    fun tearDown() {
        // Both hooks are static, so they are cleared after each test.
        NativeRouterPlugin.onRoute = null
        UserInfoPlugin.toLogin = null
    }

    @Test
    fun routeFromAFlutterPageReachesTheNativeRouter() {
        val routes = mutableListOf<String>()
        // The hook returns true, and that value must come back to the channel as its success
        // result.
        NativeRouterPlugin.onRoute = { routes += it; true }
        engine.plugins.add(NativeRouterPlugin())

        MethodChannel(engine.dartExecutor, "native_router")
            .invokeMethod("routeToNative", "nbaappchina://data/page?id=1", result)

        assertEquals(listOf("nbaappchina://data/page?id=1"), routes)
        assertEquals(listOf<Any?>(true), answers)
    }

    @Test
    fun loginRequestAnswersFlutterOnlyWhenLoginEnds() {
        // Captures the callback toLogin receives, so the test decides when the login ends.
        var finishLogin: ((String) -> Unit)? = null
        UserInfoPlugin.toLogin = { callback -> finishLogin = callback }
        engine.plugins.add(UserInfoPlugin())
        val channel = MethodChannel(engine.dartExecutor, "flutter_user_info_provider")

        channel.invokeMethod("toLogin", null, result)
        // The call must stay unanswered until the login callback runs.
        assertEquals(emptyList<Any?>(), answers)
        finishLogin!!.invoke("{\"userId\":\"42\"}")

        assertEquals(listOf<Any?>("{\"userId\":\"42\"}"), answers)
        // A method the plugin does not handle must be answered with notImplemented, as the second
        // entry.
        channel.invokeMethod("unknown", null, result)
        assertEquals("notImplemented", answers.getOrNull(1))
    }
}
