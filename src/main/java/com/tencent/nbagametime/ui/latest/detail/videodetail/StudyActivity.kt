/*
 * Shows a list of related videos in an activity. Views and playback are driven by StudyPresenter
 * and the inherited flowManager. onCreate hands the "study_id" extra to the presenter and wires
 * the views, then onPostCreate starts the first load, and the presenter answers through
 * showVideos, showLoading, hideLoading or showError. A single items list is shared by the adapter,
 * flowManager and the empty-content check. EventBus handlers react to item taps and to like and
 * comment posts. Autoplay is gated on window focus and often posted with a delay.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.global.AppCount
import com.tencent.nbagametime.model.VideoDetailBean
import com.tencent.nbagametime.model.event.EventCommentPost
import com.tencent.nbagametime.model.event.EventFavPost
import com.tencent.nbagametime.model.event.EventRelatedVideo
import com.tencent.nbagametime.model.event.EventVideoClick
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.adapter.VideoMyTabAdapter
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewProvider
import kotlinx.android.synthetic.main.activity_study.*
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements StudyView, so the presenter's load results come back to the overrides in this class.
 */
class StudyActivity : BaseActivity<StudyView, StudyPresenter>(), StudyView {
    override fun createPresenter(): StudyPresenter {
        return createStudyPresenter()
    }

