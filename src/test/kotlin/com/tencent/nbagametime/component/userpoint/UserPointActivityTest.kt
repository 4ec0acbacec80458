/*
 * Logs in with a given number and checks in through UserHandlePickManager.signIn, then opens the
 * Me tab and its points entry. The check-in must appear in three places. The Me tab shows 5
 * points, UserPointActivity lists a 签到 row worth +5, and the total reads as 5 available.
 */
package com.tencent.nbagametime.component.userpoint

import android.view.View
import android.widget.TextView
import com.midavel.account.bean.SignInData
import com.midavel.account.manager.UserHandlePickManager
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** The points (积分) of the Me tab: they open the list of what the user earned, as the server keeps it. */
@RunWith(LocalApiRunner::class)
class UserPointActivityTest {

    @Test
    fun pointsOpenFromTheMeTabAndListACheckIn() {
        HomeDriver.logIn("13800000003")
        // Holds either the SignInData or the Throwable, so the check after the wait can report a
        // failed sign-in.
        val signed = AtomicReference<Any>()
        UserHandlePickManager.signIn(object : UserHandlePickManager.CallBack<SignInData> {
            override fun onSuccess(t: SignInData) = signed.set(t)
            override fun onFailed(t: Throwable) = signed.set(t)
        })
        check(HomeDriver.await { signed.get() } is SignInData) { signed.get() }

        val (home, me) = HomeDriver.openMe()
        // The value loads after the screen opens, so the wait retries until it reads exactly 5.
        HomeDriver.await { me.requireView().findViewById<TextView>(R.id.tv_jf_value).text.toString().takeIf { it == "5" } }
        me.requireView().findViewById<View>(R.id.my_integral_rl).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserPointActivity::class.java.name, intent.component!!.className)
        val points = Robolectric.buildActivity(UserPointActivity::class.java, intent).setup().get()
        HomeDriver.await { HomeDriver.findText(points.findViewById(R.id.swipe_target), "签到") }
        // The row containing 签到 is located so its num view can be read.
        val row = HomeDriver.cell(points.findViewById(R.id.swipe_target), "签到")
        assertEquals("+5", row.findViewById<TextView>(R.id.num).text.toString())
        assertEquals("当前可用：5", points.findViewById<TextView>(R.id.totle).text.toString())
    }
}
