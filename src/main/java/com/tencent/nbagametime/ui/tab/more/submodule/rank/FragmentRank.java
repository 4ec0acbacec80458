/*
 * Shows the overall team standings, loaded by RankPresenter.loadRank, as a sectioned list under a
 * row of column headers. onCreate builds the adapter and presenter once for each fragment
 * instance, and onViewCreated binds the views and the list. initData runs from onResume and
 * requests data only when the view exists, the fragment is visible to the user and the adapter has
 * no rows. The presenter answers through the RankView callbacks, and loading, error and empty
 * states take over the screen only while the adapter is empty. Tapping the error or the no-data
 * image loads again.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.rank;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.presenter.RankPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.RankAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.RankView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import java.util.List;

public class FragmentRank extends BaseFragment implements RankView {
    private TextView nameText;
    private TextView winText;
    private TextView loseText;
    private TextView oddsText;
    private TextView diffText;
    private ImageView noDataImage;
    private ImageView errorImage;
    private PtrRecyclerView recyclerView;
    private LinearLayout titleLayout;
    private ProgressView progressView;
    private RankAdapter adapter;
    private RankPresenter presenter;
    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * The arguments bundle is stored as given, including null.
     */
    public static FragmentRank newInstance(Bundle args) {
        FragmentRank fragment = new FragmentRank();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than with the view, so a recreated view reuses the same adapter
        // and its rows, and initData then skips the request because the adapter is not empty.
        adapter = new RankAdapter(getContext());
        presenter = new RankPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameText = view.findViewById(R.id.tv_name);
        winText = view.findViewById(R.id.tv_win);
        loseText = view.findViewById(R.id.tv_lose);
        oddsText = view.findViewById(R.id.tv_odds);
        diffText = view.findViewById(R.id.tv_diff);
        titleLayout = view.findViewById(R.id.ly_title);
        noDataImage = view.findViewById(R.id.iv_nodata);
        errorImage = view.findViewById(R.id.iv_error);
        progressView = view.findViewById(R.id.progress_view);
        recyclerView = view.findViewById(R.id.ptr_recyclerview);
        LayoutManager layoutManager = new LayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recycler = recyclerView.getRefreshableView();
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            recycler.addItemDecoration(dividerDecoration);
        }
        // Pull to refresh is off, so loads come only from initData or from a tap on a status
        // image.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Both images go to onViewClick, which reloads whichever one was tapped.
        setClickListeners(noDataImage, errorImage);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        // All three conditions must hold. Resuming while the page is hidden makes no request, and
        // once rows exist later resumes make none either.
        if (isViewCreated && isVisibleToUser) {
            if (adapter.isEmpty()) {
                presenter.loadRank();
            }
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        AdobeCount.getInstance().trackRank();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Any click that reaches here reloads, without checking which view was tapped.
        presenter.loadRank();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {
        // A reload over existing rows keeps the table and headers on screen. Only an empty list
        // gives way to the spinner.
        if (adapter.isEmpty()) {
            noDataImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRanking(List<String> title, List<RankingIndex.RankTeam> teamList) {
        titleLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // Titles fill the five header columns by index. With three titles only name, win and lose
        // change, and odds and diff keep their earlier text. Titles after the fifth are ignored.
        for (int i = 0; i < title.size(); i++) {
            if (i == 0) {
                nameText.setText(title.get(i));
            } else if (i == 1) {
                winText.setText(title.get(i));
            } else if (i == 2) {
                loseText.setText(title.get(i));
            } else if (i == 3) {
                oddsText.setText(title.get(i));
            } else if (i == 4) {
                diffText.setText(title.get(i));
            }
        }
        // Clearing first makes a reload replace the teams. buildSectionList runs after the new
        // items are added and before the list is told to redraw.
        adapter.clearItems();
        adapter.addItems(teamList);
        adapter.buildSectionList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // An error after data has loaded leaves the table in place. The error image appears only
        // over an empty list.
        if (adapter.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // As with errors, an empty result keeps earlier rows and shows the no-data image only when
        // nothing was loaded before.
        if (adapter.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs when the fragment is destroyed, not when only its view is torn down, so the
        // presenter lives as long as the adapter.
        presenter.unsubscribe();
    }

    @Override
    protected String getPageName() {
        // The overall and division pages report the same page name and differ only in their stat
        // value.
        return MTAConstantPool.MORE;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.PAGE_RANK;
    }
}
