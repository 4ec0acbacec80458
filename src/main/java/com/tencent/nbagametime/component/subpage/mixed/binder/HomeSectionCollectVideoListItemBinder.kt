/*
 * Binds a horizontally scrolling list of videos in a collection, where the row at the index
 * returned by current() is marked as playing. One inflated layout holds both a vertical and a
 * horizontal variant, and each ViewHolder shows one of them based on the item's isVertical() and
 * hides the other. The highlight state is worked out only inside bindData, by comparing
 * adapterPosition with current(), so rows must be rebound before a change in the playing index
 * shows on screen. Clicks go to the listener that the binder copies onto the holder on each bind.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoCollectSection
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * current is called on every bind rather than read once, so it should return the live playing
 * index; invoke is only handed through to each ViewHolder.
 */
class HomeSectionCollectVideoListItemBinder(
    var invoke: (() -> VideoCollectSection)? = null,
    var current: () -> Int
) : BaseItemViewBinder<VideoSection.Video, HomeSectionCollectVideoListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        val root = inflater.inflate(R.layout.layout_collect_video_scroll_list_item, null)
        return ViewHolder(root, invoke,current)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoSection.Video) {
        holder.bindData(item)
        // This is assigned on every bind because holders are recycled. The click handler reads
        // this field when the click happens, so setting it after bindData is fine.
        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(itemView: View,var invoke: (() -> VideoCollectSection)? = null,var current: () -> Int) :
        RecyclerView.ViewHolder(itemView) {

        var itemEventListener: OnItemEventListener? = null
        private var video: VideoSection.Video? = null
        private val horizontalParent: FrameLayout = itemView.findViewById(R.id.horizontal_parent)
        private val verticalParent: FrameLayout = itemView.findViewById(R.id.vertical_parent)
        private val verticalImage: NBAImageView2 = itemView.findViewById(R.id.vertical_image)
        private val horizontalImage: NBAImageView2 = itemView.findViewById(R.id.horizontal_image)

        private val vertical_cardview: View = itemView.findViewById<CardView>(R.id.vertical_cardview)
        private val fl_horizontal_image: View = itemView.findViewById<FrameLayout>(R.id.fl_horizontal_image)
        private val horizontal_cardview: View = itemView.findViewById<CardView>(R.id.horizontal_cardview)
        private val fl_vertical_image: View = itemView.findViewById<FrameLayout>(R.id.fl_vertical_image)
        private val vertical_ll_animation_view: View = itemView.findViewById<LinearLayout>(R.id.vertical_ll_animation_view)
        private val vertical_lottieAnimationView: LottieAnimationView = itemView.findViewById(R.id.vertical_lottie_animation_view)
        private val horizontal_ll_animation_view: View = itemView.findViewById<LinearLayout>(R.id.horizontal_ll_animation_view)
        private val horizontal_lottieAnimationView: LottieAnimationView = itemView.findViewById(R.id.horizontal_lottie_animation_view)
        private val verticalTitle: TextView = itemView.findViewById(R.id.vertical_title)
        private val horizontalTitle: TextView = itemView.findViewById(R.id.horizontal_title)

        init {
            itemView.setOnClickListener {
                // Passes the last bound item, or null if the view is clicked before any bind.
                itemEventListener?.onClick(video)
            }
        }

        fun bindData(video: VideoSection.Video) {
            this.video = video
            // Only the currently playing item shows the animation at full opacity; others are dimmed
            if (video.isVertical()) {
                verticalParent.visible()
                horizontalParent.gone()
                // Example with current() = 2: positions 0 and 1, and positions 3 onward, get the
                // dimmed look with the animation stopped, and only position 2 shows the looping
                // animation. If adapterPosition is RecyclerView.NO_POSITION (-1) while current()
                // is 0 or more, the row falls into this first branch.
                if (adapterPosition<current()){
                    vertical_ll_animation_view.gone()
                    vertical_lottieAnimationView.cancelAnimation()
                    // Both card views are set even though only the vertical one is shown, so a
                    // recycled holder that later switches orientation starts with matching alpha.
                    horizontal_cardview.alpha =0.5f
                    vertical_cardview.alpha=0.5f
                }else if (adapterPosition ==current()){
                    vertical_ll_animation_view.visible()
                    // The animation is loaded by asset name on each bind of the current row, then
                    // set to loop before it starts.
                    vertical_lottieAnimationView.setAnimation("playing_collect_video.json");
                    vertical_lottieAnimationView.loop(true)
                    vertical_lottieAnimationView.playAnimation()
                    horizontal_cardview.alpha =1.0f
                    vertical_cardview.alpha=1.0f
                }else{
                    vertical_ll_animation_view.gone()
                    vertical_lottieAnimationView.cancelAnimation()
                    horizontal_cardview.alpha =0.5f
                    vertical_cardview.alpha=0.5f
                }
            } else {
                verticalParent.gone()
                horizontalParent.visible()
                if (adapterPosition<current()){
                    horizontal_ll_animation_view.gone()
                    horizontal_lottieAnimationView.cancelAnimation()
                    horizontal_cardview.alpha =0.5f
                    vertical_cardview.alpha=0.5f
                }else if (adapterPosition ==current()){
                    horizontal_ll_animation_view.visible()
                    horizontal_lottieAnimationView.setAnimation("playing_collect_video.json");
                    horizontal_lottieAnimationView.loop(true)
                    horizontal_lottieAnimationView.playAnimation()
                    horizontal_cardview.alpha =1.0f
                    vertical_cardview.alpha=1.0f
                }else{
                    horizontal_ll_animation_view.gone()
                    horizontal_lottieAnimationView.cancelAnimation()
                    horizontal_cardview.alpha =0.5f
                    vertical_cardview.alpha=0.5f
                }
            }
            // Both images and both titles are filled whatever the orientation: thumbnail feeds the
            // horizontal layout and thumbnailY feeds the vertical one.
            horizontalImage.setImageURI(video.thumbnail)
            verticalImage.setImageURI(video.thumbnailY)
            // A null title gives null text, which leaves the TextView empty.
            verticalTitle.text = video.title?.toLF()
            horizontalTitle.text = video.title?.toLF()
        }
    }
}
