/*
 * Shows one day's match list, for a single team or for all teams when the team id is "-1", in a
 * RecyclerView inside a pull-to-refresh layout whose header can open a banner page. onCreate maps
 * each row type to a view provider. onViewCreated sets up the list and header and loads cached
 * data. Each time the fragment becomes visible it asks the presenter for fresh data, subscribes to
 * EventBus and, for today's page, starts polling. It stops polling and unsubscribes when hidden.
 * The presenter reports back through the MsDataView callbacks, chiefly showBestPlayers, which
 * rebuilds the whole list. Booking events store their state here so a booking can be retried once
 * login finishes.
 */
package com.tencent.nbagametime.ui.match

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.BestPlayerRes
import com.tencent.nbagametime.model.MatchRes
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.model.event.EventCalendarFinished
import com.tencent.nbagametime.model.event.EventLoginState
import com.tencent.nbagametime.model.event.EventMatchBook
import com.tencent.nbagametime.model.event.EventMatchBookUpdating
import com.tencent.nbagametime.model.event.EventMatchItemClick
import com.tencent.nbagametime.model.event.LoginCallBack
import com.tencent.nbagametime.ui.activity.TwoLevelActivity
import com.tencent.nbagametime.ui.match.adapter.provider.MBannerProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MatchBestPlayerItemBinder
import com.tencent.nbagametime.ui.match.adapter.provider.MatchLiveProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MatchTabDataViewNoVsProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MatchTabDataViewProvider
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity
import com.tencent.nbagametime.ui.match.myteam.AttentionMatchFragment
import com.tencent.nbagametime.ui.match.schedule.MatchScheduleFragment_new
import com.tencent.nbagametime.ui.match.vm.MatchTabPagerAdapterVModel
import com.tencent.nbagametime.ui.more.login.LoginOptions
import com.tencent.nbagametime.ui.widget.match.MatchClassicsHeader
import com.tencent.nbagametime.utils.Debug
import com.tencent.nbagametime.utils.WebNaviUtil
import kotlinx.android.synthetic.main.fragment_match_data.*
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One page of the match tab's date pager; the parent fragment supplies visibility and the selected
 * index used in isSelectedDay.
 */
class MatchTabBaseDataFragment : BaseFragment<MsDataView, MsDataPresenter>(), MsDataView {
    lateinit var matchTabViewModel: MatchTabPagerAdapterVModel
    private lateinit var mCurrentDay: String
    /**
     * Set by bookLoginCallBack when login was started from a booking; showBestPlayers reposts the
     * saved booking event and clears the flag.
     */
    private var bookPending = false
    /**
     * Position of the BestPlayerRes row in mItems, or -1 until one has been added.
     */
    private var bestPlayerIndex = -1
    private var banner: SlideRes.BannerBean? = null
    private var bookPosition = -1
    /**
     * This field and the next three are written only by onMatchBooking; showTitleAndIndex reads
     * info and ivBookIcon, so it must run after a booking event.
     */
    private lateinit var info: MatchRes.MatchInfo
    private lateinit var bookHeader: String
    private lateinit var ivBookIcon: View
    private lateinit var mMatchBookevt: EventMatchBook
    /**
     * 1 under AttentionMatchFragment, 0 otherwise; onItemClick acts only on events whose type
     * equals this value.
     */
    private var tabType = 0

    companion object {
        /**
         * @param team_id 当前要查询的list的球队ID
         * @param ms_date 查询当前日期的list
         * @return fragment
         */
        @JvmStatic
        fun newInstance(team_id: String?, ms_date: String?, isToday: Boolean): MatchTabBaseDataFragment {
            // The three argument keys written here are the ones read back by requestTeamID,
            // mIsToday and onCreate.
            val fragment = MatchTabBaseDataFragment()
            val args = Bundle()
            args.putString("focused_team", team_id)
            args.putString("msddate", ms_date)
            args.putBoolean("msdistoday", isToday)
            fragment.arguments = args
            return fragment
        }
    }

    private val mItems by lazy { Items() }
    private val mAdapter by lazy { BaseRvAdapter(mItems) }
    /**
     * The "-1" id is the only one that gets the slide row, the best-player row and the banner
     * header.
     */
    private val requestTeamID by lazy {
        arguments?.getString("focused_team", "-1")!!
    }
    private val mIsToday by lazy {
        arguments?.getBoolean("msdistoday", false)!!
    }

