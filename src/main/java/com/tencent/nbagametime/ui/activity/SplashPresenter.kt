package com.tencent.nbagametime.ui.activity

import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.manager.login.LoginManager

/**
 * Presenter of the legacy splash (ui.activity.SplashActivity): while the splash shows it loads
 * the server's home settings and the user-center switches for the home it opens.
 */
class SplashPresenter<V : IView> : RxPresenter<V>() {

    /**
     * Reads init/config; its home bottom tab index becomes "pref_hometab", the tab the legacy
     * home (HomeActivity) opens when no position is asked for.
     */
    fun loadHomeSelected() {
        addSubscription(loadHomeTabIndex(view))
    }

    /**
     * Reads the user-center switches and the default config into ServerConfig.
     */
    fun loadMyCenterConfig() {
        LoginManager.getInstance().fetchServerConfig()
    }
}
