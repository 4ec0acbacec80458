package com.tencent.nbagametime.component.search

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Before
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Search (job 17) from the app's start: the home's video tab search box opens the search screen,
 * whose discover page shows the hot words; typing shows the suggestions, and searching opens the
 * result page.
 */
@RunWith(LocalApiRunner::class)
class NbaSearchJobTest {

    @Before
    fun server() {
        LocalApiServer.answer("/nba-web/api/web/search/hot") {
            ok("""[{"suffix":"2条内容","text":"詹姆斯"},{"suffix":"3条内容","text":"库里"}]""")
        }
        LocalApiServer.answer("/nba-web/api/web/search/suggest") {
            ok("""{"requestId":"","suggests":[{"suggestion":"<em>湖</em>人"},{"suggestion":"<em>湖</em>人主场击败勇士"}]}""")
        }
    }

    companion object {
        private fun ok(data: String) = 200 to """{"code":0,"msg":"","message":"","data":$data}"""

    }

    @Test
    fun searchFromTheHomeShowsHotWordsSuggestionsAndResults() {
        val home = HomeDriver.home()
        val box = HomeDriver.await { HomeDriver.shown(home.window.decorView, R.id.search_input).firstOrNull() }
        box.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NbaSearchActivity::class.java.name, intent.component?.className)

        // A person's finger puts the screen in touch mode, where a cleared box leaves the focus unassigned.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val search = Robolectric.buildActivity(NbaSearchActivity::class.java, intent).setup().get()
        val root = search.window.decorView
        val hot = HomeDriver.await {
            HomeDriver.shown(root, R.id.words_swipe_target).map { it as RecyclerView }.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(2, hot.adapter?.itemCount)

        search.findViewById<EditText>(R.id.et_search).setText("湖人")
        val suggests = HomeDriver.await {
            HomeDriver.shown(root, R.id.suggest_swipe_target).map { it as RecyclerView }.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(2, suggests.adapter?.itemCount)

        search.findViewById<TextView>(R.id.tv_search).performClick()
        HomeDriver.await { search.supportFragmentManager.findFragmentByTag("search_result_fragment")?.takeIf { it.isVisible } }
    }
}
