/*
 * Shows the box-score statistics of both teams of a match, each in a table with a fixed header row
 * and a fixed name column. The presenter is built from the "match_id" argument in onCreate.
 * loadStats runs when the view is created, on retry, and when the page becomes visible while
 * showing an error; a "key_refresh" event calls refreshStats. The presenter answers through
 * showHomeTeam/showAwayTeam, hideHomeTeam/hideAwayTeam and the loading callbacks. Each shown team
 * gets a new StatsTableAdapter, which reads the team's head list and player rows: index 0 holds
 * the corner label and the player names, and later indexes hold the stat columns.
 */
package com.tencent.nbagametime.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.views.MatchDetailStatsView;
import com.tencent.nbagametime.ui.views.MatchDetailView.MatchPeriod;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders.BaseTableAdapter;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.FontUtil.FontType;

import rx.functions.Action1;

/**
 * desc: Fragment比赛详情2 － 技术统计
 */
public class FragmentMatchDetailStats extends MatchDetailFragment implements MatchDetailStatsView {
    private TableFixHeaders homeTable;
    private TableFixHeaders awayTable;

    private TextView homeTitle;
    private TextView awayTitle;

    private View retryView;
    private View loadingView;
    private View liveStatusView;

    private MatchDetailStatsPresenter presenter;

    public static FragmentMatchDetailStats newInstance(String matchId) {
        FragmentMatchDetailStats fragment = new FragmentMatchDetailStats();

        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MatchDetailStatsPresenter(this, getArguments().getString("match_id"));
    }

    @Override
    public int getLayoutId() {
        return 2130968655;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        homeTable = (TableFixHeaders) view.findViewById(R.id.team_1_header);
        awayTable = (TableFixHeaders) view.findViewById(R.id.team_2_header);

        homeTitle = (TextView) view.findViewById(R.id.tv_team_1_name);
        awayTitle = (TextView) view.findViewById(R.id.tv_team_2_name);

        liveStatusView = view.findViewById(R.id.layout_error);
        retryView = view.findViewById(R.id.retry_container);
        loadingView = view.findViewById(R.id.progressbar);

        setClickListeners(retryView);

        // The first load starts as soon as the views are found. isPendingLoad then lets
        // onUserVisible retry it.
        presenter.loadStats();

        isPendingLoad = true;
    }

