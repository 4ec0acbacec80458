/*
 * Renders the view-all row under a group of search results, and passes the row's search type to
 * the viewAll callback when it is tapped. The binder hands that callback to every holder it
 * creates. Each holder keeps its last bound item, so the single listener set at creation always
 * reports the current item. bindData changes the row's shape by search type: Player, Team and User
 * rows get a taller button with only the bottom corners rounded and no margins, and all other
 * types get a shorter, fully rounded button with 8dp margins.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.search

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.bean.search.SearchMore
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.base.utils.dp
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class SearchMoreItemBinder(
    private var viewAll: (SearchType?) -> Unit
) : BaseItemViewBinder<SearchMore, SearchMoreItemBinder.ViewHolder>() {

    /**
     * The listener is attached once in init, not on every bind. It reads the item field when
     * tapped, so bindData must set item before the row can report the right type. If the row was
     * never bound, it passes null.
     */
    class ViewHolder(itemView: View, private var viewAll: (SearchType?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_more)
        private var item: SearchMore? = null

        init {
            tvTitle.setOnClickListener {
                viewAll.invoke(item?.searchType)
            }
        }

        fun bindData(item: SearchMore) {
            this.item = item
            // Any type outside these three, including ALL and Product, falls to the else branch.
            if (item.searchType == SearchType.Player || item.searchType == SearchType.Team || item.searchType == SearchType.User) {
                // 作为item的最后一个
                tvTitle.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor((itemView.context), R.color.N0_N17))
                    // The eight values are x/y radius pairs in the order top-left, top-right,
                    // bottom-right, bottom-left. Zeros in the first four round only the bottom
                    // edge.
                    cornerRadii = floatArrayOf(
                        0f.dp, 0f.dp,
                        0f.dp, 0f.dp,
                        8f.dp, 8f.dp,
                        8f.dp, 8f.dp
                    )
                }
                (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 48.dp
                    topMargin = 0.dp
                    bottomMargin = 0.dp
                    bottomToBottom = 0.dp
                }.let {
                    // Layout params are assigned back so the changed height and margins take
                    // effect. Both branches set every field they touch, so a reused holder never
                    // keeps the other branch's values.
                    tvTitle.layoutParams = it
                }

            } else {
                // 作为item的中间
                tvTitle.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor((itemView.context), R.color.N0_N17))
                    cornerRadius = 8f.dp
                }
                (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 32.dp
                    topMargin = 8.dp
                    // In the other branch the same field is set from 0.dp; that also gives 0, the
                    // same numeric value as PARENT_ID.
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomMargin = 8.dp
                }.let {
                    tvTitle.layoutParams = it
                }
            }
            tvTitle.text = "查看全部"

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_search_more_view, parent, false)
        return ViewHolder(view, viewAll)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchMore) {
        holder.bindData(item)
    }
}
