/*
 * Fills a bottom-sheet list row from a collection video item and highlights the row chosen by the
 * caller. For each row, the holder first sets the title, duration and image. The binder then
 * compares the row's adapter position with the value from currentSelected to pick the selected or
 * unselected background. Clicks are sent back as positions through onSelected, so the selection
 * state stays with the caller and not in this binder.
 */
package com.midavel.video_player_ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.IAICollectionVideoItem
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

/**
 * currentSelected is read again on every bind, so the highlight only moves when the caller rebinds
 * rows after changing the value it returns.
 */
class AIBottomSheetListItemBinder(
    private val onSelected: (Int) -> Unit,
    private val currentSelected: () -> Int
) : DysBaseItemViewBinder<IAICollectionVideoItem, AIBottomSheetListItemBinder.ViewHolder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_dys_bottom_sheet_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IAICollectionVideoItem) {
        holder.bindView(item)
        // Selection is matched by position: if currentSelected returns 3, only the row at adapter
        // position 3 gets the selected color, and a value that matches no row leaves every row
        // unselected.
        val selected = holder.adapterPosition == currentSelected.invoke()
        holder.bottomSheetItemBg.setBackgroundColor(
            if (selected) {
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.bottom_sheet_item_selected
                )
            } else {
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.bottom_sheet_item_un_selected
                )
            }
        )
        // adapterPosition is read when the click happens, not when the row is bound, so the
        // position reported is the row's position at click time.
        holder.itemView.setOnClickListener {
            holder.itemView.isSelected = true
            onSelected(holder.adapterPosition)
        }
    }

    /**
     * Each view is looked up once when the holder is created and is reused on every later bind of
     * that holder.
     */
    class ViewHolder(view: View) : DysBaseItemViewHolder(view) {
        val leftLogo: NBAImageView2 = view.findViewById(R.id.left_logo)
        val episodeTitle: TextView = view.findViewById(R.id.episode_title)
        val episodeDuration: TextView = view.findViewById(R.id.episode_duration)
        val bottomSheetItemBg: LinearLayout = view.findViewById(R.id.bottom_sheet_item_bg)

        fun bindView(item: IAICollectionVideoItem) {
            episodeTitle.text = item.videoTitle()
            episodeDuration.text = item.videoDuration()
            leftLogo.setImageURI(item.videoImage())
        }
    }

}
