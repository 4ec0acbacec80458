package com.tencent.nbagametime.ui.activity

import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi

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
        addSubscription(TencentApi.getInitConfig()
            .compose(RxTransformer.applySchedulers<HomeSelectedBean>(view))
            .subscribe({ config ->
                val index = config?.data?.hpBottomTab?.index
                if (index != null) Prefs.with(Utils.getContext()).putInt("pref_hometab", index)
            }, { it.printStackTrace() }))
    }

    /**
     * Reads the user-center switches and the default config into ServerConfig.
     */
    fun loadMyCenterConfig() {
        LoginManager.getInstance().fetchServerConfig()
    }
}