    /**
     * Set only by onItemClick, which also changes its like count in place.
     */
    private var currentVideo: VideoDetailBean? = null
    /**
     * Shared by reference with the adapter and flowManager. showVideos refills it in place rather
     * than replacing it, so neither needs to be given a new list.
     */
    private val items = Items()
    /**
     * The adapter is built on first access to mAdapter, which happens in initView.
     */
    private val adapterLazy = lazy { VideoMyTabAdapter(items) }
    /**
     * Because this value never changes, the highlight branch in onItemClick takes every tap that
     * is not on the like, image or comment area.
     */
    private val tabType = "highlight"
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study)
        // A missing extra becomes an empty vid via orEmpty. Any exception here or in initView is
        // only printed, leaving the activity open with its views possibly half wired.
        try {
            (presenter as StudyPresenter).vid = intent.getStringExtra("study_id").orEmpty()
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first load starts here, after onCreate has finished wiring listeners and registering the
     * adapter provider, so results always find a ready list.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        (presenter as StudyPresenter).loadRelatedVideos(tabType)
    }

    private fun initView() {
        tv_title.text = ""
        btn_back.text = ""
        btn_back.onClick {
            onBackPressed()
        }
        flowManager.setMargin(0, DensityUtil.dp2px(44), 0, 0)
        swipe_target.layoutManager = LinearLayoutManager(this)
        swipe_target.adapter = mAdapter
        swipe_target.addItemDecoration(DividerUtil.createDivider(this, mAdapter))
        // The placeholder decides emptiness from the shared items list, not from the adapter.
        flow_layout.setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
            override fun isEmptyContent(): Boolean {
                return items.isEmpty()
            }
        })
        swipe_video.isLoadMoreEnabled = true
        swipe_video.isRefreshEnabled = true
        swipe_video.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                (presenter as StudyPresenter).loadMoreVideos(tabType)
            }
        })
        swipe_video.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                (presenter as StudyPresenter).loadRelatedVideos(tabType)
            }
        })

        swipe_video.setOnPullListener(object : SwipeToLoadLayout.OnPullListener {
            override fun onPulling() {
            }

            // Playback stops as soon as a pull begins. onPullComplete restarts autoplay only while
            // the window still has focus.
            override fun onPullStart() {
                flowManager.stopMedia()
            }

            override fun onPullCancel() {
            }

            override fun onPullComplete() {
                if (hasWindowFocus) {
                    flowManager.scrollPlay()
                }
            }
        })

        flow_layout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(view: View?, mode: Int) {
                // Only a tap on the error placeholder retries the load.
                if (mode == FlowLayout.MODE_ERROR) {
                    (presenter as StudyPresenter).loadRelatedVideos(tabType)
                }
            }
        })
        // These registrations are repeated in onResume after data is rebound.
        flowManager.setRelatedRecyclerView(swipe_target)
        flowManager.setRelatedSwipeView(swipe_video)
        // The provider must be registered before showVideos fills items, and it is, since loading
        // starts only in onPostCreate.
        mAdapter.register(VideoDetailBean::class.java, VideoTabViewProvider())
    }

    override fun onResume() {
        super.onResume()
        // Returns early if the synthetic view lookup yields null.
        if (swipe_target == null) {
            return
        }
        // While the player is full screen, the list is not rebound, so the running playback is
        // left untouched.
        if (VideoPlayUtils.isFullScreen(Utils.getContext()))
            return
        flowManager.setData(items)
        flowManager.setRelatedRecyclerView(swipe_target)
        flowManager.setRelatedSwipeView(swipe_video)
        mAdapter.notifyDataSetChanged()
        // hasWindowFocus is checked when the delayed task runs, not when it is posted, so leaving within
        // 500 ms cancels the autoplay.
        swipe_target.postDelayed({ if (hasWindowFocus) flowManager.scrollPlay() }, 500)
    }

    private val mAdapter: VideoMyTabAdapter
        get() = adapterLazy.value

    protected fun createStudyPresenter(): StudyPresenter {
        return StudyPresenter()
    }

    override fun showVideos(mVideoDetailBeen: List<VideoDetailBean>, title: String?, autoPlay: Boolean) {
        // The list is cleared and refilled rather than reassigned, keeping the instance shared
        // with the adapter and flowManager.
        items.clear()
        flow_layout.setMode(FlowLayout.MODE_CONTENT)
        swipe_video.finishLoading()
        items.addAll(mVideoDetailBeen)
        // Only the first row gets isShadow cleared; the other rows keep the value they arrived
        // with.
        if (!items.isEmpty() && items[0] is VideoDetailBean) {
            (items[0] as VideoDetailBean).isShadow = false
        }
        flowManager.setData(items)
        mAdapter.notifyDataSetChanged()
        // Only a one-item result moves the placeholder from MODE_CONTENT to MODE_HIDE_LOADING.
        if (items.size == 1)
            hideLoading()
        // Load-more stops once the list reaches the presenter's total. For example, 20 items
        // against a total of 20 sets isNoMore, while 20 against 35 leaves paging on.
        swipe_video.isNoMore = items.size >= (presenter as StudyPresenter).total
        tv_title.text = title
        // Autoplay is queued 300 ms after the refresh instead of running inline. Unlike onResume,
        // it does not check window focus first.
        swipe_target.postDelayed(
            { flowManager?.scrollPlay() }, 300
        )
    }

    override fun showLoading() {
        flow_layout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        flow_layout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    /**
     * finishLoading resets a pull in progress before the error placeholder is shown.
     */
    override fun showError() {
        swipe_video.finishLoading()
        flow_layout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In full screen, Back only leaves full screen and consumes the key, so the activity stays
        // open.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && VideoPlayUtils.isFullScreen(Utils.getContext())) {
            //退出高清播放模式
            flowManager?.mediaController?.clickExitFull()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    @Subscribe
    fun processFavEvt(post: EventFavPost) {
        // Both post handlers skip an empty list and otherwise redraw every row.
        if (ListUtil.isEmpty(items)) {
            return
        }
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun processCommentEvt(post: EventCommentPost) {
        if (ListUtil.isEmpty(items)) {
            return
        }
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onItemClick(evt: EventVideoClick) {
        // Taps are ignored while another window holds focus.
        if (!hasWindowFocus) {
            return
        }

        selectedPosition = evt.position
        currentVideo = evt.item

        // A like is applied locally first. For example, an upNum of 5 becomes 6 and is stored in
        // AppCount under the item's newsId before the presenter reloads the like state. No other
        // branch runs after this.
        if (evt.isFavIcon) {
            //点赞
            currentVideo!!.upNum = currentVideo!!.upNum + 1
            currentVideo!!.hasFav = true
            AppCount.getShared().setFloor((currentVideo!!.upNum), currentVideo!!.newsId)
            AppCount.getShared().setFlag(currentVideo!!.hasFav, currentVideo!!.newsId)
            (presenter as StudyPresenter).loadFavoriteState(currentVideo!!.newsId)

            AdobeCount.getInstance().trackOtherLink(evt.item.newsId, evt.item.title)
            return
        }

        // An image tap plays the item inline through flowManager and opens nothing.
        if (evt.isImg) {
            flowManager.onVideoItemClick(evt.container, evt.position, true)
            return
        } else if (evt.isCommentIcon) {
            AdobeCount.getInstance().trackOtherShare(evt.item.newsId, evt.item.title)
            flowManager.stopMedia()
            VDetailActivity.start(
                this,
                "videos",
                evt.item.newsId,
                false,
                evt.item.vid,
                evt.item.time,
                R.string.footer_tab_video,
                evt.item.upNum,
                evt.item.commentNum,
                0,
                evt.item.hasFav,
                evt.item.imgurl,
                false, true
            )
        } else if (TextUtils.equals("highlight", tabType)) {
            AdobeCount.getInstance().trackOtherShare(evt.item.newsId, evt.item.title)
            flowManager.stopMedia()
            VDetailActivity.start(
                this,
                "videos",
                evt.item.newsId,
                false,
                evt.item.vid,
                evt.item.time,
                R.string.footer_tab_video,
                evt.item.upNum,
                evt.item.commentNum,
                0,
                evt.item.hasFav,
                evt.item.imgurl,
                true, true
            )
        } else {
            // This branch plays the item inline, then after 300 ms posts an EventRelatedVideo for
            // it on the default EventBus.
            flowManager.onVideoItemClick(evt.container, evt.position, false)
            flow_layout.postDelayed({ EventBus.getDefault().post(EventRelatedVideo(tabType, evt.item.newsId, 0, evt.item.vid, 0, evt.item.title, evt.item.imgurl)) }, 300)
        }
    }

    /**
     * Every focus change is forwarded to flowManager. Gaining focus lets playback resume if it
     * can, and losing focus pauses it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        flowManager?.setFocus(hasFocus)
        if (hasFocus)
            flowManager?.checkCanResume()
        else
            flowManager?.backGroundPause()
    }
}
