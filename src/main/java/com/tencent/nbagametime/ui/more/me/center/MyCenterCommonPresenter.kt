package com.tencent.nbagametime.ui.more.me.center

import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.ui.more.pValue.isAllZeroPoints

open class MyCenterCommonPresenter<T : IView> : RxPresenter<T>() {
    fun loadSignRule() {
        // The rule is not fetched when hasTabTitles accepts the current titles.
        if (isAllZeroPoints(ServerConfig.tabTitles)) {
            return
        }
        launchNewTask(this, view, {
            ApiServices.vipService.fetchSignRule(loginTypeKey(), vendorId())
        }, success = { rules ->
            val dayCounts = rules.data
            if (rules.code == 0 && dayCounts != null && dayCounts.isNotEmpty()) {
                // Replace each tab title with the signed count at the same index
                for ((index, _) in ServerConfig.tabTitles.withIndex()) {
                    // Both are read at the same index; titles beyond the last entry of dayCounts
                    // keep their current text.
                    val dayCount = dayCounts.getOrNull(index) ?: break
                    // For example, a count of 3 becomes "+3" and a count of 0 becomes "-0".
                    ServerConfig.tabTitles[index] =
                        (if (dayCount > 0) '+' else '-') + "$dayCount"
                }
            }
        })
    }
}
