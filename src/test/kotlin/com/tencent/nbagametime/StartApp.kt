/*
 * Walks the app's launch chain under Robolectric. start() resolves the launcher activity through
 * the package manager, builds it and hands it to follow(). follow() idles the main looper in
 * half-second steps and prints the screen once. It taps the agree button on each new dialog,
 * grants each new permission request, and returns the next intent the activity starts. start()
 * keeps going with that intent for at most six activities. follow() stops when the activity is
 * finishing, when HomeActivity has been printed a second time, or after twenty seconds. findAgree
 * and printTree both walk the view hierarchy depth first.
 */
package com.tencent.nbagametime

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app the way Android does, with Robolectric as the host: the Application named in the
 * manifest, then the MAIN/LAUNCHER activity, then every activity that one starts, until the home.
 * A dialog is answered as a person would (the "agree" button); asked permissions are granted.
 * Each screen reached is printed as a view tree (class, id, visible text).
 * Run: mvn -B -o test -Dtest=StartApp (API stand-in on -Dnba.api.baseUrl, default 127.0.0.1:18080).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== Application: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws NoSuchElementException if no activity in the package answers
        // MAIN/LAUNCHER; when several do, only the first match is used.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        // Setting the class name makes the launch intent explicit, so the loop can read
        // component.className from it like any later intent.
        var intent: Intent? = launch.setClassName(app, info.name)
        var hops = 0
        // hops++ is a post-increment, so hops values 0 to 5 pass the check and at most six
        // activities are built; a null intent from follow() ends the loop earlier.
        while (intent != null && hops++ < 6) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start, resume and visible, so the window's view tree exists
            // before follow() reads it.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            intent = follow(activity)
        }
    }

    /** Answers what the screen asks until it starts the next activity; returns that intent. */
    private fun follow(activity: Activity): Intent? {
        // This is a wall-clock budget of 20 seconds per activity, while each pass below advances
        // the looper by 500 ms of its own clock.
        val deadline = System.currentTimeMillis() + 20_000
        var printed = false
        // The latest dialog stays the latest across passes, so this set keeps the same dialog from
        // being printed and clicked again.
        val answered = mutableSetOf<Dialog>()
        // The shadow keeps the last permission request, so add() returning false marks a request
        // that was already granted.
        val granted = mutableSetOf<Any>()
        while (System.currentTimeMillis() < deadline) {
            // idleFor moves the paused main looper's clock ahead 500 ms and runs every task due by
            // then, including delayed posts such as timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (!printed) {
                print("Screen ${activity.javaClass.name}", activity.window.decorView)
                printed = true
            }
            // Only the most recently shown dialog is looked at; a dialog that was replaced before
            // this pass is never answered.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !in answered }?.let { dialog ->
                print("Dialog ${dialog.javaClass.name}", dialog.window!!.decorView)
                answered += dialog
                // When no visible, clickable agree label is found, the dialog is left open and the
                // loop keeps polling until something else happens.
                findAgree(dialog.window!!.decorView)?.let {
                    println("-> taps \"${(it as TextView).text}\"")
                    it.performClick()
                }
            }
            val asked = shadowOf(activity).lastRequestedPermission
            if (asked != null && granted.add(asked)) {
                // Granting in the shadow application first means a permission check made inside
                // the callback already sees the permission as granted.
                shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
                println("-> grants ${asked.requestedPermissions.joinToString()}")
                // The activity's callback is invoked directly, with one PERMISSION_GRANTED per
                // requested permission, as if the user had allowed all of them.
                activity.onRequestPermissionsResult(
                    asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                )
            }
            // Reading nextStartedActivity removes that intent from the shadow's record, so the
            // same intent is not returned twice.
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                println("-> starts ${next.component?.className} ${next.data ?: ""}")
                return next
            }
            // An activity that finishes without starting another ends the chain; the break leads
            // to the null return below.
            if (activity.isFinishing) break
            if (activity.javaClass.simpleName == "HomeActivity" && printed) {
                // The real-time sleep gives work on other threads two seconds to post its results,
                // which the following idle then runs on the main looper.
                Thread.sleep(2000)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                print("Screen ${activity.javaClass.name} (after loading)", activity.window.decorView)
                return null
            }
        }
        return null
    }

    private fun findAgree(view: View): View? {
        // A match needs text containing 同意 and no 不, so a label such as 不同意 is skipped; isShown
        // also requires every ancestor to be visible.
        if (view is TextView && view.isShown && view.isClickable && view.text.toString().let { it.contains("同意") && !it.contains("不") }) {
            return view
        }
        if (view is ViewGroup) {
            // The search is depth first, and the first match in child order wins.
            for (i in 0 until view.childCount) findAgree(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun print(title: String, root: View) {
        println("== $title")
        printTree(root, 1)
    }

    private fun printTree(view: View, depth: Int) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // NO_ID is -1, so only positive ids are looked up; generated ids have no resource entry,
        // and the exception that lookup throws prints no id.
        val id = if (view.id > 0) try {
            " #" + view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            ""
        } else ""
        // Only TextViews with non-blank text get a quoted text suffix.
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
        }
    }
}
