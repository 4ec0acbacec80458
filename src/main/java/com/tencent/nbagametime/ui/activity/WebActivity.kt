package com.tencent.nbagametime.ui.activity

import android.content.Context
import android.content.Intent
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.component.web.WebActivity as AppWebActivity

/**
 * The legacy screens' way into the in-app web page: `start(context, url, title, back, from, needLogin, needShare, ...)`.
 * The page is the app's web screen (component.web.WebActivity); `from` named the report source of the
 * legacy statistics and has no reader there. A page that needs login asks for it first.
 */
object WebActivity {

    @JvmStatic
    @JvmOverloads
    fun start(context: Context, url: String?, title: String?, back: String? = "返回", from: String? = null,
              needLogin: Boolean = false, needShare: Boolean = false, checkScheme: Boolean = false) {
        if (needLogin && !LoginManager.checkAndLogin(context)) return
        AppWebActivity.start(context, url.orEmpty(), title, back ?: "返回", needShare)
    }

    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, url: String?, title: String?, back: String?, from: String?,
                     needLogin: Boolean, needShare: Boolean, checkScheme: Boolean = false): Intent =
        AppWebActivity.startIntent(context, url.orEmpty(), title, back ?: "返回", needShare, showToolbar = true)
}
