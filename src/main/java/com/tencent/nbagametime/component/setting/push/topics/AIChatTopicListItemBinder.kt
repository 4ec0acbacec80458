/*
 * Binds a ranked list of AI chat topics, styling each row by its adapter position, participant
 * count and tag, and reports click and exposure events to DataTreatingManager. The binder hands
 * the click callback to bindData and gives the exposure-check lambda to each ViewHolder when it is
 * created. bindData stores the topic in item, and exposeVisible reads that item later when
 * onExposure is invoked. Both events label the tab "newest" for news-type topics and "hottest"
 * otherwise, and use the adapter position as the position.
 */
package com.tencent.nbagametime.component.setting.push.topics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.chat.AITopicCallback
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * callback may be null; clicks then still report their event but trigger no navigation.
 */
class AIChatTopicListItemBinder(val callback: AITopicCallback?, private var invokeTotalSize: (() -> Int)? = null ,private var invokeCheckExposure: ((String) -> Boolean)? = null) :
    BaseItemViewBinder<AIChatTopics.AIChatTopic, AIChatTopicListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(
            R.layout.layout_aitopic_banner_vertical_item,
            parent,
            false
        )
        // The lambdas are captured per holder at creation, so they stay fixed for that holder's
        // lifetime.
        return ViewHolder(view, invokeTotalSize,invokeCheckExposure)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AIChatTopics.AIChatTopic) {
        holder.bindData(item, holder, callback)
    }

    class ViewHolder(itemView: View, private var invokeTotalSize: (() -> Int)? = null,private var invokeCheckExposure: ((String) -> Boolean)? = null) :
        ActiveAbleViewHolder(itemView) {

        var item: AIChatTopics.AIChatTopic? = null
        val title = itemView.findViewById<TextView>(R.id.title)!!
        val tv_top_num = itemView.findViewById<TextView>(R.id.tv_top_num)!!
        val chat_ft_bg = itemView.findViewById<RelativeLayout>(R.id.chat_ft_bg)!!
        val hot_number_tv = itemView.findViewById<TextView>(R.id.hot_number_tv)!!
        val type_iv = itemView.findViewById<ImageView>(R.id.type_iv)!!
        /**
         * Each call to onExposure runs exposeVisible for whichever topic was bound last.
         */
        override var onExposure: (() -> Unit)? = { exposeVisible() }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        fun bindData(
            aiTopic: AIChatTopics.AIChatTopic,
            holder: ViewHolder,
            callback: AITopicCallback?
        ) {
            this.item = aiTopic

            holder.title.text = aiTopic.title
            // The rank shown is the adapter position itself. Positions 1–3 get their own
            // backgrounds and hide the number; any other position, such as 4, shows its number,
            // and position 0 would show "0".
            holder.tv_top_num.text = holder.adapterPosition.toString()
            if (holder.adapterPosition == 1) {
                chat_ft_bg.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ai_topic_first,
                )
                holder.tv_top_num.visibility = View.GONE
            } else if (holder.adapterPosition == 2) {
                chat_ft_bg.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ai_topic_two,
                )
                holder.tv_top_num.visibility = View.GONE
            } else if (holder.adapterPosition == 3) {
                chat_ft_bg.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ai_topic_three,
                )
                holder.tv_top_num.visibility = View.GONE
            } else {
                // The number's visibility and background are reset here because the holder may be
                // recycled from a top-three row where the number was hidden.
                holder.tv_top_num.visibility = View.VISIBLE
                chat_ft_bg.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_transparent,
                )
                holder.tv_top_num.setTextColor(
                    (ContextCompat.getColor(
                        itemView.context,
                        R.color.DNA2
                    ))
                )
                // The font is applied only when a context is available; otherwise the typeface is
                // set to null.
                holder.tv_top_num.typeface = holder.tv_top_num.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            }
            // A count of 0 shows the gathering-popularity text, and any other value is shown as
            // "<n>人参与", e.g. 128 gives "128人参与".
            if (aiTopic.pc == 0) {
                hot_number_tv.text = "聚集人气中"
            } else {
                hot_number_tv.text = aiTopic.pc.toString() + "人参与"
            }
            // News-type topics hide the count no matter what its value is.
            if (aiTopic.isNewsType) {
                hot_number_tv.visibility = View.GONE
            } else {
                hot_number_tv.visibility = View.VISIBLE
            }
            // The icon is hidden for news topics and for empty tags. Only the exact values "HOT"
            // and "VIRAL" map to icons; any other value, such as lowercase "hot", hides it.
            if (aiTopic.isNewsType || aiTopic.suffixTag.length <= 0) {
                type_iv.visibility = View.GONE
            } else {
                val suffixTag = aiTopic.suffixTag
                type_iv.visibility = View.VISIBLE
                if (suffixTag == "HOT") {
                    type_iv.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ai_chat_bao
                        )
                    )
                } else if (suffixTag == "VIRAL") {
                    type_iv.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ai_chat_huo
                        )
                    )
                } else {
                    type_iv.visibility = View.GONE
                }
            }
            var exposureTab = "newest"
            if (!aiTopic.isNewsType) {
                exposureTab = "hottest"
            }
            holder.itemView.setOnClickListener {
                //跳转主题详情
                callback?.onClickBack(aiTopic.id.toLong())
                val click = ReportEvent.OperatingPositionClick()
                click.operating_type = "小酒馆话题"
                click.exposure_page = "page_bistroTopicList"
                click.exposure_module = "topic_list"
                // 话题ID
                click.topicID = aiTopic.id.toString()
                // 话题名称
                click.topic_name = aiTopic.title
                // 对应tag值
                click.exposure_tab = exposureTab
                // The tab is taken from the holder's item at click time: news-type gives newest,
                // and any other case, including a null item, gives hottest.
                if (item != null && item!!.isNewsType) {
                    click.exposure_tab = "newest"
                } else {
                    click.exposure_tab = "hottest"
                }
                // 位置 从1开始
                click.exposure_position = adapterPosition.toString()
                // The position is read when the row is tapped, not when it was bound, so it
                // reflects any move made since binding.
                DataTreatingManager.reportEvent(click)
            }
        }

        private fun exposeVisible() {
            if (item != null) {
                // The check receives the topic's reportTag. If the lambda is missing or returns
                // false, nothing is reported.
                if (invokeCheckExposure?.invoke(item!!.reportTag) == true) {
                    val exposure =
                        ReportEvent.OperatingPositionExposure()
                    exposure.operating_type = "小酒馆话题"
                    exposure.topic_name = item?.title
                    exposure.exposure_page = "page_bistroTopicList"
                    exposure.exposure_module = "topic_list"
                    // 话题ID
                    exposure.topicID = item?.id.toString()
                    if (item?.isNewsType == true) {
                        exposure.exposure_tab = "newest"
                    } else {
                        exposure.exposure_tab = "hottest"
                    }
                    // The tab and position follow the same rules as the click event, with the
                    // position read when the exposure fires.
                    exposure.exposure_position = adapterPosition.toString()
                    DataTreatingManager.reportEvent(exposure)
                }
            }
        }
    }
}
