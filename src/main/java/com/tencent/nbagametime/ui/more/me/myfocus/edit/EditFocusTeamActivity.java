/*
 * Screen for editing followed teams: a five-column grid of followed teams above a sectioned
 * all-teams list, inside a FlowLayout that switches between loading, error and content modes. The
 * followed list comes from the launching intent, and its Items object is shared with EPresenter,
 * which refills it after each follow change. Taps arrive as EventTeamFocus events, pass an
 * in-flight check and a five-team limit, then go to changeFollow; showFocusTeams then updates both
 * lists. On destroy, a changed followed list is broadcast.
 */
package com.tencent.nbagametime.ui.more.me.myfocus.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.model.event.EventTeamFocus;
import com.tencent.nbagametime.model.event.EventTeamFocusChange;
import com.tencent.nbagametime.ui.adapter.AllTeamAdapter;
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter;
import com.tencent.nbagametime.ui.adapter.provider.EditAllTeamViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.EditFocusedLabelViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.EditFocusedTeamViewProvider;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditFocusTeamActivity extends BaseActivity implements EView{
    private static boolean isChildInSwiping(){
        return false;
    }
    @BindView(R.id.tv_edit_my_focus_back)
    TextView mTvBack;
    @BindView(R.id.tv_edit_my_focus_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_my_focus_label)
    TextView mFocusLabel;
    @BindView(R.id.tv_edit_my_focus_no_focus)
    TextView mTvNoFocusedTeam;
    @BindView(R.id.rv_edit_focus_team_focused)
    RecyclerView mFocusTeamRv;
    @BindView(R.id.fl_edit_focus_team)
    FlowLayout mFlowLayout;
    @BindView(R.id.rv_edit_focus_team_all)
    RecyclerView mAllTeamRv;

    private FocusTeamAdapter focusTeamAdapter;
    /**
     * Backs focusTeamAdapter and is passed to EPresenter, which refills it with each follow
     * response; it is also the list checked against the five-team limit and posted on destroy.
     */
    private Items focusedItems;
    private AllTeamAdapter allTeamAdapter;
    private Items allItems;
    private List<FocusTeamRes.FocusTeam> focusedTeams = new ArrayList<>();
    /**
     * Updated on each focus event before any early return; while it is still -1, showFocusTeams
     * only resets the layout.
     */
    int clickedPosition = -1;

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Stores the followed teams under the key initViews reads back.
     */
    public static void start(Context context, Items items) {
        Intent starter = new Intent(context, EditFocusTeamActivity.class);
        starter.putExtra("focused_team", items);
        context.startActivity(starter);
    }
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_focus_team);
        initViews();
    }

    protected EPresenter buildPresenter(){
        return new EPresenter();
    }

    private void initViews(){
        mTvBack.setText(R.string.title_back);
        String focusLabel = getString(R.string.label_edit_focued_team_max);
        SpannableString spannableString = new SpannableString(focusLabel);
        ForegroundColorSpan resultSpan = new ForegroundColorSpan(ColorUtil.getColor(this, R.color.colorDarkBlue));
        ForegroundColorSpan textSpan = new ForegroundColorSpan(ColorUtil.getColor(this, R.color.colorDarkerGrey));
        // The first four characters take the dark blue span and the rest the grey one, so the
        // label string must be at least four characters long or setSpan throws.
        spannableString.setSpan(resultSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textSpan, 4, focusLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mFocusLabel.setText(spannableString);
        setOnClickListeners(new View[]{mTvBack});

        ArrayList<FocusTeamRes.FocusTeam> focusTeams = getIntent().getParcelableArrayListExtra("focused_team");
        focusedItems = new Items();
        // With no followed teams, the grid is hidden and the add-focus title shown; focusedItems
        // stays empty but is still bound to the adapter so later follow results can fill it.
        if (ListUtil.isEmpty(focusTeams)){
            mTvNoFocusedTeam.setVisibility(View.VISIBLE);
            mFocusTeamRv.setVisibility(View.GONE);
            mTvTitle.setText(R.string.add_focus);
        } else {
            mTvTitle.setText(R.string.edit_my_focues);
            mTvNoFocusedTeam.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.VISIBLE);
            focusedItems.addAll(focusTeams);
            focusedTeams.addAll(focusTeams);
        }
        focusTeamAdapter = new FocusTeamAdapter(focusedItems);
        focusTeamAdapter.register(FocusTeamRes.FocusTeam.class, new EditFocusedTeamViewProvider());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mFocusTeamRv.setLayoutManager(layoutManager);
        mFocusTeamRv.setAdapter(focusTeamAdapter);

        LayoutManager allTeamLayoutManager = new LayoutManager(this);
        allItems = new Items();
        allTeamAdapter = new AllTeamAdapter(allItems);
        allTeamAdapter.register(TeamRes.Label.class, new EditFocusedLabelViewProvider());
        allTeamAdapter.register(TeamRes.TeamInfo.class, new EditAllTeamViewProvider());
        mAllTeamRv.setLayoutManager(allTeamLayoutManager);
        mAllTeamRv.setAdapter(allTeamAdapter);
        // The FlowLayout asks here whether the all-teams list is empty, is told that no child is
        // swiping, and reports placeholder clicks back.
        mFlowLayout.setContentEmptyListener(this::isAllTeamEmpty);
        mFlowLayout.setChildInSwipingListener(EditFocusTeamActivity::isChildInSwiping);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
    }

    private boolean isAllTeamEmpty(){
        return ListUtil.isEmpty(allItems);
    }

    private void onPlaceholderClick(View placeHolder, int position) {
        // Retries only for the mode that showError sets.
        if (position == FlowLayout.MODE_ERROR) {
            ((EPresenter) getPresenter()).loadAllTeams(focusedItems);
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view == mTvBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the all-teams list is empty, so resuming after a successful load does
        // not refetch.
        if (ListUtil.isEmpty(allItems)) {
            ((EPresenter) getPresenter()).loadAllTeams(focusedItems);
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

    @Override
    public boolean isPresenterRequired() {
        // Reports the presenter as required only until the all-teams list has been filled.
        return ListUtil.isEmpty(allItems);
    }
    @Override
    public void showAllTeams(Items allTeams) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Refills allItems in place because allTeamAdapter was built on that same list object.
        allItems.clear();
        allItems.addAll(allTeams);
        allTeamAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onUserPerformFocusEvent(EventTeamFocus event) {
        clickedPosition = event.position;
        // Taps during a follow request are dropped, though clickedPosition has already been
        // updated.
        if (((EPresenter) getPresenter()).isRequesting) {
            return;
        }
        // Only type "1" is held to the five-team limit, so removing a team still works when five
        // are followed.
        if (TextUtils.equals(event.type, "1") && focusedItems.size() >= 5) {
            ToastUtils.showResToast(R.string.focus_team_limit);
            return;
        }

        ((EPresenter) getPresenter()).changeFollow(event.teamId, event.type, focusedItems);
    }

    @Override
    public void showFocusTeams(DiffUtil.DiffResult diffResult, List<FocusTeamRes.FocusTeam> teamList, String type) {
        // By now focusedItems already holds teamList because the presenter refilled it, so the
        // diff brings the adapter's rows in line with its data; an empty list gets a full refresh
        // instead.
        mFlowLayout.reset();
        if (clickedPosition == -1){
            return;
        }
        if (ListUtil.isEmpty(teamList)){
            mTvNoFocusedTeam.setVisibility(View.VISIBLE);
            mFocusTeamRv.setVisibility(View.GONE);
            mTvTitle.setText(R.string.add_focus);
            focusTeamAdapter.notifyDataSetChanged();
        } else {
            mTvNoFocusedTeam.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.edit_my_focues);
            diffResult.dispatchUpdatesTo(focusTeamAdapter);
        }

        ((EPresenter) getPresenter()).markFocusedTeams(focusedItems, allItems);
        allTeamAdapter.notifyDataSetChanged();
        if (TextUtils.equals(type, "1")) {
            ToastUtils.showTextToast("已关注");
        } else if(TextUtils.equals(type, "2")){
            ToastUtils.showTextToast("已取消关注");
        }
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and posts only when the latest follow response changed the
        // followed list; receivers get the shared focusedItems object itself.
        if (getPresenter() != null && ((EPresenter) getPresenter()).isFocusChanged()) {
            EventBus.getDefault().post(new EventTeamFocusChange(focusedItems));
        }
        super.onDestroy();
    }
}
