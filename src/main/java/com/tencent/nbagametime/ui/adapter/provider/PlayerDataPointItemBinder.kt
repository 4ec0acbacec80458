/*
 * Shows one DataValue as a row in item_best_player_data, writing its key and value into two text
 * views.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.DataValue

import me.drakeet.multitype.ItemViewBinder

/**
 * 最佳球員數據
 */
class PlayerDataPointItemBinder : ItemViewBinder<DataValue, PlayerDataPointItemBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up both TextViews by id on every bind instead of keeping them in the holder.
         */
        fun bind(item: DataValue){
            itemView.findViewById<TextView>(R.id.tvKey).text = item.key
            itemView.findViewById<TextView>(R.id.tvValue).text = item.value
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DataValue) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so the RecyclerView attaches the inflated row itself.
        return ViewHolder(inflater.inflate(R.layout.item_best_player_data, parent, false))
    }
}
