/*
 * Renders the footer row at the end of a home collection list. It shows a caller-supplied text at
 * a caller-supplied size, and a built-in message when no text is given.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.BorderClass

class HomeCollectFooterBinder(
    val more: String = "",
    val textSize: Float = 14f
) :
    BaseItemViewBinder<BorderClass.CommonFooter, HomeCollectFooterBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(R.layout.item_nba_home_collect_footer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BorderClass.CommonFooter) {
        // An empty `more`, the default, falls back to the fixed message.
        holder.tvNoMore.text = more.run { if (isNullOrEmpty()) "到底喽~" else more }
        // The Float setter on TextView uses sp units, so the default 14f is 14sp.
        holder.tvNoMore.textSize = textSize
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val tvNoMore: TextView = item.findViewById(R.id.tvNoMore)
    }
}
