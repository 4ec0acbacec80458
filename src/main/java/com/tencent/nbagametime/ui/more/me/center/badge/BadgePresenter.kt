/*
 * Loads the user's badges and hands them to the badge view. launchNewTask runs the badge service
 * call with the vendor id and login type key. The result is then copied into Items and passed to
 * showBadges together with latestBadge.
 */
package com.tencent.nbagametime.ui.more.me.center.badge

import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData

import me.drakeet.multitype.Items

class BadgePresenter : RxPresenter<IBadageView>() {

    fun loadBadgeList() {
        this.launchNewTask(view, {
            ApiServices.badgeService.getBadge(vendorId(), loginTypeKey())
                    .awaitData()
        }, {
            val items = Items()
            // A null or empty badgeList leaves items empty, but showBadges is still called.
            it.badgeList?.let { badgeList ->
                if (badgeList.isNotEmpty())
                    items.addAll(badgeList)
            }
            // view is nullable; when it is null, the result is dropped.
            view?.showBadges(it?.latestBadge, items)
        })
    }

}
