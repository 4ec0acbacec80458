/*
 * Binds each VideoQuality to a list row that shows its sname, using two callbacks from the owner:
 * one runs when the row is tapped and one decides whether the row is the current choice. The
 * current choice is checked again on every bind, so rows reflect it only after the list redraws
 * them.
 */
package com.midavel.video_player_ui.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import me.drakeet.multitype.ItemViewBinder

class QualityItemBinder(
    private val onSelected: (VideoQuality) -> Unit,
    val isCurrentSelected: (VideoQuality) -> Boolean
) : ItemViewBinder<VideoQuality, QualityItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_quality_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoQuality) {
        holder.name.text = item.sname
        holder.itemView.setOnClickListener { onSelected(item) }
        // Both branches set a color because holders are reused; without the else branch, a
        // recycled row could stay white from an earlier item.
        if (isCurrentSelected(item)) {
            holder.name.setTextColor(ContextCompat.getColor(holder.name.context, R.color.colorWhite))
        }else {
            holder.name.setTextColor(ContextCompat.getColor(holder.name.context, R.color.argb_bbbbbb))
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.quality_name)
    }
}
