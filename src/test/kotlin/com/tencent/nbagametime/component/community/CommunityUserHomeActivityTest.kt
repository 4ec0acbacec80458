package com.tencent.nbagametime.component.community

import android.view.View
import android.widget.TextView
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** The authors the user follows, from the Me tab's follow count, and an author's home page opened from that list. */
@RunWith(LocalApiRunner::class)
class CommunityUserHomeActivityTest {

    @Test
    fun aFollowedAuthorsHomeShowsTheAuthor() {
        HomeDriver.logIn()
        val followed = AtomicReference<Any>()
        CommunityRepository().attentionAuthor(9002, 1).subscribe({ followed.set(it) }, { followed.set(it) })
        assertEquals(1, HomeDriver.await { followed.get() })
        val (home, me) = HomeDriver.openMe()
        val follows = me.requireView().findViewById<TextView>(R.id.attention_status)
        HomeDriver.await { follows.text.toString() == "1 关注" }
        assertEquals("1 关注", follows.text.toString())
        follows.performClick()
        val list = Robolectric.buildActivity(CommunitySocialListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        HomeDriver.await { HomeDriver.findText(list.window.decorView, "数据控") }
        HomeDriver.cell(list.window.decorView, "数据控").performClick()

        val open = shadowOf(list).nextStartedActivity
        assertEquals(9002, open.getIntExtra("COMMUNITY_AUTHOR_ID", 0))
        val page = Robolectric.buildActivity(CommunityUserHomeActivity::class.java, open).setup().get()
        val name = { page.findViewById<TextView>(R.id.author_name)?.text?.toString() }
        HomeDriver.await { name() == "数据控" }
        assertEquals("数据控", name())
        assertEquals("1", page.findViewById<TextView>(R.id.author_fans_num).text.toString())
    }
}
