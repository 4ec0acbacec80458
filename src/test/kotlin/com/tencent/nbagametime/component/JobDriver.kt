package com.tencent.nbagametime.component

import android.os.Looper
import com.jalmetec.library.utils.Prefs
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.component.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives a screen the way a person waits on it: the main looper runs while the network answers. */
object JobDriver {

    /** The home screen as the splash leaves it: the policy agreed to and the start marked normal. */
    fun startHome(): HomeActivity {
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Runs the main looper until [read] gives a value (at most ten seconds). */
    fun <T> awaitValue(what: String, read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what in time")
    }

    /** The views under [root] with [id] that are on screen, in tree order. */
    fun shown(root: View, id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.id == id) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
