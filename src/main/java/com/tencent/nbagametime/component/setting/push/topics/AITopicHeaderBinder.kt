/*
 * Adapter binder that renders a BorderClass.CommonHeader item as the topic list header by
 * inflating item_aitopic_head. Binding sets nothing, so the header shows only what the layout
 * itself defines.
 */
package com.tencent.nbagametime.component.setting.push.topics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.BorderClass

class AITopicHeaderBinder :
    BaseItemViewBinder<BorderClass.CommonHeader, AITopicHeaderBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_aitopic_head,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: BorderClass.CommonHeader,
    ) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvNoMore: TextView = itemView.findViewById(R.id.tvNoMore)

    }
}
