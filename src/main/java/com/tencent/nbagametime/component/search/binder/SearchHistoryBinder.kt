/*
 * Binds saved search-history entries into rows that show the stored search word and report a click
 * on the row to itemEventListener with that entity.
 */
package com.tencent.nbagametime.component.search.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.common.database.entitys.SearchHistoryRoomEntity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class SearchHistoryBinder:BaseItemViewBinder<SearchHistoryRoomEntity,SearchHistoryBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(
            R.layout.item_search_history,
            parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder,itemBean:SearchHistoryRoomEntity) {
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(itemBean)
        }
        holder.tv_search_suggest_word.text = itemBean.searchWord
        // The text view's own layout params are checked, so the grow only applies when those
        // params are Flexbox ones; with any other params the width is left as laid out.
        val lp = holder.tv_search_suggest_word.layoutParams
        if (lp is FlexboxLayoutManager.LayoutParams){
            // A grow factor of 1 lets the word take a share of the leftover space in its flex
            // line.
            lp.flexGrow = 1.0f
        }
    }

    class ViewHolder(itemView: View):ActiveAbleViewHolder(itemView){
        var tv_search_suggest_word:TextView = itemView.findViewById(R.id.tv_search_suggest_word)
        override var onExposure: (() -> Unit)? = {}
    }
}
