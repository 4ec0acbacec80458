/*
 * Fills a list row from an AIFeedBean topic and uses the same position-based selection as the
 * caller's other list binders. The row background comes from comparing adapterPosition with
 * currentSelected, and clicks are passed to onSelected as positions. The holder keeps the bean it
 * last bound in item and resets its icon, animation, text colors and shaders on every bind. It
 * also plugs into the ActiveAbleViewHolder exposure and activation hooks.
 */
package com.midavel.video_player_ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.video_player_ui.R
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible

class AIChat24hListItemBinder(
    private val onSelected: (Int) -> Unit,
    private val currentSelected: () -> Int
) : BaseItemViewBinder<AIFeedBean, AIChat24hListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_24h_ai_chat_topic, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AIFeedBean) {
        holder.bindData(item)
        // If currentSelected returns 0, only the first row gets the selected color, and every
        // other row gets the unselected one.
        val selected = holder.adapterPosition == currentSelected.invoke()
        holder.itemView.setBackgroundColor(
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
        // The click first marks the item view as selected and then reports the position the row
        // has at click time.
        holder.itemView.setOnClickListener {
            holder.itemView.isSelected = true
            onSelected(holder.adapterPosition)
        }
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        /**
         * Holds the bean passed to the last bindData call and stays null until the first bind.
         */
        var item: AIFeedBean? = null
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val lottieAnimationView: LottieAnimationView =
            itemView.findViewById(R.id.lottie_animation_view)
        val ivNormalIcon: ImageView = itemView.findViewById(R.id.iv_normal_icon)
        /**
         * The default exposure callback does nothing, so exposure has no effect until something
         * assigns a different callback.
         */
        override var onExposure: (() -> Unit)? = {}
        /**
         * Activation is decided by perCentActive, called with a threshold of 0.5f.
         */
        override fun canActive(): Boolean = perCentActive(0.5f)

        /**
         * Rows are recycled, so each bind puts the row back in its default look: icon shown,
         * animation hidden and stopped, and plain colors. Without this, a reused row could keep an
         * animation or text style left over from its earlier use.
         */
        fun bindData(liveProgram: AIFeedBean) {
            item = liveProgram
            ivNormalIcon.visible()
            lottieAnimationView.gone()
            lottieAnimationView.clearAnimation()
            tvName.setTextColor(ContextCompat.getColor(itemView.context, R.color.DNA2))
            tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.DNA16))
            // A shader on a Paint takes over from the text color when drawing, so clearing it lets
            // the colors set above show.
            tvName.paint.shader = null
            tvTime.paint.shader = null
            tvName.text = liveProgram.title
        }
    }
}
