/*
 * Fills a TableFixHeaders grid with one team's box score. The team's head list gives the top-left
 * label at entry 0 and the column headers from entry 1 on. Each player's row list gives the left
 * name cell at entry 0 and the data cells from entry 1 on. getItemViewType sorts each (row,
 * column) pair into one of four kinds, with -1 marking the fixed header row or column, and getView
 * hands each kind to its own builder. The constructor fixes the data column width so the columns
 * fill the screen width left after the 120 dp name column, and tapping a name cell opens the
 * player detail screen.
 */
package com.tencent.nbagametime.ui.match.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

public class MDCountVerticalTableAdapter extends TableFixHeaders.BaseTableAdapter {

    Context context;

    /**
     * Every getter reads this team. setTeam only replaces the reference and triggers no redraw by
     * itself.
     */
    MDCountBean.Team team;

    /**
     * Data column width in dp; getColumnWidth scales it by density to get pixels.
     */
    final int columnWidth;

    final float density;


    public MDCountVerticalTableAdapter(Context context, MDCountBean.Team team) {
        this.context = context;
        this.team = team;
        density = context.getResources().getDisplayMetrics().density;
        // Screen width is converted from pixels to dp, so the loop and columnWidth work in the
        // same unit as the 120 dp name column.
        int widthTmp = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
        float widthTmp2 = 0.9f;
        // grow the divisor until the column width drops below ITEM_MAX_WIDTH
        for (int i = ITEM_MAX_WIDTH; i >= ITEM_MAX_WIDTH; i = (int) ((widthTmp - 120) / widthTmp2)) {
            widthTmp2 += 1.0f;
        }

        // The loop exits one step after the last divisor that kept the width at or above
        // ITEM_MAX_WIDTH, so subtracting 1 goes back to that divisor. Example: 360 dp leaves 240
        // dp; divisors 1.9, 2.9, 3.9 and 4.9 give 126, 82, 61 and 48, then 5.9 gives 40 and the
        // loop stops, so columnWidth = 240 / 4.9 = 48 dp. If under 45 dp remain, the loop stops at
        // 1.9 and the width is the remainder / 0.9.
        columnWidth = (int) ((widthTmp - 120) / (widthTmp2 - 1));
    }

    public void setTeam(MDCountBean.Team team) {
        this.team = team;
    }

    @Override
    public int getRowCount() {
        // A null player list yields zero rows, so no body cells are requested.
        if (team.getPlayers() == null) {
            return 0;
        }
        return team.getPlayers().size();
    }

    @Override
    public int getColumnCount() {
        // Entry 0 of head labels the fixed top-left cell, so only the entries after it count as
        // data columns.
        return team.getHead().size() - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;
        // Type 0 is the corner (row and column both -1), 1 the header row, 2 the fixed name column
        // and 3 a data cell.
        switch (getItemViewType(row, column)) {
            case 0:
                view = getTopLeftView(convertView, parent);
                break;
            case 1:
                view = getHeaderView(column, convertView, parent);
                break;
            case 2:
                view = getLeftView(row, column, convertView, parent);
                break;
            case 3:
                view = getContentView(row, column, convertView, parent);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    private View getTopLeftView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_detail_count_top_left, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_match_stats_top_left);
        textView.setText(team.getHead().get(0));
        return convertView;
    }

