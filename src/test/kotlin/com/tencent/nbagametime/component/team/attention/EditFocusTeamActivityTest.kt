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
import org.robolectric.RuntimeEnvironment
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
        val app = RuntimeEnvironment.getApplication()
        EditFocusTeamActivity.start(app)
        val editor = Robolectric.buildActivity(EditFocusTeamActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = editor.window.decorView
        // The league list: a header per conference, then its teams.
        HomeDriver.await { HomeDriver.findText(editor.findViewById(R.id.rv_edit_focus_team_all), "湖人") }
        HomeDriver.findText(root, "西部联盟")!!
        HomeDriver.tap(editor.findViewById<View>(R.id.rv_edit_focus_team_all), "湖人")
        val followed = editor.findViewById<RecyclerView>(R.id.rv_edit_focus_team_focused)
        HomeDriver.await { HomeDriver.findText(followed, "湖人") }
        assertEquals(listOf("湖人"), followedNames())

        HomeDriver.tap(followed, "湖人")
        HomeDriver.await { followedNames().isEmpty() }
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.tv_edit_my_focus_no_focus).visibility)
    }
}
