package com.midavel.account.ui.dialog

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.base.event.AccountBusinessEvent
import org.greenrobot.eventbus.EventBus
import com.tencent.nbagametime.HomeDriver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/**
 * Comments as a tapped video's detail page offers them: its comment button opens the list the API
 * answers for that video, a comment typed into the input is posted and shown on top; on a listed comment the
 * reply goes to it and a like is counted, one's own is deleted and another's is reported.
 */
@RunWith(LocalApiRunner::class)
class VideoCommentsTest {
    private val sent: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private fun comment(rid: Long, uid: String, name: String, text: String) =
        """{"content":"$text","createDt":1765890000000,"likeStatus":0,"likes":2,"parentRid":0,"replies":0,"rid":$rid,
            "status":1,"tid":2001,"topRid":$rid,"user":{"avatar":"","id":$uid,"nickname":"$name","type":0},
            "secList":{"endIdx":"0","nextPage":false,"rows":[]}}"""

    @Before
    fun server() {
        HomeDriver.logIn()
        // The policy agreed to on the splash in this run: the App then fetches its function switches (comments on).
        EventBus.getDefault().post(AccountBusinessEvent.UserProcessingProtocolEvent(true))
        HomeDriver.await { AppConfig.appFunctionConfig?.enableBbsReply }
        HomeDriver.serveChannels()
        val me = AccountManager.getInstance().userInfo.userId
        LocalApiServer.answer("/nba-community/api/bbs/reply/list") { ex ->
            sent += "list ${ex.requestURI.query}"
            200 to """{"code":0,"msg":"","data":{"endIdx":"2","nextPage":false,"rows":[${comment(501, "7", "湖人球迷", "好球！")},
                ${comment(502, me, "我", "詹姆斯太稳了")}]}}"""
        }
        for (op in listOf("post", "delete", "like", "report")) LocalApiServer.answer("/nba-community/api/bbs/reply/$op") { ex ->
            sent += "$op ${ex.requestBody.reader().readText()}"
            200 to """{"code":0,"msg":"","data":${if (op == "post") "\"601\"" else "true"}}"""
        }
        LocalApiServer.answer("/nba-community/api/bbs/reply/report_season") {
            200 to """{"code":0,"msg":"","data":[{"code":1,"desc":"营销广告","choose":false},{"code":5,"desc":"恶意攻击谩骂","choose":false}]}"""
        }
    }

    /** The comment count the detail page shows beside the comment button that was tapped. */
    private lateinit var shownCount: TextView

    /** Opens the tapped video's page and taps its comment button; returns the comment list dialog. */
    private fun openComments(): Dialog {
        val detail = HomeDriver.openVideo("集锦：詹姆斯31分")
        // The button once bound (the player's controls may be hidden while it plays).
        val button = HomeDriver.await(15) { detail.findViewById<View>(com.midavel.video_player_ui.R.id.ll_comment_item)
            ?.takeIf { it.hasOnClickListeners() && it.visibility == View.VISIBLE } }
        shownCount = generateSequence(button.parent as View?) { it.parent as? View }
            .firstNotNullOf { it.findViewById<TextView>(com.midavel.video_player_ui.R.id.comment_num) }
        button.performClick()
        val list = ShadowDialog.getLatestDialog()
        HomeDriver.await { HomeDriver.findText(list.window!!.decorView, "好球！") }
        return list
    }

    private fun latestDialog(after: Dialog): Dialog = HomeDriver.await { ShadowDialog.getLatestDialog().takeIf { it !== after } }

    private fun post(dialog: Dialog, text: String) {
        dialog.findViewById<EditText>(R.id.et_content).setText(text)
        dialog.findViewById<View>(R.id.tv_send).performClick()
    }

