/*
 * Shows division standings as a list under a five-column header, driven by a RankPresenter that
 * calls back through the RankView methods. onCreate builds the adapter and presenter once.
 * onViewCreated binds views, installs the divider, marks a load as pending and calls initData,
 * which asks the presenter for divisions only when the page is also visible to the user. The
 * loading and error callbacks change visibility only while the adapter holds no rows, so a failed
 * reload leaves earlier standings on screen. Tapping a placeholder image reloads, and onDestroy
 * unsubscribes the presenter.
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
import com.tencent.nbagametime.model.beans.RankingIndex.RankTeam;
import com.tencent.nbagametime.presenter.RankPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.RankAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.RankView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import java.util.List;

public class FragmentRank_Division extends BaseFragment implements RankView {

	private ImageView emptyImage3;
	private ImageView errorImage3;
	private PtrRecyclerView rankList;
	private ProgressView progressView;
	private RankPresenter rankPresenter;
	private RankAdapter rankAdapter;
	private TextView rankTextOne;
	private TextView rankTextTwo;
	private TextView rankTextThree;
	private TextView rankTextFour;
	private TextView rankTextFive;
	private LinearLayout headerLayout;
	private HorizontalDividerItemDecoration dividerDecoration;

	/**
	 * Arguments are attached through setArguments, so Android hands them back if it recreates the
	 * fragment.
	 */
	public static FragmentRank_Division newInstance(Bundle args) {
		FragmentRank_Division fragmentRank_West = new FragmentRank_Division();
		fragmentRank_West.setArguments(args);
		return fragmentRank_West;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adapter and presenter are created per fragment instance rather than per view, so rows
		// already loaded stay in the adapter if only the view is rebuilt.
		rankAdapter = new RankAdapter(getContext());
		rankPresenter = new RankPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_rank_fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rankTextOne = (TextView) view.findViewById(R.id.rankTextOne);
		rankTextTwo = (TextView) view.findViewById(R.id.rankTextTwo);
		rankTextThree = (TextView) view.findViewById(R.id.rankTextThree);
		rankTextFour = (TextView) view.findViewById(R.id.rankTextFour);
		rankTextFive = (TextView) view.findViewById(R.id.rankTextFive);
		headerLayout = (LinearLayout) view.findViewById(R.id.headerLayout);
		// Field names and layout ids are offset by one here: emptyImage3 binds the errorImage3 id
		// and errorImage3 binds the errorImage4 id.
		emptyImage3 = (ImageView) view.findViewById(R.id.errorImage3);
		errorImage3 = (ImageView) view.findViewById(R.id.errorImage4);
		progressView = (ProgressView) view.findViewById(R.id.progressView);
		rankList = (PtrRecyclerView) view.findViewById(R.id.recyclerView);

		LayoutManager linearLayoutManager = new LayoutManager(getActivity());
		rankList.setLayoutManager(linearLayoutManager);

		RecyclerView refreshableView = rankList.getRefreshableView();

		// The decoration is created and added only on the first onViewCreated of this instance;
		// later calls find the field set and add nothing.
		if (null == dividerDecoration) {
			dividerDecoration = DividerUtils.createDivider(getActivity(), rankAdapter);
			refreshableView.addItemDecoration(dividerDecoration);
		}

		// Pull-to-refresh is turned off, so data arrives only through initData or a tap on a
		// placeholder image.
		rankList.setMode(Mode.DISABLED);
		rankList.setAdapter(rankAdapter);
		setClickListeners(emptyImage3, errorImage3);
		// The flag is set before initData so that the visibility check there alone decides whether
		// the load runs now.
		isPendingLoad = true;
		initData();
	}

	@Override
	protected void initData() {
		// Both conditions must hold: the view has been built, which sets isPendingLoad, and the
		// page is visible, so a hidden tab does not fetch.
		if (isPendingLoad && isVisibleToUser) {
			rankPresenter.loadDivision();
		}
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void showLoading() {
		// With rows already shown, a reload keeps the old table visible and no progress view
		// appears.
		if (rankAdapter.isEmpty()) {
			emptyImage3.setVisibility(View.GONE);
			errorImage3.setVisibility(View.GONE);
			rankList.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showRanking(List<String> titles, List<RankTeam> rankTeams) {
		headerLayout.setVisibility(View.VISIBLE);
		rankList.setVisibility(View.VISIBLE);
		emptyImage3.setVisibility(View.GONE);
		errorImage3.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		// Titles map by index onto the five header cells. Titles past the fifth are ignored, and
		// cells with no title keep their previous text; for example, three titles fill rankTextOne
		// to rankTextThree only.
		for (int i = 0; i < titles.size(); i++) {
			if (0 == i) {
				rankTextOne.setText(titles.get(i));
			} else if (1 == i) {
				rankTextTwo.setText(titles.get(i));
			} else if (2 == i) {
				rankTextThree.setText(titles.get(i));
			} else if (3 == i) {
				rankTextFour.setText(titles.get(i));
			} else if (4 == i) {
				rankTextFive.setText(titles.get(i));
			}
		}
		// Rows are replaced rather than appended, and buildSectionList runs after addItems so it
		// groups the new teams before the redraw.
		rankAdapter.clearItems();
		rankAdapter.addItems(rankTeams);
		rankAdapter.buildSectionList();
		rankAdapter.notifyDataSetChanged();
	}

	@Override
	public void onViewClick(View view) {
		super.onViewClick(view);
		// Any click passed here reloads divisions, whichever placeholder was tapped.
		rankPresenter.loadDivision();
	}

	@Override
	public void hideLoading() {
		// When nothing has loaded, ending the load puts the error image in place of the header and
		// list.
		if (rankAdapter.isEmpty()) {
			headerLayout.setVisibility(View.GONE);
			emptyImage3.setVisibility(View.GONE);
			rankList.setVisibility(View.GONE);
			errorImage3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError() {
		if (rankAdapter.isEmpty()) {
			headerLayout.setVisibility(View.GONE);
			emptyImage3.setVisibility(View.GONE);
			rankList.setVisibility(View.GONE);
			errorImage3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showEmpty() {
		// Only the progress view is hidden; no placeholder image is shown.
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		rankPresenter.unsubscribe();
	}

	@Override
	protected String getStatName() {
		// This name and the value below tag the page as the division tab of the ranking section
		// for statistics.
		return MTAConstantPool.RANK;
	}

	@Override
	protected String getStatValue() {
		return MTAConstantPool.RANK_DIVISION;
	}

	@Override
	protected void onUserVisible() {
		super.onUserVisible();
		// A division-ranking page view is recorded whenever the base class reports the page as
		// visible.
		AdobeCount.getInstance().trackRankDivision();
	}
}
