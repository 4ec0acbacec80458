/*
 * Privacy menu screen with four text entries that all share this activity as their click listener.
 * Three of them open WebActivity with a fixed URL and page title, and the fourth opens
 * PermissionSettingActivity.
 */
package com.tencent.nbagametime.component.setting.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PrivacyListActivity : AbsActivity(), View.OnClickListener {

    val adapter = MultiTypeAdapter()
    val items = Items()


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PrivacyListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_list_setting)
        findViewById<TextView>(R.id.tv_title).setText(R.string.setting_privacy)
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            finish()
        }
        // All four entries route through onClick below, which picks the target by comparing views.
        findViewById<TextView>(R.id.app_permission_guide).setOnClickListener(this)
        findViewById<TextView>(R.id.third_sdk_path).setOnClickListener(this)
        findViewById<TextView>(R.id.privacy_strategy).setOnClickListener(this)
        findViewById<TextView>(R.id.permission_setting_strategy).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
        // Each branch looks its view up again by id and compares it with the clicked view; a view
        // that matches no branch does nothing.
        when (v) {
            findViewById<TextView>(R.id.app_permission_guide) -> WebActivity.start(this, "https://res.sports-app.example/static/client_static/app-privacy-policy-description.html", "应用权限说明");
            findViewById<TextView>(R.id.third_sdk_path) -> WebActivity.start(this, "https://res.sports-app.example/static/client_static/third-party-sdk-directory.html", "第三方SDK目录");
            findViewById<TextView>(R.id.privacy_strategy) -> WebActivity.start(this, "https://res.sports-app.example/static/client_static/privacy-wap.html", "隐私策略");
            // The permission entry opens the local list of permission states rather than a web
            // page.
            findViewById<TextView>(R.id.permission_setting_strategy) -> PermissionSettingActivity.start(this);
        }
    }
}
