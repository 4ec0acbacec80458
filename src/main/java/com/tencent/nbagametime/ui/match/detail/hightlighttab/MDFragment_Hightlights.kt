/*
 * Shows a match's highlight videos in a pull-to-refresh list, with an empty, loading and error
 * placeholder, and hands the list and swipe layout to a shared FlowMedia2 player found in the host
 * activity. Arguments from newInstance are read in onCreate. The presenter loads pages through
 * refresh and loadMore and calls back into showVideos, showLoading, hideLoading or showError.
 * Visibility callbacks bind the player to this list and start or stop playback. Read state is kept
 * in Prefs per video id and pushed back to the list through an EventBus event.
 */
package com.tencent.nbagametime.ui.match.detail.hightlighttab

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ConnectivityListener
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.flowlayout.NetworkReceiver
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.HightLightVideoBean
import com.tencent.nbagametime.model.event.EventHightLightRead
import com.tencent.nbagametime.model.event.EventMdLoopRefresh
import com.tencent.nbagametime.model.event.EventVideoPause
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.match.adapter.MDHeightLightFragmentAdapter
import com.tencent.nbagametime.ui.match.adapter.provider.MDHightLightViewProvider
import com.tencent.nbagametime.utils.Debug
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MDFragment_Hightlights : BaseFragment<HightLightView, HightLightPresenter>(), ConnectivityListener, OnLoadMoreListener, OnRefreshListener,
        MDHightLightViewProvider.HightLightClick, HightLightView {
  /**
   * The refresh and load-more listeners are this fragment, and the scrolling list sits inside this
   * layout.
   */
  private val flowLayout by bind<FlowLayout> (R.id.flow_placeholder)
  private val recyclerView by bind<RecyclerView> (com.jalmetec.function.R.id.swipe_target)
  private val swipeToLoadLayout by bind<SwipeToLoadLayout> (R.id.swipe_refresh)

  /**
   * 集锦瀑布流
   */
  private lateinit var flowMedia: FlowMedia2

  /**
   * The one list shared by the adapter, the placeholder's empty check and the player through
   * setData, so all three always see the same entries.
   */
  private val items = Items()
  private val adapter: MDHeightLightFragmentAdapter by lazy {
    MDHeightLightFragmentAdapter(items)
  }

  private lateinit var itemDecoration: HorizontalDividerItemDecoration
  private var mid: String? = null
  private var matchPeriod: String? = null
  private var gameId: String? = null
  private var tabName: String? = null

  private var networkReceiver: NetworkReceiver? = null
  private lateinit var linearLayoutManager: LinearLayoutManager

  /**
   * The presenter is needed only while no videos are held, so a list already filled is not
   * rebuilt.
   */
  override fun isPresenterRequired(): Boolean =
    ListUtil.isEmpty(items)

  override fun getLayoutId(): Int =
    R.layout.fragment_match_detail_hightlight

  override fun getPageName(): String =
    "subGame"

  /**
   * Any period other than "1", null included, reports as post-game.
   */
  override fun getPageId(): String =
    if (matchPeriod == "1") "ingameVideoPV" else "postgameVideoPV"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Bundle.getString with a default also returns the default when the stored value is null, so a
    // null tabName from newInstance becomes "schedule".
    mid = arguments?.getString("mid", "")
    gameId = arguments?.getString("gameID", "")
    matchPeriod = arguments?.getString("match_period")
    tabName = arguments?.getString("match_detail_tab_name", "schedule")

    adapter.register (HightLightVideoBean::class.java, MDHightLightViewProvider(this))
    // The guard registers the receiver at most once; onDestroy unregisters it.
    if (networkReceiver == null) {
      networkReceiver = NetworkReceiver(this)
      context?.registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    linearLayoutManager = LinearLayoutManager(mActivity)
    recyclerView.layoutManager = linearLayoutManager
    recyclerView.adapter = adapter
    itemDecoration = DividerUtil.createHDivider(mActivity, adapter)
    recyclerView.addItemDecoration(itemDecoration)

    // The placeholder asks this listener whether the shared items list is empty before it decides
    // what to show.
    flowLayout.setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
      override fun isEmptyContent(): Boolean {
        return ListUtil.isEmpty(items)
      }
    })

    swipeToLoadLayout.apply {
      isRefreshEnabled = true
      isLoadMoreEnabled = true
      setOnLoadMoreListener(this@MDFragment_Hightlights)
      setOnRefreshListener(this@MDFragment_Hightlights)
      setOnPullListener (object : SwipeToLoadLayout.OnPullListener {
        override fun onPulling() {
        }

        fun onPullReset() {
        }

        // Playback stops when a pull starts and resumes on cancel only while the fragment is still
        // visible; a finished refresh resumes it through showVideos instead.
        override fun onPullStart() {
          flowMedia.stopMedia()
        }

        override fun onPullCancel() {
          if (isFragmentVisible) flowMedia.scrollPlay()
        }
      })
    }

    flowLayout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
      override fun onPlaceHolderClick(view: View, mode: Int) {
        (presenter as HightLightPresenter).loadVideos(mid, true)
      }
    })
    // The host activity must contain a FlowMedia2 with this id, or the cast throws. It is set
    // last, after the pull listener is installed, because that listener only reads it once the
    // user pulls.
    flowMedia = activity?.findViewById(R.id.flow_media) as FlowMedia2
  }

  /**
   * On first display the player is bound to this list and the first page is requested; later
   * displays go through onFragmentVisible.
   */
  override fun onFirstVisible() {
    super.onFirstVisible()
    flowMedia.setFocus(true)
    flowMedia.setRelatedRecyclerView(recyclerView)
    flowMedia.setRelatedSwipeView(swipeToLoadLayout)
    (presenter as HightLightPresenter).refresh(this.mid)
  }

  override fun onFragmentVisible() {
    super.onFragmentVisible()
    flowMedia.setFocus(true)
    flowMedia.setRelatedRecyclerView(recyclerView)
    // The player may be shared with other tabs, so each time this fragment shows it binds the
    // player again to this list and its items.
    flowMedia.setData(items)
    flowMedia.setRelatedSwipeView(swipeToLoadLayout)
    // Posting waits for the list to lay out before auto-play picks a visible item.
    recyclerView?.post {
      if (isFragmentVisible) flowMedia.scrollPlay()
    }
  }

  override fun onFragmentInvisible() {
    super.onFragmentInvisible()
    flowMedia.stopMedia()
  }

  override fun createPresenter(): HightLightPresenter {
    return reportPageView()
  }

  override fun showLoading() {
    flowLayout.setMode(FlowLayout.MODE_LOADING)
  }

  override fun hideLoading() {
    flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    swipeToLoadLayout.complete()
  }

  override fun showError() {
    flowLayout.setMode(FlowLayout.MODE_ERROR)
    swipeToLoadLayout.complete()
  }

  override fun showVideos(hightLightVideoBean: List<HightLightVideoBean>, refresh: Boolean) {
    flowLayout.setMode(FlowLayout.MODE_CONTENT)
    swipeToLoadLayout.complete()

    // A refresh replaces the list and a load-more appends to it. For example, 20 held items plus a
    // 20-item page gives 40.
    if (refresh) items.clear()
    items.addAll(hightLightVideoBean)
    flowMedia.setData(items)
    adapter.notifyDataSetChanged()
    // A page shorter than 20 is taken as the last one. A 12-item page turns load-more off, while a
    // full page of 20 leaves it on.
    swipeToLoadLayout.setNoMore(hightLightVideoBean.size < 20)
    // Playback starts 800 ms later so the new rows are drawn first, and only if the fragment is
    // still visible by then.
    recyclerView.postDelayed ({
      if (isFragmentVisible) flowMedia.scrollPlay()
    }, 800)
  }

  override fun onLoadMore() {
    (presenter as HightLightPresenter).loadMore(mid)
  }

  override fun onRefresh() {
    (presenter as HightLightPresenter).refresh(mid)
  }

  override fun onConnectivityChanged(isConnected: Boolean) {
    NetworkUtil.isNetworkAvailable(Utils.getContext())
  }

  override fun onImageClick(bean: HightLightVideoBean, view: NBAImageView, position: Int) {
    if(flowMedia != null) flowMedia.onVideoItemClick(view, position, true)
  }

  /**
   * The flow is: store the video id as read in Prefs, then post EventHightLightRead. hasRead picks
   * the event up and redraws the list, so the provider can show the item as read.
   */
  override fun onItemClick(bean: HightLightVideoBean, view: NBAImageView, position: Int) {
    if(flowMedia != null) {
      //如果有进行点击,则设置返回结果为true,通过订阅到adapter刷新
      val prefs = Prefs.getInstance(context)
      prefs.putBoolean(bean!!.vid, true)
      EventBus.getDefault().post(EventHightLightRead())

      flowMedia.onVideoItemClick(view, position, false)

      if(flowMedia.mediaController != null) {
        flowMedia.mediaController?.show()
      }

    }
  }

  override fun onAfterResume() {
    super.onAfterResume()
    // The auto_play preference defaults to on when it has never been stored.
    val autoplay = if (Prefs.getInstance(mActivity).getBoolean("auto_play", true)) "on" else "off"
    // The game id passed in the arguments is kept; only when it is missing or empty is the stored
    // "frompush" value used, or an empty string when none is stored.
    if (gameId.isNullOrEmpty()) gameId = Prefs.getInstance(mActivity).getString("frompush", "")
    // "1" maps to in, "2" to post, and anything else, null included, to pre.
    val period: String = when (matchPeriod) {
      "1" -> "in"
      "2" -> "post"
      else -> "pre"
    }
    AdobeCount.instance.trackMatchDetail(autoplay, gameId, period, tabName!!)
  }

  /**定时刷新*/
  @Subscribe
  fun onTimerRefresh(eventMdLoopRefresh: EventMdLoopRefresh) {
    // On the timer event, a non-empty list that has been scrolled past its first row is left
    // alone, so the user's position is not reset. An empty list always refreshes.
    if(!items.isEmpty()) {
      //如果当前列表有内容,
      if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
        //如果滚动过一段距离,则不进行刷新操作
        Debug.logDebug("Sam", "\u505c\u6b62\u5237\u65b0")
        return
      }
    }
    (presenter as HightLightPresenter).refresh(mid)
  }

  /**通知视频进行停止*/
  @Subscribe
  fun onVideoNeedPause(eventVideoPause: EventVideoPause) {
    if(isFragmentVisible) {
    }
  }

  @Subscribe
  fun hasRead(eventHightLightRead: EventHightLightRead ) {
    // The redraw runs only when there are items to redraw.
    if(adapter != null && !ListUtil.isEmpty(items)) {
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * Unregisters the receiver that onCreate registered, before the base class tears down.
   */
  override fun onDestroy() {
    if (networkReceiver != null) {
      context?.unregisterReceiver(networkReceiver)
    }
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * createPresenter goes through this method to get a new HightLightPresenter.
   */
  protected fun reportPageView(): HightLightPresenter {
    return HightLightPresenter()
  }


  companion object {

    @JvmStatic
    fun newInstance(gameID: String?, mid: String?, tabName: String?, matchPeriod: String?): MDFragment_Hightlights {
      val fragment = MDFragment_Hightlights()
      val args = Bundle()
      args.putString("mid", mid)
      args.putString("match_period", matchPeriod)
      args.putString("match_detail_tab_name", tabName)
      args.putString("gameID", gameID)
      fragment.arguments = args
      return fragment
    }
  }
}