    @Test
    fun theVideosCommentsAreListedAndAPostedOneShowsOnTop() {
        val list = openComments()
        val root = list.window!!.decorView
        assertEquals("tid=2001", sent.first().substringAfter("list ").split("&").first { it.startsWith("tid=") })
        val count = root.findViewById<TextView>(R.id.tv_comment_num)
        val before = count.text.toString().substringAfter("评论 ").toInt()

        list.findViewById<View>(R.id.input_view).performClick()
        val input = latestDialog(list)
        post(input, "")
        HomeDriver.idle()
        assertEquals(1, sent.size)

        post(input, "今晚必胜")
        HomeDriver.await { !input.isShowing }
        assertEquals(JSONObject(mapOf("content" to "今晚必胜", "tid" to 2001, "parentRid" to 0)).toString(),
            JSONObject(sent.last().substringAfter("post ")).toString())
        val rows = root.findViewById<CommentRecyclerView>(R.id.comment_recyclerview)
        assertEquals("今晚必胜", (rows.items.first() as CommentModel.CommentItem).content)
        rows.scrollToPosition(0)
        HomeDriver.await { HomeDriver.findText(rows, "今晚必胜") }
        assertEquals("评论 ${before + 1}", count.text.toString())
    }

    @Test
    fun aReplyAndALikeGoToTheirCommentOwnCommentsAreDeletedOthersReported() {
        val list = openComments()
        val rows = list.findViewById<CommentRecyclerView>(R.id.comment_recyclerview)
        val initialCount = shownCount.text.toString()
        fun row(text: String): View {
            rows.scrollToPosition(rows.items.indexOfFirst { (it as? CommentModel.CommentItem)?.content == text })
            HomeDriver.idle()
            return generateSequence(HomeDriver.findText(rows, text) as View?) { it.parent as? View }.first { it.parent === rows }
        }

        row("好球！").findViewById<View>(R.id.tv_reply).performClick()
        post(latestDialog(list), "同意")
        HomeDriver.await { sent.lastOrNull()?.startsWith("post") }
        assertEquals(501, JSONObject(sent.last().substringAfter("post ")).getInt("parentRid"))
        HomeDriver.await { HomeDriver.findText(row("好球！"), "同意") }

        row("好球！").findViewById<View>(R.id.iv_like).performClick()
        HomeDriver.await { sent.lastOrNull()?.startsWith("like") }
        assertEquals("""{"rid":501,"status":1}""", sent.last().substringAfter("like "))
        assertEquals("3", row("好球！").findViewById<TextView>(R.id.tv_like_num).text.toString())

        // Another's comment offers a report, with the reasons the server lists.
        row("好球！").performLongClick()
        var sheet = latestDialog(list)
        assertEquals("举报", sheet.findViewById<TextView>(R.id.tv_handle).text.toString())
        sheet.findViewById<View>(R.id.tv_handle).performClick()
        val report = latestDialog(sheet)
        HomeDriver.tap(report.window!!.decorView, "恶意攻击谩骂")
        report.findViewById<View>(R.id.tv_confirm).performClick()
        HomeDriver.await { sent.lastOrNull()?.startsWith("report") }
        assertEquals("""{"rid":501,"code":[5]}""", JSONObject(sent.last().substringAfter("report ")).toString())

        // One's own comment is deleted once confirmed, from the list and on the server.
        row("詹姆斯太稳了").performLongClick()
        sheet = latestDialog(report)
        assertEquals("删除", sheet.findViewById<TextView>(R.id.tv_handle).text.toString())
        sheet.findViewById<View>(R.id.tv_handle).performClick()
        latestDialog(sheet).findViewById<View>(R.id.tv_confirm).performClick()
        HomeDriver.await { sent.lastOrNull()?.startsWith("delete") }
        assertEquals("""{"rid":502}""", sent.last().substringAfter("delete "))
        HomeDriver.idle()
        assertNull(HomeDriver.findText(rows, "詹姆斯太稳了"))
        // The reply counted one more on the detail page, the deletion one less.
        assertEquals(initialCount, shownCount.text.toString())
    }
}
