/*
 * Shows one leaderboard page: the ranking for one type in either month mode or season mode, with a
 * month picker and a bar for the user's own rank. lazyLoad builds the twelve-month list and the
 * adapter, then requests data. The presenter answers through the LeaderboardFragmentView
 * callbacks, and each callback rebuilds the shared items list and FlowLayout state. A month chosen
 * in the header arrives as an EventMontSwitch, updates monthIndex and selectedMonth, and triggers
 * a reload. The "my leaderboard" button posts EventToMyLeaderboard for LeaderboardActivity to
 * handle.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.LEBean;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.model.LeaderbordBean;
import com.tencent.nbagametime.model.MyLeaderboardBottomRes;
import com.tencent.nbagametime.model.event.EventMontSwitch;
import com.tencent.nbagametime.model.event.EventToMyLeaderboard;
import com.tencent.nbagametime.pvcount.AdobeCount;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class LeadBoaderFragment extends BaseFragment implements LeaderboardFragmentView {

    @BindView(R.id.leadbord_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.my_leader_board_btn)
    TextView myLeaderbordBtn;
    @BindView(R.id.fl_root)
    FlowLayout  mFlowLayout;
    @BindView(R.id.my_leader_board_bottom)
    RelativeLayout mBottom;
    @BindView(R.id.my_qmq_img)
    NBAImageView mMyImage;
    @BindView(R.id.my_position)
    TextView mMyposition;
    @BindView(R.id.my_position_num)
    TextView mPositionNum;
    @BindView(R.id.my_active_value)
    TextView mActiveValue;

    private MultiTypeAdapter adapter;
    private Items            items;

    /**
     * Filled by initDates with 12 entries: index 0 is now and index i is i months earlier. The
     * header and empty rows receive this same list.
     */
    private List<DateTime> monthDates;
    /**
     * The month to load, starting as now. onMonthSwitch replaces it, and loadLeaderboard reads
     * only its month and day.
     */
    private DateTime       selectedMonth;
    private int            monthIndex      = 0;      // 月历使用的
    private String         leaderboardType = "0"; // 榜单类别："0" 活跃值 ｜ "1" 场次 ｜ "2" 胜场
    /**
     * Read from the arguments. "0" (monthly, as LeaderboardActivity passes) turns the month switch
     * on, and the value is sent to the presenter only when the current month is selected.
     */
    private String         monthSeason     = "1";
    private boolean        showMonthSwitch = false;
    /**
     * Last response shown. While it is non-null, onVisible skips reloading.
     */
    private LeaderboardRes leaderboard;

    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }

    protected LeaderbordFragmentPresenter reportPageView() {
        return new LeaderbordFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leadbord;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys are set only by newInstance, so a fragment built another way has no arguments
        // to read.
        leaderboardType = getArguments().getString("key_leadboard_type");
        monthSeason = getArguments().getString("key_leaderboard_month_season");
        setOnClickListeners(myLeaderbordBtn);
        // FlowLayout asks isContentEmpty to decide whether a mode change covers the list or sits
        // over it.
        mFlowLayout.setContentEmptyListener(this::isContentEmpty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (leaderboard == null) loadLeaderboard();
        // Each type fires a different tracking call every time the page becomes visible, loaded or
        // not.
        if ("0".equals(leaderboardType))
            AdobeCount.sharedInstance().trackMyCenterOrder();
        else if ("1".equals(leaderboardType))
            AdobeCount.sharedInstance().trackMyCenterAddress();
        else if ("2".equals(leaderboardType))
            AdobeCount.sharedInstance().trackMyCenterHelp();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initDates();
        initRecyclerView();
        loadLeaderboard();
    }

    private boolean isContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    private void onPlaceholderClick(View v, int state) {
        // 错误状态（见 showError）点击重试
        if (state == FlowLayout.MODE_ERROR) {
            loadLeaderboard();
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == myLeaderbordBtn) {
            EventBus.getDefault().post(new EventToMyLeaderboard());
        }
    }

    /**
     * Must run before any view callback, since showLoading, hideLoading and showLeaderboard all
     * use items and adapter.
     */
    private void initRecyclerView() {
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        if (monthSeason.equals("0")) {
            showMonthSwitch = true;
        } else {
            showMonthSwitch = false;
        }
        // Each row class maps to its binder: the header carries the top three and the month
        // switch, CustomerItem is one ranked row, EMPTY is the no-data row, and LEBean is the
        // trailing row.
        adapter.register(LeaderbordBean.Header.class, new LeaderbordHeaderProvider());
        adapter.register(LeaderboardRes.CustomerItem.class, new LeaderbordItemProvider());
        adapter.register(LeaderbordBean.EMPTY.class, new LeaderbordEmptyProvider());
        adapter.register(LEBean.class, new LEIProvider());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public static LeadBoaderFragment newInstance(String leaderboardType, String season) {
        Bundle args = new Bundle();
        LeadBoaderFragment fragment = new LeadBoaderFragment();
        args.putString("key_leadboard_type", leaderboardType);
        args.putString("key_leaderboard_month_season", season);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With selectedMonth at now and 12 months back, the picker covers the current month and the
     * eleven before it.
     */
    private void initDates() {
        selectedMonth = new DateTime();
        monthDates = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            monthDates.add(new DateTime().minusMonths(i));
        }
    }

    @Override
    public void showLoading() {
        // With an empty list the whole area shows loading; otherwise the overlay mode keeps the
        // old rows visible underneath.
        if (ListUtil.isEmpty(items)) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true);
        }
    }

    /**
     * Replaces whatever is listed with a single EMPTY row. That row keeps the month switch state
     * and position so the picker is still shown, and the user's rank bar is hidden.
     */
    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        items.clear();
        LeaderbordBean.EMPTY empty = new LeaderbordBean.EMPTY();
        empty.showOrHideMonthSwitch = showMonthSwitch;
        empty.mDateTimes = monthDates;
        empty.position = monthIndex;
        items.add(empty);
        adapter.notifyDataSetChanged();
        hideBottomBar();
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR, true);
    }

    /**
     * Rebuilds the list as header (top three plus month picker state), then res.otherItems in
     * order, then one LEBean row at the end. Caching res stops onVisible from reloading.
     */
    @Override
    public void showLeaderboard(LeaderboardRes res) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        leaderboard = res;
        items.clear();
        LeaderbordBean.Header listHead = new LeaderbordBean.Header();
        listHead.showOrHideMonthSwitch = showMonthSwitch;
        listHead.mDateTimes = monthDates;
        listHead.position = monthIndex;
        listHead.topThreeItems = res.topThreeItems;
        items.add(listHead);
        items.addAll(res.otherItems);
        items.add(new LEBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideBottomBar() {
        mBottom.setVisibility(View.GONE);
    }

    /**
     * The rank text always comes from res.myCustomItem.rank, while the value text depends on the
     * type. For example, type "0" with value "12.5" shows 活跃值：13 after toIntegerString rounds it;
     * type "1" with "5" shows 5场; type "2" shows 赢5场.
     */
    @Override
    public void showMyRank(MyLeaderboardBottomRes res) {
        mPositionNum.setText(res.myCustomItem.rank);
        if ("0".equals(leaderboardType)) {
            mActiveValue.setText("活跃值：" + LeadBoarderUtils.toIntegerString(res.myCustomItem.value));
        } else if ("1".equals(leaderboardType)) {
            mActiveValue.setText(res.myCustomItem.value + "场");
        } else if ("2".equals(leaderboardType)) {
            mActiveValue.setText("赢" + res.myCustomItem.value + "场");
        }
        mMyImage.setOptions(17);
        mMyImage.loadImage(res.myCustomItem.headImg);
        mBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Every subscribed page receives the event, but only the page on screen, checked through
     * isFragmentVisible, takes the month and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthSwitch(EventMontSwitch ems) {
        if (!isFragmentVisible) return;
        monthIndex = ems.position;
        selectedMonth = ems.mDateTime;
        loadLeaderboard();
    }

    private void loadLeaderboard() {
        // Both branches compute the same dates. They differ only in the season argument: this
        // fragment's monthSeason when its month is the current month, otherwise always "2".
        if (selectedMonth.getMonthOfYear() == new DateTime().getMonthOfYear()) {
            // Subtracting dayOfMonth minus 1 gives the 1st: on the 15th, 14 days are removed. One
            // month later minus one day is the month's last day, such as the 30th. Only
            // month-of-year is compared, and within the 12-entry picker only index 0 matches the
            // current month.
            DateTime firstDayDate = selectedMonth.minusDays(selectedMonth.getDayOfMonth() - 1);
            String beginDate = firstDayDate.toString("yyyy-MM-dd");
            String endDate = firstDayDate.plusMonths(1).minusDays(1).toString("yyyy-MM-dd");
            ((LeaderbordFragmentPresenter) getPresenter()).loadLeaderboard(beginDate, endDate, monthSeason, leaderboardType);
        } else {
            DateTime firstDayDate = selectedMonth.minusDays(selectedMonth.getDayOfMonth() - 1);
            String beginDate = firstDayDate.toString("yyyy-MM-dd");
            String endDate = firstDayDate.plusMonths(1).minusDays(1).toString("yyyy-MM-dd");
            ((LeaderbordFragmentPresenter) getPresenter()).loadLeaderboard(beginDate, endDate, "2", leaderboardType);
        }
    }
}
