/*
 * Lets the user edit their focused teams. A horizontal strip holds the selected teams, with a
 * trailing label placeholder while fewer than five are selected, and a five-column grid below
 * holds every team not selected. The strip is filled first from the start intent, then from
 * showTeams, and showAllTeams merges the full list into the grid. Focus and unfocus requests
 * arrive as EventBus events, and each one submits one add or remove action through the presenter.
 * The result callbacks diff the returned list against currentTeams and move teams between the two
 * adapters. onDestroy posts the final strip contents on EventBus.
 */
package com.tencent.nbagametime.ui.addfocus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.FocusAddLabelClickEvent;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.UnFocusTeam;
import com.tencent.nbagametime.ui.adapter.TeamFocusAdapter;
import com.tencent.nbagametime.ui.adapter.TeamSelectedAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.animator.ScaleInAnimator;
import com.tencent.nbagametime.ui.widget.helper.OnStartDragListener;
import com.tencent.nbagametime.ui.widget.helper.SimpleItemTouchHelperCallback;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditFocusTeamActivity extends BaseActivity<EditPresenter, EditModel> implements
        EditContract.View, OnStartDragListener {
    /**
     * Flipped by the edit/done button and forced back to false in updateLabelVisibility when the
     * strip holds no real team.
     */
    public boolean isEditing = false;
    @BindView(R.id.btn_back)
    TextView mBackBtn;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTv;
    @BindView(R.id.btn_share)
    ImageView mShareBtn;
    @BindView(R.id.tv_my_team_label)
    TextView mTeamFocusLabel;
    @BindView(R.id.iv_choose_btn)
    ImageView mAddBtn;
    @BindView(R.id.tv_edit_done)
    TextView mEditDone;
    @BindView(R.id.rv_selected_team)
    RecyclerView mSelectedTeamRv;
    @BindView(R.id.rv_all_team)
    RecyclerView mAllTeamRv;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    @BindView(R.id.focus_progress_layout)
    LinearLayout mFocusProgressLayout;
    @BindView(R.id.focus_progress_tv)
    TextView mFocusProgressHint;
    @BindView(R.id.iv_nodata)
    ImageView mNodataView;
    @BindView(R.id.iv_error)
    ImageView mNetErrorView;


    /**
     * Wraps selectedAdapter in a callback so that onStartDrag can begin a drag on one of its rows.
     */
    private ItemTouchHelper itemTouchHelper;
    private TeamSelectedAdapter selectedAdapter;
    private TeamFocusAdapter focusAdapter;
    /**
     * Selected teams without label placeholders. The result callbacks diff server lists against
     * this list, so it must stay in step with selectedAdapter.
     */
    private List<FocusTeam> currentTeams = new ArrayList<>();

    /**
     * Set just before submitFocusAction. The next showLoading reads it to show the add or delete
     * hint layout instead of the plain progress view, then resets it.
     */
    private boolean pendingFocusChange;

    /**
     * Set in onTeamSelect and onTeamUnSelect; cleared by hideLoading and both result callbacks.
     */
    private boolean isBusy;// 当请求执行中可以禁止进行关注操作

    private Toast toast;

    /**
     * Puts the caller's focused teams under "my_focus_team_key"; initViews reads that key back to
     * fill the strip before any network reply.
     */
    public static void start(Context context,
                             ArrayList<FocusTeam> focusTeams) {
        Intent starter = new Intent(context, EditFocusTeamActivity.class);
        starter.putParcelableArrayListExtra("my_focus_team_key", focusTeams);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_focus_team);
    }

    /**
     * initViews attaches these adapters to the lists, so they have to exist before it runs.
     */
    @Override
    public void initAdapters() {
        selectedAdapter = new TeamSelectedAdapter(this);
        focusAdapter = new TeamFocusAdapter(this);
        itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(selectedAdapter));

    }

    @Override
    public void initViews() {
        mTitleTv.setText(R.string.team_add_focus);
        mShareBtn.setVisibility(View.GONE);
        mBackBtn.setText(R.string.back);
        mEditDone.setVisibility(View.GONE);

        LinearLayoutManager selectedManager = new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false);
        mSelectedTeamRv.setLayoutManager(selectedManager);
        mSelectedTeamRv.setAdapter(selectedAdapter);
        // Both lists animate adds and removals with a 300 ms scale-in that uses a mild overshoot.
        mSelectedTeamRv.setItemAnimator(new ScaleInAnimator(new OvershootInterpolator(0.5f)));
        mSelectedTeamRv.getItemAnimator().setAddDuration(300);
        mSelectedTeamRv.getItemAnimator().setRemoveDuration(300);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);

        // Label items in the grid span all five columns and so take a full row, while each team
        // takes one cell. For example, a label at position 0 fills row one and the next five teams
        // fill row two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return focusAdapter.isLabelPosition(position) ? gridLayoutManager.getSpanCount()
                        : 1;
            }
        });

        mAllTeamRv.setAdapter(focusAdapter);
        mAllTeamRv.setHasFixedSize(false);
        mAllTeamRv.setLayoutManager(gridLayoutManager);
        mAllTeamRv.setItemAnimator(new ScaleInAnimator(new OvershootInterpolator(0.5f)));
        mAllTeamRv.getItemAnimator().setAddDuration(300);
        mAllTeamRv.getItemAnimator().setRemoveDuration(300);

        // All five views route to onViewClick. The no-data and error images act as retry buttons.
        setClickListeners(mEditDone, mAddBtn, mBackBtn, mNodataView, mNetErrorView);

        currentTeams = new ArrayList<>();
        ArrayList<FocusTeam> focusTeamArrayList = getIntent().getParcelableArrayListExtra
                ("my_focus_team_key");
        // Seeds the strip from the intent so it shows at once. Unlike showTeams, no five-team cap
        // is applied here, and the label placeholder is always appended.
        if (!ListUtil.isEmpty(focusTeamArrayList)) {
            selectedAdapter.clear();
            selectedAdapter.addAll(focusTeamArrayList);
            currentTeams.clear();
            currentTeams.addAll(focusTeamArrayList);
            FocusTeam addTeamLabelItem = new FocusTeam();
            addTeamLabelItem.setLabel(true);
            selectedAdapter.add(addTeamLabelItem);
            selectedAdapter.notifyItemRangeChanged(0, selectedAdapter.getItemCount());
            updateLabelVisibility();
        }
        // Goes through teamPresenter, which exists only after onViewAttached.
        presenter.loadMyTeams();


    }


    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // The text is set from the old mode before the flag flips. Entering edit mode (isEditing
        // was false) shows the finish label. Both adapters are then rebound so their rows can
        // redraw for the new mode.
        if (view == mEditDone) {
            if (isEditing) {
                mEditDone.setText(R.string.edit_focus_delete_label);
            } else {
                mEditDone.setText(R.string.edit_focus_finish_label);
            }
            isEditing = !isEditing;
            if (selectedAdapter != null) {
                selectedAdapter.notifyItemRangeChanged(0, selectedAdapter.getItemCount());
            }

            if (focusAdapter != null) {
                focusAdapter.notifyItemRangeChanged(0, focusAdapter.getItemCount());
            }
        } else if (view == mAddBtn) {
            Toastor.showHint(view);
        } else if (view == mBackBtn) {
            onBackPressed();
        } else {
            // Only the no-data or error image reaches this branch. It hides itself and reloads the
            // full team list.
            view.setVisibility(View.GONE);
            presenter.loadTeams();
        }

    }

    /**
     * A strip of one item or fewer holds at most the label placeholder. The add button then
     * replaces the strip and edit mode is reset. Otherwise the heading shows the real-team count:
     * three teams plus the label give four items and "(3个)".
     */
    private void updateLabelVisibility() {
        if (selectedAdapter != null && selectedAdapter.getItems().size() <= 1) {
            mAddBtn.setVisibility(View.VISIBLE);
            mSelectedTeamRv.setVisibility(View.GONE);
            mEditDone.setVisibility(View.GONE);
            isEditing = false;
            mEditDone.setText(R.string.edit_focus_delete_label);
            mTeamFocusLabel.setText(R.string.edit_team_focus_my_team);
        } else {
            mAddBtn.setVisibility(View.GONE);
            mSelectedTeamRv.setVisibility(View.VISIBLE);
            mEditDone.setVisibility(View.VISIBLE);
            mTeamFocusLabel.setText(getString(R.string.edit_team_focus_my_team) + "" + "  (" +
                    selectedAdapter.getNormalItemCount() + "个)");
        }
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        mFocusProgressLayout.setVisibility(View.GONE);
        // Clearing isBusy here as well means a request that ends without a result callback does
        // not leave focus actions blocked.
        isBusy = false;
    }

    @Override
    public void showLoading() {
        if (pendingFocusChange) {
            String hint;
            // Action type "1" is set by onTeamSelect (add); any other value, in practice "2" from
            // onTeamUnSelect, shows the delete hint.
            if (TextUtils.equals(presenter.getActionType(), "1")) {
                hint = getString(R.string.hold_on_in_add);
            } else {
                hint = getString(R.string.hode_on_in_delete);
            }
            mFocusProgressHint.setText(hint);
            mFocusProgressLayout.setVisibility(View.VISIBLE);
            pendingFocusChange = false;
        } else {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // The error image replaces the grid only when the grid has nothing to show; when teams are
        // already listed, nothing changes here.
        if (focusAdapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mFocusProgressLayout.setVisibility(View.GONE);
            mNodataView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            mAllTeamRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (focusAdapter.isEmpty()) {
            mProgressView.setVisibility(View.GONE);
            mFocusProgressLayout.setVisibility(View.GONE);
            mNodataView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            mAllTeamRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the strip items, including any label placeholder, so EventBus subscribers get the
        // final selection when the screen closes.
        EventBus.getDefault().post(selectedAdapter.getItems());
        super.onDestroy();
    }

    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Applies the five-team cap to the strip. Fewer than five adds the label placeholder, exactly
     * five adds none, and more than five trims the strip's list in place after index 5. With 7
     * teams the strip shows 5, but currentTeams keeps all 7. Once the strip is set, it asks for
     * the full list.
     */
    @Override
    public void showTeams(List<FocusTeam> focusTeamList) {
        selectedAdapter.clear();
        selectedAdapter.addAll(focusTeamList);
        currentTeams.clear();
        currentTeams.addAll(focusTeamList);
        if (focusTeamList.size() < 5) {
            FocusTeam addTeamLabelItem = new FocusTeam();
            addTeamLabelItem.setLabel(true);
            selectedAdapter.add(addTeamLabelItem);
            // 如果超过5支球队
        } else if (focusTeamList.size() > 5) {
            selectedAdapter.getItems().subList(5, selectedAdapter.getItems().size()).clear();
        }
        selectedAdapter.notifyItemRangeChanged(0, selectedAdapter.getItemCount());
        updateLabelVisibility();
        presenter.loadTeams();
    }

    @Override
    public void showAllTeams(List<FocusTeam> teams) {
        mNodataView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        mAllTeamRv.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
        mFocusProgressLayout.setVisibility(View.GONE);

        // Drops every fetched team that is already selected (matched with indexOf, so by
        // FocusTeam.equals), which leaves only unselected teams for the grid. The fetched instance
        // also replaces the matching strip entry.
        for (Iterator<FocusTeam> iterator = teams.iterator(); iterator.hasNext(); ) {
            FocusTeam team = iterator.next();
            int indexInSelected = this.selectedAdapter.getItems().indexOf(team);
            if (indexInSelected != -1) {
                this.selectedAdapter.getItems().set(indexInSelected, team);
                iterator.remove();
            }
        }
        focusAdapter.clear();
        // focusAdapter的数据由selected和拉取到的全量球队列表一起组装
        currentTeams.clear();
        // Rebuilds currentTeams from the strip after those replacements, then strips out label
        // placeholders.
        currentTeams.addAll(selectedAdapter.getItems());
        // 删除list中的label
        for (Iterator<FocusTeam> iterator = currentTeams.iterator(); iterator.hasNext(); ) {
            FocusTeam next = iterator.next();
            if (next.isLabel()) {
                iterator.remove();
            }
        }

        // 必须加上一个空位置
        if (teams.size() >= 2 && teams.get(1).isLabel()) {
            FocusTeam empty = new FocusTeam();
            empty.setLabel(true);
            empty.setTeamName("empty_team_name");
            teams.add(1, empty);

        }
        if (teams.size() >= 2 && teams.get(teams.size() - 1).isLabel()) {
            FocusTeam empty = new FocusTeam();
            empty.setLabel(true);
            empty.setTeamName("empty_team_name");
            teams.add(empty);
        }
        focusAdapter.addAll(teams);
        focusAdapter.notifyItemRangeChanged(0, teams.size());
    }

    @Subscribe
    public void onTeamSelect(FocusTeam newSelectedTeam) {
        // Ignored before the adapters exist or while another action is in flight. Such an event is
        // dropped, not queued.
        if (selectedAdapter == null || isBusy) {
            return;
        }
        // Type "1" marks an add. pendingFocusChange makes the coming showLoading show the adding
        // hint.
        presenter.setActionTeam(newSelectedTeam);
        presenter.setActionType("1");
        pendingFocusChange = true;
        isBusy = true;
        presenter.submitFocusAction();
    }

    @Subscribe
    public void onTeamUnSelect(UnFocusTeam unFocusTeam) {
        if (unFocusTeam == null || isBusy) {
            return;
        }

        FocusTeam team = unFocusTeam.getFocusTeam();
        presenter.setActionTeam(team);
        // Type "2" marks a removal, which showLoading turns into the deleting hint.
        presenter.setActionType("2");
        pendingFocusChange = true;
        isBusy = true;
        presenter.submitFocusAction();
    }


    @Override
    public void onFocusTeamsChanged(List<FocusTeam> newFocusTeams) {
        isBusy = false;
        // 两个列表不同才做变更
        if (!newFocusTeams.equals(currentTeams)) {
            // 1. 处理用户的新增球队
            for (int i = 0; i < newFocusTeams.size(); i++) {
                FocusTeam team = newFocusTeams.get(i);
                if (currentTeams.contains(team)) {
                    continue;
                }
                int indexInAll = focusAdapter.getItems().indexOf(team);
                FocusTeam matched = (FocusTeam) focusAdapter.getItems().get(indexInAll);
                focusAdapter.getItems().remove(indexInAll);
                currentTeams.add(0, matched);
            }
            // 2. 处理用户删除的球队
            for (Iterator<FocusTeam> iterator = currentTeams.iterator(); iterator.hasNext(); ) {
                FocusTeam team = iterator.next();
                if (newFocusTeams.contains(team) || team.isLabel()) {
                    continue;
                }
                iterator.remove();
                int position = team.position;
                int insertIndex = focusAdapter.getItems().size();
                for (int j = 0; j < focusAdapter.getItems().size(); j++) {
                    FocusTeam innerTeam = (FocusTeam) focusAdapter.getItems().get(j);
                    if (innerTeam.position <= position) {
                        continue;
                    }
                    if (innerTeam.isLabel()) {
                        insertIndex = Math.max(j - 1, 0);
                        break;
                    } else {
                        insertIndex = j;
                        break;
                    }
                }
                if (position >= focusAdapter.getItems().size()) {
                    insertIndex = focusAdapter.getItems().size();
                }
                focusAdapter.getItems().add(insertIndex, team);
            }

            // The strip is rebuilt from currentTeams, with the label placeholder added back while
            // fewer than five real teams remain. Both adapters then refresh fully, and the strip
            // scrolls to the newest team at the front.
            selectedAdapter.clear();
            selectedAdapter.addAll(currentTeams);
            if (selectedAdapter.getNormalItemCount() < 5) {
                FocusTeam addTeamLabelItem = new FocusTeam();
                addTeamLabelItem.setLabel(true);
                selectedAdapter.add(addTeamLabelItem);
            }

            updateLabelVisibility();
            selectedAdapter.notifyDataSetChanged();
            focusAdapter.notifyDataSetChanged();
            mSelectedTeamRv.smoothScrollToPosition(0);

        }

    }


    @Override
    public void onFocusTeamsUpdated(List<FocusTeam> updateFocusTeams) {
        isBusy = false;
        // 1. 处理用户的新增球队
        for (int i = 0; i < updateFocusTeams.size(); i++) {
            FocusTeam team = updateFocusTeams.get(i);
            if (currentTeams.contains(team)) {
                continue;
            }
            int indexInAll = focusAdapter.getItems().indexOf(team);
            FocusTeam matched = (FocusTeam) focusAdapter.getItems().get(indexInAll);
            focusAdapter.getItems().remove(indexInAll);
            currentTeams.add(0, matched);
        }
        // 2. 处理用户删除的球队
        for (Iterator<FocusTeam> iterator = currentTeams.iterator(); iterator.hasNext(); ) {
            FocusTeam team = iterator.next();
            if (updateFocusTeams.contains(team) || team.isLabel()) {
                continue;
            }
            iterator.remove();
            int position = team.position;
            int insertIndex = focusAdapter.getItems().size();
            for (int j = 0; j < focusAdapter.getItems().size(); j++) {
                FocusTeam innerTeam = (FocusTeam) focusAdapter.getItems().get(j);
                if (innerTeam.position <= position) {
                    continue;
                }
                if (innerTeam.isLabel()) {
                    insertIndex = Math.max(j - 1, 0);
                    break;
                } else {
                    insertIndex = j;
                    break;
                }
            }
            if (position >= focusAdapter.getItems().size()) {
                insertIndex = focusAdapter.getItems().size();
            }
            focusAdapter.getItems().add(insertIndex, team);
        }
        selectedAdapter.clear();
        selectedAdapter.addAll(currentTeams);
        if (selectedAdapter.getNormalItemCount() < 5) {
            FocusTeam addTeamLabelItem = new FocusTeam();
            addTeamLabelItem.setLabel(true);
            selectedAdapter.add(addTeamLabelItem);
        }
        selectedAdapter.notifyDataSetChanged();
        focusAdapter.notifyDataSetChanged();

        updateLabelVisibility();
    }

    @Override
    protected void onStop() {
        // Any toast still showing is cancelled when the screen stops.
        if (toast != null) {
            toast.cancel();
        }
        super.onStop();
    }

    @Subscribe
    public void onAddLabelClick(FocusAddLabelClickEvent event) {
        Toastor.showHint(mSelectedTeamRv);
    }

}
