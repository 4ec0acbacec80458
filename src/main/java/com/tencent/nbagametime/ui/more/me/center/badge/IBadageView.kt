/*
 * A view contract that receives the latest badge, which may be null, plus the badge items.
 */
package com.tencent.nbagametime.ui.more.me.center.badge

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.BadgeItem

import me.drakeet.multitype.Items

interface IBadageView : IView {
    fun showBadges(badget: BadgeItem?, items: Items)
}
