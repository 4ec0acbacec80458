package com.tencent.nbagametime.ui.activity

import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.manager.PushManagers
import com.tencent.nbagametime.model.CheckVerRes
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi
import com.tencent.nbagametime.ui.more.pValue.PValueHelper
import rx.Subscription

/**
 * Presenter of the legacy home (ui.activity.HomeActivity): the version check, the P-value task
 * state, the server's home-tab setting and the login refresh on resume.
 */
class HomePresenter : RxPresenter<HomeView>() {

    /**
     * Asks user/checkAndroidVer about versionName with the device guid (empty while none is known);
     * an answer with data goes to the view's onCheckVersion.
     */
    fun checkVersion(versionName: String) {
        val guid = try {
            PushManagers.fetchGuid(Utils.getContext())
        } catch (e: Exception) {
            ""
        }
        addSubscription(TencentApi.checkAppVersion(guid, versionName)
            .compose(RxTransformer.applySchedulers<CheckVerRes.CheckVer>(view))
            .subscribe({ ver -> if (ver != null) view?.onCheckVersion(ver) }, { it.printStackTrace() }))
    }

    /**
     * Loads the daily P-value task state (the coin toasts read it) for the current login.
     */
    fun startPValueTracking() {
        PValueHelper.instance.loadTaskInfo()
    }

    /**
     * Reads init/config; its home bottom tab index becomes "pref_hometab", the tab the next
     * start opens when no position is asked for.
     */
    fun loadHomeData() {
        addSubscription(loadHomeTabIndex(view))
    }

    /**
     * Renews an expired login when the home comes back to the front.
     */
    fun refreshOnResume() {
        LoginManager.getInstance().checkAndRefreshLogin()
    }
}

/**
 * Reads init/config; its home bottom tab index becomes "pref_hometab". The legacy home and the
 * legacy splash both load it.
 */
fun loadHomeTabIndex(view: IView?): Subscription = TencentApi.getInitConfig()
    .compose(RxTransformer.applySchedulers<HomeSelectedBean>(view))
    .subscribe({ config ->
        val index = config?.data?.hpBottomTab?.index
        if (index != null) Prefs.with(Utils.getContext()).putInt("pref_hometab", index)
    }, { it.printStackTrace() })
