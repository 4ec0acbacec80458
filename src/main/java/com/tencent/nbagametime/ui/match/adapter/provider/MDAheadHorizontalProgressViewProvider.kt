/*
 * Draws one head-to-head stat as two coloured bars around a label, with each bar's width
 * proportional to its value and the larger side capped at 90dp. onBindViewHolder parses both
 * values, sizes and colours the bars, then either animates them, with the value text counting up
 * through progress listeners, or fills them instantly. The lastAnimatedPosition field is shared by
 * every holder of this binder, so each position animates only the first time it appears below
 * everything already animated.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.ProgressUpdateListener
import com.tencent.nbagametime.impl.SimpleAnimateProgressAdapter
import com.tencent.nbagametime.model.MDAheadHorizontalProgress
import com.tencent.nbagametime.ui.widget.AnimateProgressBar

import me.drakeet.multitype.ItemViewBinder

class MDAheadHorizontalProgressViewProvider : ItemViewBinder<MDAheadHorizontalProgress, MDAheadHorizontalProgressViewProvider.ViewHolder>() {

  /**
   * Starts at -1 so that position 0 animates. It is only ever raised in this code, so scrolling
   * back up or rebinding never replays an animation.
   */
  private var lastAnimatedPosition = -1

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val root = inflater.inflate(R.layout.item_match_detail_ahead_horizontal_progress_layout,
        parent,
        false)
    return ViewHolder(root)
  }

  override fun onBindViewHolder(holder: ViewHolder,
      mdAheadHorizontalProgress: MDAheadHorizontalProgress) {
    // leftColor and rightColor are colour resource ids, resolved here against the item's context.
    val leftColor = ColorUtil.getColor(holder.itemView.context, mdAheadHorizontalProgress.leftColor)
    val rightColor = ColorUtil.getColor(holder.itemView.context, mdAheadHorizontalProgress.rightColor)
    holder.tvValueLeft.setTextColor(leftColor)
    holder.tvValueRight.setTextColor(rightColor)
    holder.mProgressBarLeft.setProgressColor(leftColor)
    holder.mProgressBarRight.setProgressColor(rightColor)
    holder.mLabel.setText(mdAheadHorizontalProgress.lable)
    val linearLeft: ViewGroup.LayoutParams = holder.mProgressBarLeft.getLayoutParams()
    // Both values are strings parsed as floats. Non-numeric text throws NumberFormatException.
    val left = java.lang.Float.valueOf(mdAheadHorizontalProgress.leftData)
    val right = java.lang.Float.valueOf(mdAheadHorizontalProgress.rightData)
    val leftWidth: Int
    val rightWidth: Int
    //根据左右数值大小进行换算，较大一方的宽度最多为90dp，另一方按比例缩放
    if (left > right) {
      leftWidth = 90f.coerceAtMost(left)
          .toInt()
      if (leftWidth >= 90) {
        rightWidth = (90.0 / left * right).toInt()
      } else {
        rightWidth = right.toInt()
      }
    } else {
      rightWidth = 90f.coerceAtMost(right)
          .toInt()
      if (rightWidth >= 90) {
        leftWidth = (90.0 / right * left).toInt()
      } else {
        leftWidth = left.toInt()
      }
    }
    linearLeft.width = DensityUtil.dpToPx(holder.itemView.context, leftWidth)
    holder.mProgressBarLeft.setLayoutParams(linearLeft)
    // Max is the value's own truncated integer, so a full bar represents the whole value. The size
    // difference between the two sides comes from the widths set above.
    holder.mProgressBarLeft.setMax(left.toInt())
    val linearRight: ViewGroup.LayoutParams = holder.mProgressBarRight.getLayoutParams()
    linearRight.width = DensityUtil.dpToPx(holder.itemView.context, rightWidth)
    holder.mProgressBarRight.setLayoutParams(linearRight)
    holder.mProgressBarRight.setMax(right.toInt())
    // getPosition is the holder's adapter position. Only positions past the furthest one already
    // animated get the animation.
    if (getPosition(holder) > lastAnimatedPosition) {
      holder.mProgressBarLeft.setFullProgressWithAnim()
      holder.mProgressBarRight.setFullProgressWithAnim()
      //设置数据Plus动画——左边
      holder.mProgressBarLeft.setProgressUpdateListener(object : ProgressUpdateListener {
        override fun onProgressUpdate(progress: Int) {
          holder.tvValueLeft.setText(progress.toString() + "")
        }
      })
      holder.mProgressBarLeft.setAnimateProgressListener(object : SimpleAnimateProgressAdapter() {
        override fun onProgressComplete(progress: Int, max: Int) {
          holder.tvValueLeft.setText(mdAheadHorizontalProgress.leftData)
        }
      })
      //设置数据Plus动画——右边
      holder.mProgressBarRight.setProgressUpdateListener(object : ProgressUpdateListener {
        override fun onProgressUpdate(progress: Int) {
          holder.tvValueRight.setText(progress.toString() + "")
        }
      })
      holder.mProgressBarRight.setAnimateProgressListener(object : SimpleAnimateProgressAdapter() {
        override fun onProgressComplete(progress: Int, max: Int) {
          holder.tvValueRight.setText(mdAheadHorizontalProgress.rightData)
        }
      })
      // Records this position so later binds at or above it take the non-animated branch.
      lastAnimatedPosition = getPosition(holder)
    } else {
      // Fills the bars and writes the final value text directly, so nothing depends on listener
      // callbacks.
      holder.mProgressBarLeft.setFullProgressWithOutAnim()
      holder.mProgressBarRight.setFullProgressWithOutAnim()
      holder.tvValueLeft.setText(mdAheadHorizontalProgress.leftData)
      holder.tvValueRight.setText(mdAheadHorizontalProgress.rightData)
    }
  }

  /**
   * ButterKnife fills the lateinit views in init, before any bind reads them.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.tv_match_detail_item_ahead_label)
    lateinit var mLabel: TextView
    @BindView(R.id.tv_match_detail_item_ahead_value_left)
    lateinit var tvValueLeft: TextView
    @BindView(R.id.tv_match_detail_item_ahead_value_right)
    lateinit var tvValueRight: TextView
    @BindView(R.id.tv_match_detail_item_ahead_progress_left)
    lateinit var mProgressBarLeft: AnimateProgressBar
    @BindView(R.id.tv_match_detail_item_ahead_progress_right)
    lateinit var mProgressBarRight: AnimateProgressBar

    init {
      ButterKnife.bind(this,
          itemView)
    }
  }
}
