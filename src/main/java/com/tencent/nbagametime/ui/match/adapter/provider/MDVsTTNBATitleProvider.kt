/*
 * Inflates a fixed TTNBA title row for each MDVsTTNBATitleBean item; onBindViewHolder is empty, so
 * rows are never altered after inflation and recycled ones look the same.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsTTNBATitleBean

import me.drakeet.multitype.ItemViewBinder

class MDVsTTNBATitleProvider : ItemViewBinder<MDVsTTNBATitleBean, MDVsTTNBATitleProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsTTNBATitleBean) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_ttnba_title, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * No views are looked up, since binding updates nothing.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
