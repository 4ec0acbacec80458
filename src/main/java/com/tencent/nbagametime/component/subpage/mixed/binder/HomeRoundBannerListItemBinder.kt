/*
 * Binds RoundData items into a layout that shows a title and a logo in a DailyGameOperationView.
 * Each row forwards its clicks, with its item, to the binder's itemEventListener. The listener is
 * copied onto the holder on every bind, so each row uses whatever listener the binder holds at
 * that time.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.OnItemEventListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.ui.DailyGameOperationView
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RoundData
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeRoundBannerListItemBinder : BaseItemViewBinder<RoundData, HomeRoundBannerListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_daily_game_operarion_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoundData) {
        holder.bindData(item)
        // The order of these two steps does not matter, because the click lambda reads the
        // holder's listener field only when a click happens.
        holder.itemEventListener = itemEventListener


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView = itemView.findViewById<TextView>(R.id.title)
        private val dailyGameOperationView: DailyGameOperationView = itemView.findViewById<DailyGameOperationView>(R.id.game_operation_view)
        var itemEventListener: OnItemEventListener? = null


        /**
         * Called on every bind, so the title, logo and click target always match the current item.
         */
        fun bindData(item: RoundData) {
            tvTitle.text = item.title
            // A null thumbnail is passed as an empty string, because setSimpleLogo is given a
            // non-null String here.
            dailyGameOperationView.setSimpleLogo(item.thumbnail ?: "")
            // Replaces the previous click listener, so a recycled holder reports its current item
            // and not the one it showed before.
            itemView.setOnClickListener {
                itemEventListener?.onClick(item)
            }
        }

    }
}
