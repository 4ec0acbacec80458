/*
 * Shows a plain string as a clickable header entry in a multi-type list. onCreateViewHolder
 * inflates the row and records its context. onBindViewHolder uses that context to colour the title
 * white, then attaches a throttled click that opens StudyActivity with the studyId passed to the
 * constructor. It also shows the right spacer only on the adapter's last row.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.latest.detail.videodetail.StudyActivity

import me.drakeet.multitype.ItemViewBinder

/**
 * videoDetail顶部标题provider
 */

class VDMultiHeaderMoreProvider(
        private val studyId: String
) : ItemViewBinder<String, VDMultiHeaderMoreProvider.ViewHolder>() {
    /**
     * Overwritten on each inflation, so it holds the context of the most recently created row, and
     * it is null before any row exists.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.v_detail_multi_title_more, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.title!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
        holder.title!!.text = item
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // Uses the row's own context rather than the stored field, and sends studyId under
                // the "study_id" extra.
                holder.itemView.context.startActivity(
                        holder.itemView.context.createIntent(StudyActivity::class.java).putExtra("study_id", studyId)
                )
            }
        })

        // With 5 items, only position 4 shows the spacer. Because rows are recycled, the else
        // branch must reset the spacer to GONE.
        if (getPosition(holder) == adapter.itemCount - 1) {
            holder.mSpaceRight!!.visibility = View.VISIBLE
        } else {
            holder.mSpaceRight!!.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null
        @BindView(R.id.spaceRight)
        @JvmField
        var mSpaceRight: Space? = null

        init {
            ButterKnife.bind(this, view)
        }
    }
}
