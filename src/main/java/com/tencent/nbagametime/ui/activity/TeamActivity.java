/*
 * Lists teams loaded by TeamPresenter under a title and back-button text taken from the intent.
 * The activity is the TeamView the presenter calls back: showLoading, showTeams, showEmpty,
 * showError and hideLoading switch among the list, the progress view and the empty and error
 * images. The teams list belongs to this activity and is shared with TeamAdapter, so showTeams
 * refills it in place and then notifies the adapter. Tapping the empty or error image asks the
 * presenter to refresh. onDestroy unsubscribes the presenter, and every onResume reports the page
 * to AdobeCount.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.presenter.TeamPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TeamAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.TeamView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseActivity implements TeamView {

  /**
   * Intent extra keys written by start and startForResult and read back in initData; both sides
   * must use the same names.
   */
  public static String EXTRA_BACK_BTN = "backBtn";
  public static String EXTRA_TITLE = "title";
  public static String EXTRA_FROM_FLAG = "from_flag";

  private TextView backButton;
  private ImageView logoView;
  private TextView titleView;

  private PtrRecyclerView recyclerView;
  private ProgressView progressView;
  private ImageView emptyView;
  private ImageView errorView;

  private List<TeamRes.TeamInfo> teams;

  private TeamPresenter presenter;
  private TeamAdapter adapter;

  /**
   * Starts the screen without asking for a result.
   */
  public static void start(Context context, String backBtn, String title, String fromFlag) {
    Intent intent = new Intent(context, TeamActivity.class);
    intent.putExtra(EXTRA_BACK_BTN, backBtn);
    intent.putExtra(EXTRA_TITLE, title);
    intent.putExtra(EXTRA_FROM_FLAG, fromFlag);
    context.startActivity(intent);
  }

  /**
   * Puts the same extras as start, but the caller receives a result for requestCode in
   * onActivityResult.
   */
  public static void startForResult(Activity activity, String backBtn, String title,
      String fromFlag, int requestCode) {
    Intent intent = new Intent(activity, TeamActivity.class);
    intent.putExtra(EXTRA_BACK_BTN, backBtn);
    intent.putExtra(EXTRA_TITLE, title);
    intent.putExtra(EXTRA_FROM_FLAG, fromFlag);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_team);
  }

  @Override
  public void initViews() {
    backButton = (TextView) findViewById(R.id.mine_back_up);
    logoView = (ImageView) findViewById(R.id.title_logo);
    titleView = (TextView) findViewById(R.id.title_text);
    recyclerView = (PtrRecyclerView) findViewById(R.id.recycler_view);
    errorView = (ImageView) findViewById(R.id.no_net);
    emptyView = (ImageView) findViewById(R.id.empty_view);
    progressView = (ProgressView) findViewById(R.id.loading);
  }

  @Override
  public void initData() {
    // The title bar shows titleView text instead of the logo.
    logoView.setVisibility(View.GONE);

    String backBtn = getIntent().getStringExtra(EXTRA_BACK_BTN);
    String title = getIntent().getStringExtra(EXTRA_TITLE);
    String fromFlag = getIntent().getStringExtra(EXTRA_FROM_FLAG);

    // TeamAdapter holds this same list instance, so later updates must change teams in place
    // rather than assign a new list.
    teams = new ArrayList<>();
    presenter = new TeamPresenter(this);
    adapter = new TeamAdapter(teams);

    titleView.setText(title);
    backButton.setText(backBtn);

    LinearLayoutManager llm = new LinearLayoutManager(this);
    // Pull-to-refresh is off, so the only reloads come from tapping the error or empty image.
    recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    ((RecyclerView) recyclerView.getRefreshableView()).setLayoutManager(llm);
    ((RecyclerView) recyclerView.getRefreshableView()).setAdapter(adapter);

    setClickListeners(backButton, errorView, emptyView);

    // Starts the first load; results come back through the TeamView callbacks below.
    presenter.load();
  }

  @Override
  public void onViewClick(View v) {
    super.onViewClick(v);
    // Any other view, such as the error or empty image, triggers presenter.refresh rather than
    // navigation.
    if (v == backButton) {
      onBackPressed();
    } else {
      presenter.refresh();
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void showLoading() {
    progressView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
  }

  @Override
  public void showTeams(List<TeamRes.TeamInfo> list) {
    // Hides every status view and shows the list again, since showEmpty or showError may have
    // hidden it.
    errorView.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    // Clearing and re-adding keeps the instance the adapter holds; list must be non-null for
    // addAll.
    teams.clear();
    teams.addAll(list);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showEmpty() {
    // The empty and error states replace the list only while no teams are shown, so a refresh that
    // fails or comes back empty leaves earlier teams on screen.
    if (ListUtil.isEmpty(teams)) {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      errorView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError() {
    if (ListUtil.isEmpty(teams)) {
      recyclerView.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void hideLoading() {
    // Hides only the progress view; the list and the empty and error images keep whatever the show
    // methods last set.
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ends the presenter's subscription once the screen is destroyed, so its callbacks stop
    // reaching this view.
    presenter.unsubscribe();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on each resume, so coming back to this screen is counted again.
    AdobeCount.getInstance().trackTeamPage();
  }
}