    private View getHeaderView(int column, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_detail_count_top, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_stats_table_header);
        // Data column 0 maps to head entry 1 because entry 0 belongs to the corner.
        textView.setText(team.getHead().get(column + 1));
        return convertView;

    }

    private View getLeftView(int row, final int column, View convertView, ViewGroup parent) {
        final MDCountBean.Team.Player player = team.getPlayers().get(row);
        // The layout is chosen when inflating. A reused view whose tag shows the other layout is
        // inflated again, and the visibility calls below adapt it to this player.
        // A starter is started == "1" with a non-empty position. The same test is repeated
        // further down.
        Boolean startedWithPosition = TextUtils.equals("1", player.getStarted()) && player.getPosition() != null && !TextUtils.equals("", player.getPosition());
        if (convertView == null || !startedWithPosition.equals(convertView.getTag())) {
            if (startedWithPosition) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_match_detail_count_left, parent, false);

            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_match_detail_count_left_player_not_started, parent, false);

            }
            convertView.setTag(startedWithPosition);

        }


        RelativeLayout ll_StatsTableLeft = (RelativeLayout) convertView.findViewById(R.id.ll_statsTableLeft);
        TextView tv_StatsTableLeft = (TextView) convertView.findViewById(R.id.tv_statsTableLeft);
        TextView tv_StatsTableLeft_Position = (TextView) convertView.findViewById(R.id.tv_statsTableLeft_Position);
        TextView tv_StatsTableLeft_Line = (TextView) convertView.findViewById(R.id.tv_statsTableLeft_line);
        TextView tv_statsTableTopLine = (TextView) convertView.findViewById(R.id.tv_match_stats_left_top_line);


        // 添加背景
        if (TextUtils.equals("统计", player.getRow().get(0))) {
            ll_StatsTableLeft.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            tv_statsTableTopLine.setVisibility(View.VISIBLE);
            tv_StatsTableLeft.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

            ViewGroup.LayoutParams layoutParams = ll_StatsTableLeft.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, 30);
            ll_StatsTableLeft.setLayoutParams(layoutParams);

        } else {
            tv_statsTableTopLine.setVisibility(View.GONE);
            tv_StatsTableLeft.getPaint().setTypeface(Typeface.DEFAULT);
            ViewGroup.LayoutParams layoutParams = ll_StatsTableLeft.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, 30);
            ll_StatsTableLeft.setLayoutParams(layoutParams);


            if (row == 0 || row % 2 == 0) {
                ll_StatsTableLeft.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));


            } else {
                ll_StatsTableLeft.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_item_singular));

            }

        }

        // Only the row at index 4 shows its line. getContentView uses the same test, so the name
        // column and data cells stay aligned.
        if (row == 4) {
            tv_StatsTableLeft_Line.setVisibility(View.VISIBLE);
        } else {
            tv_StatsTableLeft_Line.setVisibility(View.GONE);
        }


        if (TextUtils.equals("1", player.getStarted()) && player.getPosition() != null && !TextUtils.equals("", player.getPosition())) {
            // 首发球员
            tv_StatsTableLeft_Position.setVisibility(View.VISIBLE);
        } else {
            // 替补球员
            tv_StatsTableLeft_Position.setVisibility(View.GONE);
        }


        // Players flagged "1" for on court are light blue and all others black. Both colours are
        // set explicitly because cells are reused.
        if (TextUtils.equals("1", player.getOnCrt())) {
            tv_StatsTableLeft.setTextColor(context.getResources().getColor(R.color.table_count_onCtr_player_light_blue));
        } else {
            tv_StatsTableLeft.setTextColor(context.getResources().getColor(R.color.table_count_item_black));

        }
        tv_StatsTableLeft.setText(player.getRow().get(0));
        // Position text is written only when non-empty. The starter test above also requires this,
        // so a visible position label always gets fresh text.
        if (player.getPosition() != null && !TextUtils.equals("", player.getPosition())) {
            tv_StatsTableLeft_Position.setText("(" + player.getPosition() + ")");

        }


        // Each bind subscribes to clicks on the name cell. The handler reads the label at click
        // time, not at bind time.
        RxView.clicks(ll_StatsTableLeft).subscribe(aVoid -> onPlayerNameClicked(tv_StatsTableLeft, player, aVoid));

        return convertView;
    }


    /**
     * Takes the name from the view rather than the player, so the row labelled "统计" is ignored.
     * Any other row opens PlayerDetailActivity with the player's id.
     */
    private void onPlayerNameClicked(TextView tv_StatsTableLeft, MDCountBean.Team.Player player, Void aVoid) {
        String playerName = tv_StatsTableLeft.getText().toString().trim();
        if (TextUtils.equals(playerName, "统计")) {
            return;
        }
        PlayerDetailActivity.launch(context, player.getPlayerId(), "返回");

    }

    private View getContentView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_detail_count_content, parent, false);
        }
        TextView docStats = (TextView) convertView.findViewById(R.id.tv_match_stats_content);
        TextView tv_statsTableLine = (TextView) convertView.findViewById(R.id.tv_match_stats_line);
        TextView tv_statsTableTopLine = (TextView) convertView.findViewById(R.id.tv_match_stats_top_line);
        RelativeLayout rl_match_stats_content = (RelativeLayout) convertView.findViewById(R.id.rl_match_stats_content);
        MDCountBean.Team.Player player = team.getPlayers().get(row);


        // 添加背景
        if (TextUtils.equals("统计", player.getRow().get(0))) {
            docStats.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            tv_statsTableTopLine.setVisibility(View.VISIBLE);
            docStats.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

            // The "统计" row is 38 dp high, the same value getRowHeight gives the last row; other
            // rows are 30 dp.
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, 38);
            convertView.setLayoutParams(layoutParams);


        } else {
            tv_statsTableTopLine.setVisibility(View.GONE);
            docStats.getPaint().setTypeface(Typeface.DEFAULT);

            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, 30);
            convertView.setLayoutParams(layoutParams);
            if (row == 0 || row % 2 == 0) {
                docStats.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            } else {
                docStats.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_item_singular));

            }

        }
        if (row == 4) {
            tv_statsTableLine.setVisibility(View.VISIBLE);
        } else {
            tv_statsTableLine.setVisibility(View.GONE);
        }

        // Data column c reads player row entry c + 1, because entry 0 is the name shown in the
        // left column.
        docStats.setText(player.getRow().get(column + 1));
        return convertView;
    }

    @Override
    public int getColumnWidth(int column) {
        // Column -1 is the fixed name column at 120 dp, the same 120 the constructor subtracts.
        // Values are rounded after scaling, e.g. 48 dp at density 2.75 gives 132 px.
        if (column == -1) {
            return Math.round(120f * density);
        } else {
            return Math.round(columnWidth * density);
        }

    }

    @Override
    public int getRowHeight(int row) {
        // The header row is 34 dp, the last body row 38 dp and every other row 30 dp, each
        // converted to pixels.
        if (row == -1) {
            return Math.round(34f * density);
        } else if (row == (getRowCount() - 1)) {
            return Math.round(38f * density);
        } else {
            return Math.round(30f * density);
        }
    }

    @Override
    public int getItemViewType(int row, int column) {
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
        // The four types match the four values getItemViewType returns, so the table recycles each
        // kind separately.
        return 4;
    }

    /**
     * Minimum data column width in dp that the constructor's loop keeps to.
     */
    private final static int ITEM_MAX_WIDTH = 45;
}
