/*
 * Opens the coins screen from the Me tab against four served endpoints. It waits for the total,
 * the task row and the check-in toast all together. The total_pick handler holds its answer for up
 * to three seconds until a check-in arrives, so the total reflects which request came first: 35
 * after a check-in, 30 otherwise.
 */
package com.tencent.nbagametime.component.pvalue

import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** The coins screen from the Me tab: opening it checks in, tells the coins won, shows the new total and the day's tasks. */
@RunWith(LocalApiRunner::class)
class PValueActivityTest {

    /**
     * Holds each check-in body; the final assertion needs exactly one, so the screen must check in
     * once on opening.
     */
    private val checkins = Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun openingChecksInAndShowsCoinsAndTasks() {
        LocalApiServer.answer("/imsw/v2/user/checkin") { ex ->
            checkins += ex.requestBody.readBytes().decodeToString()
            200 to """{"code":0,"msg":"","data":{"already_checkin":false,"last_checkin":"2026-12-16","checkin_days":1,
                "give_pick":5,"pick":35}}"""
        }
        LocalApiServer.answer("/imsr/v2/user/total_pick") {
            // the screen asks for the total and checks in at once; the server answers after the check-in is in
            val deadline = System.currentTimeMillis() + 3000
            // Polls every 20 ms until a check-in is recorded or three seconds pass; after a
            // timeout it answers 30, which the awaited 35 will not match.
            while (checkins.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // whether_sign and the total both follow whether the check-in came first: 30 before
            // it, and 30 + give_pick 5 = 35 after it.
            200 to """{"code":0,"msg":"","data":{"cid":100001,"whether_sign":${checkins.isNotEmpty()},
                "total_pick":${if (checkins.isEmpty()) 30 else 35},"draw_num":0,"total_draw_num":0}}"""
        }
        LocalApiServer.answer("/imsr/v2/every/task") {
            200 to """{"code":0,"msg":"","data":[{"task_name":"阅读资讯","task_type":"read","type":1,"date":"2026-12-16",
                "ids":[],"coin":2,"num":1,"total_num":5}]}"""
        }
        LocalApiServer.answer("/imsw/v1/user/checkin_rule") { 200 to """{"code":0,"msg":"","data":[5,5,10,10,15,15,20]}""" }
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "金币").performClick()
        val coins = Robolectric.buildActivity(PValueActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val total = coins.findViewById<TextView>(R.id.tv_p_able)
        // A single await covers all three, so the test does not depend on which shows first; the
        // toast's coin count is give_pick 5.
        HomeDriver.await {
            total.text.toString() == "当前可用金币：35" && HomeDriver.findText(coins.window.decorView, "阅读资讯") != null &&
                ShadowToast.getTextOfLatestToast() == "签到成功，+5金币"
        }

        assertEquals(1, checkins.size)
    }
}
