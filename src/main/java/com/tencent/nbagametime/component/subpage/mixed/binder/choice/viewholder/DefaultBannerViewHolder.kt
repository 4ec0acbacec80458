/*
 * Banner holder whose bindData ignores its data; the page-index callback is stored but never read
 * here.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import android.view.View
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder

class DefaultBannerViewHolder(view: View, private val onPageSelectedIndex: (() -> Int)? = null) : BannerViewHolder(view) {
    override fun bindData(data: Any?) {
    }
}
