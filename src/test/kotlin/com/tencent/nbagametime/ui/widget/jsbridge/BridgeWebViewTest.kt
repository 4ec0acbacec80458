/*
 * Registers a handler on a BridgeWebView and calls it by name through dispatch, checking both
 * whether a handler was found and what it answered. Night mode drives the answer of the dark-mode
 * handler.
 */
package com.tencent.nbagametime.ui.widget.jsbridge

import androidx.appcompat.app.AppCompatDelegate
import com.tencent.nbagametime.protocol.jshandler.GetIsDarkModeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A page's call by name reaches the handler registered under that name, and its answer comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BridgeWebViewTest {

    /**
     * setDefaultNightMode is process-wide, so it is reset after each test to keep one test's mode
     * out of the next.
     */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Returns dispatch's found flag and the callback's data. answer is read right after dispatch,
     * so the handler must answer before dispatch returns, or the result is null.
     */
    private fun call(web: BridgeWebView, name: String): Pair<Boolean, String?> {
        var answer: String? = null
        val found = web.dispatch(name, null, object : CallBackFunction {
            override fun onCallBack(data: String?) {
                answer = data
            }
        })
        return found to answer
    }

    @Test
    fun registeredHandlerAnswersThePage() {
        val context = RuntimeEnvironment.getApplication()
        val web = BridgeWebView(context)
        web.registerHandler("getIsDarkMode", GetIsDarkModeHandler(context))

        // The same handler instance answers true and then false, so it must read the mode on every
        // call rather than once when it is built.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        assertEquals(true to "{\"result\":true}", call(web, "getIsDarkMode"))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        assertEquals(true to "{\"result\":false}", call(web, "getIsDarkMode"))
    }

    @Test
    fun unknownNameReachesNoHandler() {
        // A fresh view has nothing registered, so the name finds no handler and the callback never
        // runs, which leaves answer null.
        val web = BridgeWebView(RuntimeEnvironment.getApplication())
        val (found, answer) = call(web, "getIsDarkMode")
        assertFalse(found)
        assertEquals(null, answer)
    }
}
