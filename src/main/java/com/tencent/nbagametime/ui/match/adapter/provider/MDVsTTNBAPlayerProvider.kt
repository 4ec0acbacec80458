/*
 * Inflates the player row layout for each MDVsTTNBAPlayer item; binding sets nothing, so every
 * such row shows the layout as inflated, whatever the item holds.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsTTNBAPlayer

import me.drakeet.multitype.ItemViewBinder

class MDVsTTNBAPlayerProvider : ItemViewBinder<MDVsTTNBAPlayer, MDVsTTNBAPlayerProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsTTNBAPlayer) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so that RecyclerView can add the view itself.
        val itemView = inflater.inflate(R.layout.item_match_vs_ttnba_player, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
