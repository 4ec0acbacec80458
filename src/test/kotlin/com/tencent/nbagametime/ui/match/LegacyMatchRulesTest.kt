package com.tencent.nbagametime.ui.match

import android.app.Application
import android.os.Looper
import android.view.View
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.match.detail.keyboard.ChatKeyboard
import com.tencent.nbagametime.ui.match.detail.keyboard.MyXhsEmoticonsKeyBoard
import com.tencent.nbagametime.ui.widget.FadeInTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyMatchRulesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun matchStartTimeIsEpochSecondsText() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
        try {
            assertEquals("20:30", TimeUtil.formatTime("1718454600", "HH:mm"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun backToTodayHintFadesInAndOut() {
        val hint = FadeInTextView(app).apply { visibility = View.GONE }
        hint.fadeIn()
        assertEquals(View.VISIBLE, hint.visibility)
        hint.fadeOut()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, hint.visibility)
    }

    @Test
    fun faceButtonTogglesTheEmoticonPanel() {
        val keyboard = ChatKeyboard(app, null)
        val face = keyboard.findViewById<View>(R.id.btn_face)
        val panel = keyboard.findViewById<View>(R.id.ly_kvml)
        face.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        assertTrue(MyXhsEmoticonsKeyBoard.isKeyboardShown)
        face.performClick()
        assertEquals(View.GONE, panel.visibility)
        keyboard.hideKeyboard()
        assertFalse(MyXhsEmoticonsKeyBoard.isKeyboardShown)
    }
}
