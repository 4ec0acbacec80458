/*
 * Inflates the same fixed layout for every MDAheadLine item. Binding reads nothing from the item,
 * so every such row looks identical.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadLine

import me.drakeet.multitype.ItemViewBinder

class MDAheadLineViewProvider : ItemViewBinder<MDAheadLine, MDAheadLineViewProvider.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val root = inflater.inflate(R.layout.item_match_detail_ahead_line, parent, false)
    return ViewHolder(root)
  }

  /**
   * Left empty because no per-item state exists in the row, so a recycled holder needs no reset.
   */
  override fun onBindViewHolder(holder: ViewHolder, mdAheadLine: MDAheadLine) {}

  /**
   * Holds no view references, since the bind step never touches the layout.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
