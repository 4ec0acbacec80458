/*
 * Exercises the reply inbox end to end. The test serves an unread count of one reply, a single
 * reply row, the clear-reply call and the reply post. It then logs in, opens the Me tab and checks
 * the badge. Next it opens MyMessageActivity from the messages cell and checks the reply text, the
 * clear call, the avatar link to the author's page and the reply dialog's post. requests collects
 * the clear path and the posted body in arrival order, so its last entry is the latest post.
 */
package com.tencent.nbagametime.component.message

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/** The inbox from the Me tab: it opens on the replies, shows them, and a reply is answered from there. */
@RunWith(LocalApiRunner::class)
class MyMessageActivityTest {

    /**
     * Handlers run off the test thread, hence the synchronized list.
     */
    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun repliesAreListedAndAnswered() {
        // user is the replier with id 200, and me is the author of the message being replied to;
        // both are spliced into the reply row below.
        val user = """{"avatar":"","id":200,"nickname":"勇士球迷","type":0}"""
        val me = """{"avatar":"","id":100001,"nickname":"湖人球迷","type":0}"""
        // reply 1 is the count the messages cell's badge must show.
        LocalApiServer.answer("/nba-community/api/bbs/msg/unread_num") {
            200 to """{"code":0,"msg":"","data":{"follow":0,"like":0,"reply":1,"sys":0}}"""
        }
        // A single row with nextPage false: reply rid 4 answers toReply rid 3 in thread 9, and the
        // row's outer user is the replier again.
        LocalApiServer.answer("/nba-community/api/bbs/msg/reply_msg") {
            200 to """{"code":0,"msg":"","data":{"endIdx":1,"nextPage":false,"rows":[{"subType":"reply","createDt":1760000000000,
                "thread":{"tid":9,"thumbnail":"","title":"湖人胜勇士","status":1,"type":0},
                "reply":{"content":"好球","createDt":1760000000000,"likeStatus":0,"likes":0,"parentRid":3,"rid":4,"status":1,
                    "tid":9,"topRid":3,"user":$user},
                "toReply":{"content":"湖人加油","createDt":1750000000000,"likeStatus":0,"likes":0,"parentRid":0,"rid":3,"status":1,
                    "tid":9,"topRid":3,"user":$me},"user":$user}]}}"""
        }
        // Records the path so the test can see that opening the inbox clears the reply count.
        LocalApiServer.answer("/nba-community/api/bbs/msg/clear/reply") { ex ->
            requests += ex.requestURI.path
            200 to """{"code":0,"msg":"","data":true}"""
        }
        LocalApiServer.answer("/nba-community/api/bbs/reply/post") { ex ->
            requests += ex.requestBody.readBytes().decodeToString()
            200 to """{"code":0,"msg":"","data":"5"}"""
        }
        // Login comes after every answer is registered, so the Me tab's unread request finds its
        // reply.
        HomeDriver.logIn()
        val (home, tab) = HomeDriver.openMe()
        val badge = HomeDriver.cell(tab.requireView(), "消息").findViewById<TextView>(R.id.num)
        HomeDriver.await { badge.isShown }
        assertEquals("1", badge.text.toString())
        HomeDriver.cell(tab.requireView(), "消息").performClick()
        val inbox = Robolectric.buildActivity(MyMessageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val root = inbox.window.decorView
        // Waits for the row's text; the clear request is checked right after, so it must have been
        // sent by the time the row shows.
        HomeDriver.await { HomeDriver.findText(root, "好球") }
        assertTrue(HomeDriver.findText(root, "好球") != null)
        assertTrue(requests.contains("/nba-community/api/bbs/msg/clear/reply"))

        val row = HomeDriver.cell(root, "好球")
        row.findViewById<View>(R.id.iv_head).performClick()
        val author = shadowOf(inbox).nextStartedActivity
        assertEquals(CommunityUserHomeActivity::class.java.name, author.component!!.className)
        // The avatar opens the replier's home with id 200, taken from the row's user.
        assertEquals(200, author.getIntExtra("COMMUNITY_AUTHOR_ID", 0))

        row.findViewById<View>(R.id.tv_do_reply).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText("谢谢")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        HomeDriver.await { !dialog.isShowing }
        // The clear path was added before the post, so the last entry is the reply body.
        val post = requests.last()
        assertTrue(post, post.contains("谢谢"))
    }
}
