/*
 * Binds a Conference header row in a RecyclerView, showing only the conference name in the tv_name
 * TextView. The layout is inflated without attaching it to the parent, as RecyclerView requires.
 * The holder looks the TextView up once, so each bind only sets its text.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.bean.follow.Conference
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeAttentionTitleBinder :
    BaseItemViewBinder<Conference, HomeAttentionTitleBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_home_attention_binder_title, parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, item: Conference) {
        holder.title.text = item.name
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.tv_name)
    }

}
