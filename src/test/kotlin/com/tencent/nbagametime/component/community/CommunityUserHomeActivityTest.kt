/*
 * Signs in and follows author 9002 through CommunityRepository. From there it goes from the Me
 * tab's follow count to the social list, and on to that author's home page, where it checks the
 * name and the fan count. The second test opens the home page directly with the author id extra
 * and recreates it. It then checks that the fragment manager holds exactly one AuthorInfoFragment,
 * the same one the activity's fragment field refers to.
 */
package com.tencent.nbagametime.component.community

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.author_info.AuthorInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** The authors the user follows, from the Me tab's follow count, and an author's home page opened from that list (one page, also once the screen is turned). */
@RunWith(LocalApiRunner::class)
class CommunityUserHomeActivityTest {

    @Test
    fun aFollowedAuthorsHomeShowsTheAuthor() {
        HomeDriver.logIn()
        val followed = AtomicReference<Any>()
        // Both the result and any error go into followed, so a failed follow surfaces in the
        // assertion below as a value that is not 1.
        CommunityRepository().attentionAuthor(9002, 1).subscribe({ followed.set(it) }, { followed.set(it) })
        // await blocks until the reference is non-null and returns its value.
        assertEquals(1, HomeDriver.await { followed.get() })
        val (home, me) = HomeDriver.openMe()
        val follows = me.requireView().findViewById<TextView>(R.id.attention_status)
        // The follow count is filled in asynchronously after the Me tab opens, so it is awaited
        // before it is read.
        HomeDriver.await { follows.text.toString() == "1 关注" }
        assertEquals("1 关注", follows.text.toString())
        follows.performClick()
        // Tapping the count records an intent on the home, which is built here as the social list.
        val list = Robolectric.buildActivity(CommunitySocialListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        HomeDriver.await { HomeDriver.findText(list.window.decorView, "数据控") }
        HomeDriver.cell(list.window.decorView, "数据控").performClick()

        val open = shadowOf(list).nextStartedActivity
        // The author id travels as the int extra COMMUNITY_AUTHOR_ID; getIntExtra gives 0 when the
        // extra is missing.
        assertEquals(9002, open.getIntExtra("COMMUNITY_AUTHOR_ID", 0))
        val page = Robolectric.buildActivity(CommunityUserHomeActivity::class.java, open).setup().get()
        val name = { page.findViewById<TextView>(R.id.author_name)?.text?.toString() }
        HomeDriver.await { name() == "数据控" }
        assertEquals("数据控", name())
        // The fan count of 1 comes from the follow made at the start of this test.
        assertEquals("1", page.findViewById<TextView>(R.id.author_fans_num).text.toString())
    }

    @Test
    fun aTurnedAuthorsHomeKeepsOnePage() {
        val open = Intent(RuntimeEnvironment.getApplication(), CommunityUserHomeActivity::class.java)
            .putExtra("COMMUNITY_AUTHOR_ID", 9002)
        val controller = Robolectric.buildActivity(CommunityUserHomeActivity::class.java, open).setup()
        val name = { controller.get().findViewById<TextView>(R.id.author_name)?.text?.toString() }
        HomeDriver.await { name() == "数据控" }
        // Turning the device recreates the screen; the fragment manager brings back the author's page.
        controller.recreate()
        HomeDriver.await { name() == "数据控" }
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<AuthorInfoFragment>()
        assertEquals(1, pages.size)
        // assertSame requires the activity's fragment field to point at the restored fragment, not
        // at a second instance added next to it.
        assertSame(pages[0], controller.get().fragment)
    }
}
