/*
 * Binds a list of four-video cards, each with a fixed-size thumbnail, a title, an optional
 * subtitle and a duration. Each ViewHolder sizes its image once when it is created, remembers the
 * item passed to bindData, and handles its own clicks without an outside listener. A click builds
 * report parameters from the row position. If isFocus() is true, it then opens the video detail
 * screen with a feed built from the item; otherwise it hands the item's type, id and h5 link to
 * ClickDispatcher.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.base.utils.dp
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.FourVideoV2
import com.tencent.nbagametime.extension.formatToMMSS
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeSectionFourVideoListItemBinder :
    BaseItemViewBinder<FourVideoV2.FourVideoModel, HomeSectionFourVideoListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_four_video_scroll_list_item, null)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FourVideoV2.FourVideoModel) {
        holder.bindData(item)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var video: FourVideoV2.FourVideoModel? = null
        private val horizontalImage: NBAImageView2 = itemView.findViewById(R.id.horizontal_image)
        private val horizontalTitle: TextView = itemView.findViewById(R.id.horizontal_title)
        private val durationTitle: TextView = itemView.findViewById(R.id.tv_duration)
        private val horizontalSubTitle: TextView = itemView.findViewById(R.id.horizontal_subtitle)

        init {
            // Two images per screen width, with a 170:96 aspect ratio
            val params = horizontalImage.layoutParams as FrameLayout.LayoutParams?
            params?.width =
                (ScreenUtil.getScreenWidth(itemView.context) - 12.dp - 12.dp - 11.dp) / 2
            // This uses integer maths. For example, at density 3 on a 1080 px screen, width =
            // (1080 − 36 − 36 − 33) / 2 = 487 and height = 487 × 96 / 170 = 275. If layoutParams
            // is null, both assignments are skipped.
            params?.height = (params?.width ?: 0) * 96 / 170
            horizontalImage.layoutParams = params
            itemView.setOnClickListener {
                // Clicks do nothing when the context does not lead to a FragmentActivity. The
                // reported position is 1-based (bindingAdapterPosition + 1), so a holder without a
                // position reports 0.
                itemView.context.findFragmentActivityOrNull()?.let { ft ->
                    val pageReportParams = PageReportParams(
                        "",
                        null, null, "",
                        null, "0", (bindingAdapterPosition + 1).toString(), null
                    )
                    if (video?.isFocus() == true) {
                        // The like and collect counts and flags fall back to 0 and false when the
                        // item or the field is null. The exposure fields copy the report params,
                        // with empty-string defaults.
                        val recommendFeed = RecommendFeed().apply {
                            vid = video?.vid
                            newsId = video?.news_id
                            collect_num = video?.collect_num ?: 0
                            collected = video?.collected ?: false
                            like_num = video?.like_num ?: 0
                            liked = video?.liked ?: false
                            thumbnail = video?.thumbnail
                            title = video?.title
                            exposure_module = pageReportParams.exposure_module ?: ""
                            exposure_position = pageReportParams.exposure_position ?: ""
                            exposure_page = pageReportParams.exposure_page ?: ""
                        }
                        // This is set before startIntent is called, so the params handed to the
                        // detail screen include it.
                        pageReportParams.feedRecommendPosition = RecommendPosition.Default.value
                        ft.startActivity(
                            DysVideoDetailActivity.startIntent(ft,
                                pageReportParams,
                                DysDetailEntrancePosition.VideoRecommend(video?.news_id ?: "",
                                    aType = video?.atype.toString()),
                                recommendFeed
                            )
                        )
                    } else {
                        // Calling toString on a nullable atype yields the text "null" when the
                        // item or its atype is null. The id and h5 values fall back to empty
                        // strings.
                        ClickDispatcher.dispatchSimpleClick(
                            video?.atype.toString(),
                            ft, AppConfig.isRecommendEnable(App.instance),
                            video?.news_id ?: "",
                            pageReportParams, "",
                            video?.h5 ?: "", recommendPosition = RecommendPosition.Default.value
                        )
                    }
                }
            }
        }

        /**
         * The subtitle is hidden when the abstract text is null or empty and shown otherwise, and
         * its text is set either way.
         */
        fun bindData(video: FourVideoV2.FourVideoModel) {
            val abstractData = video.abstractData
            if (abstractData.isNullOrEmpty()) {
                horizontalSubTitle.gone()
            } else {
                horizontalSubTitle.visible()
            }
            // Stored so the click handler set up in init can read the current item.
            this.video = video
            horizontalImage.setImageURI(video.thumbnail)
            horizontalTitle.text = video.title?.toLF()
            horizontalSubTitle.text = abstractData
            // A null duration leaves the duration text empty.
            durationTitle.text = video.duration?.let { it.formatToMMSS() }
        }
    }
}
