/*
 * Binds collection videos into episode-selection rows. It fills in the title, duration and
 * thumbnail, and uses the selected background when the row's adapter position equals the index
 * returned by currentSelected. Unlike the bottom-sheet binder, it shows no date and no playing
 * animation, and clicks only report the position through onSelected.
 */
package com.midavel.video_player_ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

class DYSEpisodeSelectionItemBinder constructor(
    private val onSelected: (Int) -> Unit,
    private val currentSelected: () -> Int
) :
    DysBaseItemViewBinder<ICollectionVideoItem, DYSEpisodeSelectionItemBinder.ViewHolder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_dys_episode_selection_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ICollectionVideoItem) {
        holder.bindView(item)
        // currentSelected is read on each bind, so after the selection changes only rebound rows
        // pick up the new background.
        val selected = holder.adapterPosition == currentSelected()
        val bgColor = if (selected) {
            ContextCompat.getColor(holder.itemView.context, R.color.bottom_sheet_item_selected)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.bottom_sheet_item_un_selected)
        }
        holder.bottomSheetItemBg.setBackgroundColor(bgColor)

        // The position is read when the click happens. The selected background is applied on the
        // next bind, not here.
        holder.itemView.setOnClickListener {
            holder.itemView.isSelected = true
            onSelected.invoke(holder.adapterPosition)
        }
    }

    class ViewHolder(itemView: View) : DysBaseItemViewHolder(itemView) {
        val leftLogo: NBAImageView2 = itemView.findViewById(R.id.left_logo)
        val episodeTitle: TextView = itemView.findViewById(R.id.episode_title)
        val episodeDuration: TextView = itemView.findViewById(R.id.episode_duration)
        val bottomSheetItemBg: LinearLayout = itemView.findViewById(R.id.bottom_sheet_item_bg)

        /**
         * Sets content only; onBindViewHolder decides the background.
         */
        fun bindView(item: ICollectionVideoItem) {
            episodeTitle.text = item.videoTitle()
            episodeDuration.text = item.videoDuration()
            leftLogo.setImageURI(item.videoImage())
        }
    }

}
