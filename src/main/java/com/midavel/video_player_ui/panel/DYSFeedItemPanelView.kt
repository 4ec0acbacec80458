/*
 * Shows the controls layer of a feed video item and changes it as player state and progress arrive
 * through the PlayStateReportBusinessProvider callbacks. On completion it dims the panel and
 * offers a repeat action; in every other state it shows progress, mute and, if the app config
 * allows, the danmaku icon. onProgress also fades those two buttons once playback passes three
 * seconds. onOrientation stores the last orientation for isLandSpace, and bindViewModel loads the
 * cover image.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

class DYSFeedItemPanelView : ConstraintLayout, PlayStateReportBusinessProvider<PlayItemViewModel> {
    /**
     * The lazy lookups only work after the layout is inflated in the constructor, so these views
     * must not be touched before that inflate call.
     */
    private val itemView: View by lazy { findViewById(R.id.dys_panel) }
    private val btnMute: Button by lazy { findViewById(R.id.btn_mute) }
    private val ivDanmu: ImageView by lazy { findViewById(R.id.iv_danmu) }
    val progressBar: ProgressBar by lazy { findViewById(R.id.progress_bar) }
    private val coverImage: NBAImageView2 by lazy { findViewById(R.id.cover_image) }
    private val ivRepeat: ImageView by lazy { findViewById(R.id.iv_repeat) }
    private val tvRepeat: TextView by lazy { findViewById(R.id.tv_repeat) }

    override var controlWrapper: (() -> ControlWrapper)? = null
    override var viewModel: PlayItemViewModel? = null
    override var getProgress: (() -> VideoProgress)? = null
    override var onUIRefresh: (() -> Unit)? = null

    // 播放视频
    var playRepeat: (() -> Unit)? = null

    override var completeState: PlayerCompleteState = PlayerCompleteState()

    override var playerStatusWrapper: PlayerStatusWrapper? = null

    /**
     * Starts at 0 and changes only through onOrientation, so isLandSpace is false until an
     * orientation arrives.
     */
    private var currentPlayerOrientation = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_dys_feed_item_panel, this)
        // These listeners are attached after inflate, because they force the lazy lookups to
        // resolve.
        ivRepeat.setOnClickListener { playRepeat?.invoke() }
        tvRepeat.setOnClickListener { playRepeat?.invoke() }
        // The danmaku icon is shown only when the config flag is exactly true. A null config or a
        // null flag hides it.
        if (AppConfig.appFunctionConfig?.danmakuIcon == true) {
            ivDanmu.visibility = View.VISIBLE
        } else {
            ivDanmu.visibility = View.GONE
        }
    }

    override fun playBtnView(): View? {
        return null
    }

    override fun getView(): View {
        return this
    }

    override fun btnMute(): Button = btnMute

    fun btnDanmu(): ImageView = ivDanmu

    // Orientation value 1 means landscape
    fun isLandSpace() = 1 == currentPlayerOrientation

    override fun onStateChange(state: PlayerState) {
        // The interface's default handling runs first, and then this panel changes its visibility.
        super.onStateChange(state)

        when (state) {

            PlayerState.STATE_COMPLETION -> {
                // The repeat state puts a 60% alpha black background on the panel and hides the
                // playback controls so that only the repeat prompt is left.
                itemView.background = ContextCompat.getDrawable(context, R.color.colorBlack)
                itemView.alpha = 0.6f
                ivRepeat.visible()
                tvRepeat.visible()
                progressBar.gone()
                btnMute.gone()
                ivDanmu.gone()
            }

            else -> {
                itemView.background = ContextCompat.getDrawable(context, R.color.trans)
                itemView.alpha = 1f
                ivRepeat.gone()
                tvRepeat.gone()
                progressBar.visible()
                btnMute.visible()
                // The danmaku icon is never hidden here. When the flag is off it stays gone from
                // the constructor or from an earlier completion.
                if (AppConfig.appFunctionConfig?.danmakuIcon == true) {
                    ivDanmu.visible()
                }
            }
        }
    }

    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        // Both values are narrowed from Long to Int before they are given to the ProgressBar.
        progressBar.progress = currentDuration.toInt()
        progressBar.max = totalDuration.toInt()
        // With millisecond durations, the buttons fade after 3000 ms, and return to full opacity
        // below that.
        if (currentDuration > 3 * 1000) {
            btnMute.alpha = 0.5f
            ivDanmu.alpha = 0.5f
        } else {
            btnMute.alpha = 1f
            ivDanmu.alpha = 1f
        }
    }

    override fun bindViewModel(vm: PlayItemViewModel) {
        super.bindViewModel(vm)
        // An empty cover string leaves whatever image the view already had.
        if (vm.getVideCover().isNotEmpty()) {
            coverImage.setImageURI(vm.getVideCover())
        }
    }

    override fun share() {
    }

    override fun onOrientation(direction: Int) {
        currentPlayerOrientation = direction
    }

    override fun setQuality(
        list: List<VideoQuality>,
        switcher: IQualitySwitcher,
        currentQualityStr: String?
    ) {
    }
}
