/*
 * Exercises the native side of FlutterBoost, which covers routes opened or pushed through
 * FlutterBoost.instance(), events sent to native, and method-channel calls on a page's engine.
 * Each check reads the next started activity through next(), which also removes it from the shadow
 * queue, so calls must pair one to one with the activities expected. Method-channel answers are
 * collected by recordInto, which lets an absent answer be told apart from one that carries null.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.flutter_module.base.NbaFlutterActivity
import com.midavel.flutter_module.base.NbaFlutterBoostActivity
import com.midavel.flutter_module.base.NbaFlutterBoostTransparentActivity
import com.midavel.flutter_module.base.NbaFlutterFragmentActivity
import com.midavel.flutter_module.base.NbaHomeFlutterBoostFragment
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.live.LiveActivity
import com.tencent.nbagametime.component.search.NbaSearchActivity
import com.tencent.nbagametime.component.setting.SettingActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the Flutter pages ask of the native side: App's FlutterBoostDelegate opens
 * each route in its container, the home page's events open their native screens, and its login
 * request is answered when the login screen closes.
 */
@RunWith(LocalApiRunner::class)
class FlutterRoutesTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Waits until an activity start has been recorded and takes it; each call consumes one start.
     */
    private fun next(): Intent = HomeDriver.await { shadowOf(app).nextStartedActivity }

    /**
     * Pages are opaque unless told otherwise; the transparent container is chosen only for opaque
     * = false.
     */
    private fun route(name: String, args: Map<String, Any> = emptyMap(), opaque: Boolean = true) =
        FlutterBoostRouteOptions.Builder().pageName(name).arguments(args).opaque(opaque).build()

    /**
     * The first resumed NbaHomeFlutterBoostFragment, searched depth-first. A fragment that isn't
     * one is searched through its children, but only if it is added.
     */
    private fun homePage(fm: FragmentManager): NbaHomeFlutterBoostFragment? = fm.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? NbaHomeFlutterBoostFragment)?.takeIf { it.isResumed } ?: if (f.isAdded) homePage(f.childFragmentManager) else null
    }

    @Test
    fun eachRouteOpensItsContainer() {
        HomeDriver.home()
        val boost = FlutterBoost.instance()

        // The arguments must come back out of the built activity's urlParams under the same key.
        boost.open(route("flutter_boost_team_detail", mapOf("teamId" to "1610612747")))
        val page = next()
        assertEquals(NbaFlutterBoostActivity::class.java.name, page.component!!.className)
        val team = Robolectric.buildActivity(NbaFlutterBoostActivity::class.java, page).setup().get()
        assertEquals("flutter_boost_team_detail", team.url)
        assertEquals("1610612747", team.urlParams["teamId"])

        // A non-opaque route opens the transparent container instead of NbaFlutterBoostActivity.
        boost.open(route("flutter_boost_vote", opaque = false))
        assertEquals(NbaFlutterBoostTransparentActivity::class.java.name, next().component!!.className)

        // Routes the Dart side pushes to the native side: a forwarded Flutter page, the live room, any other page.
        boost.delegate.pushNativeRoute(route("Native/forward/flutter_boost_news_detail", mapOf("news_id" to "1001")))
        // With the forward prefix the remainder is opened as a Flutter page, so the container's
        // url is "flutter_boost_news_detail" without the prefix.
        val forwarded = Robolectric.buildActivity(NbaFlutterBoostActivity::class.java, next()).setup().get()
        assertEquals("flutter_boost_news_detail", forwarded.url)
        boost.delegate.pushNativeRoute(route("livePage", mapOf("news_id" to "3001")))
        assertEquals(LiveActivity::class.java.name, next().component!!.className)
        // A name matching neither the forward prefix nor "livePage" falls through to
        // NbaFlutterActivity.
        boost.delegate.pushNativeRoute(route("flutter_boost_standing"))
        assertEquals(NbaFlutterActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun homePageEventsOpenTheirNativeScreens() {
        val home = HomeDriver.home()
        // Events are sent only after the home page is resumed.
        HomeDriver.await { homePage(home.supportFragmentManager) }
        val boost = FlutterBoost.instance()
        // Sends one event and returns the class name of the activity it started, waiting for it
        // through next().
        fun opened(event: String, args: Map<String, Any>): String {
            boost.sendEventToNative(event, args)
            return next().component!!.className
        }

        assertEquals(NbaFlutterBoostActivity::class.java.name, opened("NativeOpenNewsDetailEvent", mapOf("newsId" to "1001", "atype" to "0")))
        assertEquals(DysVideoDetailActivity::class.java.name, opened("NativeOpenVideoDetailEvent", mapOf("newsId" to "2001", "atype" to "2")))
        assertEquals(SettingActivity::class.java.name, opened("NativeOpenSchemaEvent", mapOf("schema" to "nbaappchina://app/setting")))
        // The search event's extras must carry autoSearch through to the started intent.
        boost.sendEventToNative("NativeHomeSearchEvent", mapOf("kw" to "湖人", "source" to "hot", "autoSearch" to true))
        val search = next()
        assertEquals(NbaSearchActivity::class.java.name, search.component!!.className)
        assertEquals(true, search.getBooleanExtra("autoSearch", false))

        // A video event without its type opens nothing.
        boost.sendEventToNative("NativeOpenVideoDetailEvent", mapOf("newsId" to "2001"))
        // Idling first gives a wrongly started activity time to be recorded, so the null check
        // proves that nothing opened.
        HomeDriver.idle(500)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loginAskedByAFlutterPageIsAnsweredWhenTheLoginScreenCloses() {
        // Logging out first makes the toLogin request open the login screen.
        HomeDriver.logOut()
        val home = HomeDriver.home()
        val page = HomeDriver.await { homePage(home.supportFragmentManager) }
        val answers = mutableListOf<Any?>()
        MethodChannel(page.flutterEngine!!.dartExecutor, "flutter_user_info_provider").invokeMethod("toLogin", null,
            recordInto(answers))
        val login = HomeDriver.loginScreen(home)
        assertEquals(PhotoLoginActivity::class.java.name, login.component!!.className)
        // No answer is given while the login screen is open; the call stays pending.
        assertEquals(emptyList<Any?>(), answers)

        // Closing the login screen with back, without logging in, sends the answer.
        Robolectric.buildActivity(PhotoLoginActivity::class.java, login).setup().get().onBackPressed()
        HomeDriver.idle()
        // The pending call is answered with success and an empty string.
        assertEquals(listOf<Any?>(""), answers)
    }

    @Test
    fun aPageWhoseEngineIsGoneBuildsItAgainAndAnswersItsCalls() {
        val home = HomeDriver.home()
        // Only the started intent is used here; the cached engine id is read from its extras.
        FlutterGameDetailActivity.attentionTeam(home, false)
        val intent = next()
        // As when the page comes back after its process ended: its cached engine is gone.
        FlutterEngineCache.getInstance().remove(intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID))
        val page = Robolectric.buildActivity(NbaFlutterActivity::class.java, intent).setup().get()
        val answers = mutableListOf<Any?>()
        MethodChannel(page.flutterEngine!!.dartExecutor, "nba_video_audioizer").invokeMethod("likedAction",
            mapOf("liked" to true, "newsId" to "1001", "likedNum" to 3),
            recordInto(answers))
        // One success carrying null shows that the rebuilt engine has a handler for the channel.
        assertEquals(listOf<Any?>(null), answers)
    }

    @Test
    fun theFlutterFragmentHostStarterOpensAPageThatCanBeBuilt() {
        val home = HomeDriver.home()
        NbaFlutterFragmentActivity.start(home)
        val intent = next()
        // The class is loaded by the name in the intent, so the test passes for whichever activity
        // start() picked, as long as setup throws nothing.
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
    }

    /** A channel answer that records what Flutter is told: the result, an error's code or "notImplemented". */
    private fun recordInto(answers: MutableList<Any?>) = object : MethodChannel.Result {
        // Null results are added as well, so listOf(null) means "answered with null" while an
        // empty list means "not answered yet".
        override fun success(result: Any?) { answers += result }
        override fun error(code: String, message: String?, details: Any?) { answers += code }
        override fun notImplemented() { answers += "notImplemented" }
    }
}
