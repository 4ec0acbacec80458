/*
 * Binds recommended search words into list rows, each showing the word plus an optional colored
 * badge chosen from the bean's suffix code. onCreateViewHolder inflates the row, and the
 * ViewHolder gives it a rounded background once when it is built. onBindViewHolder then sets the
 * text, the badge and the click forwarding on every bind, so recycled rows never keep a previous
 * item's state.
 */
package com.tencent.nbagametime.component.search.binder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midavel.apiservice.bean.search.RecommendWordBean
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.dp
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class CommendWordsBinder:BaseItemViewBinder<RecommendWordBean,CommendWordsBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_commend_words, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder,item:RecommendWordBean) {
        // The listener is replaced on each bind, so a click always reports the item currently
        // shown rather than one from an earlier bind.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(item)
        }
        holder.tv_recommend_word.text = item.text
        // Only "B", "H" and "N" pick a badge drawable and a one-character label; any other suffix,
        // including null, falls through to the empty label.
        val mark = when(item.suffix){
            "B" -> {
                holder.tv_recommend_flag.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.item_rec_round_bg_boilling)
                "沸"
            }
            "H"-> {
                holder.tv_recommend_flag.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.item_rec_round_bg_hot)
                "热"
            }
            "N" -> {
                holder.tv_recommend_flag.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.item_rec_round_bg)
                "新"
            }
            else -> {
                holder.tv_recommend_flag.visibility = View.GONE
                ""
            }
        }
        holder.tv_recommend_flag.text = mark
        // Visibility follows the label text, so a recycled holder hidden by an unknown suffix
        // becomes visible again when rebound to a "B", "H" or "N" item.
        holder.tv_recommend_flag.visibility = if(holder.tv_recommend_flag.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    class ViewHolder(itemView: View):ActiveAbleViewHolder(itemView){
        var tv_recommend_word:TextView = itemView.findViewById(R.id.tv_recommend_word)
        val tv_recommend_flag = itemView.findViewById<TextView>(R.id.tv_recommend_flag)
        val item: View = itemView.findViewById(R.id.item)
        override var onExposure: (() -> Unit)? = {}

        init {
            // Built once per holder rather than per bind, since the fill color and 4dp corner
            // radius never depend on the item.
            item.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context,R.color.N0_N17))
                cornerRadius = 4f.dp
            }
        }
    }
}
