/*
 * Shows player statistics as tabs. `PDPresenter` loads the tab list, `SegmentTabView` shows the
 * titles, and `FragmentNavigator` swaps child fragments inside `layoutContainer` using
 * `PlayerDataFragmentAdapter`. `FlowLayout` shows the loading, error and content states, and
 * tapping its error placeholder reloads. The container height follows values from
 * `DataPlayerScrollVModel`. The tab list is shared with the adapter and refilled in place on each
 * load.
 */
package com.tencent.nbagametime.ui.data.playertab;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigator;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.DataSegmentTab;
import com.tencent.nbagametime.ui.adapter.PlayerDataFragmentAdapter;
import com.tencent.nbagametime.ui.data.playertab.segment.vm.DataPlayerScrollVModel;
import com.tencent.nbagametime.ui.widget.SegmentTabView;

import java.util.ArrayList;
import java.util.List;

public class PlayerDataFragment extends BaseFragment implements PDView, SegmentTabView.OnTabSelectListener {
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.tab_player_data)
    SegmentTabView mTabLayout;
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;

    private PlayerDataFragmentAdapter adapter;
    private FragmentNavigator navigator;
    /**
     * The same instance is given to the adapter in `onCreate`, so `showSegmentTabs` clears and
     * refills it instead of replacing it.
     */
    private List<DataSegmentTab> segmentTabs;
    /**
     * Holds the `desc` of the selected tab. It stays null, or keeps its previous value, when the
     * selected position has no matching entry.
     */
    public String currentDesc;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static PlayerDataFragment newInstance() {
        return new PlayerDataFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        segmentTabs = new ArrayList<>();
        adapter = new PlayerDataFragmentAdapter(segmentTabs);
        navigator = new FragmentNavigator(getChildFragmentManager(),
                adapter,
                R.id.layout_container);

        // Each value observed here becomes the container height in pixels.
        DataPlayerScrollVModel.getInstance()
                .getScrollPosition()
                .observe(this, integer -> setContainerHeight(integer));
    }

    private void setContainerHeight(Integer integer) {
        // The cast requires the container's parent to be a `LinearLayout`. Any other parent throws
        // `ClassCastException`.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
        params.height = integer;
        layoutContainer.setLayoutParams(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout.setOnTabSelectListener(this);
        mFlowLayout.setPlaceHolderClickListener((v, key) -> onPlaceHolderClick(v, key));
    }

    private void onPlaceHolderClick(View v, int key) {
        // Only the error placeholder responds, by starting a new load. Any other key is ignored.
        switch (key) {
            // the error placeholder reloads on tap
            case FlowLayout.MODE_ERROR:
                loadData();
                break;
        }
    }

    @Override
    protected void loadData() {
        ((PDPresenter) getPresenter()).loadPlayerData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_data;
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

    protected PDPresenter newPresenter() {
        return new PDPresenter();
    }

    @Override
    public void showSegmentTabs(List<DataSegmentTab> tabs) {
        // Switches `FlowLayout` out of the loading or error state before the tabs are filled.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mTabLayout.setTabTexts(tabs);
        segmentTabs.clear();
        segmentTabs.addAll(tabs);
        // The adapter gets the tabs and the season id before `selectTab(0)`, so the first
        // navigation can use both. The presenter set the season id in `map` before this callback
        // ran.
        adapter.setTabs(segmentTabs);
        adapter.setSeasonId(((PDPresenter) getPresenter()).getSeasonId());
        // Every successful load returns the selection to the first tab.
        selectTab(0);
    }

    @Override
    public void onTabSelected(int position, View v) {
        selectTab(position);
    }

    private void selectTab(int position) {
        mTabLayout.selectTab(position);
        // `navigateTo` is tried first. If it throws any exception, `switchTo` is called with the
        // same position instead.
        try {
            navigator.navigateTo(position);
        } catch (Exception e) {
            navigator.switchTo(position, false, true);
        }
        // Bounds guard: with 3 tabs, position 3 or an empty list leaves `currentDesc` unchanged.
        if(!ListUtil.isEmpty(segmentTabs) && segmentTabs.size() > position) {
            currentDesc = segmentTabs.get(position).desc;
        }
    }
}
