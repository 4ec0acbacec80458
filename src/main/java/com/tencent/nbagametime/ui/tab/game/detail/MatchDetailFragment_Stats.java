/*
 * Shows one match's player box scores as two tables with fixed headers, the top table for the home
 * team and the bottom one for the away team, along with progress, error and empty pages. The match
 * id from newInstance builds a MatchDetailStatsPresenter in onCreate. The presenter reports back
 * through the MatchDetailStatsView callbacks, filling a table with showHomeTeam or showAwayTeam
 * and hiding it with hideHomeTeam or hideAwayTeam. Each table gets a new StatsTableAdapter, which
 * maps the team's head list and player rows onto the grid, where row or column -1 is a header.
 * showError decides whether to show the error page by checking whether both tables are hidden.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.presenter.MatchDetailStatsPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.activity.PlayerActivity_New;
import com.tencent.nbagametime.ui.views.MatchDetailStatsView;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;
import com.tencent.nbagametime.utils.FontUtil;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MatchDetailFragment_Stats extends MatchDetailFragment implements MatchDetailStatsView {
    private MatchDetailStatsPresenter presenter;

    public static final MatchDetailFragment_Stats newInstance(String matchId){
        MatchDetailFragment_Stats fragment = new MatchDetailFragment_Stats();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    private TableFixHeaders teamTopTable, teamBottomTable;
    private TextView teamTopName, teamBottomName;
    private View dataEmptyView, networkErrorView, progressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists, from the match id stored under "match_id"
        // by newInstance.
        presenter = new MatchDetailStatsPresenter(this, getArguments().getString("match_id"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_detail_stats;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        teamTopTable = (TableFixHeaders)view.findViewById(R.id.table_headers_match_stats_top);
        teamBottomTable = (TableFixHeaders)view.findViewById(R.id.table_headers_match_stats_bottom);
        teamTopName = (TextView)view.findViewById(R.id.tv_match_detail_stats_team_top);
        teamBottomName = (TextView)view.findViewById(R.id.tv_match_detail_stats_team_bottom);
        dataEmptyView = view.findViewById(R.id.view_data_empty);
        networkErrorView = view.findViewById(R.id.view_network_error);
        progressView = view.findViewById(R.id.progress_view);
        setClickListeners(networkErrorView);

        // isViewCreated is set only after loading starts, which onUserVisible relies on.
        presenter.loadStats();
        isViewCreated = true;
    }

    @Override
    public void onViewClick(View view) {
        if(view == networkErrorView){
            presenter.loadStats();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads only while the error or empty page is showing, so a tab that already shows
        // tables is not fetched again just by becoming visible.
        if(isViewCreated && isVisibleToUser && (networkErrorView.getVisibility() == View.VISIBLE || dataEmptyView.getVisibility() ==View.VISIBLE) ){
            presenter.loadStats();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        if(TextUtils.equals(event, "key_refresh"))
        {
            // The bus refresh calls refreshStats, while the first load, the error-page retry and
            // becoming visible call loadStats.
            presenter.refreshStats();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void hideLoading() {
        // Only the spinner is hidden; the tables and status pages keep whatever state the team
        // callbacks left them in.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showStatsLoading() {
        showLoading();
    }

    @Override
    public void hideStatsLoading() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        hideStatusViews();
        progressView.setVisibility(View.VISIBLE);
    }

    private void hideStatusViews(){
        dataEmptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    /**
     * The error page is shown only while both tables are hidden, meaning no team data is on
     * screen. Otherwise a failure leaves the current tables as they are.
     */
    @Override
    public void showError() {
        //如果没数据，就显示错误页
        if(teamTopTable.getVisibility() == View.GONE && teamBottomTable.getVisibility() == View.GONE) {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        // The empty page is shown without hiding any table; showHomeTeam and showAwayTeam clear it
        // again through hideStatusViews.
        dataEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHomeTeam(MDCountBean.Team team) {
        hideStatusViews();
        teamTopName.setVisibility(View.VISIBLE);
        teamTopTable.setVisibility(View.VISIBLE);

        teamTopName.setText(team.getSubText());
        // A new adapter is built on every update, so the column width and the starter icon are
        // worked out again each time.
        teamTopTable.setAdapter(new StatsTableAdapter(getActivity(), team));
    }

    @Override
    public void showAwayTeam(MDCountBean.Team team) {
        hideStatusViews();
        teamBottomName.setVisibility(View.VISIBLE);
        teamBottomTable.setVisibility(View.VISIBLE);

        teamBottomName.setText(team.getSubText());
        teamBottomTable.setAdapter(new StatsTableAdapter(getActivity(), team));
    }

    @Override
    public void hideHomeTeam() {
        // During a live match, a table whose adapter already has columns stays visible, so an
        // update without this team's data does not blank stats already on screen. In any other
        // period, including a null period, the table is always hidden.
        if(getPeriod() != null && getPeriod() == MatchDetailView.MatchPeriod.ONGOING) {
            if (teamTopTable.getAdapter() == null || teamTopTable.getAdapter().getColumnCount() == 0) {
                teamTopName.setVisibility(View.GONE);
                teamTopTable.setVisibility(View.GONE);
            }
        }else{
            teamTopName.setVisibility(View.GONE);
            teamTopTable.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAwayTeam() {
        // Same rule as hideHomeTeam, applied to the bottom table and its name label.
        if(getPeriod() != null && getPeriod() == MatchDetailView.MatchPeriod.ONGOING) {
            if (teamBottomTable.getAdapter() == null || teamBottomTable.getAdapter().getColumnCount() == 0) {
                teamBottomName.setVisibility(View.GONE);
                teamBottomTable.setVisibility(View.GONE);
            }
        }else{
            teamBottomName.setVisibility(View.GONE);
            teamBottomTable.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        // Every period except ONGOING, including BEFORE and a null period, is counted as ended.
        return getPeriod() == MatchDetailView.MatchPeriod.ONGOING? MTAConstantPool.MATCH_STATS_ONGOING : MTAConstantPool.MATCH_STATS_ENDED;
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The stats-page tracking call is made each time the page stops being visible to the user.
        AdobeCount.getInstance().trackMatchStats();
    }

    /**
     * Row and column -1 address the fixed header row and the fixed left column. Body rows index
     * team.getPlayers(), and body column c reads entry c + 1 of the head list and of each player's
     * row, because entry 0 holds the top-left label and the player name.
     */
    class StatsTableAdapter extends TableFixHeaders.BaseTableAdapter {

        Context context;
        MDCountBean.Team team;
        final float density;
        final int columnWidth;
        Drawable startedIcon;
        int leftPadding;

        StatsTableAdapter(Context context, MDCountBean.Team team){
            this.context = context;
            this.team = team;
            density = context.getResources().getDisplayMetrics().density;
            startedIcon = getResources().getDrawable(R.drawable.match_data_icon_first);
            leftPadding = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);

            // Works in dp: 120 dp is kept for the name column, and col rises through 1.5, 2.5 and
            // so on until the remaining width per column drops below 40. On a 360 dp screen, 240
            // dp remain; 240/5.5 = 43 still fits and 240/6.5 = 36 ends the loop at col = 6.5, so
            // columnWidth = 240/5.5 = 43 dp. If even 1.5 columns fall under 40 dp, the loop stops
            // at once and the width is the remaining space divided by 0.5.
            int maxColumnWidth = 40;
            int width = (int)(context.getResources().getDisplayMetrics().widthPixels / density);
            float col = 0.5f;
            int tempcolwidth = maxColumnWidth;
            while (tempcolwidth >= maxColumnWidth){
                col += 1;
                tempcolwidth = (int)((width - 120) / col);
            }
            columnWidth = (int)((width - 120) / (col-1));
        }

        @Override
        public int getRowCount() {
            // One body row per player, in list order.
            return team.getPlayers().size();
        }

        @Override
        public int getColumnCount() {
            // The first head entry labels the top-left cell, so there is one fewer data column
            // than head entries.
            return team.getHead().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            View view = null;
            // Dispatches on the four cell types from getItemViewType; each branch reuses
            // convertView when given one, otherwise it inflates the layout for that cell type.
            switch (getItemViewType(row, column)){
                case 0:
                    view = getTopLeftView(convertView, parent);
                    break;

                case 1:
                    view = getHeaderView(column, convertView, parent);
                    break;

                case 2:
                    view = getLeftColumnView(row, column, convertView, parent);
                    break;

                case 3:
                    view = getContentView(row, column, convertView, parent);
                    break;
            }
            return view;
        }

        private View getTopLeftView(View convertView, ViewGroup parent){
            View headerView;
            if(convertView != null){
                headerView = convertView;
            }else {
                headerView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_top_left, parent, false);
            }

            TextView tv = (TextView)headerView.findViewById(R.id.tv_item_match_stats_top_left);
            tv.setText(team.getHead().get(0));

            return headerView;
        }

        private View getHeaderView(int column, View convertView, ViewGroup parent){
            View headerView;
            if(convertView != null){
                headerView = convertView;
            }else {
                headerView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_top, parent, false);
            }

            TextView tv = (TextView)headerView;
            // Header column 0 shows head entry 1, because entry 0 belongs to the top-left cell.
            tv.setText(team.getHead().get(column + 1));

            return headerView;
        }

        private View getLeftColumnView(final int row, int column, View convertView, ViewGroup parent){
            View view;
            if(convertView != null){
                view = convertView;
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.item_match_stats_left, parent, false);
            }

            TextView tv = (TextView)view;

            final MDCountBean.Team.Player player = team.getPlayers().get(row);
            // A started value of "1" marks a starter, who gets the icon. Other players get left
            // padding equal to the icon width plus drawable padding plus leftPadding, so every
            // name starts at the same x position. Both branches set the drawable and padding
            // because a reused view may come from the other kind of row.
            if("1".equals(player.getStarted())){
                tv.setCompoundDrawablesWithIntrinsicBounds(startedIcon, null, null, null);
                tv.setPadding(leftPadding, 0, 0, 0);
            }else{
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv.setPadding(startedIcon.getIntrinsicWidth() + tv.getCompoundDrawablePadding() + leftPadding, 0, 0, 0);
            }
            tv.setText(player.getRow().get(0));

            //点击球员跳转
            RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    openPlayer(player, aVoid);
                }
            });
            return view;
        }

        private void openPlayer(MDCountBean.Team.Player player,Void v) {
            PlayerActivity_New.start(context, player.getPlayerId());
        }


        private View getContentView(int row, int column, View convertView,ViewGroup parent){
            View view;
            if(convertView != null){
                view = convertView;
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.item_match_stats_content, parent, false);
                // The condensed light typeface is set only when a cell is inflated; a reused cell
                // already carries it.
                TextView tv3 = (TextView)view;
                tv3.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            }

            TextView tv = (TextView)view;
            MDCountBean.Team.Player player = team.getPlayers().get(row);
            // Grid column c reads entry c + 1 of the player's row, because entry 0 is the name
            // shown in the left column.
            tv.setText(player.getRow().get(column + 1));

            return view;
        }

        @Override
        public int getColumnWidth(int column) {
            // Column -1 is the fixed name column, 120 dp wide to match the 120 dp the constructor
            // sets aside; other columns use columnWidth. Both are converted to pixels by density,
            // so at density 3, 120 dp becomes 360 px.
            if(column == -1){
                return Math.round(120 * density);
            }else{
                return Math.round(columnWidth * density);
            }
        }


        @Override
        public int getRowHeight(int row) {
            // The header row is 36 dp high and each player row 30 dp, both rounded to whole
            // pixels.
            if(row == -1){
               return Math.round(36 * density);
            }else {
               return Math.round(30 * density);
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Type 0 is the top-left corner, 1 a header cell, 2 a left-column name cell and 3 a
            // data cell; getViewTypeCount returns 4 to match these types.
            if(row == -1 && column == -1){
                return 0;
            }else if(row == -1){
                return 1;
            }else if(column ==-1){
                return 2;
            }else{
                return 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }
    }
}
