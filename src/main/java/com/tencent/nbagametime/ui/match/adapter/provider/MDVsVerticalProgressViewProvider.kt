/*
 * Binds a stat comparison row with a label, two colored progress bars with their values, and an
 * optional player head and info on each side. onBindViewHolder scales both bars to a shared
 * maximum, colors each side, and fills or clears the player details. It then either animates the
 * bars or sets them directly. The binder keeps lastAnimatedPosition across binds, so each position
 * animates only the first time it is reached going down the list. Rows bound again at or above
 * that position show static values.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsVerticalProgress
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity
import com.tencent.nbagametime.ui.widget.AnimateProgressBar
import me.drakeet.multitype.ItemViewBinder

class MDVsVerticalProgressViewProvider : ItemViewBinder<MDVsVerticalProgress, MDVsVerticalProgressViewProvider.ViewHolder>() {
    /**
     * This is the highest adapter position that has run the animation. It starts at -1 so that
     * position 0 animates, and it only grows.
     */
    private var lastAnimatedPosition = -1
    override fun onBindViewHolder(holder: ViewHolder, item: MDVsVerticalProgress) {
        val leftTeamColorInt = ColorUtil.getColor(holder.itemView.context, item.leftColor)
        val rightTeamColorInt = ColorUtil.getColor(holder.itemView.context, item.rightColor)

        val leftValue = item.content.leftVal.toInt()
        val rightValue = item.content.rightVal.toInt()
        // Both maxima are reset to 100 on every bind because a recycled holder keeps the maximum
        // set for its previous row.
        holder.mProgressBarLeft.max = 100
        holder.mProgressBarRight.max = 100
        if (leftValue > 100 || rightValue > 100) { //有可能大于100，根据最大值来设定
            // Both bars share one maximum so their lengths stay comparable. With left 120 and
            // right 80, the max becomes 120, so the left bar fills and the right bar reaches two
            // thirds.
            val max = Math.max(leftValue, rightValue)
            holder.mProgressBarLeft.max = max
            holder.mProgressBarRight.max = max
        }

        holder.tvValueLeft.setTextColor(leftTeamColorInt)
        holder.tvValueRight.setTextColor(rightTeamColorInt)
        holder.mProgressBarLeft.setProgressColor(leftTeamColorInt)
        holder.mProgressBarRight.setProgressColor(rightTeamColorInt)
        holder.mViewBottomLineLeft.setBackgroundColor(leftTeamColorInt)
        holder.mViewBottomLineRight.setBackgroundColor(rightTeamColorInt)
        holder.tvWhat.setText(item.content.text)

        holder.mIvHeadLeft.setOptions(12)
        holder.mIvHeadRight.setOptions(12)
        // Head image, click target and info text come from this side's player; a side without one
        // is hidden and cleared.
        item.content.leftPlayer?.let { leftPlayer ->
            holder.mIvHeadLeft.visibility = View.VISIBLE
            holder.mIvHeadLeft.loadImage(leftPlayer.icon)
            holder.mIvHeadLeft.setOnClickListener {
                PlayerDetailActivity.start(holder.itemView.context, leftPlayer.playerId,
                    "返回")
            }
            holder.mTvPlayerInfoLeft.setText(leftPlayer.name + "\n" +
                    leftPlayer.position + " #" + leftPlayer.jerseyNum)
        } ?: run {
            // INVISIBLE rather than GONE keeps the head's space, so the layout does not shift. The
            // listener and text are cleared so a recycled holder does not show or open the
            // previous row's player.
            holder.mIvHeadLeft.visibility = View.INVISIBLE
            holder.mIvHeadLeft.setOnClickListener(null)
            holder.mTvPlayerInfoLeft.setText("")
        }
        item.content.rightPlayer?.let { rightPlayer ->
            holder.mIvHeadRight.visibility = View.VISIBLE
            holder.mIvHeadRight.loadImage(rightPlayer.icon)
            holder.mIvHeadRight.setOnClickListener {
                PlayerDetailActivity.start(holder.itemView.context, item.content.rightPlayer.playerId,
                    "返回")
            }
            holder.mTvPlayerInfoRight.setText(rightPlayer.name + "\n" +
                    rightPlayer.position + " #" + rightPlayer.jerseyNum)
        } ?: run {
            holder.mIvHeadRight.visibility = View.INVISIBLE
            holder.mIvHeadRight.setOnClickListener(null)
            holder.mTvPlayerInfoRight.setText("")
        }

        //只执行一次动画
        if (getPosition(holder) > lastAnimatedPosition) {
            holder.mProgressBarLeft.setProgressWithAnim(leftValue)
            holder.mProgressBarRight.setProgressWithAnim(rightValue)
            // The update listeners write each intermediate value into the value text while the bar
            // animates, so the number follows the bar.
            holder.mProgressBarLeft.setProgressUpdateListener {
                holder.tvValueLeft.setText(it.toString())
            }
            holder.mProgressBarRight.setProgressUpdateListener {
                holder.tvValueRight.setText(it.toString())
            }
            lastAnimatedPosition = getPosition(holder)
        } else {
            // Here the value text is set directly, since no animation runs to push updates into
            // it.
            holder.mProgressBarLeft.progress = leftValue
            holder.mProgressBarRight.progress = rightValue
            holder.tvValueLeft.setText(leftValue.toString())
            holder.tvValueRight.setText(rightValue.toString())
        }
    }

    /**
     * RecyclerView attaches the row itself, so the row is inflated with attachToRoot false.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_match_detail_diff_vertical_progress_layout, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val mSpaceDivider: Space by bind(R.id.space_divider)

        val mViewBottomLineLeft: View by bind(R.id.view_bottom_line_left)
        val mProgressBarLeft: AnimateProgressBar by bind(R.id.tv_match_detail_item_diff_vertical_progress_left)
        val mIvHeadLeft: NBAImageView by bind(R.id.iv_md_vs_player_data_head_left)
        val tvValueLeft: TextView by bind(R.id.tv_match_detail_item_diff_vertical_value_left)

        val mViewBottomLineRight: View by bind(R.id.view_bottom_line_right)
        val mProgressBarRight: AnimateProgressBar by bind(R.id.tv_match_detail_item_diff_vertical_progress_right)
        val mIvHeadRight: NBAImageView by bind(R.id.iv_md_vs_player_data_head_right)
        val tvValueRight: TextView by bind(R.id.tv_match_detail_item_diff_vertical_value_right)

        val tvWhat: TextView by bind(R.id.tv_md_vs_player_data_label)

        val mTvPlayerInfoLeft: TextView by bind(R.id.tv_md_vs_player_data_info_left)
        val mTvPlayerInfoRight: TextView by bind(R.id.tv_md_vs_player_data_info_right)
        val bottomDivider: View by bind(R.id.view_bottom_divider)
    }
}
