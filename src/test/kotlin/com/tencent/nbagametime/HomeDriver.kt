package com.tencent.nbagametime

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.component.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app as a person does: starts the home screen, taps what is shown by its text. */
object HomeDriver {

    private fun ok(data: String) = 200 to """{"code":0,"msg":"","data":$data}"""

    private fun menu(id: String, name: String, tag: String, selected: Boolean) =
        """{"menuId":"$id","menuName":"$name","menuTagId":"$tag","menuType":"text","selected":$selected,"data":[]}"""

    /** The channel answers in the shapes of stubs/api-server: menus of both tabs, channel pages, article and room info. */
    fun serveChannels() {
        LocalApiServer.answer("/nba-web/api/web/home/page/menu/four") {
            ok("""{"homePageMenuList":[${menu("topicMenu", "西部焦点", "t-west", true)},${menu("collectionMenu", "比赛集锦", "t-video", false)},${menu("h5Menu", "活动", "t-h5", false)}]}""")
        }
        LocalApiServer.answer("/nba-web/api/web/home/page/menu/video") {
            ok("""{"homePageMenuList":[${menu("collectionMenu", "比赛集锦", "t-video", true)},${menu("topicMenu", "经典时刻", "t-classic", false)}]}""")
        }
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") { ex ->
            val tag = ex.requestURI.query.substringAfter("menuTagId=").substringBefore("&")
            ok(when (tag) {
                "t-west" -> """{"pageList":[{"type":"NEWS","title":"西部焦点","data":{"recentNews":[
                    {"atype":"0","news_id":"1001","title":"湖人主场击败勇士","num":3,"h5":""},
                    {"atype":"32","news_id":"3001","title":"直播：掘金对雄鹿","num":0,"h5":""}]}}]}"""
                "t-video" -> """{"pageList":[{"type":"FOUR_VIDEO","title":"比赛集锦","data":{"videos":[
                    {"id":"2001","news_id":"2001","title":"集锦：詹姆斯31分","atype":"2","thumbnail":"","abstractData":"湖人对勇士","duration":"95","vid":"v2001"},
                    {"id":"2002","news_id":"2002","title":"集锦：库里28分","atype":"2","thumbnail":"","abstractData":"湖人对勇士","duration":"72","vid":"v2002"}]}}]}"""
                else -> """{"pageList":[]}"""
            })
        }
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Runs the main looper (and lets the I/O threads answer) until [check] gives a value. */
    fun <T : Any> await(seconds: Long = 30, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached in ${seconds}s")
    }

    /** The shown text view whose text is [text] (or starts with it), under [root]. */
    fun findText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString().startsWith(text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text]: the nearest clickable view holding it. */
    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** Taps the view showing [text] under [root]. */
    fun tap(root: View, text: String) {
        var v: View? = await { findText(root, text) }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the home bottom tab named [name]. */
    fun tab(home: HomeActivity, name: String) = tap(home, name)
}
