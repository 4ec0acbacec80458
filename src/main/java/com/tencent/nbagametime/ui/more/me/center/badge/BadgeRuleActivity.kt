/*
 * A screen whose data refresh re-checks and refreshes the login through LoginManager.
 */
package com.tencent.nbagametime.ui.more.me.center.badge

import com.jalmetec.klibrary.base.KbsActivity
import com.tencent.nbagametime.manager.login.LoginManager

class BadgeRuleActivity : KbsActivity() {
    override fun refreshData() {
        LoginManager.getInstance().checkAndRefreshLogin()
    }
}
