/*
 * Shows the settings screen: switches whose state is stored in Prefs (or in AppConfig for
 * recommendations), and rows that open other screens or ask the SettingPresenter to do work. Row
 * taps are handled in onViewClick. Switch changes are handled either in onCheckedChanged or in
 * per-switch lambdas set up in resetSwitchButton. The presenter answers through the SettingView
 * methods: cache size goes to updateDataSize, the clean result to updateCleanup, logout to
 * logoutCallback and teenager data to teenagerInfo. Login state is read again on each resume and
 * on EventLoginState, which shows or hides the logout and logoff rows.
 */
package com.tencent.nbagametime.component.setting

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat

import com.midavel.account.bean.TeenagerUsedInfo
import com.midavel.account.component.getback.PhoneGetBackActivity
import com.midavel.account.component.unregister.LogoffActivity
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.SwitchNotWifiPlay
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.listent.ListenVideManager
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.about.AboutNBAActivity
import com.tencent.nbagametime.component.setting.darkmode.DarkModeSwitchActivity
import com.tencent.nbagametime.component.setting.privacy.PrivacyListActivity
import com.tencent.nbagametime.component.setting.push.PushSwitchActivity
import com.tencent.nbagametime.component.teenager.TeenagerDetailActivity
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.dialog.PlayBackPermissionDialogTask
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.widget.DialogUtil
import com.tencent.nbagametime.ui.widget.SwitchButton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingActivity : BaseActivity<SettingView, SettingPresenter>(), SettingView,
    SwitchButton.OnCheckedChangeListener {

    companion object {
        /**
         * Puts backTxt under the "backtxt" extra, which setBackTxt reads as the back button label;
         * a null value gives an empty label.
         */
        fun start(context: Context, backTxt: String?){
            val intent = Intent(context, SettingActivity::class.java).apply {
                putExtra("backtxt", backTxt)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Logout confirmation dialog, built on the first successful logoutCallback and reused on later
     * ones.
     */
    private var cleanDialog: Dialog? = null
    /**
     * Loading view toggled by showLoading and hideLoading; this class never assigns it, so while
     * it stays null both calls have no effect.
     */
    var layout_ld_setting_progress: View? = null
    private var backTxt :String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Must run after setContentView, because it looks up the back label inside this layout.
        setBackTxt()
        findViewById<TextView>(R.id.tv_title)?.run {
            setText(R.string.setting)
        }
        // onViewClick identifies the tapped view by comparing it with fresh lookups of these same
        // ids.
        setClickViews(
            findViewById<LinearLayout>(R.id.btn_back_ly),
            findViewById<RelativeLayout>(R.id.ly_clean),
            findViewById<RelativeLayout>(R.id.setting_privacy),
            findViewById<RelativeLayout>(R.id.ly_about_nba),
            findViewById<RelativeLayout>(R.id.ly_about_young),
            findViewById<RelativeLayout>(R.id.ly_about_dark),
            findViewById<RelativeLayout>(R.id.ly_logout),
            findViewById<RelativeLayout>(R.id.layoutLogoff),
            findViewById<RelativeLayout>(R.id.getBack)
        )

        // These three switches share onCheckedChanged, which tells them apart by identity; the
        // play-back and non-wifi switches get their own lambdas in resetSwitchButton instead.
        findViewById<SwitchButton>(R.id.btn_main_msg)?.setOnCheckedChangeListener(this)
        findViewById<SwitchButton>(R.id.switch_check_btn)?.setOnCheckedChangeListener(this)
        findViewById<SwitchButton>(R.id.btn_individualization)?.setOnCheckedChangeListener(this)
        resetSwitchButton()
        // Evaluated only at creation, so unlike the logout rows it is not refreshed by
        // updateLogBtn.
        findViewById<TextView>(R.id.tv_about_young)?.isEnabled = LoginManager.isUserLogin()
    }

    /**
     * Loads each switch from its stored value, defaulting to on for main_msg, auto_play,
     * pref_play_back_play and pref_not_wifi_play, and reads the recommendation state from
     * AppConfig.
     */
    private fun resetSwitchButton() {
        findViewById<SwitchButton>(R.id.btn_main_msg)?.setChecked(
            Prefs.with(this).getBoolean("main_msg", true))
        findViewById<SwitchButton>(R.id.switch_check_btn)?.setChecked(Prefs.with(this).getBoolean(
            "auto_play", true))
        findViewById<ConstraintLayout>(R.id.to_config_push_switch)?.setOnClickListener {
            PushSwitchActivity.start(this)
        }

        val ctx = this
        // The play-back switch shows on only when system notifications are allowed and the stored
        // preference is true; for example, a stored true with notifications blocked shows off
        // without changing the stored value.
        val isAllow = NotificationManagerCompat.from(ctx).areNotificationsEnabled()
        findViewById<SwitchButton>(R.id.btn_play_back_switch).apply {
            if (isAllow){
                isChecked = Prefs.with(ctx).getBoolean("pref_play_back_play", true)
            }else{
                isChecked = false
            }
            // Turning on while notifications are blocked runs PlayBackPermissionDialogTask; its
            // callback checks permission again and saves true only if it is now granted, otherwise
            // it turns the switch back off and leaves the stored value untouched.
            // ListenVideManager.userAcceptPlayBack is kept in line with the switch in every
            // branch.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked){
                    if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled()){
                        PlayBackPermissionDialogTask().call(this@SettingActivity){
                            if (NotificationManagerCompat.from(this@SettingActivity).areNotificationsEnabled()){
                                Prefs.with(this@SettingActivity).save("pref_play_back_play", true)
                                ListenVideManager.userAcceptPlayBack = true
                            }else{
                                setChecked(false)
                                ListenVideManager.userAcceptPlayBack = false
                            }
                        }

                    }else{
                        ListenVideManager.userAcceptPlayBack = true
                        Prefs.with(ctx).save("pref_play_back_play", true)
                    }
                }else{
                    ListenVideManager.userAcceptPlayBack = false
                    Prefs.with(this@SettingActivity).save("pref_play_back_play", false)
                }
            }
        }

        // Each change is saved, posted on the event bus as SwitchNotWifiPlay for other
        // subscribers, and reported as a button click tagged on or off.
        findViewById<SwitchButton>(R.id.btn_not_wifi_play_switch).apply {
            setChecked(Prefs.with(ctx).getBoolean("pref_not_wifi_play", true))
            setOnCheckedChangeListener { buttonView, isChecked ->
                Prefs.with(this@SettingActivity).save("pref_not_wifi_play", isChecked)
                EventBus.getDefault().post(SwitchNotWifiPlay(isChecked))

                ReportEvent.CustomButtonClickEvent().apply {
                    current_page = "page_settings"
                    params_2.put("button_name", "移动网络视频自动播放")
                    // button_ID is the switch's numeric resource id as a string.
                    params_2.put("button_ID", this@SettingActivity.findViewById<SwitchButton>(R.id.btn_not_wifi_play_switch).id.toString())
                    params_2.put("click_type", if (isChecked) "on" else "off")
                    DataTreatingManager.reportEvent(this)
                }
            }
        }

        val isShowIndividualizationRec = AppConfig.isRecommendEnable(ctx)
        findViewById<SwitchButton>(R.id.btn_individualization)?.setChecked(
           isShowIndividualizationRec)
    }

    /**
     * The tapped view is matched against each row in turn and the first match wins, so a back-row
     * tap always ends the activity.
     */
    override fun onViewClick(v: View) {
        if (findViewById<RelativeLayout>(R.id.getBack) == v) {
            PhoneGetBackActivity.start(this)
        } else if (findViewById<LinearLayout>(R.id.btn_back_ly) == v) {
            finish()
        } else if (findViewById<RelativeLayout>(R.id.ly_clean) == v) {
            // "0.0MB" is exactly the text updateCleanup writes, so a second clean just shows the
            // no-cache toast; the comparison is on exact text, so any other zero format from
            // updateDataSize still reaches the presenter.
            if (TextUtils.equals(findViewById<TextView>(R.id.tv_data)?.text.toString(), "0.0MB")) {
                ToastUtils.showShortToast(R.string.nocache)
                return
            }
            // Passes the displayed size text to the presenter, whose result arrives in
            // updateCleanup.
            presenter.clean(findViewById<TextView>(R.id.tv_data)?.text.toString())
        } else if (findViewById<RelativeLayout>(R.id.ly_about_nba) == v) {
            AboutNBAActivity.jumpTo(this, resources.getString(R.string.setting))
        } else if (findViewById<RelativeLayout>(R.id.ly_about_young) == v) {
            // Logged-out taps do nothing; when logged in, the reply arrives in teenagerInfo.
            if (LoginManager.isUserLogin()) {
                presenter.requestTeenagerInfo()
            }
        } else if (findViewById<RelativeLayout>(R.id.ly_about_dark) == v) {
            DarkModeSwitchActivity.start(this)
        } else if (findViewById<RelativeLayout>(R.id.ly_logout) == v) {
            // The presenter answers through logoutCallback; the actual logout only happens after
            // the user confirms the dialog shown there.
            presenter.logOut()
        } else if (findViewById<RelativeLayout>(R.id.layoutLogoff) == v) {
            LogoffActivity.start(this)
        } else if (findViewById<RelativeLayout>(R.id.setting_privacy) == v) {
            PrivacyListActivity.start(this)
        } else if (findViewById<LinearLayout>(R.id.btn_back_ly) == v) {
            PrivacyListActivity.start(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the mode label matches the current theme after returning
        // from DarkModeSwitchActivity.
        if (isDarkMode()) {
            findViewById<TextView>(R.id.about_young_dark_switch_tag).setText("深色模式")
        } else {
            findViewById<TextView>(R.id.about_young_dark_switch_tag).setText("浅色模式")
        }
        // Cache size and login-dependent rows are refreshed each time the screen comes back, for
        // example after logging in elsewhere.
        presenter.getCacheSize()
        updateLogBtn()
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    /**
     * Called directly from onResume with a null event and, through the event bus, on
     * EventLoginState; the event's contents are ignored and only LoginManager's current state
     * counts.
     */
    @Subscribe
    fun updateLogBtn(event: EventLoginState? = null) {
        // 登录状态更新
        if (LoginManager.isUserLogin()) {
            findViewById<RelativeLayout>(R.id.ly_logout)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.layoutLogoff)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.layoutLogoff)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ly_logout)?.visibility = View.GONE
        }
    }


    /**
     * 更新数据大小
     * @param dataSize String
     */
    override fun updateDataSize(dataSize: String) {
        // An empty result keeps the previous text, so the last shown size stays in place.
        if (TextUtils.isEmpty(dataSize)) return
        findViewById<TextView>(R.id.tv_data)?.text = dataSize
    }

    override fun updateCleanup(aBoolean: Boolean) {
        // Always writes the literal that onViewClick treats as no cache, whatever aBoolean says.
        findViewById<TextView>(R.id.tv_data)?.text = "0.0MB"
    }

    override fun logoutCallback(isSuccess: Boolean) {
        // A failed logout request shows nothing.
        if (isSuccess) {
            if (cleanDialog == null) {
                // Confirming logs out through LoginManager, shows a toast, dismisses the dialog
                // and closes the screen; cancelling only dismisses the dialog.
                cleanDialog = DialogUtil.createCommonDialog(this,
                    "退出登录",
                    "您确定退出当前登录的账号吗？",
                    { view ->
                        LoginManager.getter().logout()
                        ToastUtils.showShortToastSafe("退出成功")
                        cleanDialog?.dismiss()
                        finish()
                    },
                    { view ->
                        cleanDialog?.dismiss()
                    })
            }
            if (cleanDialog != null) {
                cleanDialog?.show()
            }
        }
    }

    override fun showProgress() {
    }

    override fun showEmpty() {
    }

    override fun showError() {
    }

    override fun showLoading() {
        layout_ld_setting_progress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        layout_ld_setting_progress?.visibility = View.GONE
    }

    override fun teenagerInfo(items: TeenagerUsedInfo) {
        // Both flags must be present; if either is null, no screen opens.
        if (items.isOpen == null || items.isPwdSet == null) {
            return
        }
        TeenagerDetailActivity.start(this, items.isPwdSet!!, items.isOpen!!)
    }

    private fun setBackTxt(){
        backTxt = this@SettingActivity.intent.getStringExtra("backtxt")
        findViewById<TextView>(R.id.btn_back_text)?.run {
            setText(backTxt)
        }

    }

    /**
     * main_msg and auto_play go to Prefs. The recommendation state goes to AppConfig, the same
     * place resetSwitchButton reads it from, and each change is also reported as a click event
     * tagged on or off.
     */
    override fun onCheckedChanged(v: SwitchButton, isChecked: Boolean) {
        if (v == findViewById<SwitchButton>(R.id.btn_main_msg)) {
            Prefs.with(this).save("main_msg", isChecked)
        } else if (v == findViewById<SwitchButton>(R.id.switch_check_btn)) {
            Prefs.with(this).save("auto_play", isChecked)
        } else if(v == findViewById<SwitchButton>(R.id.btn_individualization)){  //个性化开关
            AppConfig.setRecommendEnable(this, isChecked)

            ReportEvent.CustomButtonClickEvent().apply {
                current_page = "page_settings"
                params_2.put("button_name", "个性化推荐")
                params_2.put("button_ID", findViewById<SwitchButton>(R.id.btn_individualization).id.toString())
                params_2.put("click_type", if (isChecked) "on" else "off")
                DataTreatingManager.reportEvent(this)
            }
        }
    }
}
