/*
 * Shows a home-page hot-topic row from a HomePageBean.Feed. The binder inflates the row and fills
 * in the title, and the nested ViewHolder picks the left logo, opens the AI chat screen on tap and
 * reports click and exposure events. Assigning the holder's item is what refreshes the logo, so
 * each bind must set item for the logo to match the new feed. Exposure reporting depends on the
 * optional check callback passed in from outside, and no exposure event is sent without it.
 */
package com.tencent.nbagametime.component.chat.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.chat.AIChatActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import unnamed.isDarkMode

/**
 * <pre>
 * 首页聊天模块-话题bar
 * </pre>
 */
class HomeHotTopicItemBinder(private val invoke: (HomePageBean.Feed, Int) -> Unit, private var invokeCheckExposure: ((String?) -> Boolean)? = null) :
    BaseItemViewBinder<HomePageBean.Feed, HomeHotTopicItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The exposure check callback given to this binder is shared by every holder it creates.
        return ViewHolder(inflater.inflate(R.layout.layout_ai_text, parent, false), invoke, invokeCheckExposure)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HomePageBean.Feed) {
        // Setting item first runs its setter, which redraws the logo for this feed before the
        // title is filled in.
        holder.item = item
        holder.tvContent.text = item.title
    }


    class ViewHolder(itemView: View, private val invoke: (HomePageBean.Feed, Int) -> Unit, private var invokeCheckExposure: ((String?) -> Boolean)? = null) : ActiveAbleViewHolder(itemView) {
        /**
         * The setter keeps the logo in step with the data, since a recycled holder receives a new
         * item on each bind.
         */
        var item: HomePageBean.Feed? = null
            set(value) {
                field = value
                bindLogo()
            }

        val tvContent: TextView
        val ivLogo: ImageView
        /**
         * Views are looked up once per holder, and the click listener reads item at tap time, so
         * it acts on whatever feed is bound then.
         */
        init {
            tvContent = itemView.findViewById(R.id.ai_text)
            ivLogo = itemView.findViewById(R.id.ai_left_logo)
            itemView.setOnClickListener {
                // The chat opens and the click event is sent only when checkAndLogin returns true.
                if (LoginManager.checkAndLogin(it.context, "关注")){
                    AIChatActivity.startActivity(itemView.context, item?.id?.toLong())
                    val operatingPositionClick = ReportEvent.OperatingPositionClick()
                    operatingPositionClick.operating_type = "小酒馆话题"
                    operatingPositionClick.topic_name = item?.title
                    // A null id turns into the text "null" here, because Kotlin allows toString on
                    // a null value.
                    operatingPositionClick.topicID = item?.id?.toLong().toString()
                    operatingPositionClick.exposure_page = "page_home"
                    operatingPositionClick.exposure_module = "hot_topic"
                    // Positions are reported 1-based, so the first row at adapterPosition 0 is
                    // sent as "1".
                    operatingPositionClick.exposure_position = (adapterPosition + 1).toString()
                    DataTreatingManager.reportEvent(operatingPositionClick)
                }

            }
            // This runs before any item is set, so item is null and the else branch shows the
            // default topic icon.
            bindLogo()
        }

        /**
         * There are four icons. A non-empty suffixTag picks the mipmap pair and any other value
         * picks the topic drawable pair, and dark mode then chooses the _n or _w variant.
         */
        private fun bindLogo() {
            val suffixTag = item?.suffixTag
            if (!suffixTag.isNullOrEmpty()){
                val context = itemView.context
                if (isDarkMode(context)) {
                    ivLogo.setImageDrawable(ContextCompat.getDrawable(ivLogo.context, R.mipmap.ai_text_left_n))
                } else {
                    ivLogo.setImageDrawable(ContextCompat.getDrawable(ivLogo.context, R.mipmap.ai_text_left_w))
                }
            }else {
                val context = itemView.context
                if (isDarkMode(context)) {
                    ivLogo.setImageDrawable(ContextCompat.getDrawable(ivLogo.context, R.drawable.ai_chat_ic_topic_n))
                } else {
                    ivLogo.setImageDrawable(ContextCompat.getDrawable(ivLogo.context, R.drawable.ai_chat_ic_topic_w))
                }
            }
        }
        /**
         * Activation is handed to perCentActive with a 0.5 threshold.
         */
        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        override var onExposure: (() -> Unit)? = fun() {
            //埋点逻辑
            item?.let {
                // If invokeCheckExposure is null the test is null == true, which is false, so
                // nothing is reported. The callback receives reportTag, so the caller decides per
                // tag.
                if (invokeCheckExposure?.invoke(item?.reportTag) == true) {
                    val operatingPositionExposure = ReportEvent.OperatingPositionExposure()
                    operatingPositionExposure.operating_type = "小酒馆话题"
                    operatingPositionExposure.topic_name = item?.title
                    operatingPositionExposure.topicID = item?.id?.toLong().toString()
                    operatingPositionExposure.exposure_page = "page_home"
                    operatingPositionExposure.exposure_module = "hot_topic"
                    operatingPositionExposure.exposure_position = (adapterPosition + 1).toString()
                    DataTreatingManager.reportEvent(operatingPositionExposure)
                }
            }
        }

    }

}
