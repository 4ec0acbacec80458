/*
 * Shows a team's season stats, league ranks, introduction and player list inside one scrolling
 * page. The team id comes from the fragment arguments; loadData hands it to a TDInfoPresenter,
 * which calls showTeamInfo with the detail and the players. Until that first result sets
 * teamDetail, becoming visible triggers a load and the scroll listener does nothing. While
 * scrolling, the listener switches two sticky views of the host TeamDetailActivity between a data
 * bar and a player bar, so this fragment works only inside that activity.
 */
package com.tencent.nbagametime.ui.more.teamdetail.infotab;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.NewTeamDetailBean;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.model.event.EventTeamDetailRefresh;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TDInfoFragmentAdapter;
import com.tencent.nbagametime.ui.adapter.provider.TDInfoPlayerViewProvider;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class TDFragment_info extends BaseFragment implements TDInfoView {
    @BindView(R.id.textView_point_one)
    TextView pointOne;

    @BindView(R.id.textView_average_point)
    TextView pointAverage;

    @BindView(R.id.textView_point_two)
    TextView pointTwo;

    @BindView(R.id.textView_average_assist)
    TextView assistAverage;

    @BindView(R.id.textView_point_three)
    TextView pointThree;

    @BindView(R.id.textView_average_rebound)
    TextView reboundAverage;

    @BindView(R.id.textView_point_four)
    TextView pointFour;

    @BindView(R.id.textView_average_block)
    TextView blockAverag;

    @BindView(R.id.textView_point_five)
    TextView pointFive;

    @BindView(R.id.textView_average_steal)
    TextView stealAverag;

    @BindView(R.id.textView_point_six)
    TextView pointSix;

    @BindView(R.id.textView_opponent_point)
    TextView pointOpponent;

    @BindView(R.id.textView_content)
    TextView mContent;

    @BindView(com.jalmetec.function.R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.FlowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.scroll_view_team_detail)
    NestedScrollView mScrollView;
    @BindView(R.id.textView_tilte2)
    TextView mTitleData;
    @BindView(R.id.textView_player)
    TextView mTitlePlayer;
    @BindView(R.id.rl_team_detail_info_player_container)
    RelativeLayout mRlPlayer;

    /**
     * Read from the "teamID" argument in onViewCreated; null until then.
     */
    private String teamId;
    private TDInfoFragmentAdapter adapter;
    /**
     * Backs the adapter and is refilled in place by showTeamInfo; whether it is empty drives both
     * isContentEmpty and isPresenterRequired.
     */
    private Items items = new Items();
    /**
     * The last detail shown. Non-null means a load has succeeded, which stops onVisible reloads
     * and turns on the scroll listener.
     */
    private NewTeamDetailBean teamDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_detail_info;
    }

    /**
     * The presenter must be a TDInfoPresenter, since loadData casts getPresenter() to that type.
     */
    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }

    /**
     * The id is stored under "teamID", the same key onViewCreated reads back.
     */
    public static TDFragment_info newInstance(String teamId) {

        Bundle args = new Bundle();
        args.putString("teamID", teamId);
        TDFragment_info fragment = new TDFragment_info();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the adapter exists before setupRecyclerView attaches it; rows of
        // type PlayerRes.Player are drawn by TDInfoPlayerViewProvider.
        adapter = new TDInfoFragmentAdapter(items);
        adapter.register(PlayerRes.Player.class, new TDInfoPlayerViewProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        teamId = getArguments().getString("teamID");
        setupRecyclerView();
        setupScrollListener();
    }

    private void setupScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float playerTop = mRlPlayer.getY();

                // Nothing moves until data has loaded.
                if (teamDetail == null) {
                    return;
                }

                // The band starts 36 dp above the top of the player section. At 3 px per dp, a
                // playerTop of 1000 gives a band from 892 to 1000. A scrollY of 950 shows the data
                // bar shifted up by 58 px, and from scrollY 1000 on, the player bar replaces it.
                if (scrollY >= playerTop - DensityUtil.dp2px(36)) {
                    if (scrollY < playerTop) {
                        int delta = (int) (scrollY - (playerTop - DensityUtil.dp2px(36)));
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickData().setVisibility(View.VISIBLE);
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickPlayer().setVisibility(View.GONE);
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickData().setTranslationY(-delta);
                    } else {
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickData().setVisibility(View.GONE);
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickPlayer().setVisibility(View.VISIBLE);
                    }
                } else {
                    // Above the band the data bar is shown at rest with no offset, which undoes
                    // any shift left over from inside the band.
                    if (scrollY < playerTop) {
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickData().setVisibility(View.VISIBLE);
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickData().setTranslationY(0);
                        ((TeamDetailActivity) getActivity()).getDetailInfoStickPlayer().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the NestedScrollView scrolls the list together with
        // the rest of the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // FlowLayout asks through isContentEmpty whether there is content, and the answer is true
        // while items holds no players.
        mFlowLayout.setContentEmptyListener(this::isContentEmpty);
        mRecyclerView.setFocusable(false);
        // Tapping the placeholder reloads in any mode; the mode argument is ignored.
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);

    }

    private boolean isContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    private void onPlaceHolderClick(View view, int mode) {
        loadData();
    }


    protected TDInfoPresenter reportPageView() {
        return new TDInfoPresenter();
    }

    /**
     * Called from onVisible, the parent refresh event and the placeholder; each call starts a new
     * request for the same teamId.
     */
    @Override
    protected void loadData() {
        super.loadData();
        ((TDInfoPresenter) getPresenter()).loadTeamDetail(teamId);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only a first visit, or a visit after loads that brought no detail, requests data.
        if (teamDetail == null) loadData();
    }

    /**
     * Every EventTeamDetailRefresh reloads, even when data is already shown.
     */
    @Subscribe
    public void onEventParentRefresh(EventTeamDetailRefresh event) {
        loadData();
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * The players replace the list only when non-empty, so an empty result keeps the earlier rows.
     * teamDetail and its stats, ranks and base info must be non-null, because each is dereferenced
     * below. Each rank line puts the league label before the rank, so a rank of 3 shows as "联盟第3".
     */
    @Override
    public void showTeamInfo(NewTeamDetailBean teamDetail, List<PlayerRes.Player> players) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        this.teamDetail = teamDetail;

        if (!ListUtil.isEmpty(players)) {

            items.clear();
            items.addAll(players);
            adapter.notifyDataSetChanged();
        }

        //头部数据
        pointOne.setText(teamDetail.getStats().getPoint());
        pointAverage.setText("联盟第" + teamDetail.getStatsRank().getPoint());

        pointTwo.setText(teamDetail.getStats().getAssist());
        assistAverage.setText("联盟第" + teamDetail.getStatsRank().getAssist());

        pointThree.setText(teamDetail.getStats().getRebound());
        reboundAverage.setText("联盟第" + teamDetail.getStatsRank().getRebound());

        pointFour.setText(teamDetail.getStats().getBlock());
        blockAverag.setText("联盟第" + teamDetail.getStatsRank().getBlock());

        pointFive.setText(teamDetail.getStats().getSteal());
        stealAverag.setText("联盟第" + teamDetail.getStatsRank().getSteal());

        pointSix.setText(teamDetail.getStats().getOppPoint());
        pointOpponent.setText("联盟第" + teamDetail.getStatsRank().getOppPoint());

        //球队介绍
        mContent.setText(teamDetail.getBaseInfo().getIntroduction());
    }

    @Override
    public void showPlayers(List<PlayerRes.Player> players) {

    }


    /**
     * True only while no players are held.
     */
    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }

    /**
     * Records a team info page view on every resume, not just the first.
     */
    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackTeamInfoPageView();
    }
}