    @Override
    public void onViewClick(View view) {
        if (view == retryView) {
            presenter.loadStats();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        // Reloads only if the page became visible while the retry or status view is up; tables
        // that already show data are not reloaded.
        if (isPendingLoad && isVisibleToUser) {
            if (retryView.getVisibility() == View.VISIBLE || liveStatusView.getVisibility() == View.VISIBLE) {
                presenter.loadStats();
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        if (event.toString().equals("key_refresh")) {
            presenter.refreshStats();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty data only removes the spinner. Both tables stay as the hide callbacks left them.
     */
    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        hideStatusViews();

        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideStatusViews() {
        liveStatusView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // After a load, the retry view appears only when both tables are hidden; one shown team is
        // enough to suppress it.
        if (homeTable.getVisibility() == View.GONE && awayTable.getVisibility() == View.GONE) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stats-specific loading callbacks share the general ones, so both kinds drive the same
     * spinner and retry view.
     */
    @Override
    public void showStatsLoading() {
        showLoading();
    }

    @Override
    public void hideStatsLoading() {
        hideLoading();
    }

    @Override
    public void showError() {
        liveStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHomeTeam(MDCountBean.Team team) {
        hideStatusViews();

        homeTitle.setVisibility(View.VISIBLE);
        homeTable.setVisibility(View.VISIBLE);

        // Hides the error and retry views first, so a team arriving after a failure replaces the
        // failure state.
        homeTitle.setText(team.getSubText());

        homeTable.setAdapter(new StatsTableAdapter(getActivity(), team));
    }

    @Override
    public void showAwayTeam(MDCountBean.Team team) {
        hideStatusViews();

        awayTitle.setVisibility(View.VISIBLE);
        awayTable.setVisibility(View.VISIBLE);

        awayTitle.setText(team.getSubText());

        awayTable.setAdapter(new StatsTableAdapter(getActivity(), team));
    }

    @Override
    public void hideHomeTeam() {
        // During a live match a team is hidden only if its table has no adapter or no columns, so
        // earlier data stays on screen when a refresh brings nothing. In any other period, or with
        // no period, the team is always hidden.
        if (getMatchPeriod() != null && getMatchPeriod() == MatchPeriod.ONGOING) {
            if (homeTable.getAdapter() == null || homeTable.getAdapter().getColumnCount() == 0) {
                homeTitle.setVisibility(View.GONE);
                homeTable.setVisibility(View.GONE);
            }
        } else {
            homeTitle.setVisibility(View.GONE);
            homeTable.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAwayTeam() {
        if (getMatchPeriod() != null && getMatchPeriod() == MatchPeriod.ONGOING) {
            if (awayTable.getAdapter() == null || awayTable.getAdapter().getColumnCount() == 0) {
                awayTitle.setVisibility(View.GONE);
                awayTable.setVisibility(View.GONE);
            }
        } else {
            awayTitle.setVisibility(View.GONE);
            awayTable.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.MATCH_DETAIL;
    }

    @Override
    protected String getStatValue() {
        return getMatchPeriod() == MatchPeriod.ONGOING ? MTAConstantPool.MATCH_STATS_ONGOING
                : MTAConstantPool.MATCH_STATS_AFTER;
    }

    /**
     * Feeds one team's stats to a TableFixHeaders. It uses -1 as the row or column index of the
     * fixed headers and keeps widths in dp until they are asked for.
     */
    class StatsTableAdapter extends BaseTableAdapter {

        Context context;
        MDCountBean.Team team;

        StatsTableAdapter(Context ctx, MDCountBean.Team t) {
            context = ctx;
            team = t;

            // Density converts the dp sizes below into pixels in getColumnWidth and getRowHeight.
            density = context.getResources().getDisplayMetrics().density;
            startedIcon = getResources().getDrawable(2130837689);
            indentPadding = getResources().getDimensionPixelSize(2131361909);

            // compute columnWidth
            int numPt = 40;
            // Screen width in dp.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density);

            int itemWidthPt;
            float numWithPtPt = 0.5f;
            // The divisor tries 1.5, 2.5, 3.5 and so on, until a column from (width - 40 - 80)
            // would be narrower than 40dp. For a 360dp screen the room is 240: 160, 96, 68, 53, 43
            // and then 36 at 6.5, where the loop stops. If the room is below 60dp, it stops after
            // the first pass.
            do {
                numWithPtPt += 1;
                itemWidthPt = (int) ((width - numPt - 80) / numWithPtPt);
            } while (itemWidthPt >= numPt);

            // Uses the last divisor that still gave at least 40dp. In the 360dp example that is
            // 240 / 5.5 = 43dp per column.
            columnWidth = (int) ((width - numPt - 80) / (numWithPtPt - 1));
        }

        final int columnWidth;

        final float density;

        Drawable startedIcon; // 首发图标
        int indentPadding;// 缩进

        @Override
        public int getRowCount() {
            // One body row per player. The header row is the -1 row and is not counted.
            return team.getPlayers().size();
        }

        @Override
        public int getColumnCount() {
            // The first head entry is the corner label over the name column, so it is not a stat
            // column.
            return team.getHead().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // The type from getItemViewType chooses the builder: corner, column header, player
            // name or stat cell.
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getCornerView(convertView, parent);
                    break;
                case 1:
                    view = getColumnHeaderView(column, convertView, parent);
                    break;
                case 2:
                    view = getPlayerNameView(row, column, convertView, parent);
                    break;
                case 3:
                    view = getCellView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        private View getCornerView(View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                // A recycled view is reused as it is and only gets its text reset.
                view = LayoutInflater.from(context).inflate(2130968708, parent, false);
            }

            TextView textView = (TextView) view.findViewById(R.id.team_header_text);
            textView.setText(team.getHead().get(0));

            return view;
        }

        private View getColumnHeaderView(int column, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(context).inflate(2130968707, parent, false);
            }
            TextView textView = (TextView) view;
            // Header column 0 shows head entry 1, because entry 0 belongs to the corner.
            textView.setText(team.getHead().get(column + 1));
            return textView;
        }

        private View getPlayerNameView(int row, int column, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(context).inflate(2130968706, parent, false);
            }

            TextView textView = (TextView) view;
            final MDCountBean.Team.Player player = team.getPlayers().get(row);

            // Starters ("1") get the starter icon and the plain indent. Other players get padding
            // equal to the icon width, plus drawable padding, plus the indent, so their names line
            // up with the starters' names.
            if ("1".equals(player.getStarted())) {
                textView.setCompoundDrawablesWithIntrinsicBounds(startedIcon, null, null, null);
                textView.setPadding(indentPadding, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                textView.setPadding(startedIcon.getIntrinsicWidth() + textView.getCompoundDrawablePadding() + indentPadding, 0, 0, 0);
            }

            textView.setText(player.getRow().get(0));

            // Tapping a name opens the player's detail URL in WebActivity, with the name as its
            // title.
            RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    openPlayerDetail(player, aVoid);
                }
            });

            return view;
        }

        private void openPlayerDetail(MDCountBean.Team.Player player, Void v) {
            WebActivity.start(context, player.getDetailUrl(), player.getRow().get(0));
        }

        private View getCellView(int row, int column, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                // The font is set only when the cell is first inflated; recycled cells keep it.
                view = LayoutInflater.from(context).inflate(2130968705, parent, false);
                TextView textView = (TextView) view;
                textView.setTypeface(FontUtil.loadTypefaceByType(context, FontType.CONDENSED_LIGHT));
            }

            final MDCountBean.Team.Player player = team.getPlayers().get(row);

            TextView textView = (TextView) view;
            // Same +1 offset as the headers: row entry 0 is the name, shown in the fixed column.
            textView.setText(player.getRow().get(column + 1));

            return textView;
        }

        @Override
        public int getColumnWidth(int column) {
            // The fixed name column is 120dp wide, and every stat column uses the width computed
            // in the constructor.
            return column == -1 ? Math.round(120 * density) : Math.round(columnWidth * density);
        }

        @Override
        public int getRowHeight(int row) {
            // The header row is 36dp high and each player row is 30dp.
            return row == -1 ? Math.round(36 * density) : Math.round(30 * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Row and column -1 together form the corner. A lone -1 row is a column header, and a
            // lone -1 column is a player name.
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (column == -1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Four types, matching the values 0–3 from getItemViewType.
            return 4;
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Sends the stats page-view event each time the page is shown.
        AdobeCount.getInstance().trackMatchStats();
    }
}
