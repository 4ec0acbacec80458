/*
 * Binds an MDAheadDataSurvey row into a layout with three text views. leftName, lable and
 * rightName fill the left, middle and right views. The left and right texts are tinted with colors
 * resolved through ColorUtil from the item's leftColor and rightColor. The view holder binds its
 * three TextViews with ButterKnife in its constructor, so they are set before onBindViewHolder
 * reads them.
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
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadDataSurvey

import me.drakeet.multitype.ItemViewBinder

class MDAheadDataSurveyViewProvider : ItemViewBinder<MDAheadDataSurvey, MDAheadDataSurveyViewProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_match_detail_ahead_survey_data, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, mdAheadDataSurvey: MDAheadDataSurvey) {
        holder.mSurverLeft.text = mdAheadDataSurvey.leftName
        holder.mSurverRight.text = mdAheadDataSurvey.rightName
        holder.mSurverMid.text = mdAheadDataSurvey.lable

        // Only the side texts are recolored on bind. The middle label keeps whatever text color
        // the layout gives it.
        val leftColor = ColorUtil.getColor(holder.itemView.context, mdAheadDataSurvey.leftColor)
        val rightColor = ColorUtil.getColor(holder.itemView.context, mdAheadDataSurvey.rightColor)

        holder.mSurverLeft.setTextColor(leftColor)
        holder.mSurverRight.setTextColor(rightColor)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_match_detail_ahead_surver_left)
        lateinit var mSurverLeft: TextView
        @BindView(R.id.tv_match_detail_ahead_surver_mid)
        lateinit var mSurverMid: TextView
        @BindView(R.id.tv_match_detail_ahead_surver_right)
        lateinit var mSurverRight: TextView

        /**
         * This must run during construction, because the lateinit fields throw if read before
         * ButterKnife assigns them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
