/*
 * Fills one list row that compares two players side by side, with a colored bar and value for
 * each, names, positions, avatars and a label. onCreateViewHolder inflates the row and ViewHolder
 * binds its views in its init block, so onBindViewHolder always gets a filled holder. The binder
 * keeps lastPosition across binds: a row animates its bars only when its position is beyond every
 * position bound before. Rows bound again at or below that mark show their values at once.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.ProgressUpdateListener
import com.tencent.nbagametime.model.MDAheadVerticalProgress
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity
import com.tencent.nbagametime.ui.widget.AnimateProgressBar

import me.drakeet.multitype.ItemViewBinder

class MDAheadVerticalProgressViewProvider : ItemViewBinder<MDAheadVerticalProgress, MDAheadVerticalProgressViewProvider.ViewHolder>() {
    // Highest adapter position bound so far; only newer positions animate
    private var lastPosition = -1

    /**
     * returns an inflated view holder item
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_match_detail_ahead_vertical_progress_layout, parent,
                false)
        return ViewHolder(view)
    }

    /**
     * Binds the data to the item
     */
    override fun onBindViewHolder(holder: MDAheadVerticalProgressViewProvider.ViewHolder, mdAheadVerticalProgress: MDAheadVerticalProgress) {
        // Values are read as Float and truncated to Int for the bars, so a value of 45.7 fills the
        // bar to 45.
        val valueLeft = mdAheadVerticalProgress.leftVal.toFloat()
        val valueRight = mdAheadVerticalProgress.rightVal.toFloat()

        // Each side uses one color for its value text, progress bar and bottom line.
        val colorLeft = ColorUtil.parseColor(holder.itemView.context, mdAheadVerticalProgress.leftColor)
        val colorRight = ColorUtil.parseColor(holder.itemView.context, mdAheadVerticalProgress.rightColor)

        holder.tvValueLeft.setTextColor(colorLeft)
        holder.tvValueRight.setTextColor(colorRight)

        holder.mProgressBarLeft.setProgressColor(colorLeft)
        holder.mProgressBarRight.setProgressColor(colorRight)
        holder.mViewBottomLineLeft.setBackgroundColor(colorLeft)
        holder.mViewBottomLineRight.setBackgroundColor(colorRight)

        // The listener is set again on every bind and captures this item, so the value text comes
        // from the item being bound. It always shows the final value, not the animated progress
        // passed in.
        holder.mProgressBarLeft.setProgressUpdateListener(object : ProgressUpdateListener {
            override fun onProgressUpdate(value: Int) {
                holder.tvValueLeft.setText(mdAheadVerticalProgress.leftVal)
            }
        })

        holder.mProgressBarRight.setProgressUpdateListener(object : ProgressUpdateListener {
            override fun onProgressUpdate(value: Int) {
                holder.tvValueRight.setText(mdAheadVerticalProgress.rightVal)
            }
        })
        holder.mLeftPlayerLogo.setOptions(12)
        holder.mLeftPlayerLogo.loadImage(mdAheadVerticalProgress.leftIcon)
        // The left name and its position share one TextView, split by a newline and padding
        // spaces, while the right side uses two views (72 and 73).
        holder.mLeftPlayerName.setText(mdAheadVerticalProgress.leftName + "\n      " + mdAheadVerticalProgress.leftPosition + " #" + mdAheadVerticalProgress.leftNum)

        holder.mRightPlayerLogo.setOptions(12)
        holder.mRightPlayerLogo.loadImage(mdAheadVerticalProgress.rightIcon)
        holder.mRightPlayerName.setText(mdAheadVerticalProgress.rightName)
        holder.mRightPosition.setText(mdAheadVerticalProgress.rightPosition + " #" + mdAheadVerticalProgress.rightNum)

        holder.mLable.setText(mdAheadVerticalProgress.lable)
        // For example, binding positions 0, 1 and 2 animates each and leaves lastPosition at 2.
        // Scrolling back to 1 takes the else branch.
        if (getPosition(holder) > lastPosition) {
            holder.mProgressBarLeft.setProgressWithAnim(valueLeft.toInt())
            holder.mProgressBarRight.setProgressWithAnim(valueRight.toInt())
            // getPosition is read again after the animations start rather than reusing the value
            // from the check.
            lastPosition = getPosition(holder)
        } else {
            // Without animation the value text is written directly here, not through the
            // listeners.
            holder.mProgressBarLeft.setProgress(valueLeft.toInt())
            holder.mProgressBarRight.setProgress(valueRight.toInt())
            holder.tvValueLeft.setText(mdAheadVerticalProgress.leftVal)
            holder.tvValueRight.setText(mdAheadVerticalProgress.rightVal)
        }

        // Both avatars open the player detail screen for their own player, passing the same tab
        // title string.
        holder.mLeftPlayerLogo.setOnClickListener {
            PlayerDetailActivity.start(holder.itemView.context,
                    mdAheadVerticalProgress.leftId,
                    holder.itemView.resources.getString(R.string.match_detail_tab_ahead))
        }

        holder.mRightPlayerLogo.setOnClickListener {
            PlayerDetailActivity.start(holder.itemView.context,
                    mdAheadVerticalProgress.rightId,
                    holder.itemView.resources.getString(R.string.match_detail_tab_ahead))
        }
    }

    /**
     * Fields are lateinit and filled by ButterKnife from the row layout, so each id must exist in
     * that layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.iv_match_detail_ahead_left_player_logo)
        lateinit var mLeftPlayerLogo: NBAImageView
        @BindView(R.id.tv_match_detail_item_ahead_vertical_progress_left)
        lateinit var mProgressBarLeft: AnimateProgressBar
        @BindView(R.id.tv_match_detail_item_ahead_vertical_progress_right)
        lateinit var mProgressBarRight: AnimateProgressBar
        @BindView(R.id.tv_match_detail_item_ahead_vertical_value_left)
        lateinit var tvValueLeft: TextView
        @BindView(R.id.iv_match_detail_ahead_right_player_logo)
        lateinit var mRightPlayerLogo: NBAImageView
        @BindView(R.id.tv_match_detail_item_ahead_vertical_value_right)
        lateinit var tvValueRight: TextView
        @BindView(R.id.tv_match_detail_ahead_name_player_left)
        lateinit var mLeftPlayerName: TextView
        @BindView(R.id.tv_match_detail_ahead_name_player_right)
        lateinit var mRightPlayerName: TextView
        @BindView(R.id.tv_match_detail_ahead_lable_player)
        lateinit var mLable: TextView
        @BindView(R.id.tv_match_detail_ahead_name_position_right)
        lateinit var mRightPosition: TextView
        @BindView(R.id.view_bottom_line_left)
        lateinit var mViewBottomLineLeft: View

        @BindView(R.id.view_bottom_line_right)
        lateinit var mViewBottomLineRight: View

        /**
         * Binding in init fills every lateinit field before onBindViewHolder reads them; without
         * it the first access throws UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
