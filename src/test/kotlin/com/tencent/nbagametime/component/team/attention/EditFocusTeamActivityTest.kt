package com.tencent.nbagametime.component.team.attention

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.manager.UserAttentionManager
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** The followed-teams editor against the API stand-in: a team tapped in the league list is followed, tapped in the followed row unfollowed. */
@RunWith(LocalApiRunner::class)
class EditFocusTeamActivityTest {

    private fun followedNames(): List<String> {
        val got = AtomicReference<List<String>>()
        UserAttentionManager.fetchTeamAttention().subscribe({ got.set(it.map { t -> t.name }) }, { got.set(listOf("error $it")) })
        return HomeDriver.await { got.get() }
    }

    @Test
    fun aTeamIsFollowedAndUnfollowedInTheEditor() {
        HomeDriver.logIn()
        // Opened as the team home's follow-limit dialog and the attention tab's add cell open it.
        val home = HomeDriver.home()
        EditFocusTeamActivity.start(home)
        val intent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == EditFocusTeamActivity::class.java.name }
        val editor = Robolectric.buildActivity(EditFocusTeamActivity::class.java, intent).setup().get()
        val root = editor.window.decorView
        // The league list: a header per conference, then its teams.
        HomeDriver.await { HomeDriver.findText(editor.findViewById(R.id.rv_edit_focus_team_all), "凯尔特人") }
        HomeDriver.findText(root, "东部联盟")!!
        HomeDriver.tap(editor.findViewById<View>(R.id.rv_edit_focus_team_all), "凯尔特人")
        val followed = editor.findViewById<RecyclerView>(R.id.rv_edit_focus_team_focused)
        HomeDriver.await { HomeDriver.findText(followed, "凯尔特人") }
        assertEquals(listOf("凯尔特人"), followedNames())

        HomeDriver.tap(followed, "凯尔特人")
        HomeDriver.await { followedNames().isEmpty() }
        // The editor shows its "no followed team" line once its own refetch is back.
        HomeDriver.await { editor.findViewById<View>(R.id.tv_edit_my_focus_no_focus).visibility == View.VISIBLE }
    }
}
