/*
 * Runs search starting from the home's video tab. The hint in the tab's search box is passed to
 * NbaSearchActivity, whose discover page shows the served hot words. Typing shows the served
 * suggestions, and the search button opens the result fragment, where following the team posts to
 * the follow endpoint. Going back then shows the typed word in the history. The second test builds
 * the activity straight from intents carrying different SearchHint values: an empty box refuses a
 * default hint and one marked "non", and searches one marked "hot".
 */
package com.tencent.nbagametime.component.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.HomeDriver.await
import com.tencent.nbagametime.HomeDriver.findText
import com.tencent.nbagametime.HomeDriver.shown
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoV2Fragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Search from the app's start: the home's video tab search box, showing the server's
 * hint, opens the search screen, whose discover page shows the hot words; typing shows the
 * suggestions; searching shows the results by type (from the API stand-in), whose follow button
 * follows the team; back on the discover page the word is in the history.
 */
@RunWith(LocalApiRunner::class)
class NbaSearchActivityTest {

    /**
     * Holds each follow request body as JSON, guarded with synchronized because the handler runs
     * on the server's thread.
     */
    private val follows = mutableListOf<JSONObject>()

    @Before
    fun server() {
        // Two hot words, so the hot list must end up with two items.
        LocalApiServer.answer("/nba-web/api/web/search/hot") {
            ok("""[{"suffix":"2条内容","text":"詹姆斯"},{"suffix":"3条内容","text":"库里"}]""")
        }
        LocalApiServer.answer("/nba-web/api/web/search/suggest") {
            // Two suggestions, each with <em> markup around the matched character.
            ok("""{"requestId":"","suggests":[{"suggestion":"<em>湖</em>人"},{"suggestion":"<em>湖</em>人主场击败勇士"}]}""")
        }
        // Records the body and answers with data true.
        LocalApiServer.answer("/imsw/v2/user/follow") { ex ->
            synchronized(follows) { follows += JSONObject(ex.requestBody.readBytes().toString(Charsets.UTF_8)) }
            ok("true")
        }
    }

    companion object {
        /**
         * Wraps data in the success envelope with code 0.
         */
        private fun ok(data: String) = 200 to """{"code":0,"msg":"","message":"","data":$data}"""
    }

    /**
     * True only when the fragment tagged search_result_fragment exists and is visible; a missing
     * fragment gives false.
     */
    private fun resultPageShown(search: NbaSearchActivity) =
        search.supportFragmentManager.findFragmentByTag("search_result_fragment")?.isVisible == true

    @Test
    fun searchFromTheHomeShowsResultsByTypeFollowsATeamAndKeepsTheWord() {
        HomeDriver.logIn()
        val home = HomeDriver.home()
        HomeDriver.tab(home, "视频")
        val tab = home.supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single().requireView()
        val box = await { shown(tab, R.id.search_input).firstOrNull() }
        // Waits for a non-empty hint that differs from "搜你想看的球员球队", so a served hint is on screen
        // before the click.
        val hint = await {
            (box.findViewById<TextSwitcher>(R.id.text_switcher).currentView as? TextView)?.text?.toString()
                ?.takeIf { it.isNotEmpty() && it != "搜你想看的球员球队" }
        }
        box.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NbaSearchActivity::class.java.name, intent.component?.className)
        // The hint travels in the intent as a serialized SearchHint under PAGE_ROUTER_DATA_KEY,
        // and its kw must be the text that was shown.
        assertEquals(hint, (intent.getSerializableExtra("PAGE_ROUTER_DATA_KEY") as SearchHint).kw)

        // A person's finger puts the screen in touch mode, where a cleared box leaves the focus unassigned.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Built after touch mode is set, so the activity starts in it.
        val search = Robolectric.buildActivity(NbaSearchActivity::class.java, intent).setup().get()
        val root = search.window.decorView
        assertEquals(hint, search.findViewById<TextView>(R.id.tv_default).text.toString())
        // Takes the first shown words list that has items; it must hold the two served hot words.
        val hot = await {
            shown(root, R.id.words_swipe_target).map { it as RecyclerView }.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(2, hot.adapter?.itemCount)

        // Typing starts the suggestion request; its two served items must appear in the suggest
        // list.
        search.findViewById<EditText>(R.id.et_search).setText("湖人")
        val suggests = await {
            shown(root, R.id.suggest_swipe_target).map { it as RecyclerView }.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(2, suggests.adapter?.itemCount)

        // With text in the box, tv_search searches the typed word.
        search.findViewById<TextView>(R.id.tv_search).performClick()
        await { resultPageShown(search).takeIf { it } }
        // The "all" tab: the stand-in's team under its type's title, with its follow button.
        val list = await { shown(root, R.id.all_swipe_target).firstOrNull() as RecyclerView? }
        // Waits for the type title first, then for the team row under it.
        await { findText(list, "球队") }
        val team = await { findText(list, "洛杉矶湖人") }
        // The follow button is found through the team name's parent, as a sibling of the name.
        val follow = (team.parent as View).findViewById<TextView>(R.id.tv_attention)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        val sent = await { synchronized(follows) { follows.firstOrNull() } }
        // The body must carry this id with follow_type 1 and follow 1.
        assertEquals(1610612747L, sent.getLong("follow_id"))
        assertEquals(1, sent.getInt("follow_type"))
        assertEquals(1, sent.getInt("follow"))
        // The label changes only after the follow answer comes back, so it is awaited.
        await { follow.takeIf { it.text.toString() == "已关注" } }

        // Back to the discover page, whose history is read back from the database.
        search.findViewById<View>(R.id.iv_back).performClick()
        // Back from the results hides the result page at once.
        assertFalse(resultPageShown(search))
        // The history in the flex layout is read from the database, so it is awaited.
        await { findText(search.findViewById(R.id.flex), "湖人") }
    }

    @Test
    fun anEmptyBoxSearchesOnlyASearchableHint() {
        // A default SearchHint and one marked "non" both count as nothing to search: each must
        // give the toast and no result page.
        for (hint in listOf(SearchHint(), SearchHint("詹姆斯", "non"))) {
            val search = Robolectric.buildActivity(NbaSearchActivity::class.java,
                Intent().putExtra("PAGE_ROUTER_DATA_KEY", hint)).setup().get()
            search.findViewById<TextView>(R.id.tv_search).performClick()
            // Runs pending main-looper work so the toast is posted before it is read.
            ShadowLooper.idleMainLooper()
            assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast())
            assertFalse(resultPageShown(search))
            // Reset so that the next round reads its own toast.
            ShadowToast.reset()
        }
        // A hint marked "hot" is searchable: the box takes its word and the results open.
        val search = Robolectric.buildActivity(NbaSearchActivity::class.java,
            Intent().putExtra("PAGE_ROUTER_DATA_KEY", SearchHint("詹姆斯", "hot"))).setup().get()
        search.findViewById<TextView>(R.id.tv_search).performClick()
        assertEquals("詹姆斯", search.findViewById<EditText>(R.id.et_search).text.toString())
        await { resultPageShown(search).takeIf { it } }
    }
}
