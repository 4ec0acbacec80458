/*
 * Runs the AI chat screen under LocalApiRunner with LocalApiServer answering requests. Each test
 * starts from HomeDriver.home(), calls AIChatActivity.startActivity and builds the intent that the
 * home activity records. The sendMsg handler installed before each test stores every request body
 * in a shared list, which the send test polls through HomeDriver.await. Other tests rebuild the
 * screen while a half web dialog is shown, close the topic dialog and check its LiveData
 * observers, and answer the topic list with 30 items while the HOT tab fails.
 */
package com.tencent.nbagametime.component.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.MasterMsg
import com.tencent.nbagametime.component.setting.push.dialog.AIHalfWebDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * AI chat: a hot topic opens the chat screen as the topic list does; the screen enters the
 * bar, shows the topic, and a typed message is sent and shown in the chat.
 */
@RunWith(LocalApiRunner::class)
class AIChatActivityTest {

    @Before
    fun server() {
        // The handler runs on the server's thread, so both the writer here and the readers below
        // lock on the list.
        LocalApiServer.answer("/nba-mkt/api/mkt/bistro/sendMsg") { ex ->
            synchronized(sent) { sent += JSONObject(ex.requestBody.readBytes().toString(Charsets.UTF_8)) }
            ok("""{"data":"ok"}""")
        }
    }

    companion object {
        /**
         * The list lives in the companion because JUnit creates a new instance for every test; all
         * access synchronizes on it.
         */
        private val sent = mutableListOf<JSONObject>()
        /**
         * Wraps data in the code-0 envelope, so ok("[]") gives
         * {"code":0,"msg":"","message":"","data":[]} with status 200.
         */
        private fun ok(data: String) = 200 to """{"code":0,"msg":"","message":"","data":$data}"""

    }

    @Test
    fun aTopicChatSendsATypedMessage() {
        val home = HomeDriver.home()
        AIChatActivity.startActivity(home, 1L)
        // startActivity only records the intent on the home's shadow; it is read here and built as
        // an activity on the next line.
        val intent = shadowOf(home).nextStartedActivity
        val chat = Robolectric.buildActivity(AIChatActivity::class.java, intent).setup().get()

        val title = chat.findViewById<TextView>(R.id.tv_topic_title)
        // await returns once the lambda gives a non-null value, and takeIf turns an empty title
        // into null, so this waits for the topic title to load.
        HomeDriver.await { title.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("湖人能否卫冕", title.text.toString())

        chat.findViewById<EditText>(R.id.et_input).setText("湖人今天能赢吗")
        chat.findViewById<View>(R.id.iv_send).performClick()
        // Waits until the send request has reached the server, then takes the first recorded body.
        val body = HomeDriver.await { synchronized(sent) { sent.firstOrNull() } }
        assertEquals("湖人今天能赢吗", body.getString("text"))
        assertEquals("TOPIC", body.getString("subMsgType"))
        // The sent text must also appear in the chat list as a MasterMsg whose contentMsg carries
        // it.
        HomeDriver.await {
            chat.chatMsgItems.filterIsInstance<MasterMsg>().firstOrNull { it.contentMsg?.text == "湖人今天能赢吗" }
        }
    }

    @Test
    fun aHalfWebPageOverTheChatIsShownAgainWhenTheScreenIsRebuilt() {
        val home = HomeDriver.home()
        AIChatActivity.startActivity(home, 1L)
        val chat = Robolectric.buildActivity(AIChatActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        AIHalfWebDialog("https://127.0.0.1/page").show(chat.get().supportFragmentManager, "half_web")
        HomeDriver.idle()

        // recreate() destroys the activity and rebuilds it from saved state; the fragment manager
        // must restore the dialog under the tag "half_web" with its url.
        chat.recreate()
        HomeDriver.idle()
        val shown = chat.get().supportFragmentManager.findFragmentByTag("half_web") as AIHalfWebDialog
        assertEquals("https://127.0.0.1/page", shown.url)
    }

    @Test
    fun aClosedTopicListStopsObservingTheTopics() {
        val home = HomeDriver.home()
        AIChatActivity.startActivity(home, 1L)
        val chat = Robolectric.buildActivity(AIChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        chat.findViewById<View>(R.id.iv_topic).performClick()
        // The tap on iv_topic fills the activity's dialog field with the topic list dialog.
        val topics = chat.dialog!!
        topics.findViewById<View>(R.id.fl_ai_topics_close_btn).performClick()
        HomeDriver.idle()
        // After the close button is tapped, the topic LiveData must have no observers left.
        assertFalse(topics.viewModel!!.topicOperationList.hasObservers())
    }

    @Test
    fun aFailedTopicFetchAfterAShownListLeavesAListThatScrolls() {
        // Replaces the topic list handler: a query containing HOT gets a 500, and any other query
        // gets 30 topics with ids 1 to 30.
        LocalApiServer.answer("/nba-mkt/api/mkt/bistro/topicList") { ex ->
            if (ex.requestURI.query.contains("HOT")) 500 to "" else
                ok((1..30).joinToString(",", "[", "]") { """{"id":$it,"title":"话题$it","pc":$it}""" })
        }
        val home = HomeDriver.home()
        AIChatActivity.startActivity(home, 1L)
        val chat = Robolectric.buildActivity(AIChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        chat.findViewById<View>(R.id.iv_topic).performClick()
        val topics = chat.dialog!!
        val list = topics.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the default tab's 30 topics before the list is measured.
        HomeDriver.await { topics.adapter.itemCount > 0 }
        // Here the dialog's list is laid out with no height, so it is given a phone screen's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Switching to the hot tab makes the failing request, after which the adapter must end up
        // empty.
        topics.findViewById<View>(R.id.tab_hot).performClick()
        HomeDriver.await { topics.adapter.itemCount == 0 }
        // After scrolling well past the old 30 rows, the list must hold no child views at all, so
        // no rows from the earlier list stay laid out.
        list.scrollBy(0, 5000)
        assertEquals(0, list.childCount)
    }
}
