/*
 * Shows the division standings with the same layout, adapter type and RankView callbacks as the
 * overall ranking page, but loads them through RankPresenter.loadDivision. onCreate builds the
 * adapter and presenter once for each instance, and onViewCreated binds the header and list views.
 * onResume calls initData, which requests data only when the view exists, the page is visible to
 * the user and the adapter still has no rows. A result fills up to five header columns and a
 * sectioned team list. Error and empty images appear only while nothing has loaded, and tapping
 * either one reloads.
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

/**
 * 球队分区排名内容
 */
public class FragmentRank_Division extends BaseFragment implements RankView {
    private TextView nameText;
    private TextView winText;
    private TextView loseText;
    private TextView oddsText;
    private TextView diffText;
    private LinearLayout titleLayout;
    private ImageView noDataImage;
    private ImageView errorImage;
    private ProgressView progressView;
    /**
     * This adapter holds the rows and also decides whether a load or status change proceeds: every
     * isEmpty check in this class reads it.
     */
    private RankAdapter adapter;
    private PtrRecyclerView recyclerView;
    private RankPresenter presenter;
    private HorizontalDividerItemDecoration dividerDecoration;

    public static FragmentRank_Division newInstance(Bundle args) {
        FragmentRank_Division fragment = new FragmentRank_Division();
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
        // Kept across view recreation, so a new view shows the rows already loaded and initData
        // does not fetch them again.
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
        // With pull to refresh disabled, reloads come only from initData or a status-image tap.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.setAdapter(adapter);
        // Both images go to onViewClick, which reloads for either one.
        setClickListeners(noDataImage, errorImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        // Resuming after a successful load finds rows in the adapter and makes no request.
        // Resuming while the page is hidden makes none either.
        if (isViewCreated && isVisibleToUser && adapter.isEmpty()) {
            presenter.loadDivision();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {

        // The spinner replaces the headers and list only when there are no rows, so a reload over
        // data already loaded leaves it in view.
        if (adapter.isEmpty()) {
            noDataImage.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRanking(List<String> title, List<RankingIndex.RankTeam> teamList) {
        titleLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // Header columns are filled by position. For example, six titles set name, win, lose, odds
        // and diff, and the sixth is dropped, while two titles set only name and win.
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
        // Clearing before adding makes a reload replace the teams. Sections are built from the new
        // items before the redraw is requested.
        adapter.clearItems();
        adapter.addItems(teamList);
        adapter.buildSectionList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Every click here reloads the division data, whichever status image was tapped.
        presenter.loadDivision();
    }

    @Override
    public void showError() {
        // Once rows are on screen, a later error leaves them in place.
        if (adapter.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // The no-data image replaces the table only when nothing has loaded before.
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
        // Tied to the fragment's own destruction, matching the presenter's creation in onCreate.
        presenter.unsubscribe();
    }

    @Override
    protected String getPageName() {
        return MTAConstantPool.MORE;
    }

    @Override
    protected String getStatValue() {
        // The page name is shared with the overall ranking page, and only this stat value tells
        // the two apart.
        return MTAConstantPool.PAGE_DIVISION_RANK;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Adds a division-rank tracking call on top of the base onUserVisible behaviour.
        AdobeCount.getInstance().trackDivisionRank();
    }
}
