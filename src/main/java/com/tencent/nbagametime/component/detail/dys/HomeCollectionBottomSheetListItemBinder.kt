/*
 * Binds one video row of the bottom sheet. The ViewHolder fills in the title, duration, thumbnail
 * and publish time. `onBindViewHolder` then styles the row by comparing its adapter position with
 * `currentSelected()`: the matching row gets the highlight colours and a looping Lottie indicator,
 * and every other row gets the normal colours with the indicator hidden. A tap hands the row's
 * position to `onSelected`. Styling happens only at bind time, so highlights move only after the
 * host rebinds the rows.
 */
package com.tencent.nbagametime.component.detail.dys

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.video_player_ui.binder.DysBaseItemViewBinder
import com.midavel.video_player_ui.binder.DysBaseItemViewHolder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection

class HomeCollectionBottomSheetListItemBinder(
    private val onSelected: (Int) -> Unit,
    private val currentSelected: () -> Int
) : DysBaseItemViewBinder<VideoSection.Video, HomeCollectionBottomSheetListItemBinder.ViewHolder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                com.tencent.nbagametime.R.layout.layout_home_collection_bottom_sheet_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoSection.Video) {
        holder.bindView(item)
        // Positions are adapter indexes, counting every item. Video rows come before the footer,
        // so index n is the nth video passed to `setData`.
        val isSelected = holder.adapterPosition == currentSelected()
        val selectContext = holder.itemView.context
        val bgColor = if (isSelected) ContextCompat.getColor(selectContext, R.color.NA3_DNA17)
        else ContextCompat.getColor(selectContext, R.color.N2_N17)
        holder.bottomSheetItemBg.setBackgroundColor(bgColor)
        val textIsSelectedColor = if (isSelected) ContextCompat.getColor(selectContext, R.color.NA18_DNA2)
        else ContextCompat.getColor(selectContext, R.color.NA12_DNA8)
        holder.episodeTitle.setTextColor(textIsSelectedColor)
        // The position is read at click time, so it reflects moves since binding. It can be
        // `RecyclerView.NO_POSITION` (-1) if the row is being removed.
        holder.itemView.setOnClickListener { holder.itemView.isSelected = true;onSelected(holder.adapterPosition) }
        when {
            // Rows before and after the current one both hide the indicator and clear its
            // animation. This means a recycled view that was playing stops showing it.
            holder.adapterPosition < currentSelected() -> {
                holder.ll_animation_view.gone()
                holder.lottieAnimationView.run { clearAnimation() }

            }
            holder.adapterPosition == currentSelected() -> {
                holder.ll_animation_view.visible()
                holder.lottieAnimationView.run {
                    // Loads the named animation from the app's assets and repeats it for as long
                    // as this row stays the selected one.
                    setAnimation("playing_collect_video.json")
                    loop(true)
                    playAnimation()
                }
            }
            else -> {
                holder.ll_animation_view.gone()
                holder.lottieAnimationView.run { clearAnimation() }
            }
        }
    }

    class ViewHolder(itemView: View) : DysBaseItemViewHolder(itemView) {
        val leftLogo: NBAImageView2 = itemView.findViewById(R.id.left_logo)
        val episodeTitle: TextView = itemView.findViewById(R.id.episode_title)
        val episode_date: TextView = itemView.findViewById(R.id.episode_date)
        val episodeDuration: TextView = itemView.findViewById(R.id.episode_duration)
        val bottomSheetItemBg: LinearLayout = itemView.findViewById(R.id.bottom_sheet_item_bg)
        val ll_animation_view: LinearLayout = itemView.findViewById(R.id.ll_animation_view)
        val lottieAnimationView: LottieAnimationView = itemView.findViewById(R.id.lottie_animation_view)
        fun bindView(item: VideoSection.Video){
            episodeTitle.text = item.title
            // A null duration shows as 0:00. Minutes are not padded: 125 seconds gives 2:05 and
            // 600 gives 10:00.
            val playTime = item.duration ?: 0
            episodeDuration.text =
                String.format("%01d:%02d", playTime / 60, playTime % 60)

            leftLogo.setImageURI(item.thumbnail)
            // `publishTime` is multiplied by 1000 before being passed to `TimeUtil`, and a null
            // value becomes 0.
            episode_date.text = TimeUtil.getTimeSpanByNow((item.publishTime ?:0) * 1000)
        }
    }
}
