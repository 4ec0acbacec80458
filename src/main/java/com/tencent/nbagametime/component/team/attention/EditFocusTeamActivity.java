/*
 * Screen for viewing and editing the user's followed teams: a five-column grid of followed teams
 * sits above a sectioned list of all teams, and a state layout switches between progress, error,
 * empty and content. onCreate binds the views, builds both adapters and asks EPresenter for the
 * followed teams. onResume asks for all teams while that list is still empty. The presenter
 * answers through the EView methods, which refill the two Items lists the adapters were built on
 * and refresh them. Follow changes arrive as EventTeamFocus events and are handed to the
 * presenter.
 */
package com.tencent.nbagametime.component.team.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.account.bean.TeamItem;
import com.midavel.account.bean.UserAttentionItem;
import com.midavel.base.base.BaseRvAdapter;
import com.midavel.base.base.activity.BaseActivity;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.event.EventTeamFocus;
import com.tencent.nbagametime.ui.binder.TeamFocusedLogoBinder;
import com.tencent.nbagametime.ui.binder.TeamGroupHeaderBinder;
import com.tencent.nbagametime.ui.binder.TeamLogoItemBinder;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class EditFocusTeamActivity extends BaseActivity<EView, EPresenter> implements EView {

    @BindView(R.id.ll_back)
    LinearLayout mTvBack;
    @BindView(R.id.tv_back)
    TextView mBackText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_my_focus_label)
    TextView mFocusLabel;
    @BindView(R.id.tv_edit_my_focus_no_focus)
    TextView mTvNoFocusedTeam;
    @BindView(R.id.rv_edit_focus_team_focused)
    RecyclerView mFocusTeamRv;
    @BindView(R.id.flow_layout)
    ContentStateLayout mFlowLayout;
    @BindView(R.id.rv_edit_focus_team_all)
    RecyclerView mAllTeamRv;
    private BaseRvAdapter mTeamFocusAdapter;
    private BaseRvAdapter mAllTeamAdapter;
    /**
     * Backing list the focused-team adapter was built on, so updates clear and refill this same
     * instance instead of assigning a new one.
     */
    private Items mFocusedTeams;
    private Items mAllTeams;

    private void initView() {
        mBackText.setText(R.string.title_back);
        String label = getString(R.string.label_edit_focued_team_max);
        SpannableString spanLabel = new SpannableString(label);
        ForegroundColorSpan mainSpan = new ForegroundColorSpan(ColorUtil.getColor(this, R.color.colorDarkBlue));
        ForegroundColorSpan subSpan = new ForegroundColorSpan(ColorUtil.getColor(this, R.color.colorDarkerGrey));
        // The first four characters get the dark blue span and the rest get grey, so a
        // ten-character label is blue over 0–4 and grey over 4–10; the label must have at least
        // four characters or setSpan throws.
        spanLabel.setSpan(mainSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanLabel.setSpan(subSpan, 4, label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mFocusLabel.setText(spanLabel);
        setClickViews(mTvBack);
        mFocusedTeams = new Items();
        mTeamFocusAdapter = new BaseRvAdapter(mFocusedTeams);
        // Five followed-team logos per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mFocusTeamRv.setLayoutManager(manager);
        mFocusTeamRv.setAdapter(mTeamFocusAdapter);
        mTeamFocusAdapter.register(UserAttentionItem.class, new TeamFocusedLogoBinder());
        LayoutManager allManager = new LayoutManager(this);
        mAllTeams = new Items();
        mAllTeamAdapter = new BaseRvAdapter(mAllTeams);
        mAllTeamAdapter.register(TeamItem.class).to(new TeamGroupHeaderBinder(), new TeamLogoItemBinder())
                .withClassLinker((position, item) -> {
                    if (TextUtils.isEmpty(item.getHeader())) {
                        return TeamLogoItemBinder.class;
                    }
                    return TeamGroupHeaderBinder.class;
                });
        mAllTeamRv.setLayoutManager(allManager);
        mAllTeamRv.setAdapter(mAllTeamAdapter);
        mFlowLayout.setPlaceHolderClickListener(new PlaceHolderClickListener() {
            @Override
            public void onClick(@NotNull View view, int mode) {
                // retry loading when the error placeholder is clicked
                if (mode == ContentStateLayout.ERROR) {
                    getPresenter().getAllTeam();
                }
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EditFocusTeamActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_focus_team);
        // The base does not bind ButterKnife views; the generated binding fills the fields here.
        ButterKnife.bind(this);
        // initView needs the bound views, and it must run before the fetch so the adapters already
        // exist when results come back.
        initView();
        getPresenter().fetchUserAttentionTeam();
    }

    @Override
    protected EPresenter createPresenter() {
        return new EPresenter();
    }

    @Override
    public void showProgress() {
        // ERROR is the mode the retry listener checks.
        mFlowLayout.setMode(ContentStateLayout.PROGRESS);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(ContentStateLayout.ERROR);
    }

    @Override
    public void showEmpty() {
        mFlowLayout.setMode(ContentStateLayout.EMPTY);
    }

    @Override
    public void updateView(Items items) {
        // Leaves any progress, error or empty mode, then replaces the list's contents in place
        // rather than appending to them.
        mFlowLayout.setMode(ContentStateLayout.CONTENT);
        mAllTeams.clear();
        mAllTeams.addAll(items);
        mAllTeamAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHandleAttentionTeamFinish(String teamId, String status) {
        // The presenter's filterFocusedTeam works out the new focus state first, and only then is
        // the all-teams list redrawn.
        getPresenter().filterFocusedTeam();
        mAllTeamAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateUserTeams(Items focusTeams) {
        if (ListUtil.isEmpty(focusTeams)) {
            mTvNoFocusedTeam.setVisibility(View.VISIBLE);
            mFocusTeamRv.setVisibility(View.GONE);
            mTvTitle.setText(R.string.add_focus);
        } else {
            mTvTitle.setText(R.string.edit_my_focues);
            mTvNoFocusedTeam.setVisibility(View.GONE);
            mFocusTeamRv.setVisibility(View.VISIBLE);
            mFocusedTeams.clear();
            mFocusedTeams.addAll(focusTeams);
        }
        // Notified in both branches so the grid adapter always reflects its backing list.
        mTeamFocusAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading all teams here rather than in onCreate covers the first start and also retries
        // on a later resume if the list is still empty. Once the list holds items, returning to
        // the screen fetches nothing.
        if (ListUtil.isEmpty(mAllTeams)) {
            getPresenter().getAllTeam();
        }
    }

    @Subscribe
    public void onUserPerformFocusEvent(EventTeamFocus event) {
        // The event's teamId and type are passed unchanged to the presenter's doTeamAttention.
        getPresenter().doTeamAttention(event.teamId, event.type);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // The back layout reaches this handler because initView registered it through
        // setClickViews; the base handler sees every click first.
        if (view == mTvBack) {
            onBackPressed();
        }
    }

}
