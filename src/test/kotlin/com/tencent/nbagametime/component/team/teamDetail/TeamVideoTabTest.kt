/*
 * Hosts the fragment from VMMixedListFragment.instanceForTeamVideo, given a team id and
 * abbreviation, inside a plain AppCompatActivity. It then waits for a video title served by the
 * local server's default answer.
 */
package com.tencent.nbagametime.component.team.teamDetail

import androidx.appcompat.app.AppCompatActivity
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The team page's 视频 tab, as TeamHomeActivity's pager makes it, lists the team's videos. */
@RunWith(LocalApiRunner::class)
class TeamVideoTabTest {

    @Test
    fun theVideoTabShowsTheTeamsVideos() {
        // Touches LocalApiServer before the fragment is added; the returned port is discarded.
        LocalApiServer.port
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, VMMixedListFragment.instanceForTeamVideo("1610612747", "LAL")).commitNow()
        HomeDriver.await { HomeDriver.findText(host.window.decorView, "集锦：詹姆斯31分") }
    }
}
