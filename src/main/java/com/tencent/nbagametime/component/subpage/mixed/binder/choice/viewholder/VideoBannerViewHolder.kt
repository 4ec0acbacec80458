/*
 * Shows a video feed item as one banner page and plays it inline in a player that all pages share,
 * fetched from playerGet when needed. bindData sets margins and the thumbnail. It then uses the
 * Wi-Fi state, the saved pref_not_wifi_play flag and AppConfig.switch_NoWifiPlay to decide between
 * playing and showing the mobile-data prompt. playVideo attaches the shared binder only for the
 * selected page. onActive rebinds after 500 ms, and inActive cancels that rebind and detaches the
 * player from this page.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.midavel.base.event.SwitchNotWifiPlay
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.BannerItemPlayItemModel
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.ui.binder.ItemClickArea
import org.greenrobot.eventbus.EventBus

class VideoBannerViewHolder(
    view: View,
    private val onPageSelectedIndex: (() -> Int)? = null,
    private val onLength: (() -> Int)? = null,
    private val playerGet: () -> BannerItemPlayBinder?,
) : BannerViewHolder(view) {
    private val item_view: View? = view.findViewById(R.id.item_view)
    private val ivVideo: ImageView = view.findViewById(R.id.iv_video)
    /**
     * The shared binder is attached here. resetPlayerContainerIfBind compares this view with the
     * binder's parent to tell whether this page holds the player.
     */
    private val playerContainer: FrameLayout = view.findViewById(R.id.player_container)

    //关注banner的手机播放提示
    private val itemMobileAlpha: View = view.findViewById(R.id.item_mobile_alpha)
    private val itemMobile: View = view.findViewById(R.id.item_mobile)
    private val tvContinuePlay: TextView = view.findViewById(R.id.tv_continue_play)
    private val tvSetting: TextView = view.findViewById(R.id.tv_setting)
    /**
     * Holds the last value passed to bindData, even when it is not a Feed, so onActive can rebind
     * it later.
     */
    var data: Any? = null
    /**
     * Used only for the delayed rebind in onActive. inActive clears all its callbacks, so a page
     * that goes inactive within 500 ms is not rebound.
     */
    private val handler = Handler(Looper.getMainLooper())
    var onItemClick: OnItemEventListener? = null

    /**
     * Runs once per holder, so both click listeners reach the player through playerGet rather than
     * through any particular feed.
     */
    init {

        //继续播放按钮样式
        val continuePlayBackground = GradientDrawable()
        continuePlayBackground.cornerRadius = 8f.dp//设置四个圆角的半径
        continuePlayBackground.setColor(ContextCompat.getColor(itemView.context, R.color.color_D6AF3C))
        tvContinuePlay.background = continuePlayBackground

        //设置按钮样式
        val settingBackground = GradientDrawable()
        settingBackground.cornerRadius = 8f.dp//设置四个圆角的半径
        settingBackground.setColor(ContextCompat.getColor(itemView.context, R.color.color_3BEFF3F8))
        tvSetting.background = settingBackground

        //点击继续播放
        tvContinuePlay.setOnClickListener {
            // Hides the prompt and resumes whatever player the binder holds. It then posts
            // SwitchNotWifiPlay(true) on the default EventBus and reports the click;
            // pref_not_wifi_play is not written here.
            gone(itemMobileAlpha)
            gone(itemMobile)
            playerGet()?.player?.apply {
                play()
            }

            //上报【关注】页面点击”继续播放“
            EventBus.getDefault().post(SwitchNotWifiPlay(true))
            ReportEvent.ButtonClick2Event().apply {
                button_name = "continue_playing"
                current_page = "page_home"
                exposure_module = "focus_today"
                DataTreatingManager.reportEvent(this)
            }

        }

        //点击设置
        tvSetting.setOnClickListener {
            SettingActivity.start(itemView.context, "")

            //上报【关注】页面点击”设置“
            ReportEvent.ButtonClick2Event().apply {
                button_name = "go_to_settings"
                current_page = "page_home"
                exposure_module = "focus_today"
                DataTreatingManager.reportEvent(this)
            }
        }
    }


    /**
     * Margins follow the news banner rule: position 0 gets start 0 and end 8dp, the position equal
     * to onLength() minus one gets start 8dp and end 0, and every other page gets 8dp on both
     * sides. Non-Feed data returns early but is still stored.
     */
    override fun bindData(data: Any?) {
        this.data = data
        if (data is HomePageBean.Feed) {
            if (adapterPosition == 0) {
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 0.dp
                layoutParams?.marginEnd = 8.dp
            } else if (onLength != null && adapterPosition + 1 == onLength?.invoke()) {
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 8.dp
                layoutParams?.marginEnd = 0.dp
            } else {
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 8.dp
                layoutParams?.marginEnd = 8.dp
            }
        } else {
            return
        }

        if (data.thumbnail.isNullOrEmpty()) {
            ivVideo.setImageResource(R.drawable.default_pic_video)
        } else {

            // The thumbnail loads only when the context resolves to a FragmentActivity that is not
            // destroyed. Otherwise the image view keeps its previous content.
            if (ivVideo.context != null && ivVideo.context.findFragmentActivityOrNull() != null) {
                val ac = ivVideo.context.findFragmentActivityOrNull();

                if (ac?.isDestroyed != true) {
                    Glide.with(ivVideo.context)
                        .load(ShipAuthKeyGlideUrl(data.thumbnail))
                        .placeholder(R.drawable.default_pic_video)
                        .error(R.drawable.default_pic_video)
                        .into(ivVideo)
                }
            }
        }

        // An empty vid_alias skips playback and leaves the prompt as it was. Playback runs when
        // any of these holds: Wi-Fi is on, pref_not_wifi_play is set, or switch_NoWifiPlay is on.
        // Only off Wi-Fi with both flags false is the prompt shown and playback skipped.
        val vid = data.vid_alias ?: ""
        if (vid.isNotEmpty()) {
            if (!NetworkUtil.isWifi(itemView.context)) {
                if (!Prefs.with(itemView.context).getBoolean("pref_not_wifi_play", false)) {
                    if (AppConfig.switch_NoWifiPlay) {
                        gone(itemMobileAlpha)
                        gone(itemMobile)
                        playVideo(data, vid)
                    } else {
                        visible(itemMobileAlpha)
                        visible(itemMobile)
                    }
                } else {
                    gone(itemMobileAlpha)
                    gone(itemMobile)
                    playVideo(data, vid)
                }
            } else {
                gone(itemMobileAlpha)
                gone(itemMobile)
                playVideo(data, vid)
            }

        }
    }

    /**
     * Detaches the shared player before dropping the pending rebind, so a page scrolled away stops
     * holding or playing the video.
     */
    override fun inActive() {
        super.inActive()
        resetPlayerContainerIfBind()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActive() {
        super.onActive()
        // Rebinding reruns the network checks and playVideo's selected-page test, so a page that
        // became active after selection starts playing.
        handler.postDelayed({
            data?.let { bindData(it) }
        }, 500)
    }

    private fun resetPlayerContainerIfBind() {
        // Returns early when the binder sits in another container, so an inactive page cannot stop
        // a video playing on a different page.
        val binder = playerGet() ?: return
        if (playerContainer == binder.parent) {
            if (binder.player.isPlaying()) {
                binder.player.stop()
            }
            binder.deattachFromContainer(playerContainer)
        }
    }

    private fun playVideo(data: HomePageBean.Feed, vid: String) {

        // Only the page at the selected index plays, and with no onPageSelectedIndex no page
        // plays. Example: with index 2 selected, pages 1 and 3 show thumbnails but attach nothing.
        if (onPageSelectedIndex == null || adapterPosition != onPageSelectedIndex.invoke()) {
            return
        }

        val callback = BannerProgressCallback(data)

        val binder = playerGet()
        // Attaches when the binder is in another container, or is in this one but not playing. If
        // it already plays here, a rebind from onActive leaves it running instead of restarting
        // it.
        if (binder != null && (playerContainer != binder.parent || !binder.player.isPlaying())) {
            binder.attachToContainer(playerContainer,
                BannerItemPlayItemModel(
                    vid,
                    callback = callback,
                    isLiving = data.atype == "32"
                ),
                object :
                    BannerItemPlayBinder.BannerPlayerPlaceHolderListener {
                    override fun onErrorPlaceHolder() {
                        binder.reLoad()
                    }

                    override fun onProgress(currentDuration: Long, totalDuration: Long) {

                        // Rechecks the same conditions on every progress tick. If Wi-Fi is lost
                        // mid-playback with both flags false, the prompt appears and the player
                        // pauses until the continue button resumes it.
                        if (!NetworkUtil.isWifi(itemView.context)) {
                            if (!Prefs.with(itemView.context)
                                    .getBoolean("pref_not_wifi_play", false)
                            ) {
                                if (AppConfig.switch_NoWifiPlay) {
                                    gone(itemMobileAlpha)
                                    gone(itemMobile)
                                } else {
                                    visible(itemMobileAlpha)
                                    visible(itemMobile)
                                    binder.player.pause()
                                }
                            } else {
                                gone(itemMobileAlpha)
                                gone(itemMobile)
                            }
                        } else {
                            gone(itemMobileAlpha)
                            gone(itemMobile)
                        }
                    }

                    override fun onClick() {
                        // Changes the bound feed before handing it on: index and exposure_position
                        // become the 1-based position, so page 0 gives index 1 and "1". Atype "32"
                        // also sets exposure_content to liveVideo, while the event carries the
                        // 0-based adapterPosition.
                        onItemClick?.onClick(data.run {
                            index = adapterPosition + 1
                            if (atype == "32") {
                                exposure_content = "liveVideo"
                            }
                            exposure_position = (adapterPosition + 1).toString()
                            PageNewHomeItemClickEvent(
                                adapterPosition,
                                this,
                                ItemClickArea.TodayFocusBanner
                            )
                        })
                    }
                })
        }
    }
}
