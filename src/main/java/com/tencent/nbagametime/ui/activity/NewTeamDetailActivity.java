/*
 * Shows one team's detail screen. start passes a string list whose first entry is the team id,
 * followed by four pairs of a value and a rank shown after a fixed label. initData reads that list
 * and creates the presenter, and initViews fills the toolbar and stat texts. onResume asks the
 * presenter to load, and the presenter reports back through the NewTeamDetailView callbacks, which
 * toggle the progress and error views and set the introduction text. onDestroy ends the
 * presenter's subscription.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.NewTeamDetailBean;
import com.tencent.nbagametime.presenter.NewTeamDetailPresenter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.NewTeamDetailView;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;

public class NewTeamDetailActivity extends BaseActivity implements NewTeamDetailView {


    @BindView(R.id.btn_back) TextView mBackBt;
    @BindView(R.id.btn_share) ImageView mShareBt;
    @BindView(R.id.tv_toolbar_title) TextView mTitle;

    @BindView(R.id.view_network_error) View mViewNetworkError;
    @BindView(R.id.progress_view) View mViewProgress;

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
    @BindView(R.id.textView_opponent_point)
    TextView pointOpponent;
    @BindView(R.id.textView_content)
    TextView mContent;
    /**
     * Null until initData finds a non-empty team list; onResume and onDestroy check for that.
     */
    private NewTeamDetailPresenter presenter;
    private ArrayList<String> teamData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team_detail);

    }

    public static void start(Context context,ArrayList<String> teamID) {
        Intent intent = new Intent(context, NewTeamDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key 'teamId' must match the one initData reads.
        bundle.putStringArrayList("teamId",teamID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        // Index 0 is the team id for the presenter; initViews reads indices 1 to 8, so a non-empty
        // list needs at least nine entries.
        teamData = b.getStringArrayList("teamId");

        if(!ListUtil.isEmpty(teamData)){
            presenter = new NewTeamDetailPresenter(this,teamData.get(0));
        }
    }

    @Override
    public void initViews() {

        mShareBt.setVisibility(View.GONE);
        mBackBt.setText(getResources().getString(R.string.title_team));
        mTitle.setText(getResources().getString(R.string.title_details));

        setClickListeners(mBackBt);
        setClickListeners(mViewNetworkError);

        // teamData is set by initData, so that must run first. Even indices from 2 are ranks, each
        // shown after the Chinese league-rank label; for example, entry 2 holding '5' becomes that
        // label followed by 5.
        if(!ListUtil.isEmpty(teamData)){
            pointOne.setText(teamData.get(1));
            pointAverage.setText("联盟第" + teamData.get(2));
            pointTwo.setText(teamData.get(3));
            assistAverage.setText("联盟第" + teamData.get(4));
            pointThree.setText(teamData.get(5));
            reboundAverage.setText("联盟第" + teamData.get(6));
            pointFour.setText(teamData.get(7));
            pointOpponent.setText("联盟第" + teamData.get(8));
        }


    }

    @Override
    public void onViewClick(View v) {
        // Back closes the screen; tapping the error view hides it and asks the presenter to load
        // again.
        if (v == mBackBt) {
            finish();
        } else if (v == mViewNetworkError) {
            hideNetworkError();

            presenter.load();
        }
    }

    private void hideNetworkError() {
        mViewNetworkError.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void showTeamDetail(NewTeamDetailBean newTeamDetailBean) {
        if(newTeamDetailBean!=null){
            // Only the introduction text from the response's base info is shown; the stat texts
            // keep the values passed in through start.
            mContent.setText(newTeamDetailBean.getData().getBaseInfo().getIntroduction());
        }
    }

    @Override
    public void hideLoading() {
        mViewProgress.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mViewProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    /** The presenter's base calls it when a load completes: the progress goes. */
    @Override
    public void showEmpty() {
        mViewProgress.setVisibility(View.GONE);
    }

    public void hideError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again each time the screen resumes, so returning to it refreshes the introduction.
        if (presenter != null) {
            presenter.load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's subscription when the screen is destroyed; this is skipped
            // when no presenter was made.
            presenter.unsubscribe();
        }
    }
}
