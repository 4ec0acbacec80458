/*
 * Checks that a gallery picture saved from the save button is written to MediaStore with the
 * served bytes. The test serves a one-image gallery whose picture comes from this test's own
 * handler, and grants WRITE_EXTERNAL_STORAGE. It also registers a byte buffer with the shadow
 * ContentResolver for the first row of the external images collection. It then opens the gallery,
 * taps save and picks "保存当前图片". It checks the toast, the single insert's uri, its display name and
 * MIME type, and the bytes that reached the buffer.
 */
package com.tencent.nbagametime.component.detail.image

import android.Manifest
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.jalmetec.library.utils.Md5
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** A gallery's picture saved from its save button lands in the photo album (MediaStore) with its bytes. */
@RunWith(LocalApiRunner::class)
class ImgSaveTest {

    @Test
    fun theShownPictureIsSavedToTheAlbum() {
        // Uses the server's own port so the page fetches the picture from the handler below, which
        // answers with fixed text as the body.
        val url = "http://127.0.0.1:${LocalApiServer.port}/img/dunk.png"
        LocalApiServer.answer("/img/dunk.png") { 200 to "PNG-BYTES" }
        HomeDriver.serveChannels()
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") {
            200 to """{"code":0,"msg":"","data":{"pageList":[{"type":"NEWS","title":"西部焦点","data":{"recentNews":[
                {"atype":"1","news_id":"5002","title":"图集：扣篮大赛","num":0,"h5":""}]}}]}}"""
        }
        LocalApiServer.answer("/cms/v2/news/info") {
            // The image object is escaped because cnt_attr carries it as a JSON string.
            val img = """{"url0":"$url","width":800,"height":600}""".replace("\"", "\\\"")
            200 to """{"code":0,"msg":"","data":{"news_id":"5002","atype":1,"title":"图集：扣篮大赛","publish_time":"2026-12-15 10:00:00",
                "cnt_attr":[{"itype":2,"news_id":"5002","object":"$img"}]}}"""
        }
        val app = RuntimeEnvironment.getApplication()
        // Granting the permission up front skips the permission activity that
        // ImgDetailActivityTest's save test reaches.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val album = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // The shadow resolver numbers inserted rows from 1, so the save's single insert opens
        // ".../1" for writing and its bytes go into album.
        resolver.registerOutputStream(Uri.parse("$images/1"), album)

        val page = HomeDriver.openFromHot<ImgDetailActivity>("图集：扣篮大赛")
        val desc = page.findViewById<TextView>(R.id.tv_img_desc)
        // Waiting for the caption makes sure the page has its image list before save is tapped.
        HomeDriver.await { desc.text.takeIf { it.isNotEmpty() } }
        page.findViewById<View>(R.id.iv_savePic).performClick()
        HomeDriver.tap(ShadowDialog.getLatestDialog().window!!.decorView, "保存当前图片")

        HomeDriver.await { ShadowToast.getTextOfLatestToast().takeIf { it == "图片已保存到相册" } }
        // single() also requires exactly one insert.
        val entry = resolver.insertStatements.single()
        assertEquals(images, entry.uri)
        // The display name is the MD5 of the picture's URL plus the ".png" extension.
        assertEquals(Md5.MD5(url) + ".png", entry.contentValues.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME))
        assertEquals("image/png", entry.contentValues.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE))
        // The buffer holds exactly the body the handler served.
        assertEquals("PNG-BYTES", album.toString())
    }
}
