package com.tencent.nbagametime.ui.widget.link_builder

import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.widget.TextView
import com.tencent.nbagametime.model.beans.ColumnType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The legacy reply rows colour "A回复B: ..." as the reply providers build it: both names get the
 * link colour, without underline, and the rest of the text stays plain. The detail requests say
 * "3" only for the video tab's column.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReplyNameLinksTest {

    @Test
    fun bothNamesOfAReplyAreColouredAndTheVideoTabIsKnown() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        tv.text = "A回复B: hi B"
        LinkBuilder.on(tv)
            .addLink(Link("A").setTextColor(Color.RED).setUnderlined(false))
            .addLink(Link("B: ").setTextColor(Color.RED).setUnderlined(false))
            .build()

        val text = tv.text as Spanned
        val spans = text.getSpans(0, text.length, CharacterStyle::class.java)
        assertEquals(listOf(0 to 1, 3 to 6), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) }.sortedBy { it.first })
        val paint = TextPaint()
        spans[0].updateDrawState(paint)
        assertEquals(Color.RED, paint.color)
        assertFalse(paint.isUnderlineText)

        assertTrue(ColumnType.isFromVideoTab(ColumnType.VIDEOS))
        assertFalse(ColumnType.isFromVideoTab(ColumnType.NEWS))
    }
}
