package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain banner holder base whose subclasses bind arbitrary data, without any exposure callback.
 */
abstract class CommonBannerViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bindData(data:Any?)

}
