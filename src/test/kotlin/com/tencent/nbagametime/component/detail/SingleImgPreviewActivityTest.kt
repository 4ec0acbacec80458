/*
 * Sends FlutterBoost's NativeOpenImagePreviewEvent the way the Flutter feed would, with two image
 * urls, position 1.0, a news id and a title. It then builds the activity the home starts and
 * checks the preview's position label and title.
 */
package com.tencent.nbagametime.component.detail

import android.widget.TextView
import com.idlefish.flutterboost.FlutterBoost
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.robolectric.Shadows.shadowOf

/** An image tapped on the (Flutter) home feed opens the native image preview at that image. */
@RunWith(LocalApiRunner::class)
class SingleImgPreviewActivityTest {

    @Test
    fun anImageTappedOnTheHomeFeedOpensThePreview() {
        val home = HomeDriver.home()
        FlutterBoost.instance().sendEventToNative("NativeOpenImagePreviewEvent", mapOf(
            "urls" to listOf("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg"),
            "pos" to 1.0, "newsId" to "1001", "title" to "湖人主场击败勇士", "atype" to "1"
        ))
        // The event is handled asynchronously, so the started intent is awaited rather than read
        // at once.
        val intent = HomeDriver.await { shadowOf(home).nextStartedActivity }
        assertEquals(SingleImgPreviewActivity::class.java.name, intent.component!!.className)
        val preview = Robolectric.buildActivity(SingleImgPreviewActivity::class.java, intent).setup().get()
        // Position 1.0 among two urls is shown as "2/2", so the label counts from one.
        assertEquals("2/2", preview.findViewById<TextView>(R.id.tv_pos).text.toString())
        assertEquals("湖人主场击败勇士", preview.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
