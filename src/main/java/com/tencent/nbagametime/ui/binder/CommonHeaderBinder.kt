/*
 * Binds a header row whose content comes entirely from the item_news_head layout. onBindViewHolder
 * sets nothing and the CommonHeader item is not read, so every header looks alike.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.BorderClass

class CommonHeaderBinder : com.midavel.account.ui.dialog.BaseItemViewBinder<BorderClass.CommonHeader, CommonHeaderBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CommonHeaderBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_news_head, parent, false)
        return CommonHeaderBinder.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommonHeaderBinder.ViewHolder, item: BorderClass.CommonHeader) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once, when the holder is created, and kept private to the holder.
         */
        private val tvNoMore = itemView.findViewById<TextView>(R.id.tvNoMore)
    }
}
