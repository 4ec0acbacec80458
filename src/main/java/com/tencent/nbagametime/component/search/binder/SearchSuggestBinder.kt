/*
 * Binds search suggestions into rows that show the suggestion text and forward a row click to
 * itemEventListener with the bound suggestion. The suggestion text is run through
 * TextViewHighLightUtil.highlightTextInTags before it is shown.
 */
package com.tencent.nbagametime.component.search.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.search.SearchSuggests
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.utils.TextViewHighLightUtil

class SearchSuggestBinder:BaseItemViewBinder<SearchSuggests.Data.Suggest,SearchSuggestBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(
            R.layout.item_search_suggests,
        parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder,itemBean:SearchSuggests.Data.Suggest) {
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(itemBean)
        }
        holder.tv_search_suggest_word.text = itemBean.suggestion
        // This replaces the plain text set just above. A null suggestion makes let return null, so
        // the TextView ends up empty.
        holder.tv_search_suggest_word.text = itemBean.suggestion?.let { TextViewHighLightUtil.highlightTextInTags(it) }
    }

    class ViewHolder(itemView: View):ActiveAbleViewHolder(itemView){
        var tv_search_suggest_word:TextView = itemView.findViewById(R.id.tv_search_suggest_word)
        override var onExposure: (() -> Unit)? = {}
    }
}
