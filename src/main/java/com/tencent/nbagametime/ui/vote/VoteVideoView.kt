/*
 * Shows a cover image and plays one video inside a CoverActivity. setIntent adds the player layout
 * to the activity, reads column and articleId from the intent, then asks the VDetailPresenter to
 * load the video, or switches the placeholder to error mode when offline. The presenter answers
 * through showItem, which fills the cover, title and duration, hands a one-item list to the
 * FlowMedia2 player and starts playback shortly after. Window focus pauses or resumes the player,
 * and the key handler leaves full screen first.
 */
package com.tencent.nbagametime.ui.vote

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.LItem
import com.tencent.nbagametime.ui.activity.CoverActivity
import com.tencent.nbagametime.ui.activity.ICoverView
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailPresenter
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailView
import com.tencent.nbagametime.ui.widget.CommentActionPop

import me.drakeet.multitype.Items

class VoteVideoView : ICoverView<VDetailView, VDetailPresenter>, FlowMedia2.FlowMediaFullExitListener, VDetailView {
    /**
     * Created on first access through mItems; showItem clears it each time, so it holds only the
     * latest item.
     */
    private val itemsLazy = lazy { Items() }
    private lateinit var imageView: NBAImageView
    private lateinit var flowMedia: FlowMedia2
    private var intent: Intent? = null
    /**
     * Set only in setIntent, falling back to "" when the extra is absent, so setIntent must run
     * before the placeholder retry reads them.
     */
    private lateinit var articleId: String
    private lateinit var column: String
    private var hostContext: Context? = null

    val mItems by itemsLazy

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        hostContext = context
        val child = View.inflate(context, R.layout.layout_vote_video, null)

        imageView = child.findViewById(R.id.cover_vote_im)

        val flowLayout = child.findViewById(R.id.flow_layout) as FlowLayout
        addView(child)
        // flowMedia is lateinit and set only by initFlowMedia, so this click needs setIntent to
        // have run first.
        imageView.setOnClickListener { v ->
            flowMedia.onVideoItemClick(v, flowMedia.mCurrentPosition, false)
        }

        // Retry loading when the network-error placeholder is clicked
        flowLayout.setPlaceHolderClickListener(FlowLayout.OnPlaceHolderClickListener { _, mode ->
            if (mode == FlowLayout.MODE_ERROR) {
                // The "" fallbacks from setIntent fail this check, so a retry is skipped when
                // either extra was missing.
                if (!TextUtils.isEmpty(column) && !TextUtils.isEmpty(articleId)) {
                    (presenter as VDetailPresenter?)?.loadVideo(column, articleId)
                }
            }
        })
    }

    private fun initFlowMedia() {
        // Casts hostContext to CoverActivity, so this view only works when built with a CoverActivity
        // context; any other context throws ClassCastException.
        val contentView = (hostContext as CoverActivity).
                layoutInflater.inflate(R.layout.layout_veto_cover_flowmedia, null, true)
        val layoutContainer = (hostContext as CoverActivity).layoutContainer
        layoutContainer.addView(contentView)
        // Looks up the player inside the whole container, not just the newly added contentView.
        flowMedia = layoutContainer.findViewById(R.id.flowManager)
    }

    override fun setIntent(intent: Intent) {
        // Runs before the network check, so the player exists even when loading is skipped.
        initFlowMedia()

        this.intent = intent

        column = intent.getStringExtra("column") ?: ""
        articleId = intent.getStringExtra("articleId") ?: ""

        // When offline, show the error placeholder and skip loading; clicking that placeholder
        // retries the load.
        if (!NetworkUtil.isNetworkAvailable(hostContext)) {
            val flowLayout = findViewById(R.id.flow_layout) as FlowLayout
            flowLayout.setMode(FlowLayout.MODE_ERROR)
            return
        }

        (presenter as VDetailPresenter).loadVideo(column,articleId)
    }

    fun initViewDelegate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // Playback stops before the base teardown runs.
        flowMedia.stopMedia()
        super.onDestroy()
    }

    override fun createPresenter() = VDetailPresenter()

    override fun showItem(item: LItem?) {
        // The !! throws NullPointerException when the presenter passes null.
        imageView.loadImage(item!!.imgurl)

        mItems.clear()
        mItems.add(item)

        val flowLayout = findViewById(R.id.flow_layout) as FlowLayout
        // Leaves MODE_ERROR, the only mode whose placeholder click triggers a reload.
        flowLayout.setMode(FlowLayout.MODE_CONTENT)
        flowMedia.setData(mItems)
        flowMedia.setFlowMediaFullExitListener(this)

        // Starts the only item, at position 0, 300 ms later.
        flowMedia.postDelayed({ flowMedia.onVideoItemClick(imageView, 0, false) }, 300)

        val durationView = findViewById(R.id.tv_item_duration) as TextView
        durationView.text = item.duration

        val descView = findViewById(R.id.tv_item_desc) as TextView
        descView.text = item.title
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // While CommentActionPop.dismissGuard is true, focus changes leave the player's focus and
        // playback state untouched.
        if (CommentActionPop.dismissGuard) {
            return
        }
        flowMedia.setFocus(hasFocus)
        if (hasFocus) {
            flowMedia.checkCanResume()
        } else {
            flowMedia.backGroundPause()
        }
    }

    override fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Ignores keyCode: in full screen any key exits full screen and returns true to mark it
        // consumed; otherwise false leaves the key to the caller.
        return if (VideoPlayUtils.isFullScreen(Utils.getContext())) {
            flowMedia.mediaController?.clickExitFull()
            true
        } else {
            false
        }
    }

    // Leaving full screen needs nothing of this view.
    override fun exitFullScreen() {
    }

    companion object
}
