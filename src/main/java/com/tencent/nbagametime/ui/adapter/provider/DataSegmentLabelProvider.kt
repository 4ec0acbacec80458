/*
 * Binds a DataSegmentLabel to a label row that shows its name. A click on the row posts an
 * EventDataSegmentLabelClick carrying the item's statType on the default EventBus. The binder
 * never reacts to the click itself, so the response depends entirely on whichever subscribers are
 * registered for that event type.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.DataSegmentLabel
import com.tencent.nbagametime.model.event.EventDataSegmentLabelClick

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

class DataSegmentLabelProvider : ItemViewBinder<DataSegmentLabel, DataSegmentLabelProvider.ViewHolder>() {
    /** Set by DataSegmentLabelProvider_ViewBinding (the ButterKnife binding of the label row). */
    @JvmField var mTvPlayerDataSegmentLabel: TextView? = null
    @JvmField var mIvPlayerDataSegmentMore: ImageView? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView by bind(R.id.tv_player_data_segment_label)
        val more: ImageView by bind(R.id.iv_player_data_segment_more)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DataSegmentLabelProvider.ViewHolder {
        return DataSegmentLabelProvider.ViewHolder(inflater.inflate(R.layout.item_player_data_segment_label, parent, false))
    }

    override fun onBindViewHolder(holder: DataSegmentLabelProvider.ViewHolder, item: DataSegmentLabel) {
        holder.name.text = item.labelName

        // A new listener is installed on every bind, so a recycled row always posts the statType
        // of the item it currently shows.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // Posting to the default bus means only subscribers registered on
                // EventBus.getDefault() receive the event.
                EventBus.getDefault().post(EventDataSegmentLabelClick(item.statType))
            }
        })
    }
}
