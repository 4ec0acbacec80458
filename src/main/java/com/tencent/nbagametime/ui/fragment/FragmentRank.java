/*
 * Shows the team standings as a sectioned list under a header row of up to five column labels. The
 * adapter and presenter are created in onCreate, so they outlive view recreation. The view is
 * wired in onViewCreated and loads only when a load is pending and the page is visible to the
 * user. The presenter answers through the RankView callbacks, which switch between the progress,
 * list, error and empty views. Those callbacks leave a list that already has data on screen.
 */
package com.tencent.nbagametime.ui.fragment;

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
    private TextView rankLabelOne;
    private TextView rankLabelTwo;
    private TextView rankLabelThree;
    private TextView rankLabelFour;
    private TextView rankLabelFive;
    private RankPresenter presenter;
    private RankAdapter adapter;
    private LinearLayout headerLayout;
    private ImageView errorImage2;
    private ImageView emptyImage2;
    private ProgressView progressView;
    private PtrRecyclerView recyclerView;
    private @Nullable HorizontalDividerItemDecoration dividerDecoration;

    /**
     * The given bundle becomes the fragment's arguments unchanged.
     */
    public static FragmentRank newInstance(Bundle bundle) {
        FragmentRank fragmentRank = new FragmentRank();
        fragmentRank.setArguments(bundle);
        return fragmentRank;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the view exists, so the divider built in onViewCreated can
        // take its providers from it.
        adapter = new RankAdapter(getContext());
        presenter = new RankPresenter(this);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        rankLabelOne = (TextView) v.findViewById(R.id.rank_label_one);
        rankLabelTwo = (TextView) v.findViewById(R.id.rank_label_two);
        rankLabelThree = (TextView) v.findViewById(R.id.rank_label_three);
        rankLabelFour = (TextView) v.findViewById(R.id.rank_label_four);
        rankLabelFive = (TextView) v.findViewById(R.id.rank_label_five);
        headerLayout = (LinearLayout) v.findViewById(R.id.rank_header_layout);

        errorImage2 = (ImageView) v.findViewById(R.id.error_image2);
        emptyImage2 = (ImageView) v.findViewById(R.id.empty_image2);
        progressView = (ProgressView) v.findViewById(R.id.progress_bar_layout);
        recyclerView = (PtrRecyclerView) v.findViewById(R.id.recycler_view);

        LayoutManager slm = new LayoutManager(getActivity());
        recyclerView.setLayoutManager(slm);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        // The null check stops a second divider being added when the view is recreated for the
        // same fragment.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(getActivity(), adapter);
            refreshableView.addItemDecoration(dividerDecoration);
        }
        // Pull gestures are disabled, so the list has no pull-to-refresh or load-more.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        setClickListeners(errorImage2, emptyImage2);
        recyclerView.setAdapter(adapter);
        isPendingLoad = true;
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override protected void initData() {
        // No request is made while the page is hidden, even with a load pending.
        if (isPendingLoad && isVisibleToUser) {
            presenter.loadRank();
        }
    }

    @Override protected void onUserVisible() {
        super.onUserVisible();
        AdobeCount.getInstance().trackRank();
    }

    @Override public void onViewClick(View v) {
        super.onViewClick(v);
        // Both the error and the empty image have this click listener, so tapping either one
        // starts a new load.
        presenter.loadRank();
    }

    @Override public Fragment getFragment() {
        return this;
    }

    @Override public void showLoading() {
        // The full-page progress view replaces the content only when the adapter is empty, so a
        // reload keeps the existing rows on screen.
        if (adapter.isEmpty()) {
            errorImage2.setVisibility(View.GONE);
            emptyImage2.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override public void showRanking(List<String> label,
        List<RankingIndex.RankTeam> rankTeams) {
        headerLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        errorImage2.setVisibility(View.GONE);
        emptyImage2.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        // The first five labels fill the five header fields in order, and any labels past the
        // fifth are ignored. With three labels, the fourth and fifth fields keep their previous
        // text.
        for (int i = 0; i < label.size(); i++) {
            if (i == 0) {
                rankLabelOne.setText(label.get(i));
            } else if (i == 1) {
                rankLabelTwo.setText(label.get(i));
            } else if (i == 2) {
                rankLabelThree.setText(label.get(i));
            } else if (i == 3) {
                rankLabelFour.setText(label.get(i));
            } else if (i == 4) {
                rankLabelFive.setText(label.get(i));
            }
        }
        // The items are replaced before the sections are rebuilt, and the sections are rebuilt
        // before the redraw, so the sections match the new teams.
        adapter.clearItems();
        adapter.addItems(rankTeams);
        adapter.buildSectionList();
        adapter.notifyDataSetChanged();
    }

    @Override public void hideLoading() {
        // The empty image is shown only when no rows were loaded; with data present, finishing a
        // load changes nothing.
        if (adapter.isEmpty()) {
            headerLayout.setVisibility(View.GONE);
            errorImage2.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyImage2.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showError() {
        if (adapter.isEmpty()) {
            headerLayout.setVisibility(View.GONE);
            errorImage2.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyImage2.setVisibility(View.GONE);
        }
    }

    @Override public void showEmpty() {
        // Only hides the progress view; the empty image is shown by hideLoading.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override protected String getStatName() {
        // Stats are reported as the rank value under the more page's name.
        return MTAConstantPool.PAGE_MORE;
    }

    @Override protected String getStatValue() {
        return MTAConstantPool.PAGE_RANK;
    }
}
