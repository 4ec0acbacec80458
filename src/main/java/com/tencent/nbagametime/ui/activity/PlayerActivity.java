/*
 * Shows a player list split into letter sections, with sticky headers and a side letter bar,
 * loaded through PlayerPresenter and optionally narrowed to one team. The presenter drives the
 * view through showLoading, showPlayers, hideLoading, showError and showEmpty. The first
 * unfiltered showPlayers result is kept in allPlayers and sectionLetters, so a team filter can be
 * cleared without reloading. Choosing a team opens TeamActivity for a result, and the returned
 * team's id is passed back to the presenter along with allPlayers. The side bar's letters live in
 * the static SideBar.letters array, which each state change rewrites.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.model.beans.PlayerRes.Player;
import com.tencent.nbagametime.model.TeamList.TeamInfo;
import com.tencent.nbagametime.presenter.PlayerPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.adapter.PlayerListAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.PlayerView;
import com.tencent.nbagametime.ui.widget.SideBar;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PlayerActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        PlayerView,
        StickyListHeadersListView.OnHeaderClickListener,
        StickyListHeadersListView.OnStickyHeaderChangedListener,
        StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {
    /**
     * Letters of the full unfiltered list; saved by showPlayers when teamId is null and restored
     * when the filter is cleared.
     */
    private List sectionLetters = new ArrayList();
    private PlayerListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<Player> players;
    private boolean flagInitialized = true;
    private StickyListHeadersListView listView;
    private SideBar sideBar;
    private TextView titleView;
    private TextView backButton;
    private ImageView headerImage;
    private PlayerPresenter presenter;
    private RelativeLayout teamHeaderLayout;
    private ImageView teamLogo;
    private ImageView filterButton;
    private TextView teamName;
    /**
     * Team returned by TeamActivity; showPlayers reads its name and logo whenever it gets a
     * non-null teamId, so it must be set before that.
     */
    private TeamInfo selectedTeam;
    /**
     * Full list from the last unfiltered showPlayers; null until that call, it is both the source
     * for team filtering and the list the filter button restores.
     */
    private List<Player> allPlayers;
    private TextView teamButton;
    private ImageView emptyView;
    private ImageView errorView;
    private ProgressView progressView;
    private RelativeLayout listContainer;

    public static void start(Context context) {
        Intent in = new Intent();
        in.setClass(context, PlayerActivity.class);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before setContentView and receives this activity as its
        // PlayerView.
        this.presenter = new PlayerPresenter(this);
        this.setContentView(R.layout.activity_player_sticky_list);
    }

    @Override
    public void initViews() {
        this.backButton = (TextView)this.findViewById(R.id.mine_back_up);
        this.headerImage = (ImageView)this.findViewById(R.id.title_logo);
        this.titleView = (TextView)this.findViewById(R.id.title_text);
        this.listView = (StickyListHeadersListView)this.findViewById(R.id.player_list);
        this.teamButton = (TextView)this.findViewById(R.id.tv_select_team);
        this.sideBar = (SideBar)this.findViewById(R.id.sidebar);
        this.teamHeaderLayout = (RelativeLayout)this.findViewById(R.id.selected_team_layout);
        this.teamLogo = (ImageView)this.findViewById(R.id.team_logo);
        this.filterButton = (ImageView)this.findViewById(R.id.iv_clean_team);
        this.teamName = (TextView)this.findViewById(R.id.tv_team_name);
        this.emptyView = (ImageView)this.findViewById(R.id.empty_view);
        this.errorView = (ImageView)this.findViewById(R.id.no_net);
        this.progressView = (ProgressView)this.findViewById(R.id.loading);
        this.listContainer = (RelativeLayout)this.findViewById(R.id.list_container);
    }

    @Override
    public void initData() {
        this.players = new ArrayList();
        // The adapter is given players itself, so later edits to that list show after
        // notifyDataSetChanged.
        this.adapter = new PlayerListAdapter(this.context, this.players);
        this.listView.setAdapter(this.adapter);
        this.titleView.setText(R.string.title_player);
        this.backButton.setText(R.string.title_more);
        this.headerImage.setVisibility(View.GONE);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnHeaderClickListener(this);
        this.listView.setOnStickyHeaderChangedListener(this);
        this.listView.setOnStickyHeaderOffsetChangedListener(this);
        this.listView.setDrawingListUnderStickyHeader(true);
        this.listView.setAreHeadersSticky(true);
        // Sticky headers sit 10 pixels above the list top, and rows are drawn under them.
        this.listView.setStickyHeaderTopOffset(-10);
        this.listView.setFastScrollEnabled(false);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setFastScrollAlwaysVisible(false);
        // Touching a letter on the side bar scrolls the list to that letter's section.
        this.sideBar.setOnTouchingLetterChangedListener((s) -> this.scrollToSection(s));
        this.sideBar.setTextSize(15, this.context);
        // SideBar.letters is static, so it is emptied here and the bar shows nothing until players
        // arrive, whatever an earlier screen left in it.
        SideBar.letters = new String[0];
        // All five views share onViewClick; clicks on the empty or error image fall through to a
        // refresh.
        this.setClickListeners(new View[]{this.backButton, this.teamButton, this.filterButton, this.emptyView, this.errorView});
        this.presenter.load();
    }

    private void scrollToSection(String s) {
        // Only the first character of the touched string is used; the adapter returns -1 when no
        // section starts with it, so touching "X" with no X players leaves the list where it is.
        int position = this.adapter.getPositionForSection(s.charAt(0));
        if(position != -1) {
            this.listView.setSelection(position);
        }

    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if(view == this.backButton) {
            this.onBackPressed();
        } else if(view == this.teamButton) {
            // Request code 291 is checked again in onActivityResult to accept the chosen team.
            TeamActivity.startForResult(this, this.getResources().getString(R.string.title_player), this.getResources().getString(R.string.title_select_team), "3", 291);
        } else if(view == this.filterButton) {
            // Clearing the filter restores the full list's letters and rows from sectionLetters
            // and allPlayers and hides the team header, with no new request.
            SideBar.letters = new String[this.sectionLetters.size()];
            this.sectionLetters.toArray(SideBar.letters);
            this.players.clear();
            this.players.addAll(this.allPlayers);
            this.adapter.notifyDataSetChanged();
            // The scroll is posted so it runs after the list has laid out the new rows.
            this.listView.post(() -> this.scrollToFirstItem());
            this.teamHeaderLayout.setVisibility(View.GONE);
        } else {
            // Reached only for the empty and error images, the other two registered views.
            this.presenter.refresh();
        }

    }

    final void scrollToFirstItem() {
        this.listView.setSelectionAfterHeaderView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Hides the list, side bar and both placeholder images, leaving only the progress view
        // visible.
        this.listView.setVisibility(View.GONE);
        this.progressView.setVisibility(View.VISIBLE);
        this.listContainer.setVisibility(View.GONE);
        this.sideBar.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public void showPlayers(List<Player> list, List letters, String teamId) {
        this.listView.setVisibility(View.VISIBLE);
        this.listContainer.setVisibility(View.VISIBLE);
        this.sideBar.setVisibility(View.VISIBLE);
        // A null or empty list clears the side bar letters and returns early, leaving rows already
        // in the adapter and the team button unchanged.
        if(list == null || list.size() == 0) {
            SideBar.letters = new String[0];
            return;
        }

        // The team button is enabled only once a non-empty list has arrived.
        this.teamButton.setEnabled(true);
        SideBar.letters = new String[letters.size()];
        letters.toArray(SideBar.letters);
        this.players.clear();
        this.players.addAll(list);
        this.adapter.notifyDataSetChanged();
        this.listView.post(() -> this.scrollToFirstItemAfterLayout());
        // A null teamId marks the full list, which is cached for later filtering; a non-null one
        // means the rows belong to selectedTeam, whose header is shown.
        if(teamId == null) {
            this.sectionLetters = letters;
            this.allPlayers = list;
            this.teamHeaderLayout.setVisibility(View.GONE);
        } else {
            this.teamHeaderLayout.setVisibility(View.VISIBLE);
            this.teamName.setText(this.selectedTeam.getTeamName());
            // The loading drawable serves as both placeholder and error image for the team logo.
            Ion.with(this.teamLogo).placeholder(R.drawable.data_team_logo_loading_76px).error(R.drawable.data_team_logo_loading_76px).centerCrop().load(this.selectedTeam.getLogo());
        }

        // Redraws the side bar so it picks up the new static letters.
        this.sideBar.invalidate();
    }

    final void scrollToFirstItemAfterLayout() {
        this.listView.setSelectionAfterHeaderView();
    }

    @Override
    public void hideLoading() {
        // Acts only when no players are held; it then hides the list and side bar and shows
        // errorView, otherwise loaded rows stay visible.
        if(ListUtil.isEmpty(this.players)) {
            this.listView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
            this.listContainer.setVisibility(View.GONE);
            this.sideBar.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError() {
        // With no players held this shows emptyView and hides errorView; with rows present it
        // leaves the screen as it is.
        if(ListUtil.isEmpty(this.players)) {
            this.listView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.GONE);
            this.listContainer.setVisibility(View.GONE);
            this.sideBar.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showEmpty() {
        // Only hides the progress view; every other view keeps its state.
        this.progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the result only for request 291, RESULT_OK and an intent carrying the
        // player_team extra; anything else, such as backing out of TeamActivity, changes nothing.
        if(requestCode == 291 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("player_team")) {
            this.selectedTeam = (TeamInfo)data.getParcelableExtra("player_team");
            // Filtering starts from allPlayers, the cached full list, not the rows currently
            // shown.
            this.presenter.showPlayers(this.allPlayers, this.selectedTeam.getTeamId());
        }

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up in players, so the position refers to the list as currently shown,
        // filtered or not.
        WebActivity.start(this.context, this.players.get(position).getDetailUrl(), this.context.getString(R.string.title_details), this.context.getString(R.string.title_player), "from_player");
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // Sets the new sticky header to full opacity each time the sticky header changes.
        header.setAlpha(1.0F);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's unsubscribe after the base class teardown.
        this.presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdobeCount.getInstance().trackPlayerList();
    }
}