    override fun createPresenter() = MsDataPresenter()
    override fun getLayoutId() = R.layout.fragment_match_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscription is made in onFirstVisible and onVisible, so the fragment starts out
        // unsubscribed.
        EventBus.getDefault().unregister(this)
        matchTabViewModel = MatchTabPagerAdapterVModel.getInstance()

        // onEventCalendar and isSelectedDay compare this value with "yyyy-MM-dd" strings, so a
        // date passed in must use that form to match.
        mCurrentDay = arguments?.getString("msddate", TimeUtil.getCurrentDate("yyyy年MM月dd日")).toString()
        tabType = if (parentFragment is MatchScheduleFragment_new) {
            // 赛程
            0

        } else {
            if (parentFragment is AttentionMatchFragment) {
                // 关注
                1
            } else {
                0
            }
        }
        // Each MatchInfo is drawn by one of three providers: a cateId of "100510" takes the live
        // layout, a VS typeClass takes the head-to-head layout, and any other row takes the no-VS
        // layout.
        mAdapter
                .register(MatchRes.MatchInfo::class.java)
                .to(
                        MatchTabDataViewProvider(tabType),
                        MatchLiveProvider(tabType),
                        MatchTabDataViewNoVsProvider(tabType)
                )
                .withClassLinker(ClassLinker<MatchRes.MatchInfo> { _, item ->
                    if (item.cateId == "100510") {
                        MatchLiveProvider::class.java
                    } else if (item.typeClass == MatchRes.VS::class.java) {
                        MatchTabDataViewProvider::class.java
                    } else {
                        MatchTabDataViewNoVsProvider::class.java
                    }
                })
        mAdapter.register(SlideRes::class.java, MBannerProvider())
        mAdapter.register(BestPlayerRes::class.java, MatchBestPlayerItemBinder())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRefreshLayout.setEnableLoadMore(false)
        /**
         * 初始化recyclerview
         */
        swipe_target.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // With no item animator, repeated notify calls from polling redraw rows without change
            // animations.
            itemAnimator = null
            setBackgroundColor(ColorUtil.getColor(context, R.color.colorWindowBackground))
        }

        /**
         * 列表是否为空
         */
        data_flow_layout.setContentEmptyListener { mItems.isEmpty() }
        setupHeaderAndRefresh()

        /**
         * load缓存
         */
        presenter.loadListCache(requestTeamID, mCurrentDay)

        // Tapping the error placeholder retries the same request.
        data_flow_layout.setPlaceHolderClickListener { _, mode ->
            if (mode == FlowLayout.MODE_ERROR) {
                presenter.loadListData(requestTeamID, mCurrentDay, mItems.isEmpty())
            }
        }
    }

    /**
     * Placeholder modes change only while the list is empty, so with rows on screen only the
     * refresh spinner is stopped.
     */
    override fun hideLoading() {
        if (isPresenterRequired())
            data_flow_layout.setMode(FlowLayout.MODE_HIDE_LOADING)
        mRefreshLayout.finishRefresh()
    }

    /**
     * When rows are already shown, a failed load leaves them in place and just ends the refresh.
     */
    override fun showError() {
        if (isPresenterRequired())
            data_flow_layout.setMode(FlowLayout.MODE_ERROR)
        mRefreshLayout.finishRefresh()
    }

    override fun showLoading() {
        // 数据为空时才显示loading
        if (isPresenterRequired())
            data_flow_layout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun isPresenterRequired(): Boolean {
        return mItems.isEmpty()
    }

    /**
     * 首次可见的时候调用network
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first load passes whether the list is still empty; later loads in onVisible always
        // pass false.
        presenter.loadListData(requestTeamID, mCurrentDay, mItems.isEmpty())
        loadIfVisible()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 可见的时候调用network
     */
    override fun onVisible() {
        super.onVisible()
        presenter.loadListData(requestTeamID, mCurrentDay, false)
        loadIfVisible()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 不可见的时候停止轮询
     */
    override fun onInvisible() {
        // Before hiding, the best-player row is refreshed with mItems as the payload, but only
        // when that row exists, the fragment is resumed and the parent is visible.
        if (!mItems.isEmpty() && bestPlayerIndex != -1 && isResumed) {
            if ((parentFragment as MatchTabBaseFragment_new).visible)
                mAdapter.notifyItemChanged(bestPlayerIndex, mItems)
        }
        // Stopping polling and unsubscribing here means booking, click and calendar events only
        // reach the visible page.
        presenter.stopPolling()
        EventBus.getDefault().unregister(this)
        super.onInvisible()
    }

    override fun showTitleAndIndex(title: String, index: Int) {
        data_flow_layout.setMode(FlowLayout.MODE_CONTENT)
        // Shows content, then lets MatchUtil update the booked row and its icon from the state
        // saved by onMatchBooking.
        MatchUtil.updateBookStatus(title, context, info, mItems, index, ivBookIcon, mAdapter)
    }

    /**
     * 显示最佳球员
     */
    override fun showBestPlayers(scheduleInfo: Items?, bestPlayerRes: BestPlayerRes?) {
        mRefreshLayout.finishRefresh()

        // The list is rebuilt in a fixed order: slide row, best-player row, then schedule rows.
        // With a slide, bestPlayerIndex becomes 1; without one it becomes 0.
        if (!mItems.isEmpty())
            mItems.clear()
        data_flow_layout.setMode(FlowLayout.MODE_CONTENT)
        if (presenter.mSlide != null && TextUtils.equals(requestTeamID, "-1")) {
            mItems.add(0, presenter.mSlide)
        }
        if (TextUtils.equals(requestTeamID, "-1") && !bestPlayerRes?.players.isNullOrEmpty()) {
            bestPlayerIndex = mItems.size
            mItems.add(bestPlayerRes)
        }
        if (scheduleInfo != null) {
            mItems.addAll(scheduleInfo)
        }
        // 只处理第一个比赛项
        for (i in 0 until mItems.size) {
            if (mItems[i] is MatchRes.MatchInfo) {
                (mItems[i] as MatchRes.MatchInfo).topDividerVisibility = View.VISIBLE
                break
            }
        }
        mAdapter.notifyDataSetChanged()
        // A booking that waited on login is replayed through EventBus now that fresh rows exist.
        if (bookPending) {
            EventBus.getDefault().post(mMatchBookevt)
            bookPending = false
        }
        // Polling restarts after each rebuild if this is today's visible page.
        loadIfVisible()
    }

    /**
     * 展露背景图
     */
    override fun showBanner(slide: SlideRes.BannerBean?) {
        if (slide != null && TextUtils.equals(requestTeamID, "-1")) {
            // The two-level header stays off until a banner arrives for the all-teams list.
            twoLevelHeader.setEnableTwoLevel(true)
            // Top padding is the image height minus screenWidth*766/430 in integer math. For a
            // 1080-pixel-wide screen that is 827280/430 = 1923, so a 2000-pixel-high image gets 77
            // pixels of padding.
            bgImg.setPadding(0, bgImg.height - ScreenUtil.getScreenWidth(context) * 766 / 430, 0, 0)
            bgImg.loadImage(slide.pic)
            banner = slide
        }
    }

    /**
     * 处理二级页
     */
    private fun setupHeaderAndRefresh() {
        val activity = this.mContext as FragmentActivity
        twoLevelHeader.setEnableTwoLevel(false)
        twoLevelHeader.setRefreshHeader(MatchClassicsHeader(context))
        // On opening the second level, the refresh ends; a banner with an empty picUrl goes
        // through WebNaviUtil, any other opens TwoLevelActivity, and nothing happens if no banner
        // has loaded.
        twoLevelHeader.setOnTwoLevelListener(OnTwoLevelListener {
            mRefreshLayout.finishRefresh()
            val bannerBean = banner
            bannerBean?.let {
                if (TextUtils.isEmpty(bannerBean.picUrl)) {
                    WebNaviUtil.handleBannerClick(bannerBean, activity, false)
                } else {
                    TwoLevelActivity.start(activity, bannerBean)
                }
            }
            false
        })
        mRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                super.onStateChanged(refreshLayout, oldState, newState)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                // A pull refresh reloads the same team and day with false as the last argument.
                presenter.loadListData(requestTeamID, mCurrentDay, false)
            }

            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                val mDefaultTranslationHigh = mRefreshLayout.layout.height

                // The image moves with the header and is capped at layoutHeight - imageHeight.
                // With an 800-pixel image and a 1000-pixel layout, an offset of 300 gives -500;
                // larger offsets stop at 200. At offset 0 it sits at -800, fully above view.
                bgImg.translationY = (offset - bgImg.height).coerceAtMost(mDefaultTranslationHigh - bgImg.height).toFloat()
            }
        })
    }

    private fun loadIfVisible() {
        // Only today's page, while visible, polls.
        if (mIsToday && visible)
            presenter.startPolling(requestTeamID, mCurrentDay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(loginEvent: EventLoginState) {
        // A login change reloads with true as the last argument.
        presenter.loadListData(requestTeamID, mCurrentDay, true)
    }

    /**
     * 登陆后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bookLoginCallBack(callBack: LoginCallBack) {
        if (callBack.clickFrom == LoginOptions.MATCHBOOK) {
            bookPending = true
        }
    }

    /**
     * 设置提醒
     */
    @Subscribe
    fun onMatchBooking(event: EventMatchBook) {
        // When isSelectedDay hits a bad date number it returns true, so the booking still runs.
        if (visible || isSelectedDay()) {
            bookPosition = event.position
            info = event.info
            bookHeader = event.info.header
            ivBookIcon = event.targetView
            mMatchBookevt = event
            // If login is needed, handling stops here; bookLoginCallBack then sets bookPending,
            // and the saved event is reposted after the next list rebuild.
            if (!LoginManager.getInstance(mContext).requireLogin(mContext, Intent().putExtra("click_from", LoginOptions.MATCHBOOK))) {
                return
            }
            // isBook flips from "0" to "1" or from "1" to "0"; any other value sends no request.
            if (TextUtils.equals(event.info.isBook, "0")) {
                presenter.bookMatch(event.info.mid, "1", bookPosition)
            } else if (TextUtils.equals(event.info.isBook, "1")) {
                presenter.bookMatch(event.info.mid, "0", bookPosition)
            }

        }
    }

    /**
     * 跳转比赛详情
     */
    @Subscribe
    fun onItemClick(event: EventMatchItemClick) {
        // The event must match this page's tab type, and this page must be visible and be the
        // selected date, since every subscribed page receives the same click.
        if (tabType == event.type && visible && isSelectedDay()) {
            // When rightName is empty, the detail page gets blank strings for both team names.
            if (TextUtils.isEmpty(event.matchInfo.rightName)) {
                activity?.let {
                    MatchDetailActivity.startWithParams(it, event.matchInfo.mid, event.matchInfo.matchPeriod, mCurrentDay, "", "", event.currentMatch, event.matchInfo.cateId, event.matchInfo.matchPeriod)
                }
            } else {
                activity?.let {
                    MatchDetailActivity.startWithParams(it, event.matchInfo.mid, event.matchInfo.matchPeriod, mCurrentDay, event.matchInfo.leftName, event.matchInfo.rightName, event.currentMatch, event.matchInfo.cateId, event.matchInfo.matchPeriod)
                }
            }
        }
    }

    /**
     * 我的球队赛程item更新
     */
    @Subscribe
    fun onMyTeamBookItemUpdate(ue: EventMatchBookUpdating) {
        // A visible page ignores this event; otherwise the whole list is redrawn.
        if (visible)
            return

        mAdapter.notifyDataSetChanged()
    }

    /**
     * update赛程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCalendar(event: EventCalendarFinished) {
        val eventDate = event.date
        // event.date is in seconds; it is turned into milliseconds and formatted as "yyyy-MM-dd"
        // before being compared with this page's date.
        val d = TimeUtil.format(eventDate.toLong() * 1000, "yyyy-MM-dd")
        if (TextUtils.equals(d, mCurrentDay)) {
            Debug.logDebugWithTrace("Alex", Exception(), mCurrentDay + "onEventCalendar")
            presenter.loadListData(requestTeamID, mCurrentDay, mItems.isEmpty())
            loadIfVisible()
        }
    }

    /**
     * 是否是当前天
     */
    private fun isSelectedDay(): Boolean {
        // Starts as true and stays true if parsing the selected date throws NumberFormatException.
        // If the parent is hidden the result is false; otherwise this page's date is compared with
        // the view model's date at the parent's current index, given in seconds.
        var isSelectedDate = true
        try {
            isSelectedDate = if ((parentFragment as MatchTabBaseFragment_new?)!!.visible) {
                val selectedIndex = (parentFragment as MatchTabBaseFragment_new?)!!.currentIndex
                val date = TimeUtil.formatSeconds((matchTabViewModel.dates.value!![selectedIndex]).toLong(), "yyyy-MM-dd")
                TextUtils.equals(date, mCurrentDay)
            } else {
                false
            }

        } catch (e: NumberFormatException) {
            e.printStackTrace()

        }

        return isSelectedDate

    }

}
