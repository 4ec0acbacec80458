/*
 * Feeds view intents to PushParserManager.parser and checks what reaches the receiver registered
 * on MixPushClient's singleton. setUp installs a receiver that appends each clicked message to a
 * list, so each test reads the parser's output from that list. The URI host selects the platform
 * name, and an unknown host produces no click.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.mixpush.core.MixPushClient
import com.mixpush.core.MixPushMessage
import com.mixpush.core.MixPushPlatform
import com.mixpush.core.MixPushReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushParserManagerTest {
    /**
     * Holds messages in arrival order. JUnit creates a new test instance per test method, so the
     * list starts empty in each test.
     */
    private val clicked = mutableListOf<MixPushMessage>()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MixPushClient.getInstance().setPushReceiver(object : MixPushReceiver() {
            override fun onRegisterSucceed(context: Context, platform: MixPushPlatform?) = Unit
            override fun onNotificationMessageClicked(context: Context, message: MixPushMessage) {
                clicked += message
            }
        })
    }

    /**
     * When body is null, the push-body extra is left out entirely rather than set to an empty
     * value, so the parser sees no payload at all.
     */
    private fun click(uri: String, body: String?) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
        body?.let { putExtra(PushParseParams.PUSH_BODY_KEY, it) }
    }

    @Test
    fun vendorClickReachesTheReceiverWithItsPayload() {
        PushParserManager.parser(context, click("nba://com.tencent.nbagametime.push.vivo/open", "{\"id\":7}"))

        assertEquals(1, clicked.size)
        assertEquals("vivo", clicked[0].platform)
        assertEquals("{\"id\":7}", clicked[0].payload)
    }

    @Test
    fun oppoReadsTitleFromTheUriAndUnknownHostsAreIgnored() {
        PushParserManager.parser(context, click("nba://com.tencent.nbagametime.push.oppo/open?title=T", null))
        // The parser drops a host it does not know. The size check below therefore stays at 1,
        // even though this intent carries a body.
        PushParserManager.parser(context, click("nba://other.host/open", "{}"))

        assertEquals(1, clicked.size)
        assertEquals("oppo", clicked[0].platform)
        assertEquals("T", clicked[0].title)
        assertEquals("", clicked[0].description)
        assertNull(clicked[0].payload)
    }
}
