/*
 * Inflates a fixed title row for each MDVsTTNBAPlayerTitleBean item; binding changes nothing, so
 * the item only decides that this layout is used.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsTTNBAPlayerTitleBean

import me.drakeet.multitype.ItemViewBinder

class MDVsTTNBATPlayeritleProvider : ItemViewBinder<MDVsTTNBAPlayerTitleBean, MDVsTTNBATPlayeritleProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsTTNBAPlayerTitleBean) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_ttnba_player_title, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The ViewHolder keeps no view references because nothing is updated after inflation.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
