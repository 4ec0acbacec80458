/*
 * Shows ranking rows of DataRankItem in a DataTableFixHeaders grid, with each index shifted by
 * one. Table row r reads rows entry r + 1, so rows entry 0 serves the fixed header row (row -1),
 * and column c reads item c + 1, so item 0 serves the fixed team column. The team column shows
 * serial, badge and name from the item's team, other cells show its value, and any failure while
 * reading leaves the cell blank. Tapping a cell opens that row's team detail and records two
 * analytics events.
 */
package com.tencent.nbagametime.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataRankItem;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.DataTableFixHeaders;

import java.util.List;

public class MDRankTableAdapter extends DataTableFixHeaders.BaseTableAdapter {

    /**
     * Widths in dp, indexed by column + 1: 155 for the team column, then ten data columns.
     * getColumnWidth throws if more than ten data columns are requested.
     */
    private static final int[] COLUMN_WIDTHS = {155, 60, 60, 60, 60, 95, 95, 95, 95, 95, 95};
    public List<List<DataRankItem>> rows;
    private Context context;
    private List<String> headers;
    private LayoutInflater inflater;
    private int headerHeight;
    private String tabKey;

    public MDRankTableAdapter(Context context, List<List<DataRankItem>> rows, List<String> headers, String key) {
        this.context = context;
        this.rows = rows;
        this.headers = headers;
        this.tabKey = key;
        inflater = LayoutInflater.from(context);
        headerHeight = DensityUtil.dpToPxInt(context, 50);
    }

    public void setData(List<List<DataRankItem>> rows, List<String> headers) {
        this.rows = rows;
        this.headers = headers;
    }

    @Override
    public int getRowCount() {
        // Entry 0 of rows feeds the header row, so it is not counted.
        return rows.size() - 1;
    }

    @Override
    public int getColumnCount() {
        // headers only sets the column count; all cell text comes from rows.
        return headers.size() - 1;
    }

    @Override
    public View getView(final int row, final int column, View convertView, ViewGroup parent) {
        // Type 0 is the team column, including its header cell at row -1.
        if (getItemViewType(row, column) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_rank_rows0, parent, false);
            }
            TextView rankItem = (TextView) convertView.findViewById(R.id.tv_itemId);
            NBAImageView teamLogo = (NBAImageView) convertView.findViewById(R.id.img_team_logo);
            TextView teamName = (TextView) convertView.findViewById(R.id.tv_name);
            try {
                // Column -1 reads entry 0 of the row. Failures are logged, and the views are
                // cleared.
                RankingIndex.RankTeam team = rows.get(row + 1).get(column + 1).team;
                teamName.setText(team.name);
                rankItem.setText(team.serial + ".");
                teamLogo.setVisibility(View.VISIBLE);
                teamLogo.setOptions(5);
                teamLogo.loadImage(team.badge);
            } catch (Exception e) {
                teamName.setText("");
                rankItem.setText("");
                teamLogo.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_rank_rows1, parent, false);
            }
            TextView rankItem = (TextView) convertView.findViewById(R.id.tv_value);
            try {
                rankItem.setText(rows.get(row + 1).get(column + 1).value);
            } catch (Exception e) {
                rankItem.setText("");
                e.printStackTrace();
            }

        }

        View vDivider = convertView.findViewById(R.id.divider_bottom);
        // Only the row at index 6 gets a deep grey bottom divider. Every other row is reset to the
        // normal divider colour because views are reused.
        if (row == 6) {
            vDivider.setBackgroundColor(ColorUtil.getColor(context, R.color.nba_deep_grey));
        } else {
            vDivider.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDivider));
        }

        // A new listener is set on every bind. The team always comes from item 0 of the captured
        // row, so every cell in a row opens the same team.
        convertView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                RankingIndex.RankTeam team = rows.get(row + 1).get(0).team;
                TeamDetailActivity.startAtPosition(context, team.teamId, 0, "数据");
                AdobeCount.sharedInstance().trackDataExit();
                String type;
                // Only "team_tab_division" reports "conference"; "team_tab_union" and any other
                // key report "league". tabKey must not be null when a click arrives.
                if (tabKey.equals("team_tab_union")) {
                    type = "league";
                } else if (tabKey.equals("team_tab_division")) {
                    type = "conference";
                } else {
                    type = "league";
                }
                AdobeCount.sharedInstance().trackDataLeague(type, team.teamId, team.name);
            }
        });

        return convertView;
    }

    @Override
    public int getColumnWidth(int column) {
        return DensityUtil.dpToPxInt(context, COLUMN_WIDTHS[column + 1]);
    }

    @Override
    public int getRowHeight(int row) {
        // All rows, the header row included, share the 50 dp height computed once in the
        // constructor.
        return headerHeight;
    }

    @Override
    public int getItemViewType(int row, int column) {
        if (column < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


}
