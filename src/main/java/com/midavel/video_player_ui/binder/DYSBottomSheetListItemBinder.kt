/*
 * Binds a collection video into a bottom-sheet list row. It fills in the title, duration,
 * thumbnail and relative time, then styles the row by comparing its adapter position with the
 * index from currentSelected. The matching row gets the selected colors, the playing animation and
 * the sheet view. Every other row gets the plain colors, with those views hidden and the animation
 * cancelled. Clicks report the row's position through onSelected.
 */
package com.midavel.video_player_ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.TimeUtil

class DYSBottomSheetListItemBinder constructor(
    private val onSelected: (Int) -> Unit,
    private val currentSelected: () -> Int
) :
    DysBaseItemViewBinder<ICollectionVideoItem, DYSBottomSheetListItemBinder.ViewHolder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_dys_bottom_sheet_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ICollectionVideoItem) {
        holder.bindView(item)
        // currentSelected is called on each bind, so a return of 3 highlights only position 3. It
        // is called again below, so both checks assume it returns one stable value during a bind.
        val selected = holder.adapterPosition == currentSelected()
        val bgColor = if (selected) {
            ContextCompat.getColor(holder.itemView.context, R.color.color_1CD1DAEC)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.color_17181A)
        }
        holder.bottomSheetItemBg.setBackgroundColor(bgColor)

        val titleColor = if (selected) {
            ContextCompat.getColor(holder.itemView.context, R.color.DNA2)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.DNA8)
        }
        holder.episodeTitle.setTextColor(titleColor)

        // adapterPosition is read at click time, not bind time. The highlight itself changes only
        // when the row is bound again.
        holder.itemView.setOnClickListener {
            holder.itemView.isSelected = true
            onSelected.invoke(holder.adapterPosition)
        }
        // Each branch sets both views and starts or cancels the animation. Recycled holders keep
        // their previous row's state and would otherwise show a stale playing indicator.
        if (holder.adapterPosition < currentSelected()) {
            holder.ll_animation_view.gone()
            holder.sheet.gone()
            holder.lottieAnimationView.cancelAnimation()
        } else if (holder.adapterPosition == currentSelected()) {
            holder.ll_animation_view.visible()
            // Loads the looping animation from the asset file named here.
            holder.lottieAnimationView.setAnimation("playing_collect_video.json")
            holder.lottieAnimationView.loop(true)
            holder.lottieAnimationView.playAnimation()
            holder.sheet.visible()

        } else {
            holder.sheet.gone()
            holder.ll_animation_view.gone()
            holder.lottieAnimationView.cancelAnimation()
        }
    }

    class ViewHolder(itemView: View) : DysBaseItemViewHolder(itemView) {
        val leftLogo: NBAImageView2 = itemView.findViewById(R.id.left_logo)
        val episodeTitle: TextView = itemView.findViewById(R.id.episode_title)
        val episode_date: TextView = itemView.findViewById(R.id.episode_date)
        val episodeDuration: TextView = itemView.findViewById(R.id.episode_duration)
        val bottomSheetItemBg: LinearLayout = itemView.findViewById(R.id.bottom_sheet_item_bg)
        val ll_animation_view: LinearLayout = itemView.findViewById(R.id.ll_animation_view)
        val lottieAnimationView: LottieAnimationView =
            itemView.findViewById(R.id.lottie_animation_view)
        val sheet: View = itemView.findViewById(R.id.sheet)

        fun bindView(item: ICollectionVideoItem) {
            episodeTitle.text = item.videoTitle()
            episodeDuration.text = item.videoDuration()
            leftLogo.setImageURI(item.videoImage())
            // A null videoTime falls back to 0L before the span to now is formatted.
            episode_date.text = TimeUtil.getTimeSpanByNow(item.videoTime() ?: 0L)

        }
    }

}
