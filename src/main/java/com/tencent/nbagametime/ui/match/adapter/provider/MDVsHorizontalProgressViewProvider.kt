/*
 * Renders one head-to-head stat row: a label, two colored scores and two horizontal
 * AnimateProgressBar bars whose widths are scaled so the larger score maps to at most 100dp.
 * onCreateViewHolder inflates the row, and ViewHolder exposes its views. onBindViewHolder parses
 * both scores, then sizes and colors the bars. It then either animates them, with listeners
 * writing progress into the score texts, or fills them at once. The lastBoundValue field is shared
 * by all binds of this binder, so only rows beyond the furthest position already animated get the
 * animation.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.ProgressUpdateListener
import com.tencent.nbagametime.impl.SimpleAnimateProgressAdapter
import com.tencent.nbagametime.model.MDVsHorizontalProgress
import com.tencent.nbagametime.ui.widget.AnimateProgressBar

import me.drakeet.multitype.ItemViewBinder

/**************************************
 * 实用和说明：水平进度条  对战数据比分
 ***************************************/

class MDVsHorizontalProgressViewProvider :
    ItemViewBinder<MDVsHorizontalProgress, MDVsHorizontalProgressViewProvider.ViewHolder>() {

    //上一次绑定数据到列表的位置
    private var lastBoundValue: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsHorizontalProgress) {
        val context = holder.itemView.context

        val leftColorInt = ColorUtil.getColor(context, item.leftColor)
        val rightColorInt = ColorUtil.getColor(context, item.rightColor)

        holder.tvLabel.text = item.what

        val leftValue: Int//比分1
        val rightValue: Int//比分2


        // Both score strings go through toInt, so each must be an integer string, or a
        // NumberFormatException is thrown.
        val leftValueInt = item.leftValue.toInt()
        val rightValueInt = item.rightValue.toInt()

        // The larger score is capped at 100, and when capped the other is scaled by the same
        // ratio: 120 vs 60 gives 100 and (100/120.0*60).toInt() = 50. Scores below 100 are used
        // unchanged, and equal scores take the else branch.
        if (leftValueInt > rightValueInt) {
            leftValue = Math.min(100, leftValueInt)
            rightValue = if (leftValue >= 100) {
                (100 / leftValueInt.div(1.0) * rightValueInt).toInt()
            } else {
                rightValueInt
            }

        } else {
            rightValue = Math.min(100, rightValueInt)
            leftValue = if (rightValue >= 100) {
                (100 / rightValueInt.div(1.0) * leftValueInt).toInt()
            } else {
                leftValueInt
            }

        }

        holder.tvValueLeft.setTextColor(leftColorInt)
        holder.tvValueRight.setTextColor(rightColorInt)

        holder.mProgressBarLeft.setProgressColor(leftColorInt)
        val leftLayoutParams = holder.mProgressBarLeft.layoutParams
        // The width in dp equals the scaled value, so the longer bar is at most 100dp and the two
        // widths keep the scores' ratio.
        leftLayoutParams.width = DensityUtil.dp2px(context, leftValue).toInt()
        holder.mProgressBarLeft.layoutParams = leftLayoutParams

        // Unlike the width, max takes the unscaled score, so a score of 120 gives max 120 though
        // the bar is drawn 100dp wide.
        holder.mProgressBarLeft.max = leftValueInt

        holder.mProgressBarRight.setProgressColor(rightColorInt)
        val rightLayoutParams = holder.mProgressBarRight.layoutParams
        rightLayoutParams.width = DensityUtil.dp2px(holder.itemView.context, rightValue).toInt()
        holder.mProgressBarRight.layoutParams = rightLayoutParams
        holder.mProgressBarRight.max = rightValueInt


        // lastBoundValue starts at -1 and only rises, so position 0 animates first and a row bound
        // again at the same or a lower position is filled without animation.
        if (getPosition(holder) > lastBoundValue) {
            // This branch does not set the score texts directly; the listeners attached below
            // write each reported progress value into them.
            holder.mProgressBarLeft.setFullProgressWithAnim()
            holder.mProgressBarRight.setFullProgressWithAnim()
            // 添加动画进度监听器
            holder.mProgressBarLeft.setAnimateProgressListener(object : SimpleAnimateProgressAdapter() {
                override fun onProgressComplete(progress: Int, total: Int) {
                    holder.tvValueLeft.text = progress.toString()//动画结束后 更新比分
                }
            })

            // 添加进度更新监听器
            holder.mProgressBarLeft.setProgressUpdateListener(object : ProgressUpdateListener {
                override fun onProgressUpdate(progress: Int) {
                    //进度更新 通知页面更新比分
                    holder.tvValueLeft.text = progress.toString()
                }

            })


            holder.mProgressBarRight.setAnimateProgressListener(object : SimpleAnimateProgressAdapter() {
                override fun onProgressComplete(progress: Int, total: Int) {
                    holder.tvValueRight.text = progress.toString()//动画结束后 更新比分
                }
            })
            // 添加进度更新监听器
            holder.mProgressBarRight.setProgressUpdateListener(object : ProgressUpdateListener {
                override fun onProgressUpdate(progress: Int) {
                    //进度更新 通知页面更新比分
                    holder.tvValueRight.text = progress.toString()
                }
            })
            // Recording the position after starting the animation keeps later binds at this or any
            // lower position on the non-animated path.
            lastBoundValue = getPosition(holder)
        } else {
            holder.mProgressBarLeft.setFullProgressWithOutAnim()
            holder.mProgressBarRight.setFullProgressWithOutAnim()
            // Without animation the item's original strings are shown, not the parsed integers.
            holder.tvValueLeft.text = item.leftValue
            holder.tvValueRight.text = item.rightValue
        }

        // bottomDividerVisibility goes straight to View.visibility, so it must be VISIBLE,
        // INVISIBLE or GONE.
        holder.bottomDivider.visibility = item.bottomDividerVisibility
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_match_detail_diff_horizontal_progress_layout, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView by bind(R.id.tv_match_detail_item_diff_label)
        val tvValueLeft: TextView by bind(R.id.tv_match_detail_item_diff_value_left)
        val tvValueRight: TextView by bind(R.id.tv_match_detail_item_diff_value_right)

        val bottomDivider: View by bind(R.id.view_md_vs_bottom_divider)

        val mProgressBarLeft: AnimateProgressBar by bind(R.id.tv_match_detail_item_diff_progress_left)
        val mProgressBarRight: AnimateProgressBar by bind(R.id.tv_match_detail_item_diff_progress_right)
    }
}
