/*
 * Shows AskQuestionChip items as text chips, with updates computed by Diff. While binding, it
 * reports each chip's exposure at most once per submitted list and wires clicks only for chips
 * whose url is not blank.
 */
package com.midavel.video_player_ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.AskQuestionChip

class AskQuestionChipAdapter(
    var onChipClick: ((AskQuestionChip) -> Unit)? = null,
    var onChipExposure: ((chip: AskQuestionChip, index: Int) -> Unit)? = null
) :
    ListAdapter<AskQuestionChip, AskQuestionChipAdapter.VH>(Diff) {

    private val reportedExposureKeys = HashSet<String>()

    private object Diff : DiffUtil.ItemCallback<AskQuestionChip>() {
        override fun areItemsTheSame(oldItem: AskQuestionChip, newItem: AskQuestionChip): Boolean {
            // Items are matched by text and url only; areContentsTheSame then compares the whole
            // item with ==.
            return oldItem.text == newItem.text && oldItem.url == newItem.url
        }

        override fun areContentsTheSame(oldItem: AskQuestionChip, newItem: AskQuestionChip): Boolean {
            return oldItem == newItem
        }
    }

    class VH(itemView: View, val textView: TextView) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ask_question_chip, parent, false)
        val tv = view.findViewById<TextView>(R.id.tv_chip)
        return VH(view, tv)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.text

        // The key includes the position, so the same chip at positions 0 and 1 gives "A_u_0" and
        // "A_u_1" and is reported twice. Scrolling back to a chip rebinds it, but add returns
        // false, so it does not report again.
        val exposureKey = "${item.text}_${item.url}_$position"
        if (reportedExposureKeys.add(exposureKey)) {
            onChipExposure?.invoke(item, position)
        }

        // Passing null removes any listener left on a recycled holder, so chips with a blank url
        // never invoke onChipClick.
        holder.itemView.setOnClickListener(
            if (item.url.isNullOrBlank()) null else
                View.OnClickListener {
                    onChipClick?.invoke(item)
                }
        )
    }

    override fun submitList(list: List<AskQuestionChip>?) {
        // The keys are cleared first, so every chip in the new list reports its exposure again.
        reportedExposureKeys.clear()
        super.submitList(list)
    }
}
