/*
 * Base for banner holders that can be made active, adding an exposure callback and an untyped bind
 * step.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.view.View
import com.midavel.base.baseui.ActiveAbleViewHolder

abstract class BannerViewHolder(view: View): ActiveAbleViewHolder(view) {
    override var onExposure: (() -> Unit)? = null

    abstract fun bindData(data:Any?)

}
