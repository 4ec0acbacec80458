/*
 * Binds RecommendFeed items into a list using the layout_live_recommend_item layout. bindData
 * ignores the feed and only sets a fixed background color parsed from a hex string. The exposure
 * callback is an empty lambda, so a bound row shows no data from its item.
 */
package com.tencent.nbagametime.component.live

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.recommend.RecommendFeed

class RecommendItemBinder(val context: Context) :
    BaseItemViewBinder<RecommendFeed, RecommendItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_live_recommend_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendFeed) {
        holder.bindData(item)
    }

    class ViewHolder(val itemView: View) : ActiveAbleViewHolder(itemView) {

        /**
         * A non-null empty lambda, so invoking it does nothing.
         */
        override var onExposure: (() -> Unit)? = {}

        fun bindData(data: RecommendFeed) {
            itemView.setBackgroundColor(Color.parseColor("#FF8533"))
        }
    }
}
