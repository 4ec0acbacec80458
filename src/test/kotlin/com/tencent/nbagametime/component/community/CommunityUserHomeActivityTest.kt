package com.tencent.nbagametime.component.community

import android.view.View
import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The authors the user follows, from the Me tab's follow count, and an author's home page opened from that list. */
@RunWith(LocalApiRunner::class)
class CommunityUserHomeActivityTest {

    @Test
    fun aFollowedAuthorsHomeShowsTheAuthor() {
        val author = """{"id":200,"nickname":"勇士球迷","avatar":"","userRelation":1,"type":0}"""
        val stats = """{"favorites":2,"likes":3,"follows":0,"fans":1,"uid":200}"""
        LocalApiServer.answer("/nba-community/api/bbs/user/follow_list") {
            200 to """{"code":0,"msg":"","data":{"endIdx":1,"nextPage":false,"rows":[{"uid":200,"user":$author,"userStatistics":$stats}]}}"""
        }
        LocalApiServer.answer("/nba-community/api/bbs/user/home") {
            200 to """{"code":0,"msg":"","data":{"bgColor":"#1D428A","bgImage":"","fansSwitch":true,"followerSwitch":true,
                "briefIntro":"金州","ipAddr":"","user":$author,"userStatistics":$stats}}"""
        }
        HomeDriver.logIn(follows = 1)
        val (home, me) = HomeDriver.openMe()
        val follows = me.requireView().findViewById<TextView>(R.id.attention_status)
        assertEquals("1 关注", follows.text.toString())
        follows.performClick()
        val list = Robolectric.buildActivity(CommunitySocialListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        HomeDriver.await { HomeDriver.findText(list.window.decorView, "勇士球迷") }
        HomeDriver.cell(list.window.decorView, "勇士球迷").performClick()

        val open = shadowOf(list).nextStartedActivity
        assertEquals(200, open.getIntExtra("COMMUNITY_AUTHOR_ID", 0))
        val page = Robolectric.buildActivity(CommunityUserHomeActivity::class.java, open).setup().get()
        val name = { page.findViewById<TextView>(R.id.author_name)?.text?.toString() }
        HomeDriver.await { name() == "勇士球迷" }
        assertEquals("勇士球迷", name())
        assertEquals("5", page.findViewById<TextView>(R.id.author_appreciate_num).text.toString())
    }
}
