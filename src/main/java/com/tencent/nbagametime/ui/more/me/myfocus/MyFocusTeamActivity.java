/*
 * Shows the followed teams in a three-column grid inside a FlowLayout that switches between
 * loading, content, empty and error states. onResume asks FPresenter to load only while the list
 * is empty, and showTeams replaces the contents of the shared teams list the adapter reads.
 * Changes made in EditFocusTeamActivity come back as an EventTeamFocusChange. Placeholder taps
 * open the editor from the empty state or retry the load from the error state.
 */
package com.tencent.nbagametime.ui.more.me.myfocus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.MyFocusTeamViewProvider;
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class MyFocusTeamActivity extends BaseActivity implements FView {

    @BindView(R.id.tv_back)
    TextView mTvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.fl_my_focus_team)
    FlowLayout mFlowLayout;

    @BindView(R.id.rv_my_focus_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_my_focus_team_edit)
    TextView mTvEdit;

    private FocusTeamAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    private Items teams;

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    public static void start(Context context, String backtxt) {
        Intent starter = new Intent(context, MyFocusTeamActivity.class);
        starter.putExtra("backtxt", backtxt);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus_team);
        initViews();
        ThemeUtils.setThemedBackground(mTvEdit,
                R.drawable.bg_my_focus_edit_cny,
                R.drawable.bg_my_focus_edit);
    }

    private void initViews() {
        mTvTitle.setText(R.string.my_focus);
        String backTxt = getIntent().getStringExtra("backtxt");
        if (!TextUtils.isEmpty(backTxt) && backTxt.length() <= 2) {
            mTvBack.setText(backTxt);
        }
        setOnClickListeners(mTvBack, mTvEdit);

        teams = new Items();
        adapter = new FocusTeamAdapter(teams);
        adapter.register(FocusTeamRes.FocusTeam.class, new MyFocusTeamViewProvider());
        // Three teams per row, e.g. seven teams fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout,
                R.layout.layout_my_focus_no_focused_team_cny,
                R.layout.layout_my_focus_no_focused_team);
        // FlowLayout calls back here to decide whether the content is empty.
        mFlowLayout.setContentEmptyListener(this::isTeamListEmpty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
    }

    private boolean isTeamListEmpty() {
        return ListUtil.isEmpty(teams);
    }

    /**
     * MODE_HIDE_LOADING, the mode hideLoading sets, opens the editor. MODE_ERROR retries the load.
     * Other flags are ignored.
     */
    private void onPlaceHolderClick(View view, int flag) {
        if (flag == FlowLayout.MODE_HIDE_LOADING) {
            // Goes through onViewClick, so the editor opens with the current, empty list.
            mTvEdit.performClick();
        } else if (flag == FlowLayout.MODE_ERROR) {
            ((FPresenter) getPresenter()).loadFocusedTeams();
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view == mTvBack) {
            onBackPressed();
        } else if (view == mTvEdit) {
            // Passes the current list so the editor starts from what is shown.
            EditFocusTeamActivity.start(this, teams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once teams are shown, resuming does not reload them; edits arrive through
        // onFocusedTeamChange instead.
        if (ListUtil.isEmpty(teams)) {
            ((FPresenter) getPresenter()).loadFocusedTeams();
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        // This mode is what onPlaceHolderClick reads as the no-teams state that opens the editor.
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    public boolean isPresenterRequired() {
        // A presenter is needed only while there are no teams to show.
        return ListUtil.isEmpty(teams);
    }

    protected FPresenter buildPresenter() {
        return new FPresenter();
    }

    @Override
    public void showTeams(Items result) {
        // Switches to content first, even for an empty result; onFocusedTeamChange undoes that
        // when nothing is left.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        teams.clear();
        teams.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * showTeams always sets MODE_CONTENT, so an empty result from the editor must switch back to the
     * empty placeholder.
     */
    @Subscribe
    public void onFocusedTeamChange(EventTeamFocusChange event) {
        showTeams(event.focusedTeams);
        if (ListUtil.isEmpty(teams)) {
            hideLoading();
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Records a page view for this screen after the base resume work.
        AdobeCount.getInstance().trackMyFocusTeam();
    }

}
