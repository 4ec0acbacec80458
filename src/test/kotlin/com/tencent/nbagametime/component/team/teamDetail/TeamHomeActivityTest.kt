package com.tencent.nbagametime.component.team.teamDetail

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.midavel.nbasdk.NbaSdkHelper
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.sdk.NbaSdkActivity
import com.tencent.nbagametime.ui.viewpager.SimplePageTabTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A team picked in an SDK page (SdkActivityDispatcher.onTeamSelected; a team given by code alone is
 * looked up by id) opens the native team page on its 档案 tab: the app's six team tabs and the header
 * from the team's standing; a team id the page does not know shows the empty state, whose back button closes it.
 * The SIB client runs instrumented (its native library is absent here; the CNBA profile needs none).
 */
@RunWith(LocalApiRunner::class)
@Config(instrumentedPackages = ["com.midavel.sib"])
class TeamHomeActivityTest {

    /** The team picked in an SDK page hosted by NbaSdkActivity, which opens the team page. */
    private fun open(teamId: String?, code: String) = BaseActivity.run {
        isAppNormalStart = true
        val host = Robolectric.buildActivity(NbaSdkActivity::class.java).setup().get()
        host.onTeamSelected(teamId, code)
        Robolectric.buildActivity(TeamHomeActivity::class.java, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun aTeamOpensItsTabsAndHeaderAndAnUnknownTeamOffersBack() {
        LocalApiServer.answer("/sib/stats2/team/standing.json") { ex ->
            200 to if ("teamId=1610612747" in ex.requestURI.query) """{"error":{"isError":false},"payload":{"team":{
                "profile":{"id":"1610612747","teamName":"湖人","nameEn":"Lakers","displayConference":"西部"},
                "standings":{"wins":30,"losses":12,"confRank":3,"streak":"3连胜"},"coach":{"headCoach":"雷迪克"}}}}"""
            else """{"error":{"isError":true,"message":"no team"}}"""
        }
        NbaSdkHelper.init(RuntimeEnvironment.getApplication())
        NbaSdkHelper.setBaseUrl(NbaApiConfig.NBA_BASE_URL + "sib/")

        // Resumed but not laid out: the tab pages (SIB components) are not built.
        val page = open(null, "lakers").create().start().resume().get()
        val titles = HomeDriver.shown(page.findViewById<android.view.View>(R.id.tab_layout))
            .filterIsInstance<SimplePageTabTextView>().map { it.titleText!!.text.toString() }.toList()
        assertEquals(listOf("档案", "数据", "名单", "视频", "资讯", "赛事"), titles)
        assertEquals(0, page.findViewById<ViewPager2>(R.id.pager_game_detail).currentItem)
        assertEquals("返回", page.findViewById<TextView>(R.id.btn_back_ly).text.toString())
        HomeDriver.await { HomeDriver.findText(page.window.decorView, "西部联盟第3名") }
        assertEquals("湖人", page.findViewById<TextView>(R.id.new_team_name).text.toString())
        assertEquals("30", page.findViewById<TextView>(R.id.new_team_win).text.toString())

        val unknown = open("42", "").setup().get()
        val state = unknown.findViewById<ContentStateLayout>(R.id.layout_content_state)
        HomeDriver.idle()
        assertEquals(ContentStateLayout.EMPTY, state.currentState)
        state.emptyView!!.findViewById<TextView>(R.id.empty_btn_back).performClick()
        assertTrue(unknown.isFinishing)
    }
}
