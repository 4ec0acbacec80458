/*
 * Renders a collection section as a header title, a "more" button, one inline video player and a
 * horizontal strip of video cards. onBindViewHolder copies the section's videoDirection onto each
 * video, refills the holder's Items list and starts the first video through
 * ViewHolder.play24hVideo. Card clicks, picks in the bottom dialog and the player's auto-play-next
 * all route back into play24hVideo, which swaps the player, title and abstract. The holder keeps
 * the section in item and the chosen video in video, and the card binder reads both through
 * lambdas. Exposure reports go out when the strip stops scrolling or when the base holder calls
 * onExposure, gated by invokeCheckExposure, and play start and stop events come from the player
 * callbacks.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.midavel.base.utils.dp
import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.binder.HomeCollectVideoPlayBinder
import com.midavel.video_player_ui.utils.isLandSpace
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AI24hChatPlayItemModel
import com.tencent.nbagametime.component.setting.push.dialog.HomeCollectionBottomDialog
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoCollectSection
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

/**
 * Page labels built below join "documentary_" with tab?.name, so a null tab yields
 * "documentary_null" through Kotlin string concatenation.
 */
class HomeSectionCollectVideoListBinder(private var tab: HomeCommonMenu? = null, private var invokeCheckExposure: ((String) -> Boolean)? = null) :
    BaseItemViewBinder<VideoCollectSection, HomeSectionCollectVideoListBinder.ViewHolder>() {
    /**
     * Each holder takes the tab and exposure callback the binder holds at creation time.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            inflater.inflate(
                R.layout.layout_home_section_collect_text_list,
                parent,
                false
            ), tab,invokeCheckExposure
        )

    override fun onBindViewHolder(holder: ViewHolder, item: VideoCollectSection) {
        holder.item = item
        holder.tvTitle.text = item.title

        holder.items.clear()
        // This changes the video objects in place, so anything else holding the same objects sees
        // the new direction.
        item.videos?.run {
            forEach {
                it.videoDirection = item.videoDirection
            }
        }

        // The adapter was given this same Items instance in the holder's init, so clearing and
        // refilling it followed by notifyDataSetChanged is what refreshes the strip.
        holder.items.addAll(item.videos ?: arrayListOf())
        holder.adapter.notifyDataSetChanged()
        holder.adapter.bindListener(holder.onItemEventListener)
        // Binding always selects the first video. With no videos, the previous video's player,
        // title and abstract are cleared here, and play24hVideo returns at once.
        if (item.videos?.firstOrNull() == null) {
            holder.video = null
            if (holder.livePlayer?.player?.isPlaying() == true) {
                holder.livePlayer?.player?.stop()
            }
            holder.livePlayer?.deattachFromContainer(holder.player_container)
            holder.level_title.text = null
            holder.level_Content.text = null
            holder.level_Content.gone()
        }
        // With an empty section the arguments are null and nothing plays; otherwise index 0 is
        // selected on every bind, even if another video was playing before recycling.
        holder.play24hVideo(
            holder, item.videos?.firstOrNull(),
            item.videos?.firstOrNull()?.abstractData
        )
    }

    companion object {
        /**
         * Reports a video card seen at adapter position [pos]. The report is sent only when
         * [invokeCheckExposure] returns true for its reportTag; without a callback nothing is reported.
         */
        fun reportVideoExposure(data: VideoSection.Video, pos: Int, invokeCheckExposure: ((String) -> Boolean)?) {
            // A null callback and a false result are treated alike, so no event is sent in either
            // case.
            if (invokeCheckExposure?.invoke(data.reportTag) == true) {
                val event = ReportEvent.BaseContentEvent()
                event.eventId = "content_Exposure"
                event.articleID = data.newsId ?: ""
                event.article_title = data.title ?: ""
                // Positions are reported 1-based: the card at adapter position 0 is sent as "1".
                event.exposure_position = (pos + 1).toString()
                event.exposure_page = data.exposurePage ?: ""
                event.exposure_module = data.exposureModule ?: ""
                DataTreatingManager.reportEvent(event)
            }
        }
    }

    /**
     * Becoming active resumes the player and becoming inactive pauses it, so the video only runs
     * while the holder counts as active.
     */
    class ViewHolder(itemView: View, var tab: HomeCommonMenu? = null, private var invokeCheckExposure: ((String) -> Boolean)? = null) : ActiveAbleViewHolder(itemView) {
        var isCanExposure = false
        var item: VideoCollectSection? = null
        /**
         * The video now selected. It starts null, is set by play24hVideo and is cleared when a
         * section with no videos is bound.
         */
        var video: VideoSection.Video? = null
        val level_title = itemView.findViewById<TextView>(R.id.level_title)
        val level_Content = itemView.findViewById<TextView>(R.id.level_content)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvMore = itemView.findViewById<ImageView>(R.id.tv_more)

        val player_container = itemView.findViewById<FrameLayout>(R.id.player_container)


        val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()
        /**
         * The first lambda assumes onBindViewHolder has set item before any card binds. The second
         * gives the selected index; indexOf returns -1 when video is null or not in this section,
         * since "?: 0" only covers a null item.
         */
        val binder = HomeSectionCollectVideoListItemBinder({ item!! }, {
            item?.videos?.indexOf(video) ?: 0
        })
        var livePlayer: HomeCollectVideoPlayBinder? = null
        /**
         * Clicks on a card arrive here with that card's Video and replay through play24hVideo;
         * returning true reports the click as handled.
         */
        val onItemEventListener = object : OnItemEventListener {
            override fun onClick(clickData: Any?): Boolean {
                val data = clickData as VideoSection.Video?
                play24hVideo(this@ViewHolder, data, data?.abstractData)
                return true
            }
        }

        private val scroller = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only once the strip settles avoids events for cards that merely flash
                // past during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisible(recyclerView)
                }
            }
        }


        /**
         * The same card is sent to reportVideoExposure again on each idle; whether a repeat is
         * reported is up to invokeCheckExposure.
         */
        fun exposeVisible(recyclerView: RecyclerView) {
            recyclerView.currentVisibleItemPositions().forEach pos@ { pos ->
                if (pos < items.size) {
                    val data = items[pos]
                    if (data is VideoSection.Video) {//数据埋点埋点
                        reportVideoExposure(data, pos, invokeCheckExposure)
                    }
                }
            }
        }

        /**
         * When the base holder invokes this hook, the visible cards are reported the same way as
         * after a scroll.
         */
        override var onExposure: (() -> Unit)? = { exposure() }

        private fun exposure() {
            exposeVisible(recyclerView)

        }

        init {

            // One player binder per holder, created once and reused across every bind and every
            // video switch.
            livePlayer = HomeCollectVideoPlayBinder(itemView.context)
            tvMore.visible()
            tvMore.setOnClickListener {
                // The dialog needs a fragment activity; if the context does not lead to one, the
                // click does nothing and no button event is sent.
                itemView.context.findFragmentActivityOrNull()?.let {
                    // The dialog gets the current index; an index outside the list gives null from
                    // getOrNull, and play24hVideo then returns without changes.
                    val dialog = HomeCollectionBottomDialog(
                        it, item,
                        item?.videos?.indexOf(video)
                    ) { index ->
                        // 播放弹窗中选中的视频
                        val selected = this@ViewHolder.item?.videos?.getOrNull(index)
                        this@ViewHolder.play24hVideo(this@ViewHolder, selected, selected?.abstractData)
                    }
                    dialog.show()
                    val event = ReportEvent.ButtonClick2Event()
                    event.current_page = "documentary_" + tab?.name
                    event.button_name = "more_video"
                    DataTreatingManager.reportEvent(event)
                }
            }
            (tvTitle.layoutParams as LinearLayout.LayoutParams?)?.let {
                it.leftMargin = 16.dp
            }
            // Assigning the params back makes the view take up the new left margin.
            tvTitle.layoutParams = tvTitle.layoutParams
            adapter.setItems(items)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // 首项左侧留白，其余项之间留间距
                    outRect.left = if (parent.getChildAdapterPosition(view) == 0) 16.dp else 8.dp
                }
            })
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addOnScrollListener(scroller)
            // Only VideoSection.Video has a binder registered, so the strip expects nothing but
            // videos in items.
            adapter.register(VideoSection.Video::class.java, binder)
        }

        /**
         * A null video returns at once, leaving the current player, title and abstract as they
         * are; this is how auto-play stops past the last video. Otherwise it stops playback, shows
         * the new texts, detaches the player and attaches a new model if the video has a vid.
         */
        fun play24hVideo(holder: ViewHolder, video: VideoSection.Video?, abstractData: String?) {
            if (video == null) {
                return
            }
            holder.video = video
            if (holder.livePlayer?.player?.isPlaying() == true) {
                holder.livePlayer?.player?.stop()
            }
            holder.level_title.text = video?.title//标题
            // The abstract view is hidden for null or empty text, but the text is set either way.
            abstractData.apply {
                if (this.isNullOrEmpty()) {
                    holder.level_Content.gone()//摘要
                } else {
                    holder.level_Content.visible()
                }
            }
            holder.level_Content.text = abstractData


            // Detaching first means the player binder is never attached to the container twice.
            holder.livePlayer?.deattachFromContainer(holder.player_container)

            // Both callbacks capture this call's video, so their events describe it even after
            // another video is chosen. If it has left the section, indexOf gives -1 and the
            // position becomes "0".
            val stopCallBack = object : AI24hChatPlayItemModel.ProgressLintener {

                override fun startCallBack(watchType: String) { //开始播放，视频埋点
                    val event = ReportEvent.PlayStartEvent()
                    event.exposure_page = "documentary_" + this@ViewHolder.tab?.name
                    event.exposure_module = this@ViewHolder.item?.collectionTitle ?: ""
                    event.exposure_position =
                        ((this@ViewHolder.item?.videos?.indexOf(video) ?: 0) + 1).toString()
                    // The start event takes its watch type from the player, while the stop event
                    // always sends "from_start".
                    event.watch_type = watchType
                    event.producer_type = "1"
                    event.content_type = "3"
                    event.articleID = video.newsId ?: ""
                    event.article_title = video.title ?: ""
                    event.producerID = "9999999"
                    DataTreatingManager.reportEvent(event)

                }

                override fun stopCallBack(
                    playActualDuration: Int,
                    playCount: Int,
                    stopWay: String,
                    currentPosition: Long,
                    duration: Long
                ) {
                    val event = ReportEvent.PlayStopEvent()
                    event.exposure_page = "documentary_" + this@ViewHolder.tab?.name
                    event.exposure_module = this@ViewHolder.item?.collectionTitle ?: ""
                    event.exposure_position =
                        ((this@ViewHolder.item?.videos?.indexOf(video) ?: 0) + 1).toString()
                    event.watch_type = "from_start"
                    // play_duration is the playhead position at stop; the video's full length goes
                    // into videos_duration.
                    event.play_duration = currentPosition
                    event.play_actualDuration = playActualDuration
                    event.play_count = playCount
                    event.producer_type = "1"
                    event.articleID = video.newsId ?: ""
                    event.article_title = video.title ?: ""
                    event.content_type = "3"
                    event.videos_duration = duration
                    event.stop_play_way = stopWay
                    event.producerID = "9999999"
                    DataTreatingManager.reportEvent(event)
                }

            }
            // Without a vid nothing is attached, so the title changes while the container stays
            // empty.
            video?.vid?.let { pid ->

                holder.livePlayer?.attachToContainer(holder.player_container,
                    AI24hChatPlayItemModel(video?.vid, pid, video?.title, stopCallBack),
                    object : HomeCollectVideoPlayBinder.PlayerPlaceHolderListener {
                        override fun onErrorPlaceHolder() {
                            // The error placeholder reloads the same video instead of moving on.
                            holder.livePlayer?.reLoad()
                        }

                        override fun autoPlayNext() {//自动播放下一个
                            // Plays the next index: with three videos and index 2 playing,
                            // getOrNull(3) is null and playback ends there. A video no longer in
                            // the list gives -1, so index 0 plays.
                            val position = this@ViewHolder.item?.videos?.indexOf(video) ?: 0
                            this@ViewHolder.play24hVideo(
                                this@ViewHolder, this@ViewHolder.item?.videos?.getOrNull(position + 1),
                                this@ViewHolder.item?.videos?.getOrNull(position + 1)?.abstractData
                            )
                            val activity = holder.itemView.context as? Activity
                            // The full-screen toggle runs only when the activity is in landscape.
                            if (activity != null && activity.isLandSpace()) {
                                holder.livePlayer?.player?.toggleFullScreen()
                            }
                        }

                        override fun goFullScreen() {
                            holder.livePlayer?.player?.toggleFullScreen()
                        }

                        // Back from the player toggles full screen exactly like goFullScreen.
                        override fun goBack() {
                            holder.livePlayer?.player?.toggleFullScreen()
                        }

                    })
            }
            // Rebinding the cards lets them read the new selected index through the binder's
            // lambda.
            recyclerView.adapter?.notifyDataSetChanged()
        }

        override fun inActive() {
            super.inActive()
            livePlayer?.player?.pause()
        }

        override fun onActive() {
            super.onActive()
            livePlayer?.player?.play()
        }

        override fun canActive(): Boolean {
            // The holder's active state follows perCentActive at 0.5f, and that state drives play
            // and pause.
            return perCentActive(0.5f)
        }


    }
}
