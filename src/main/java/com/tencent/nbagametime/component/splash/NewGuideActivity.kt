/*
 * Presents a single guide screen with a skip button and a login/register button, and each reports
 * a click event before acting. Skip goes straight to home. Login goes to home if a user is already
 * signed in, and otherwise opens the login flow. A login-state event with a logged-in flag,
 * delivered on the main thread, then completes the path to home. Leaving finishes this activity,
 * so back never returns to it.
 */
package com.tencent.nbagametime.component.splash

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.klibrary.ext.onClick
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewGuideActivity : AbsActivity() {
    companion object {
        const val IS_FIRST_TIME = "is_first_key_7.7.1"
    }

    /**
     * Runs on the main thread when a login-state event is posted; only a logged-in state moves on,
     * so any other state leaves the guide showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: EventLoginState) {

        if (event.mIsLogin) {
            shipToHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base onCreate runs.
        pageTheme = 3
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_guide_new)
        findViewById<TextView>(R.id.guide_des_1).typeface = ThemeUtils.getFontKnockout_C5(this)
        findViewById<TextView>(R.id.guide_des_2).typeface = ThemeUtils.getFontKnockout_C5(this)
        findViewById<TextView>(R.id.btn_ship).apply {
            onClick {
                screenEvent("skip")
                shipToHome()
            }
        }
        findViewById<TextView>(R.id.btn_login).apply {
            onClick {
                screenEvent("登录/注册")
                if (LoginManager.isUserLogin()) {
                    shipToHome()
                } else {
                    // Opens login with a source label; reaching home afterwards depends on
                    // onLoginSuccess, not on this call.
                    LoginManager.toLogin(this@NewGuideActivity, "首次安装引导")
                }
            }
        }
    }

    /**
     * Finishing right after startActivity drops the guide from the back stack; the slide-in
     * animation replaces the default transition.
     */
    private fun shipToHome() {
        startActivity(createIntent(HomeActivity::class.java))
        finish()
        overridePendingTransition(R.anim.slide_in_right, 0)
    }

    /**
     * Opens the team-attention page with the flag set to true and closes the guide.
     */
    private fun jumpToAttention() {
        FlutterGameDetailActivity.attentionTeam(this, true)
        finish()
        overridePendingTransition(R.anim.slide_in_right, 0)
    }

    /**
     * Back closes the guide without opening home.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Reports a guide click with a fixed page name and the label the caller passes, either the
     * skip label or the login/register label.
     */
    private fun screenEvent(value: String) {
        DataTreatingManager.reportEvent(ReportEvent.NewUserGuideClick().apply {
            current_page = "page_guild"
            button_name = value
        })
    }
}
