/*
 * Settings screen where the user either follows the system's dark mode or turns dark mode on and
 * off by hand. It first reads two integer flags from the "SKIN_SETTING_FILE" store through SPUtils
 * and sets both switches from them. After that, each toggle writes its flag, calls
 * AppCompatDelegate.setDefaultNightMode and posts a SwitchThemeEvent on the default EventBus.
 * While follow-system is on, the manual switch is unchecked and disabled.
 */
package com.tencent.nbagametime.component.setting.darkmode

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.SwitchThemeEvent
import com.midavel.data_treating.utils.SPUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.SwitchButton
import org.greenrobot.eventbus.EventBus

class DarkModeSwitchActivity : AbsActivity(){

   companion object{
       /**
        * Starts the screen with a plain intent that carries no extras.
        */
       fun start(context: Context) {
            val intent = Intent(context,DarkModeSwitchActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_darkmodel_switch)
        initView()
    }

    override fun onResume() {
        super.onResume()
    }
    fun initView(){
        findViewById<TextView>(R.id.tv_title).text= "颜色模式设置"

        // A stored value of 1 checks the switch; 0, any other number, or a null result (through
        // the elvis) leaves it unchecked.
        findViewById<SwitchButton>(R.id.follow_system_switch).isChecked = (SPUtils.getIntSPCommonWithDefault(
            "SKIN_SETTING_FILE",this,"SKIN_SETTING_FOLLOW_SYSTEM", 0)
                ?.equals(1)
            ?: false)

        //跟随系统
        if (SPUtils.getIntSPCommonWithDefault(
                "SKIN_SETTING_FILE",this,"SKIN_SETTING_FOLLOW_SYSTEM", 0)
                ?.equals(1) == true){
            // With follow-system on, the manual switch is unchecked and locked so it cannot be
            // toggled against the system setting.
            findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked=false
            findViewById<SwitchButton>(R.id.btn_skin_switch).isClickable=false
            findViewById<SwitchButton>(R.id.btn_skin_switch).isEnabled=false
        }

        // Both initial isChecked writes happen before any listener is attached below, so restoring
        // state here never saves flags or posts events.
        findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked=(SPUtils.getIntSPCommonWithDefault(
            "SKIN_SETTING_FILE",this,"SKIN_SETTING_DARK_MODE", 0)
                ?.equals(1)
            ?: false)

        // Unchecked stores 0 under SKIN_SETTING_DARK_MODE and switches to MODE_NIGHT_NO before the
        // MODE_NIGHT_UNSPECIFIED check runs.
        findViewById<SwitchButton>(R.id.btn_skin_switch).setOnCheckedChangeListener { _, checked ->
            if (checked){
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
                SPUtils.saveIntSPCommon("SKIN_SETTING_FILE", this,"SKIN_SETTING_DARK_MODE", 1)
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
            }else{
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
                SPUtils.saveIntSPCommon("SKIN_SETTING_FILE", this,"SKIN_SETTING_DARK_MODE", 0)


                //默认默认使用系统的深色模式
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
                    // On Android Q and above the value comes from UiModeManager.nightMode; below
                    // Q, uiMode is masked with UI_MODE_NIGHT_MASK, so a value of UI_MODE_NIGHT_YES
                    // counts as dark.
                    val isDarkMode =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                        } else {
                            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                        }
                    if (isDarkMode) {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES
                        )
                    } else {
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO
                        )
                    }
                }
            }
            // Posted once per toggle, whichever branch ran.
            EventBus.getDefault().post(SwitchThemeEvent())
        }




        //设置跟随系统按钮的监听
        findViewById<SwitchButton>(R.id.follow_system_switch).setOnCheckedChangeListener { _, checked ->
            if (checked){
                //如果是开启【跟随系统】，则self模式默认为关闭
                findViewById<SwitchButton>(R.id.btn_skin_switch).isClickable=false
                // The manual switch is cleared after being disabled, so it shows off while the
                // system decides the mode.
                findViewById<SwitchButton>(R.id.btn_skin_switch).isEnabled=false
                findViewById<SwitchButton>(R.id.btn_skin_switch).isChecked=false

                SPUtils.saveIntSPCommon("SKIN_SETTING_FILE", this,"SKIN_SETTING_FOLLOW_SYSTEM", 1)
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                )
                // The manual dark flag is reset to 0 as well, so a later launch restores the
                // manual switch unchecked.
                SPUtils.saveIntSPCommon("SKIN_SETTING_FILE", this,"SKIN_SETTING_DARK_MODE", 0)
            }else{
                // Turning follow-system off unlocks the manual switch and falls back to light mode
                // (MODE_NIGHT_NO), since the manual switch was left unchecked.
                findViewById<SwitchButton>(R.id.btn_skin_switch).isClickable=true
                findViewById<SwitchButton>(R.id.btn_skin_switch).isEnabled=true
                SPUtils.saveIntSPCommon("SKIN_SETTING_FILE", this,"SKIN_SETTING_FOLLOW_SYSTEM", 0)
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }
            EventBus.getDefault().post(SwitchThemeEvent())
        }
        // The back container simply finishes this screen.
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            finish()
        }
    }


}
