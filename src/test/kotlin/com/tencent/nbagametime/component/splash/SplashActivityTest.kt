/*
 * Runs SplashActivity through each of its branches, with the local API server from LocalApiRunner.
 * The policy tests start without consent and act on the dialogs. The other tests store consent
 * first and call onLaunchFetch directly, so each branch is chosen by its arguments and the
 * intent's link. Each then checks which activity the splash started and whether it is finishing.
 */
package com.tencent.nbagametime.component.splash

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.tencent.nbagametime.App
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.nba.manager.PolicyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The splash's branches: policy consent, launch ad or not, deep link routed or handed to the home. */
@RunWith(LocalApiRunner::class)
class SplashActivityTest {

    /**
     * The application cast to App, which PolicyManager is given when a test stores consent.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Builds the splash with an optional link as the intent's data, then idles the main looper so
     * work posted during setup, such as showing the policy dialog, has run before the test looks.
     */
    private fun splash(data: String? = null) = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(app, SplashActivity::class.java).setData(data?.let { Uri.parse(it) })
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun `without consent the policy dialog shows, and agreeing stores it and closes it`() {
        val activity = splash()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(PolicyManager.isUserConfirmPolicy(activity))
        assertNotNull(HomeDriver.findText(dialog.window!!.decorView, "请您在使用前仔细阅读并同意以上协议"))

        HomeDriver.findText(dialog.window!!.decorView, "同意")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(PolicyManager.isUserConfirmPolicy(activity))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `refusing the policy, then refusing again, exits the app`() {
        val activity = splash()
        // btnTwo is the first dialog's refuse button; refusing opens a second dialog rather than
        // exiting.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnTwo).performClick()
        val again = ShadowDialog.getLatestDialog()
        assertEquals("需要您的同意才能继续使用服务", again.findViewById<TextView>(R.id.content).text.toString())

        val exits = mutableListOf<Int>()
        // Catches System.exit: checkExit records the status and throws, so the test JVM survives,
        // while the empty checkPermission lets every other check pass. The manager is removed in
        // finally even if no exit happens.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            HomeDriver.findText(again.window!!.decorView, "拒绝")!!.performClick()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(listOf(1), exits)
        assertTrue(activity.isFinishing)
        assertFalse(PolicyManager.isUserConfirmPolicy(activity))
    }

    @Test
    fun `with consent and no ad the splash opens the home and closes`() {
        PolicyManager.setUserConfirmPolicy(app, true)
        val activity = splash()
        // Called directly with three nulls, meaning no ad material and no ad type, so the splash
        // goes straight to its next screen.
        activity.onLaunchFetch(null, null, null)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a launch ad opens the ad screen carrying the incoming link`() {
        PolicyManager.setUserConfirmPolicy(app, true)
        val activity = splash("nbaappchina://type.main.0")
        // An ad with an image and type CMS opens AdsActivity rather than the home, and the
        // incoming link is passed on as its data.
        activity.onLaunchFetch(AdMaterial(image = "http://127.0.0.1/ad.png"), null, AdType.CMS)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AdsActivity::class.java.name, next.component!!.className)
        assertEquals(Uri.parse("nbaappchina://type.main.0"), next.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a link the out-scheme router knows opens its screen instead of the home`() {
        PolicyManager.setUserConfirmPolicy(app, true)
        val activity = splash("nbaappchina://type.news.1?articleId=7")
        activity.onLaunchFetch(null, null, null)
        assertEquals(ImgDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // nextStartedActivity takes intents off Robolectric's queue, so null here shows the home
        // was not also started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `a link the router does not know goes to the home with the link`() {
        PolicyManager.setUserConfirmPolicy(app, true)
        val activity = splash("nbaappchina://app/setting")
        activity.onLaunchFetch(null, null, null)
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(Uri.parse("nbaappchina://app/setting"), next.data)
    }
}
