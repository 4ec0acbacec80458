/*
 * A banner-card overlay that inflates its own layout and reports play state through
 * PlayStateReportBusinessProvider. It exposes only a mute button; it returns no play button, and
 * its quality and share hooks do nothing. A cover image hides when playback starts and reappears
 * on stop, completion or error. Its URL comes from the bound view model. Orientation is only
 * recorded so isLandSpace can be queried.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.IQualitySwitcher
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayStateReportBusinessProvider
import com.midavel.video_player_ui.protocol.PlayerCompleteState
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper
import com.midavel.video_player_ui.protocol.VideoProgress
import com.jalmetec.klibrary.widget.imageview.NBAImageView2

class DYSBannerItemPanelView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr),
    PlayStateReportBusinessProvider<PlayItemViewModel> {
    /**
     * These overridden properties start empty and are filled from outside through the provider
     * interface.
     */
    override var playerStatusWrapper: PlayerStatusWrapper? = null
    override var getProgress: (() -> VideoProgress)? = null
    override var viewModel: PlayItemViewModel? = null
    override var controlWrapper: (() -> ControlWrapper)? = null
    override var onUIRefresh: (() -> Unit)? = null
    override var completeState: PlayerCompleteState = PlayerCompleteState()

    private val btnMute: Button
    private val coverImage: NBAImageView2

    override fun getView(): View = this

    override fun btnMute(): Button {
        return btnMute
    }

    override fun playBtnView(): View? {
        return null
    }

    override fun setQuality(
        list: List<VideoQuality>,
        switcher: IQualitySwitcher,
        currentQualityStr: String?
    ) {
    }

    override fun share() {
    }

    /**
     * Starts at 0, so isLandSpace is false until onOrientation passes 1.
     */
    private var currentPlayerOrientation: Int = 0

    override fun onOrientation(direction: Int) {
        currentPlayerOrientation = direction
    }

    fun isLandSpace(): Boolean {
        // Only the value 1 counts as landscape; 0, 2 or any other value returns false.
        return 1 == currentPlayerOrientation
    }

    /**
     * Both secondary constructors chain to the three-argument one, so the init block runs for each
     * of them.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The layout is inflated with this view as its parent, so the lookups below search this
        // view's children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_dys_banner_item_panel, this)
        btnMute = inflate.findViewById(R.id.btn_mute)
        coverImage = inflate.findViewById(R.id.cover_image)
    }

    /**
     * The base handling runs before the cover change.
     */
    override fun onStateChange(state: PlayerState) {
        super.onStateChange(state)

        // Only STATE_START hides the cover. Other states, such as a pause, leave it as it already
        // is. After an error it shows again until the next start.
        when (state) {
            PlayerState.STATE_START -> coverImage.visibility = GONE
            PlayerState.STATE_STOP,
            PlayerState.STATE_COMPLETION,
            PlayerState.STATE_ERROR -> coverImage.visibility = VISIBLE
            else -> {}
        }
    }

    override fun bindViewModel(vm: PlayItemViewModel) {
        super.bindViewModel(vm)

        // An empty cover string skips the load, so any image set earlier stays in place.
        if (vm.getVideCover().isNotEmpty()) {
            coverImage.setImageURI(vm.getVideCover())
        }
    }
}
