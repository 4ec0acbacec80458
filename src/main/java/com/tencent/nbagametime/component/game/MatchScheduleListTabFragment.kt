/*
 * Shows one day's match schedule in a pull-to-refresh list and keeps it in sync with the presenter
 * and with EventBus events. onCreate registers the item binders. onResume starts a load, and the
 * presenter answers through showItems, showEmpty or showError, which also close the refresh
 * header. The load either queries the presenter by team and day, or shows a game list handed in
 * through setGameList. Item clicks come back as EventMatchItemClick events, and only the instance
 * whose list type, visibility and parent's selected date all match reports the click and opens
 * match details.
 */
package com.tencent.nbagametime.component.game

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.event.EventLoginState
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.bean.GameInfo
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.component.detail.video.OperationBannerBinder
import com.tencent.nbagametime.component.game.attention.AttentionTeamMatchScheduleFragment
import com.tencent.nbagametime.component.game.match.MatchHomeDetailsActivity
import com.tencent.nbagametime.component.game.schedule.MatchScheduleListFragment
import com.tencent.nbagametime.events.EventCalendarDataGet
import com.tencent.nbagametime.events.EventMatchItemClick
import com.tencent.nbagametime.ui.binder.MatchScheduleItemBinder
import com.tencent.nbagametime.ui.widget.match.MatchClassicsHeader
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchScheduleListTabFragment : BaseFragment<MsDataView, MatchScheduleListPresenter>(), MsDataView {

    /**
     * The single list the adapter renders; showItems clears and refills this same instance rather
     * than replacing it.
     */
    private val mItems by lazy { Items() }
    private val mAdapter by lazy { BaseRvAdapter(mItems) }
    /**
     * Argument keys here and below must match the ones written in newInstance.
     */
    private val mRequestTeamId: String by lazy { arguments?.getString("focused_team", "") ?: "" }
    /**
     * Chooses the loadData path: true queries the presenter by team and day, false shows
     * mGameList. It also gates startRefresh in loadDataIfVisible.
     */
    private val mIsToday: Boolean by lazy { arguments?.getBoolean("msdistoday", false) ?: false }
    /**
     * Compared with EventMatchItemClick.type so that only fragments of the same list type react to
     * a click.
     */
    private val mMatchScheduleListType: String by lazy { arguments?.getString("match_schedule_list_type") ?: "" }
    /**
     * Day in yyyy-MM-dd text, set once in onCreate. Calendar events and the parent's selected date
     * are compared to it as strings.
     */
    private lateinit var mCurrentDay: String

    /**
     * Only used when mIsToday is false. If it is not set before loadData runs, an empty list is
     * passed to the presenter.
     */
    private var mGameList: List<GameInfo>? = null

    override fun createPresenter() = newPresenter()

    fun setGameList(gameList: List<GameInfo>?) {
        mGameList = gameList
    }

    protected fun newPresenter() = MatchScheduleListPresenter()

    companion object {

        // Builds the argument Bundle that the lazy fields and onCreate read back.
        @JvmStatic
        fun newInstance(focusedTeam: String?, date: String?, isToday: Boolean, listType: String) = MatchScheduleListTabFragment().apply {
            arguments = Bundle().apply {
                putString("focused_team", focusedTeam)
                putString("msddate", date)
                putBoolean("msdistoday", isToday)
                putString("match_schedule_list_type", listType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().unregister(this)
        // A missing key or null value falls back to today in the yyyy-MM-dd form. If arguments
        // are missing entirely, toString on null yields the text "null".
        mCurrentDay = arguments?.getString("msddate", TimeUtil.formatCurrentTime("yyyy-MM-dd")).toString()
        // Every GameInfo is bound by MatchScheduleItemBinder, whose click posts
        // EventMatchItemClick tagged with this fragment's list type. The post reaches every
        // registered instance, so onItemClick filters it.
        mAdapter.register(GameInfo::class.java)
                .to(MatchScheduleItemBinder { EventBus.getDefault().post(EventMatchItemClick(it, mMatchScheduleListType)) })
                .withClassLinker { _, _ -> MatchScheduleItemBinder::class.java }

        mAdapter.register(OperationBannerData::class.java, OperationBannerBinder(0.140625f))
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_match_data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load-more is disabled, so pull-to-refresh and placeholder taps are the only user-driven
        // reloads.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.swipe_target).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // With no animator, the notifyDataSetChanged in showItems redraws without item
            // animations.
            itemAnimator = null
            setBackgroundColor(ColorUtil.getColor(context, R.color.colorWindowBackground))
        }

        initRefreshLayout()

        // A tap on the empty or error placeholder retries the same load.
        requireView().findViewById<ContentStateLayout>(R.id.data_flow_layout).setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, mode: Int) {
                loadData()
            }
        })
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        // Two-level mode is off. If the two-level listener fires anyway, it triggers an ordinary
        // autoRefresh and returns false.
        requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader).setEnableTwoLevel(false)
        requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader).setRefreshHeader(MatchClassicsHeader(context))
        requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader).setOnTwoLevelListener { refreshLayout -> requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh(); false }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                super.onStateChanged(refreshLayout, oldState, newState)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                loadData()
            }

            // Keeps the background image's bottom edge on the header's pull offset. For example,
            // with a 600 px image and an offset of 200, translationY is -400. In a 1000 px layout
            // the cap is 400, so an offset of 1200 (1200 - 600 = 600) is held at 400.
            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight)
                val mainView = requireView().findViewById<NBAImageView>(R.id.bgImg)
                var offset = offset - mainView.height
                // keep the background image from moving past the bottom of the content
                offset = offset.coerceAtMost(requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).layout.height - mainView.height)
                mainView.translationY = offset.toFloat()


            }
        })
    }

    /**
     * Both the empty and error states close the refresh spinner; showProgress leaves it open.
     */
    override fun showEmpty() {
        requireView().findViewById<ContentStateLayout>(R.id.data_flow_layout).setMode(ContentStateLayout.EMPTY)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
    }

    override fun showError() {
        requireView().findViewById<ContentStateLayout>(R.id.data_flow_layout).setMode(ContentStateLayout.ERROR)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
    }

    override fun showProgress() {
        requireView().findViewById<ContentStateLayout>(R.id.data_flow_layout).setMode(ContentStateLayout.PROGRESS)
    }

    override fun hideProgress() {
        requireView().findViewById<ContentStateLayout>(R.id.data_flow_layout).hideProgress()
    }


    /**
     * The today path cancels the presenter's current work before asking for the list by team id
     * and day. The other path hands the preset games, or an empty list, to showTeamGames.
     */
    private fun loadData() {
        if (mIsToday) {
            NbaLogger.log("gameRefresh#", "赛程列表查询 $this __ $mCurrentDay")
            presenter.cancel()
            presenter.getListData(mRequestTeamId, mCurrentDay)
        } else {
            presenter.showTeamGames(mRequestTeamId, mGameList
                    ?: emptyList())
        }
    }

    override fun onResume() {
        super.onResume()

        // A list that was never filled gets a full load. A filled one only calls startRefresh, and
        // only for today's visible list; onPause pairs it with stopRefresh.
        if (mItems.isEmpty()) {
            loadData()
        } else {
            loadDataIfVisible()
        }

        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.stopRefresh()

    }

    /**
     * Null items leave the list empty but still in CONTENT mode, not EMPTY. The refresh header is
     * closed first so that it ends on every result.
     */
    override fun showItems(items: Items?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        if (!ListUtil.isEmpty(mItems))
            mItems.clear()
        requireView().findViewById<ContentStateLayout>(R.id.data_flow_layout).setMode(ContentStateLayout.CONTENT)
        if (items != null)
            mItems.addAll(items)
        mAdapter.notifyDataSetChanged()

    }

    private fun loadDataIfVisible() {
        if (mIsToday && mIsFragmentVisible)
            presenter.startRefresh()

    }


    /**
     * Any login state change reloads the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        loadData()
    }

    /**
     * Without a thread mode, this runs on the thread that posted the event. Both branches below
     * open the same details screen with game id and status.
     */
    @Subscribe
    fun onItemClick(evt: EventMatchItemClick) {
        if (mMatchScheduleListType == evt.type && mIsFragmentVisible && isParentVisible) {
            DataTreatingManager.reportEvent(
                    ReportEvent.MatchItemClickEvent(
                            evt.gameInfo.gameStatus,
                            evt.gameInfo.startTime,
                            evt.gameInfo.leftName,
                            evt.gameInfo.rightName
                    )
            )
            if (TextUtils.isEmpty(evt.gameInfo.rightName)) {
                activity?.let {
                    MatchHomeDetailsActivity.newInstance(it, evt.gameInfo.gameId, evt.gameInfo.gameStatus)
                }

            } else {
                activity?.let {
                    MatchHomeDetailsActivity.newInstance(it, evt.gameInfo.gameId, evt.gameInfo.gameStatus)
                }
            }
        }
    }

    /**
     * Treats evt.date as seconds, multiplying by 1000 for milliseconds, and reloads only when the
     * formatted day equals this fragment's day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCalendar(evt: EventCalendarDataGet) {
        val date = evt.date.toLong() * 1000L
        val days = TimeUtil.formatTime(date, "yyyy-MM-dd")
        if (TextUtils.equals(days, mCurrentDay)) {
            loadData()
        }

    }

    /**
     * True only when the parent is one of the two schedule fragments, that parent is visible, and
     * its selected date equals mCurrentDay. Any other parent gives false. A NumberFormatException
     * from parsing the date gives true, while a null dates value throws past the catch.
     */
    private val isParentVisible: Boolean
        get() {
            val parentFragment = parentFragment
            try {
                if (parentFragment is AttentionTeamMatchScheduleFragment) {
                    if (parentFragment.mIsFragmentVisible) {
                        return isSameDay(parentFragment.matchTabViewModel.getDates().value!!, parentFragment.currentPosition)
                    }
                } else if (parentFragment is MatchScheduleListFragment) {
                    if (parentFragment.mIsFragmentVisible) {
                        return isSameDay(parentFragment.matchTabViewModel.getDates().value!!, parentFragment.currentPosition)
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return true
            }

            return false
        }

    /**
     * Entries are numeric strings parsed with toLong. A position outside the list throws
     * IndexOutOfBoundsException, which the caller does not catch.
     */
    private fun isSameDay(list: List<String>, position: Int): Boolean {
        val days = TimeUtil.formatDate(list[position].toLong(), "yyyy-MM-dd")

        return TextUtils.equals(days, mCurrentDay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
