/*
 * Screen that lists teams under section headers and acts on a tapped team according to a flag in
 * its launch intent. Callers open it through start or startForResult, which put back-button text,
 * title and flag extras that onCreate reads into the header views and fromFlag. setupViews wires a
 * multi-type adapter over items and puts the FlowLayout in loading mode. TeamPresent loads data on
 * resume or on a placeholder tap, and the TeamView callbacks switch the FlowLayout between
 * loading, error and content modes.
 */
package com.tencent.nbagametime.ui.more.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.TeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.TeamLableViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.TeamListViewProvider;
import com.tencent.nbagametime.ui.more.player.PlayerActivity;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import me.drakeet.multitype.Items;

public class TeamActivity extends BaseActivity implements TeamListViewProvider.OnItemClick, TeamView {

    @BindView(R.id.f_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.ptr_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Intent extra keys shared by start, startForResult and onCreate; they are public and not
     * final, so reassigning one changes both the writer and the reader.
     */
    public static String KEY_BACK_BTN = "backBtn";
    public static String KEY_TITLE = "title";
    public  static String KEY_FROM_FLAG = "from_flag";
    public  static String EMPTY_VALUE = "";
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Rows shown by the adapter, mixing header labels and team entries; its emptiness drives
     * reloading in onResume, checkContentEmpty and isPresenterRequired.
     */
    private Items items = new Items();
    private TeamAdapter adapter;
    /**
     * Set from the launch intent; getStringExtra returns null when the extra is absent, and then
     * onItemClick matches neither branch.
     */
    private String fromFlag = "";

    public static void start(Context context, String back, String title, String from_flag) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra(KEY_BACK_BTN, back);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FROM_FLAG, from_flag);
        context.startActivity(intent);

    }

    /**
     * Same extras as start, but the caller gets a result back; with flag "3" a tap returns the
     * chosen team to it.
     */
    public static void startForResult(Activity activity, String back, String title, String from_flag, int requestCode) {
        Intent intent = new Intent(activity, TeamActivity.class);
        intent.putExtra(KEY_BACK_BTN, back);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FROM_FLAG, from_flag);
        activity.startActivityForResult(intent,requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);

        String title = getIntent().getStringExtra(KEY_TITLE);
        String back = getIntent().getStringExtra(KEY_BACK_BTN);
        mBack.setText(back);
        mTitle.setText(title);
        fromFlag = getIntent().getStringExtra(KEY_FROM_FLAG);
        setupViews();
        // The back label is registered for clicks so onViewClick can route it to onBackPressed.
        setOnClickListeners(new View[]{mBack});
    }

    private void setupViews() {
        LayoutManager layoutManager = new LayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new TeamAdapter(items);
        // Each item class gets its own provider: TeamLableBean rows are the headers built by
        // TeamPresent, and TeamInfo rows are teams whose taps come back to this activity.
        adapter.register(TeamLableBean.class,new TeamLableViewProvider());
        adapter.register(TeamList.TeamInfo.class, new TeamListViewProvider(this));
        mRecyclerView.setAdapter(adapter);

        mFlowLayout.setContentEmptyListener(() -> checkContentEmpty());
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        mFlowLayout.setPlaceHolderClickListener((view, mode) -> onPlaceHolderClick(view, mode));
    }

    private boolean checkContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    /**
     * Any placeholder tap retries the load, whatever the mode.
     */
    private void onPlaceHolderClick(View view, int mode) {
        ((TeamPresent) getPresenter()).loadTeams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while nothing is displayed, so coming back to this screen after data has
        // arrived does not fetch again.
        if (items.size() <= 0) {
            ((TeamPresent) getPresenter()).loadTeams();
        }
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

    protected TeamPresent newPresenter() {
        return new TeamPresent();
    }

    @Override
    public void showItems(Items results) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Copies into the activity's own list instead of adopting results, so the adapter keeps
        // the same backing list; notifyDataSetChanged then redraws every row.
        items.clear();
        items.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Activity getActivity() {
        return self();
    }

    public TeamActivity self() {
        return this;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBack) {
            this.onBackPressed();
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackTeamPage();
    }

    @Override
    public void onItemClick(TeamList.TeamInfo team) {
        // Flag "1" opens the team's detail page and keeps this screen; flag "3" returns the team
        // under "player_team" with RESULT_OK and closes; any other flag ignores the tap.
        if(TextUtils.equals("1",fromFlag)){
            TeamDetailActivity.start(this,team.getTeamId(),"球队");
        }else if(TextUtils.equals("3",fromFlag)){
            Intent intent = new Intent(this,PlayerActivity.class);
            intent.putExtra("player_team",team);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(items);
    }
}
