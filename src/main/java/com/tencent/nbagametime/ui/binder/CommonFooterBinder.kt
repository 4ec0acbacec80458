/*
 * Binds the list's footer row. The item itself is not read: text, size and colour all come from
 * constructor arguments, so every footer bound by one binder instance looks the same.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.BorderClass

import org.jetbrains.anko.textColor

class CommonFooterBinder(val more: String = "", val textSize: Float = 14f, val textColorInt: Int? = 0) :
        com.midavel.account.ui.dialog.BaseItemViewBinder<BorderClass.CommonFooter, CommonFooterBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CommonFooterBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_nba_nomore_footer, parent, false)
        return CommonFooterBinder.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommonFooterBinder.ViewHolder, item: BorderClass.CommonFooter) {
        with(holder) {
            // An empty more, which is the default, falls back to the built-in no-more text.
            tvNoMore.text = if (more.isEmpty()) "暂无更多" else more
            tvNoMore.textSize = textSize
            // Null and 0 (the default) both keep the colour from the layout; only a non-zero value
            // overrides it.
            if (textColorInt != null && textColorInt != 0) {
                tvNoMore.textColor = textColorInt
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNoMore = itemView.findViewById<TextView>(R.id.tvNoMore)
    }
}
