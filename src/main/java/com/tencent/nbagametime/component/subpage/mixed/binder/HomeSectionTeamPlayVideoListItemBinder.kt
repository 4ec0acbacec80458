/*
 * Binds the video entries of a VideoSection into a scrolling row that shows each one as either a
 * portrait or a landscape card. A tap goes to a video detail screen or to a generic click handler.
 * The binder passes its section supplier and defaultDispatch flag to every holder it creates.
 * bindData stores the current video, and the click listener set up once in init reads that stored
 * video at tap time. Each tap also reports a content_Click event with the item's 1-based list
 * position.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.manager.AccountManager
import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.extension.toLF
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import java.util.Objects

/**
 * invoke supplies the whole section lazily, so the focus ids are read when the item is tapped, not
 * when it is bound. defaultDispatch is nullable, and only true switches focus videos to the
 * in-place detail route with a feed built here.
 */
class HomeSectionTeamPlayVideoListItemBinder(
    var invoke: (() -> VideoSection?)? = null,
    private val defaultDispatch: Boolean? = false
): BaseItemViewBinder<VideoSection.Video, HomeSectionTeamPlayVideoListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_team_player_scroll_list_item,null)
        return ViewHolder(view,invoke,defaultDispatch)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoSection.Video) {
        holder.bindData(item)
    }

    class ViewHolder(
        itemView: View,
        var invoke: (() -> VideoSection?)? = null,
        private val defaultDispatch: Boolean? = false
    ) : RecyclerView.ViewHolder(itemView) {
        private val horizontalParent = itemView.findViewById<CardView>(R.id.horizontal_parent)
        private val verticalParent = itemView.findViewById<CardView>(R.id.vertical_parent)
        private val verticalImage = itemView.findViewById<NBAImageView2>(R.id.vertical_image)
        private val horizontalImage = itemView.findViewById<NBAImageView2>(R.id.horizontal_image)
        private val verticalTitle = itemView.findViewById<TextView>(R.id.vertical_title)
        private val horizontalTitle = itemView.findViewById<TextView>(R.id.horizontal_title)
        /**
         * This is the last video passed to bindData and is null until the first bind. While it is
         * null, every check below fails and a tap falls through to ClickDispatcher with an empty
         * id.
         */
        private var video:VideoSection.Video? = null
        init {
            // The listener is installed once per holder, so it must read the current video from
            // the field rather than capture a bound item.
            itemView.setOnClickListener {
                val userId =
                    if (AccountManager.getInstance().isLogin()) AccountManager.getInstance().userInfo.userId else ""
                Objects.toString(video?.aType)
                //构造视频合集专题ID数组
                val ids: MutableList<String> = arrayListOf()
                // Collects the news ids of every focus video in the section, in section order. A
                // missing id is kept as an empty entry, so the list still has one entry per focus
                // video.
                invoke?.invoke()?.videos?.forEach {
                    if (it.isFocus())
                        ids.add(it.newsId ?: "")
                }
                val activity = itemView.context.findFragmentActivityOrNull()
                activity?.let {
                    // bindingAdapterPosition is zero-based, so the first card reports "1". The
                    // same value goes into PageReportParams and into the click event below.
                    val position = "${bindingAdapterPosition + 1}"
                    val em = video?.exposureModule ?: ""
                    val ep = video?.exposurePage ?: ""
                    val reportParams = PageReportParams(ep, null, null, em, null,
                        "0", position)
                    // There are three routes. A focus video opens the detail screen with the
                    // joined ids and team id, unless defaultDispatch is true, in which case it
                    // opens the same screen with a prebuilt feed. Anything else goes through
                    // ClickDispatcher. A null defaultDispatch counts the same as false.
                    if(video?.isFocus() == true && defaultDispatch != true){
                        reportParams.feedRecommendPosition = RecommendPosition.TeamPlayer.value
                        // joinToString uses its default ", " separator, so ids ["a", "b"] are
                        // passed as "a, b". Calling toString on a null news id or team id gives
                        // the text "null".
                        it.startActivity(
                            DysVideoDetailActivity.startIntent(it,
                            reportParams,
                            DysDetailEntrancePosition.VideoRecommend(video?.newsId.toString(), ids.joinToString(), video?.teamId.toString(), "${video?.aType}")))
                    }else if (video?.isFocus() == true){
                        //局部打开专题
                        var feed = RecommendFeed()
                        feed.apply {
                            this.vid = video?.vid
                            this.newsId = video?.newsId
                            this.collect_num = video?.collectNum ?: 0
                            this.collected = video?.collected ?: false
                            this.like_num = video?.likeNum ?: 0
                            this.liked = video?.liked ?: false
                            this.thumbnail = video?.thumbnail
                            this.title = video?.title
                            this.exposure_module = reportParams.exposure_module ?: ""
                            this.exposure_position = reportParams.exposure_position ?: ""
                            this.exposure_page = reportParams.exposure_page ?: ""
                        }
                        // This in-place route reports the default recommend position, not the
                        // team-player position used in the branch above.
                        reportParams.feedRecommendPosition = RecommendPosition.Default.value
                        it.startActivity(
                            DysVideoDetailActivity.startIntent(it,
                                reportParams,
                                DysDetailEntrancePosition.VideoRecommend(video?.newsId.orEmpty(),aType = "${video?.aType}"),
                                feed))
                    }else{
                        // Non-focus items are handed over by their aType text, with the recommend
                        // switch read from app config and the h5 field passed along.
                        ClickDispatcher.dispatchSimpleClick("${video?.aType}",
                            it,
                            AppConfig.isRecommendEnable(App.getInstance()),
                            video?.newsId.orEmpty(),
                            reportParams,
                            "",
                            video?.h5.orEmpty(),
                            false,
                            RecommendPosition.Default.value)
                    }
                    // The click event is reported after whichever route ran, built from the same
                    // video fields, with missing values sent as empty strings.
                    val be = ReportEvent.BaseContentEvent()
                    be.eventId = "content_Click"
                    be.articleID = video?.newsId.orEmpty()
                    be.article_title = video?.title.orEmpty()
                    be.exposure_position = "${bindingAdapterPosition + 1}"
                    be.exposure_page = video?.exposurePage.orEmpty()
                    be.exposure_module = video?.exposureModule.orEmpty()
                    DataTreatingManager.reportEvent(be)
                }
            }
        }

        fun bindData(video: VideoSection.Video) {
            this.video = video
            // Only one card is visible at a time, but the images and titles of both cards are set
            // on every bind. The portrait card takes thumbnailY and the landscape card takes
            // thumbnail.
            if(video.isVertical()){
                verticalParent.visible()
                horizontalParent.gone()
            }else{
                verticalParent.gone()
                horizontalParent.visible()
            }
            horizontalImage.setImageURI(video.thumbnail)
            verticalImage.setImageURI(video.thumbnailY)
            verticalTitle.text = video.title?.toLF()
            horizontalTitle.text = video.title?.toLF()
        }

    }

}
