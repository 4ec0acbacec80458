/*
 * Overlays a compact control layer on a small video player. During playback it shows progress,
 * mute and danmaku controls; when playback completes it switches to a dimmed repeat prompt. The
 * player drives it through onStateChange, onProgress and onOrientation, and bindViewModel loads
 * the cover image. The host wires behaviour through lambdas such as playRepeat and through the
 * views returned by btnMute and btnDanmu. Whether the danmaku icon appears depends on
 * AppConfig.appFunctionConfig, which is checked at construction and again each time a
 * non-completion state arrives.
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

class DYSLiveSmallPanelView : ConstraintLayout, PlayStateReportBusinessProvider<PlayItemViewModel> {

    override var controlWrapper: (() -> ControlWrapper)? = null
    override var getProgress: (() -> VideoProgress)? = null
    override var onUIRefresh: (() -> Unit)? = null
    /**
     * Called from both the repeat icon and the repeat text, so the two share one action; while it
     * is null, taps on either do nothing.
     */
    var playRepeat: (() -> Unit)? = null
    override var viewModel: PlayItemViewModel? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()
    override var playerStatusWrapper: PlayerStatusWrapper? = null

    private val itemView: View
    private val btnMute: Button
    private val ivDanmu: ImageView
    /**
     * Public so that code outside the panel can reach the bar that onProgress updates.
     */
    val progressBar: ProgressBar
    private val coverImage: NBAImageView2
    private val ivRepeat: ImageView
    private val tvRepeat: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent attaches the inflated layout to the panel itself, so the
        // lookups below search this panel's own view tree.
        val panelView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dys_feed_item_panel, this)
        itemView = panelView.findViewById(R.id.dys_panel)
        btnMute = panelView.findViewById(R.id.btn_mute)
        ivDanmu = panelView.findViewById(R.id.iv_danmu)
        progressBar = panelView.findViewById(R.id.progress_bar)
        coverImage = panelView.findViewById(R.id.cover_image)
        ivRepeat = panelView.findViewById(R.id.iv_repeat)
        tvRepeat = panelView.findViewById(R.id.tv_repeat)

        ivRepeat.setOnClickListener {
            playRepeat?.invoke()
        }

        tvRepeat.setOnClickListener {
            playRepeat?.invoke()
        }

        // A null config counts the same as a false flag and hides the icon.
        val functionConfig = AppConfig.appFunctionConfig
        if(functionConfig?.danmakuIcon == true) {
            ivDanmu.visibility = View.VISIBLE
        } else {
            ivDanmu.visibility = View.GONE
        }
    }

    override fun onStateChange(state: PlayerState) {
        super.onStateChange(state)
        when(state) {
            PlayerState.STATE_COMPLETION -> {
                // Completion darkens and fades the panel and shows only the repeat controls. Any
                // other state, handled below, undoes each of these changes.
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
                val functionConfig = AppConfig.appFunctionConfig
                // This branch can only show the icon; when the flag is off, the icon keeps
                // whatever visibility it had before.
                if(functionConfig?.danmakuIcon == true) {
                    ivDanmu.visible()
                }
            }
        }
    }

    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        // Both durations are narrowed to Int for the bar. The 3*1000 threshold below reads them as
        // milliseconds, so 3000 keeps full alpha while 3001 dims to 0.5.
        progressBar.progress = currentDuration.toInt()
        progressBar.max = totalDuration.toInt()
        // Dim the mute and danmaku buttons after the first 3 seconds of playback
        if(currentDuration > 3*1000) {
            btnMute.alpha = 0.5f
            ivDanmu.alpha = 0.5f
        } else {
            btnMute.alpha = 1f
            ivDanmu.alpha = 1f
        }
    }

    override fun bindViewModel(vm: PlayItemViewModel) {
        super.bindViewModel(vm)
        // An empty cover string is skipped, so the image view keeps whatever it was already
        // showing.
        if(vm.getVideCover().isNotEmpty()) {
            coverImage.setImageURI(vm.getVideCover())
        }
    }

    /**
     * Holds the last direction passed to onOrientation; isLandSpace treats only the value 1 as
     * landscape.
     */
    private var currentPlayerOrientation = 0
    override fun getView() = this

    fun isLandSpace() = 1 == currentPlayerOrientation

    override fun onOrientation(direction: Int) {
        currentPlayerOrientation = direction
    }

    /**
     * Hands the mute button to callers, which attach its behaviour from outside this view.
     */
    override fun btnMute() = btnMute

    fun btnDanmu() = ivDanmu

    override fun playBtnView(): View? { return null }

    override fun share() {
    }

    override fun setQuality(list: List<VideoQuality>, switcher: IQualitySwitcher, currentQualityStr: String?) {
    }
}
