/*
 * Shows a topic chip from a BarTopic on the page reported as page_aiBistro. The binder inflates
 * the row and sets a fixed chat icon and the title, and the ViewHolder forwards taps to the invoke
 * callback given to the binder. Exposure events follow the same gate as the home hot-topic row and
 * are sent only when the optional check callback returns true for the topic's reportTag.
 */
package com.tencent.nbagametime.component.chat.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.midavel.apiservice.bean.aichat.BarTopic
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * <pre>
 * topic-bar
 * </pre>
 */
class TopicBarBinder(private val invoke: (BarTopic, Int) -> Unit, private var invokeCheckExposure: ((String?) -> Boolean)? = null) :
    BaseItemViewBinder<BarTopic, TopicBarBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_ai_chat_topic, parent, false), invoke, invokeCheckExposure)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BarTopic) {
        holder.item = item
        // The icon is set on every bind, so every chip shows the same drawable whatever its data.
        holder.ivLogo.setImageResource(R.drawable.ai_chat_ic_topic_chat)
        holder.tvContent.text = item.title
    }


    class ViewHolder(itemView: View, private val invoke: (BarTopic, Int) -> Unit, private var invokeCheckExposure: ((String?) -> Boolean)? = null) : ActiveAbleViewHolder(itemView) {
        var item: BarTopic? = null

        val tvContent: TextView
        val ivLogo: ImageView

        init {
            tvContent = itemView.findViewById(R.id.tv_content)
            ivLogo = itemView.findViewById(R.id.iv_logo)
            itemView.setOnClickListener {
                // A tap is ignored while item or its id is null. Otherwise invoke receives the
                // item and a 1-based position, so adapterPosition 2 is passed as 3.
                item?.id?.toLong()?.let {
                    invoke(item!!, adapterPosition + 1)
                }
            }
        }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        /**
         * This does nothing while no item is bound, and a null invokeCheckExposure counts as a
         * refusal.
         */
        override var onExposure: (() -> Unit)? = fun() {
            //埋点逻辑
            item?.let {
                if (invokeCheckExposure?.invoke(item?.reportTag) == true) {
                    val operatingPositionExposure = ReportEvent.OperatingPositionExposure()
                    operatingPositionExposure.operating_type = "小酒馆话题"
                    operatingPositionExposure.topic_name = item?.title
                    // Unlike the home row, the id is turned into text directly, with no toLong
                    // step.
                    operatingPositionExposure.topicID = item?.id.toString()
                    operatingPositionExposure.exposure_page = "page_aiBistro"
                    operatingPositionExposure.exposure_module = "topic_selection"
                    operatingPositionExposure.exposure_position = (adapterPosition + 1).toString()
                    DataTreatingManager.reportEvent(operatingPositionExposure)
                }
            }
        }

    }

}
