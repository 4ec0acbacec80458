/*
 * Shows one day's match list for a tab, with an optional banner and best-player row, and keeps
 * that list current. The arguments from newInstance pick the team, the day and whether the day is
 * today. onCreate maps item types to providers, and onViewCreated loads cached data. Visibility
 * callbacks then ask MsDataPresenter for fresh data, start polling for today and register with
 * EventBus. The presenter answers through the MsDataView callbacks, and showBestPlayers rebuilds
 * mItems. A booking keeps the tapped match in fields, so that the presenter's reply, or a booking
 * sent again after login, updates the same row.
 */
package com.tencent.nbagametime.ui.attention

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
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
import com.tencent.nbagametime.ui.attention.vm.AttentionAppBarScrollVModel
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment_new
import com.tencent.nbagametime.ui.match.MatchUtil
import com.tencent.nbagametime.ui.match.MsDataPresenter
import com.tencent.nbagametime.ui.match.MsDataView
import com.tencent.nbagametime.ui.match.adapter.provider.MBannerProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MatchBestPlayerItemBinder
import com.tencent.nbagametime.ui.match.adapter.provider.MatchLiveProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MatchTabDataViewNoVsProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MatchTabDataViewProvider
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity
import com.tencent.nbagametime.ui.match.myteam.AttentionMatchFragment
import com.tencent.nbagametime.ui.match.schedule.MatchScheduleFragment_new
import com.tencent.nbagametime.ui.match.vm.AttentionMatchTabPagerAdapterVModel
import com.tencent.nbagametime.ui.more.login.LoginOptions
import kotlinx.android.synthetic.main.attention_fragment_match_data.*
import kotlinx.android.synthetic.main.attention_fragment_match_data.swipe_load_layout as mSwipeToLoadLayout
import com.tencent.nbagametime.utils.Debug
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AttentionMatchTabBaseDataFragment : BaseFragment<MsDataView, MsDataPresenter>(), MsDataView {

    override fun getLayoutId(): Int {
        return R.layout.attention_fragment_match_data
    }

    override fun createPresenter(): MsDataPresenter {
        return reportPageView()
    }

    protected fun reportPageView(): MsDataPresenter {
        return MsDataPresenter()
    }

    /**
     * The adapter is built on this same instance, so every callback changes it in place and then
     * notifies mAdapter.
     */
    private val mItems: Items by lazy { Items() }

    lateinit var matchTabViewModel: AttentionMatchTabPagerAdapterVModel
    /**
     * "-1" is the default when no team is given; showBestPlayers adds the banner and the
     * best-player row only for that value.
     */
    private val requestTeamID: String by lazy { arguments?.getString("focused_team", "-1")!! }
    // 是否为当天的数据
    private val mIsToday: Boolean by lazy { arguments?.getBoolean("msdistoday", false)!! }
    // 当前tab的日期
    private lateinit var mCurrentDay: String
    // 登录成功后是否需要重新发出预约事件
    private var bookPending = false

    /**
     * 最近一次预约的对象引用，用于预约成功、失败后的更新
     */
    private lateinit var info: MatchRes.MatchInfo
    private lateinit var header: String
    /**
     * info and ivBookIcon are lateinit and set only in onMatchBooking, so showTitleAndIndex
     * depends on a booking having been handled first.
     */
    private lateinit var ivBookIcon: View
    private lateinit var mMatchBookevt: EventMatchBook
    /**
     * Stays -1 until the first booking event gives it the tapped row's position, which is passed
     * on to bookMatch.
     */
    private var bookPosition = -1

    /**
     * 保存当前bestPlayerindex
     */
    private var bestPlayerIndex = -1

    //判断状态数据页区别
    private var type = 0

    /**
     * Lazy, so the types registered in onCreate and the RecyclerView bound in onViewCreated share
     * this one adapter.
     */
    private val mAdapter by lazy {
        BaseRvAdapter(mItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().unregister(this)
        matchTabViewModel = AttentionMatchTabPagerAdapterVModel.getInstance()
        // Falls back to the current date in the given pattern when no "msddate" argument was
        // stored.
        mCurrentDay = arguments?.getString("msddate", TimeUtil.getCurrentTime("yyyy年MM月dd日")).toString()
        val parentFragment = parentFragment
        // type is 1 only when the parent is AttentionMatchFragment and 0 for any other parent; it
        // goes to each MatchInfo provider and also filters onItemClick.
        type = if (parentFragment is MatchScheduleFragment_new) {
            0
        } else {
            if (parentFragment !is AttentionMatchFragment) {
                0
            } else {
                1
            }
        }
        mAdapter.apply {
            register(MatchRes.MatchInfo::class.java)
                    .to(
                            MatchTabDataViewProvider(type),
                            MatchLiveProvider(type),
                            MatchTabDataViewNoVsProvider(type)
                    )
                    .withClassLinker { _: Int, info: MatchRes.MatchInfo ->
                        when {
                            // The branches are tried in order, so the cateId check wins: a VS item
                            // with this cateId still binds to MatchLiveProvider, and any item that
                            // is neither falls to the no-VS provider.
                            info.cateId == "100510" -> MatchLiveProvider::class.java
                            info.typeClass == MatchRes.VS::class.java -> {
                                MatchTabDataViewProvider::class.java
                            }
                            else -> {
                                MatchTabDataViewNoVsProvider::class.java
                            }
                        }
                    }
            register(SlideRes::class.java, MBannerProvider())
            register(BestPlayerRes::class.java, MatchBestPlayerItemBinder())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe_target.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            itemAnimator = null
            setBackgroundColor(ColorUtil.getColor(context, R.color.colorWindowBackground))
        }

        // Pull-to-refresh is allowed only while the shared app bar offset is zero or positive; an
        // offset of -20, for example, turns it off.
        AttentionAppBarScrollVModel.getInstance().changeLiveData.observe(this, Observer<AttentionAppBarScrollVModel.AttentionAppBarChangeBean> { bean ->
            mSwipeToLoadLayout.isRefreshEnabled = bean.getOffset() >= 0
        })
        // The flow layout treats the page as empty exactly when mItems has no entries.
        data_flow_layout.setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
            override fun isEmptyContent(): Boolean {
                return ListUtil.isEmpty(mItems)
            }
        })
        data_flow_layout.setSyncView(mSwipeToLoadLayout)
        val presenter = presenter as MsDataPresenter
        // Cached data for this team and day is requested first; the network load waits for the
        // visibility callbacks.
        presenter.loadListCache(requestTeamID, mCurrentDay)

        data_flow_layout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(view: View?, status: Int) {
                // Only the error placeholder triggers a reload.
                if (status == FlowLayout.MODE_ERROR) {
                    // The flag passed is true only when nothing is shown yet.
                    presenter.loadListData(requestTeamID, mCurrentDay, ListUtil.isEmpty(mItems)) //重新调用网络
                }
            }
        })
        mSwipeToLoadLayout.isRefreshEnabled = true
        mSwipeToLoadLayout.isLoadMoreEnabled = false
        mSwipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh always passes false, unlike the visibility and calendar reloads.
                presenter.loadListData(requestTeamID, mCurrentDay, false)
            }
        })
    }

    override fun showLoading() {
        // These presenter hooks change the placeholder only while mItems is empty, so a reload
        // over content already shown leaves the list in place.
        if (isPresenterRequired()) {
            data_flow_layout.mode = FlowLayout.MODE_HIDE_LOADING
        }
    }

    override fun hideLoading() {
        if (isPresenterRequired()) {
            data_flow_layout.mode = FlowLayout.MODE_ERROR
        }
    }

    override fun showError() {
        if (isPresenterRequired()) {
            data_flow_layout.mode = FlowLayout.MODE_LOADING
        }
    }

    override fun isPresenterRequired(): Boolean {
        return ListUtil.isEmpty(mItems)
    }


    override fun onVisible() {
        super.onVisible()
        val presenter = presenter as MsDataPresenter
        // The reload passes true only when the list is empty. Polling then starts if this is
        // today's tab. The isRegistered check avoids registering twice, which EventBus rejects.
        presenter.loadListData(requestTeamID, mCurrentDay, ListUtil.isEmpty(mItems))
        loadIfVisible()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val presenter = presenter as MsDataPresenter
        // On the first show, the load always passes false, then follows the same polling and
        // registration steps as onVisible.
        presenter.loadListData(requestTeamID, mCurrentDay, false)
        loadIfVisible()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onInvisible() {
        // Acts only when a best-player row exists, its index having been set by showBestPlayers.
        // The row is rebound with a payload only while this fragment is resumed and the parent,
        // cast to MatchTabBaseFragment_new, is visible.
        if (!ListUtil.isEmpty(mItems) && bestPlayerIndex != -1) {
            if (isResumed) {
                val visible = (parentFragment as MatchTabBaseFragment_new).visible
                if (visible) {
                    mAdapter.notifyItemChanged(bestPlayerIndex, mItems)
                }
            }
        }
        (presenter as MsDataPresenter).stopPolling()
        // 隐藏时注销EventBus
        EventBus.getDefault().unregister(this)
        // Polling stops and subscriptions end before the base handling, so a hidden tab neither
        // polls nor reacts to booking or click events until onVisible registers it again.
        super.onInvisible()
    }

    override fun showTitleAndIndex(msg: String?, position: Int) {
        data_flow_layout.mode = FlowLayout.MODE_CONTENT
        // Updates the row and icon stored by the last onMatchBooking, using the presenter's
        // message and the position it echoes back.
        MatchUtil.updateBookStatus(msg, context, info, mItems, position, ivBookIcon, mAdapter)
    }

    override fun showBestPlayers(list: Items?, date: BestPlayerRes?) {
        // The list is rebuilt from scratch on each result, so the banner, the best-player row and
        // the matches never pile up across reloads.
        if (!ListUtil.isEmpty(mItems)) {
            mItems.clear()
        }
        data_flow_layout.mode = FlowLayout.MODE_CONTENT
        if ((presenter as MsDataPresenter).mSlide != null && requestTeamID == "-1") {
            mItems.add(0, (presenter as MsDataPresenter).mSlide)
        }
        if (requestTeamID == "-1" && !ListUtil.isEmpty(date?.players)) {
            // The index is taken before the add. With a banner present, the banner sits at 0 and
            // the best-player row at 1; without one, the row sits at 0. The matches follow.
            bestPlayerIndex = mItems.size
            mItems.add(date)
        }
        list?.let {
            mItems.addAll(it)
        }

        mAdapter.notifyDataSetChanged()
        // 登录成功后重新发出预约事件
        if (bookPending) {
            // Sends the booking that was held while the user logged in; onMatchBooking then runs
            // again with the stored event, and the flag is cleared so it is sent only once.
            EventBus.getDefault().post(mMatchBookevt)
            bookPending = false
        }
        // Each successful load makes sure polling is running for today's visible tab.
        loadIfVisible()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        val presenter = presenter as MsDataPresenter
        // Any login change reloads the page with true, which also brings the data that then lets
        // showBestPlayers send a held booking.
        presenter.loadListData(requestTeamID, mCurrentDay, true)
    }

    /*
     * ==========================================================
     * 轮询网络请求
     * ==========================================================
     */
    private fun loadIfVisible() {
        // Polling runs only for the tab built as today, and only while it is visible.
        if (mIsToday) {
            if (visible) {
                val presenter = presenter as MsDataPresenter
                presenter.startPolling(requestTeamID, mCurrentDay)
            }
        }
    }

    /**
     * 用户未登录情况下点击预约，登录成功后在[showBestPlayers]中重新发出预约事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bookLoginCallBack(evt: LoginCallBack) {
        // Only logins that onMatchBooking started with LoginOptions.MATCHBOOK mark a booking as
        // held.
        if (evt.clickFrom === LoginOptions.MATCHBOOK) {
            bookPending = true
        }
    }

    /**
     * 点击预约：已登录时切换比赛的预约状态
     */
    @Subscribe
    fun onMatchBooking(evt: EventMatchBook) {
        // Handled when this page is visible or its date is the parent's selected tab. The tapped
        // match, its view and the event are stored before the login check, so a held booking can
        // be sent again later.
        if (visible || isCurrentDayTab) {
            bookPosition = evt.position
            info = evt.info
            header = evt.info.header
            ivBookIcon = evt.targetView
            mMatchBookevt = evt
            // requireLogin gives false when the user must log in first; the Intent carries
            // MATCHBOOK, which is the value bookLoginCallBack checks.
            val isLogin = LoginManager.getInstance(mContext).requireLogin(mContext, Intent().putExtra("click_from", LoginOptions.MATCHBOOK))
            if (isLogin) {
                // isBook "0" sends "1" to book, and "1" sends "0" to cancel; any other value sends
                // nothing.
                if (TextUtils.equals(evt.info.isBook, "0")) {
                    val presenter = presenter as MsDataPresenter
                    presenter.bookMatch(evt.info.mid, "1", bookPosition)
                } else if (TextUtils.equals(evt.info.isBook, "1")) { //取消预约
                    (presenter as MsDataPresenter).bookMatch(evt.info.mid, "0", bookPosition)
                }
            }
        }
    }

    @Subscribe
    fun onItemClick(evt: EventMatchItemClick) {
        // Runs only in a fragment whose type matches the event's type, that is visible and whose
        // date is the selected tab.
        if (type == evt.type && visible && isCurrentDayTab) {
            // With no right-side name, the detail screen opens with empty team names; otherwise
            // both names are passed.
            if (TextUtils.isEmpty(evt.matchInfo.rightName)) {
                activity?.let {
                    MatchDetailActivity.startWithParams(it, evt.matchInfo.mid, evt.matchInfo.matchPeriod, mCurrentDay
                            , "", "", evt.currentMatch, evt.matchInfo.cateId, evt.matchInfo.matchPeriod)
                }

            } else {
                activity?.let {
                    MatchDetailActivity.startWithParams(it, evt.matchInfo.mid, evt.matchInfo.matchPeriod, mCurrentDay
                            , evt.matchInfo.leftName, evt.matchInfo.rightName, evt.currentMatch, evt.matchInfo.cateId, evt.matchInfo.matchPeriod)
                }

            }
        }
    }


    @Subscribe
    fun onMyTeamBookItemUpdate(updating: EventMatchBookUpdating?) {
        // Rebinds the whole list only while this page is not visible.
        if (visible) {
            return
        }
        mAdapter.notifyDataSetChanged()
    }

    /* ======================================================
     * 日历选择结束后，若为当前日期则重新加载数据
     * ====================================================== */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCalendar(evt: EventCalendarFinished) {
        val dateLong = evt.date
        // evt.date holds seconds; multiplying by 1000 gives the milliseconds that formatTime
        // takes, so 60 becomes 60000.
        val date = TimeUtil.formatTime(dateLong.toLong() * 1000, "yyyy-MM-dd")
        if (TextUtils.equals(date, mCurrentDay)) {
            Debug.logDebugWithTrace("Dev", Exception(), "$mCurrentDay" + "onEventCalendar")
            val presenter = presenter as MsDataPresenter
            presenter.loadListData(requestTeamID, mCurrentDay, ListUtil.isEmpty(mItems))
            loadIfVisible()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*
     * 判断父Fragment当前选中的tab日期是否为本页日期
     */
    private val isCurrentDayTab: Boolean
        get() {
            try {
                // Reads the parent's selected index into the shared date list, parses that entry
                // as a Long and compares its "yyyy-MM-dd" form with this page's date. When the
                // parent is not visible, the result is false.
                if ((parentFragment as MatchTabBaseFragment_new?)!!.visible) {
                    val currentTab = (parentFragment as MatchTabBaseFragment_new?)!!.currentIndex
                    val dayFormat = TimeUtil.formatDate((matchTabViewModel.dates.value!!
                            as List<String>)[currentTab].toLong(), "yyyy-MM-dd")
                    return TextUtils.equals(dayFormat, mCurrentDay)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                // An entry that does not parse as a number counts as the current tab.
                return true
            }
            return false
        }

    /*---------------------------------------banner---------------------------------------*/
    override fun showBanner(bean: SlideRes.BannerBean?) {

    }
    /*---------------------------------------banner---------------------------------------*/

    companion object {
        /**
         * 创建Fragment实例
         */
        @JvmStatic
        fun newInstance(focusTeamID: String?, todayDate: String?, isToday: Boolean): AttentionMatchTabBaseDataFragment {
            // These keys must match the ones read by requestTeamID, mIsToday and onCreate.
            val args = Bundle()
            val fragment = AttentionMatchTabBaseDataFragment()
            args.putString("focused_team", focusTeamID)
            args.putString("msddate", todayDate)
            args.putBoolean("msdistoday", isToday)
            fragment.setArguments(args)
            return fragment
        }
    }

}
