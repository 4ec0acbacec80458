/*
 * Click handler that opens SettingActivity from the view's context, passing the "我的" label.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.tencent.nbagametime.component.setting.SettingActivity

object SettingClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        SettingActivity.start(it.context, "我的")
    }
}
