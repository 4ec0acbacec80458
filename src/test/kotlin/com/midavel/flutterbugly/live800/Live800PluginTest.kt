/*
 * Checks that both customer-service chat entry points, the openLive800 helper and the plugin's
 * startService method call, end by showing a toast whose text is LIVManager.NOT_AVAILABLE. Each
 * test builds a plain Activity and triggers the entry point. It then drains the main looper so the
 * toast has been posted before its text is read.
 */
package com.midavel.flutterbugly.live800

import android.app.Activity
import android.os.Looper
import com.lornetec.live800lib.live800sdk.sdk.LIVManager
import com.midavel.live800lib.Live800ChatLibPlugin
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Live800PluginTest {

    @Test
    fun customerServiceFromTheMeTabTellsTheUserItIsNotAvailable() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        openLive800("user-1", "NBA 客服", activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LIVManager.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startServiceWithoutArgumentsTellsTheUserItIsNotAvailable() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = Live800ChatLibPlugin()
        plugin.configSdkForNative(activity, Live800Result())

        // A null argument map exercises the startService path that has no arguments.
        plugin.onMethodCall(MethodCall("startService", null), Live800Result())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LIVManager.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast())
    }
}
