/*
 * Builds the real HomeActivity and finds its Flutter pages by walking the fragment tree. It then
 * sends a route from the home page's engine over a method channel and checks that a native
 * activity starts. Finally it taps the schedule tab and waits for a second page. The tree walk and
 * the tab search are recursive helpers shared by the test.
 */
package unnamed

import com.midavel.apiservice.okhttp.LocalApiRunner
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.nba.manager.PolicyManager
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home and schedule tabs are Flutter pages: the home opens each in a container
 * on the shared engine with its route, and a route the page sends to the native side opens the
 * native screen.
 */
@RunWith(LocalApiRunner::class)
class FlutterHomeHostsTest {
    /**
     * Walks the fragment tree depth-first, listing a resumed FlutterBoostFragment before its
     * children. It descends only into added fragments, so an unattached fragment's child manager
     * is never touched.
     */
    private fun flutterPages(fm: FragmentManager): List<FlutterBoostFragment> =
        fm.fragments.flatMap { f: Fragment ->
            (if (f is FlutterBoostFragment && f.isResumed) listOf(f) else emptyList()) +
                (if (f.isAdded) flutterPages(f.childFragmentManager) else emptyList())
        }

    /**
     * Depth-first search for the first TextView whose text equals name; returns null if no view
     * matches.
     */
    private fun tab(view: View, name: String): View? {
        if (view is TextView && view.text == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) tab(view.getChildAt(i), name)?.let { return it }
        return null
    }

    @Test
    fun homeAndScheduleTabsHostTheirFlutterPages() {
        val app = RuntimeEnvironment.getApplication()
        // Records the policy as accepted before the activity is built.
        PolicyManager.setUserConfirmPolicy(app, true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // firstOrNull is the first resumed page in tree order, which is expected to be the home
        // page.
        val homePage = HomeDriver.await { flutterPages(home.supportFragmentManager).firstOrNull() }
        assertEquals("flutter_boost_home", homePage.url)
        assertTrue(homePage.isAttachedToEngine)

        // The page asks the native side to open a video.
        val answers = mutableListOf<Any?>()
        // The call goes through the page's engine's Dart executor, so the reply is handled by
        // whatever native handler is registered on that engine.
        MethodChannel(homePage.flutterEngine!!.dartExecutor, "native_router").invokeMethod(
            "routeToNative", "nbaappchina://videos/detail?id=2001&atype=2",
            object : MethodChannel.Result {
                override fun success(result: Any?) { answers += result }
                override fun error(code: String, message: String?, details: Any?) { answers += code }
                override fun notImplemented() { answers += "notImplemented" }
            })
        // Exactly one success with true; an error would record its code and an unhandled method
        // would record "notImplemented".
        assertEquals(listOf<Any?>(true), answers)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DysVideoDetailActivity::class.java.name, opened.component?.className)

        // A person taps the "比赛" tab: the schedule page is shown.
        (tab(home.window.decorView, "比赛")!!.parent.parent as View).performClick()
        // The home page can stay resumed, so the wait skips its url until another page appears.
        val schedule = HomeDriver.await {
            flutterPages(home.supportFragmentManager).firstOrNull { it.url != "flutter_boost_home" }
        }
        assertEquals("flutter_boost_schedule_home", schedule.url)
    }
}
