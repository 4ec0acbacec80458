/*
 * Starts PushReceiverActivity with and without a body extra and records what reaches the router
 * set through PushInitHelper.setRouter. The fake router captures the arguments of the JSONObject
 * overload and returns true; the String overload returns false and records nothing. Both tests
 * expect the activity to finish, whether or not anything was routed.
 */
package com.midavel.push

import android.content.Context
import android.content.Intent
import com.midavel.push.creator.PushRouter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushReceiverActivityTest {

    @Test
    fun clickedUmengMessageReachesTheRouterAsOffline() {
        val routed = mutableListOf<Pair<JSONObject?, Boolean>>()
        PushInitHelper.setRouter(object : PushRouter {
            override fun router(context: Context, um: JSONObject?, isOffline: Boolean): Boolean {
                routed += um to isOffline
                return true
            }

            override fun router(context: Context, json: String, isOffline: Boolean) = false
        })
        // The custom field is itself a JSON string nested inside the body, escaped once.
        val body = """{"body":{"custom":"{\"content_type\":\"1\",\"content_id\":\"42\"}"}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), PushReceiverActivity::class.java)
            .putExtra("body", body)
        val activity = Robolectric.buildActivity(PushReceiverActivity::class.java, intent).setup().get()

        assertEquals(1, routed.size)
        // Compares toString output, since JSONObject has no value equality. The router must
        // receive the whole body object, not only its custom part.
        assertEquals(JSONObject(body).toString(), routed[0].first.toString())
        assertTrue(routed[0].second)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun messageWithoutBodyClosesWithoutRouting() {
        val routed = mutableListOf<JSONObject?>()
        PushInitHelper.setRouter(object : PushRouter {
            override fun router(context: Context, um: JSONObject?, isOffline: Boolean): Boolean {
                routed += um
                return true
            }

            override fun router(context: Context, json: String, isOffline: Boolean) = false
        })
        // The intent has no body extra at all, so nothing may be routed.
        val intent = Intent(RuntimeEnvironment.getApplication(), PushReceiverActivity::class.java)
        val activity = Robolectric.buildActivity(PushReceiverActivity::class.java, intent).setup().get()

        assertTrue(routed.isEmpty())
        assertTrue(activity.isFinishing)
    }
}
