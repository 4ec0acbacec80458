/*
 * Renders one row per past game in a recent-games list from a RowsBean, where each side's score
 * arrives as a string. onBindViewHolder parses both scores to decide which side is labelled and
 * coloured as the winner, shows or hides each side's marker view from its desc text, and fills in
 * the time and scores. ViewHolder resolves its views once through ButterKnife, and every bind then
 * writes only to those cached views.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadBean
import com.tencent.nbagametime.utils.ThemeUtils

import me.drakeet.multitype.ItemViewBinder

class MDAheadFiveRecentProvider : ItemViewBinder<MDAheadBean.RecentFive.RowsBean, MDAheadFiveRecentProvider.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.item_match_detail_ahead_five_recent, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, rowsBean: MDAheadBean.RecentFive.RowsBean) {
    var leftwin = 0
    var rightwin = 0
    val lefts = rowsBean.leftGoal
    val rights = rowsBean.rightGoal
    // Both scores must be present before either is parsed. If one is null, both stay 0.
    // Integer.valueOf throws NumberFormatException on any non-numeric text, such as "" or "98.5".
    if (null != lefts && null != rights) {
      leftwin = Integer.valueOf(lefts)
      rightwin = Integer.valueOf(rights)
    }
    // Ties go to the left side. For example, 100-100, or a row with a missing score (0-0), shows
    // left as win and right as lost. Both branches set every label and colour because recycled
    // holders keep the previous row's state.
    if (leftwin >= rightwin) {
      holder.mTvLeftwin.setText(R.string.match_detail_ahead_win)
      holder.mTvLeftwin.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_win))
      holder.mTvLeftgoal.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_win))
      holder.mTvRightwin.setText(R.string.match_detail_ahead_lost)
      holder.mTvRightwin.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_lost))
      holder.mTvRightgoal.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_lost))
    } else {
      holder.mTvLeftwin.setText(R.string.match_detail_ahead_lost)
      holder.mTvLeftwin.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_lost))
      holder.mTvLeftgoal.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_lost))
      holder.mTvRightwin.setText(R.string.match_detail_ahead_win)
      holder.mTvRightwin.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_win))
      holder.mTvRightgoal.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.match_detail_ahead_win))
    }
    // TextUtils.equals treats a null leftDesc as not equal, so the marker is hidden. Visibility is
    // set in both branches so that a recycled view never keeps a stale marker.
    if (TextUtils.equals("主", rowsBean.leftDesc)) {
      holder.mTvLeft.setVisibility(View.VISIBLE)
    } else {
      holder.mTvLeft.setVisibility(View.GONE)
    }
    if (TextUtils.equals("主", rowsBean.rightDesc)) {
      holder.mTvRight.setVisibility(View.VISIBLE)
    } else {
      holder.mTvRight.setVisibility(View.GONE)
    }
    // Called for both markers on every bind, whether or not they are visible.
    ThemeUtils.setZhuchangBackground(holder.mTvLeft)
    ThemeUtils.setZhuchangBackground(holder.mTvRight)
    holder.mTvLefttime.setText(rowsBean.startTime)
    // Shows the parsed integers, not the raw strings. So "098" displays as "98", and a row with a
    // missing score shows "0" on both sides.
    holder.mTvLeftgoal.setText(leftwin.toString() + "")
    holder.mTvRightgoal.setText(rightwin.toString() + "")
  }

  /**
   * Each lateinit field is filled by ButterKnife.bind in init. If an id is missing from the
   * layout, binding fails at construction rather than at first use.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.tv_match_detail_ahead_five_recent_leftwin)
    lateinit var mTvLeftwin: TextView
    @BindView(R.id.tv_match_detail_ahead_five_recent_leftgoal)
    lateinit var mTvLeftgoal: TextView
    @BindView(R.id.tv_match_detail_ahead_five_recent_rightgoal)
    lateinit var mTvRightgoal: TextView
    @BindView(R.id.tv_match_detail_ahead_five_recent_rightwin)
    lateinit var mTvRightwin: TextView
    @BindView(R.id.tv_match_detail_ahead_five_recent_lefttime)
    lateinit var mTvLefttime: TextView
    @BindView(R.id.tv_left_zhu)
    lateinit var mTvLeft: TextView
    @BindView(R.id.tv_right_zhu)
    lateinit var mTvRight: TextView

    init {
      ButterKnife.bind(this,
          itemView)
    }
  }
}
