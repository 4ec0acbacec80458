/*
 * Feeds a TableFixHeaders table with one team's box score. The table has a fixed header row, a
 * fixed player-name column, and a grid of stats. getItemViewType sorts each (row, column) into one
 * of four cell kinds, and row or column -1 marks a header. getView sends each kind to its builder.
 * The team's head list holds the corner label at index 0 and the column titles after it. Each
 * player's row list holds the name at index 0 and the stats after it, so column c reads index c+1
 * in both lists. Column widths are worked out once in the constructor from the screen width. Sizes
 * are kept in dp and turned into pixels by getWidth and getHeight.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

public class StatsLandTableAdapter extends TableFixHeaders.BaseTableAdapter {

    /**
     * Swapped by setTeam. Every size and cell is read from whichever team is set when the table
     * next asks for it.
     */
    MDCountBean.Team team;
    Context context;
    final float density;
    int cellPadding;
    final int columnWidth;


    public StatsLandTableAdapter(Context context, MDCountBean.Team team) {
        this.context = context;
        this.team = team;
        this.density = context.getResources().getDisplayMetrics().density;
        this.cellPadding = DensityUtil.dpToPx(10);
        // Screen width in dp. getWidth multiplies back by density to get pixels.
        int screenwidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
        //根据屏幕宽度(dp)计算列宽:左侧首列固定120,其余列取序列中不小于40的最小宽度
        int factory = 40;
        float rate = 0.9f;
        // The divisor steps through 1.9, 2.9, 3.9, and so on until the quotient falls below 40.
        // For a 360 dp screen, 240 is divided by 1.9, 2.9, 3.9, 4.9, 5.9 and 6.9, giving 126, 82,
        // 61, 48, 40 and 34, and the loop stops at 34.
        while (factory >= 40) {
            factory = (int) ((screenwidth - 120) / (rate += 1.0f));
        }
        // Steps back one divisor, so the width is the last quotient of at least 40: 240/5.9 gives
        // 40 dp in the example above. If the screen is less than 76 dp wider than 120, the loop
        // stops on its first pass, and the width is (width − 120)/0.9.
        columnWidth = (int) ((screenwidth - 120) / (rate - 1.0f));
    }

    public void setTeam(MDCountBean.Team team) {
        this.team = team;
    }

    @Override
    public int getRowCount() {
        // A team with a null player list shows only the header row.
        if (team.getPlayers() == null) {
            return 0;
        }
        return team.getPlayers().size();
    }

    @Override
    public int getColumnCount() {
        //减1因为head的第一个数值显示在左上角
        return team.getHead().size() - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(row, column);

        // Types 0 to 3 are the corner, the top header, the player column and the stat cells. Each
        // builder reuses convertView when the table passes one back.
        switch (itemViewType) {
            case 0:
                convertView = buildTopLeftCell(convertView, parent);
                break;
            case 1:
                convertView = buildTopHeaderCell(column, convertView, parent);
                break;
            case 2:
                convertView = buildPlayerCell(row, column, convertView, parent);
                break;
            case 3:
                convertView = buildContentCell(row, column, convertView, parent);
                break;
            default:
                return null;
        }

        return convertView;
    }

    private View buildTopLeftCell(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_top_left_new, parent, false);
        }

        TextView content = (TextView) convertView.findViewById(R.id.tv_item_match_stats_top_left);
        content.setText(team.getHead().get(0));

        return convertView;
    }

    /**
     * Called with the column index, not a row, so the title comes from head entry column+1.
     */
    private View buildTopHeaderCell(int row, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_top_new, parent, false);
        }

        TextView content = (TextView) convertView.findViewById(R.id.tv_stats_table_header);
        content.setText(team.getHead().get(row + 1));

        return convertView;
    }

    private View buildPlayerCell(int row, int column, View convertView, ViewGroup parent) {
        //根据当前条目获取到相应的球员
        MDCountBean.Team.Player player = team.getPlayers().get(row);
        // The starter or non-starter layout is chosen when inflating. A recycled view whose tag
        // shows the other layout is inflated again.
        Boolean startedWithPosition = TextUtils.equals("1", player.getStarted()) && player.getPosition() != null && !TextUtils.equals("", player.getPosition());
        // Tags are Boolean values set below, so a recycled view only matches a player whose
        // starter state is the same.
        if (convertView == null || !startedWithPosition.equals(convertView.getTag())) {
            if (startedWithPosition) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_left_land_new, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_left_new_player_not_started, parent, false);
            }
            convertView.setTag(startedWithPosition);
        }

        RelativeLayout item_stats_table_left = (RelativeLayout) convertView.findViewById(R.id.ll_statsTableLeft);
        LinearLayout ll_match_stats_left = (LinearLayout) convertView.findViewById(R.id.ll_match_stats_left);
        TextView stats_left_item = (TextView) convertView.findViewById(R.id.tv_statsTableLeft);
        TextView stats_left_position = (TextView) convertView.findViewById(R.id.tv_statsTableLeft_Position);
        TextView tv_statsTableLeft_line = (TextView) convertView.findViewById(R.id.tv_statsTableLeft_line);
        TextView tv_match_stats_left_top_line = (TextView) convertView.findViewById(R.id.tv_match_stats_left_top_line);
        int nameTxtMaxWidth = 0;
        // For a starter, the name's maximum width is the cell width, minus the measured width of a
        // sample position label at 12sp, minus the row's left and right padding, minus twice the
        // position label's left margin. That way the name and the position label fit on one line.
        if (TextUtils.equals("1", player.getStarted()) && player.getPosition() != null && !TextUtils.equals("", player.getPosition())) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            TextView tempTv = new TextView(context);
            tempTv.setText("(前锋)");
            tempTv.setTextSize(12);
            tempTv.measure(widthMeasureSpec, heightMeasureSpec);
            // Measured with an exact width spec, so this is the table cell width.
            convertView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(-1), View.MeasureSpec.EXACTLY), heightMeasureSpec);
            int padding1 = ll_match_stats_left.getPaddingLeft();
            int padding2 = ll_match_stats_left.getPaddingRight();
            int padding3 = ((ViewGroup.MarginLayoutParams) stats_left_position.getLayoutParams()).leftMargin;
            int padding4 = tempTv.getMeasuredWidth();
            nameTxtMaxWidth = convertView.getMeasuredWidth() - padding4 - padding1 - padding2 - padding3 * 2;
        }
        //"统计"行单独显示
        if (TextUtils.equals("统计", player.getRow().get(0))) {
            item_stats_table_left.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            tv_match_stats_left_top_line.setVisibility(View.VISIBLE);
            //"统计"item字体加粗
            stats_left_item.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            //设置高度为30dp
            ViewGroup.LayoutParams item_stats_table_leftParames = item_stats_table_left.getLayoutParams();
            item_stats_table_leftParames.height = DensityUtil.dip2px(context, 30);
            item_stats_table_left.setLayoutParams(item_stats_table_leftParames);
        } else {

            tv_match_stats_left_top_line.setVisibility(View.GONE);

            stats_left_item.getPaint().setTypeface(Typeface.DEFAULT);
            //设置高度为30dp
            ViewGroup.LayoutParams item_stats_table_leftParames = item_stats_table_left.getLayoutParams();
            item_stats_table_leftParames.height = DensityUtil.dip2px(context, 30);
            item_stats_table_left.setLayoutParams(item_stats_table_leftParames);
            //设置背景色,实现分行显示
            if (row == 0 || row % 2 == 0) {
                item_stats_table_left.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            } else {
                item_stats_table_left.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_item_singular));
            }
        }

        //前五人之后显示分隔线，将球员分组
        if (row == 4) {
            tv_statsTableLeft_line.setVisibility(View.VISIBLE);
        } else {
            tv_statsTableLeft_line.setVisibility(View.GONE);
        }

        // Same starter test as above. nameTxtMaxWidth is only applied when it was measured; for
        // other players it stays 0 and is not applied.
        if (TextUtils.equals("1", player.getStarted()) && player.getPosition() != null && !TextUtils.equals("", player.getPosition())) {
            stats_left_position.setVisibility(View.VISIBLE);
            stats_left_item.setMaxWidth(nameTxtMaxWidth);
        } else {
            stats_left_position.setVisibility(View.GONE);
        }

        // Players whose on-court flag is "1" are shown in light blue. Everyone else is shown in
        // black.
        if (TextUtils.equals("1", player.getOnCrt())) {
            stats_left_item.setTextColor(context.getResources().getColor(R.color.table_count_onCtr_player_light_blue));
        } else {
            stats_left_item.setTextColor(context.getResources().getColor(R.color.table_count_item_black));

        }
        stats_left_item.setText(player.getRow().get(0));
        // The position text is filled in whenever a position exists, even for non-starters. For
        // them the position view is GONE, so the text does not show.
        if (player.getPosition()!=null&&!TextUtils.equals("",player.getPosition())){
            stats_left_position.setText("("+player.getPosition()+")");
        }

        return convertView;
    }

    /**
     * Applies the same summary-row, stripe and row-4 rules as the player column, so the stat cells
     * line up with the name beside them.
     */
    private View buildContentCell(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_stats_content_new, parent, false);
        }

        TextView tv_match_stats_content = (TextView) convertView.findViewById(R.id.tv_match_stats_content);
        TextView tv_match_stats_line = (TextView) convertView.findViewById(R.id.tv_match_stats_line);
        TextView tv_match_stats_top_line = (TextView) convertView.findViewById(R.id.tv_match_stats_top_line);
        RelativeLayout rl_match_stats_content = (RelativeLayout) convertView.findViewById(R.id.rl_match_stats_content);

        //根据当前条目获取到相应的球员
        MDCountBean.Team.Player player = team.getPlayers().get(row);

        //"统计"行单独显示
        if (TextUtils.equals("统计", player.getRow().get(0))) {
            tv_match_stats_content.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            tv_match_stats_top_line.setVisibility(View.VISIBLE);
            //"统计"item字体加粗
            tv_match_stats_content.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            //设置高度为38dp
            ViewGroup.LayoutParams item_stats_table_leftParames = convertView.getLayoutParams();
            // This sets the summary row's stat cells to 38 dp, to match getHeight for the last
            // row. The player cell of that row was set to 30 dp in the branch above.
            item_stats_table_leftParames.height = DensityUtil.dip2px(context, 38);
            convertView.setLayoutParams(item_stats_table_leftParames);
        } else {

            tv_match_stats_top_line.setVisibility(View.GONE);

            tv_match_stats_content.getPaint().setTypeface(Typeface.DEFAULT);
            //设置高度为30dp
            ViewGroup.LayoutParams item_stats_table_leftParames = convertView.getLayoutParams();
            item_stats_table_leftParames.height = DensityUtil.dip2px(context, 30);
            convertView.setLayoutParams(item_stats_table_leftParames);
            //设置背景色,实现分行显示
            if (row == 0 || row % 2 == 0) {
                tv_match_stats_content.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_bankGround_white));
            } else {
                tv_match_stats_content.setBackgroundDrawable(context.getResources().getDrawable(R.color.table_count_item_singular));
            }
        }

        //前五人之后显示分隔线，将球员分组
        if (row == 4) {
            tv_match_stats_line.setVisibility(View.VISIBLE);
        } else {
            tv_match_stats_line.setVisibility(View.GONE);
        }


        //行数据的第一个数值为球员名,所以取column+1
        tv_match_stats_content.setText(player.getRow().get(column + 1));

        return convertView;
    }

    /**
     * Column -1 is the 120 dp name column, and every stat column uses columnWidth. Both are in dp
     * and rounded to pixels. For example, with density 3, 120 dp becomes 360 px and 40 dp becomes
     * 120 px.
     */
    @Override
    public int getWidth(int column) {
        if (column == -1) {
            return Math.round(120 * density);
        }
        return Math.round(columnWidth * density);
    }

    @Override
    public int getHeight(int row) {
        // Header row: 34 dp. Other rows: 30 dp, except the last.
        if (row == -1) {
            return Math.round(34 * density);
        }
        //最后一行设为38dp
        if (row == getRowCount() - 1) {
            return Math.round(38 * density);
        }
        return Math.round(30 * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // -1 marks the fixed header row or header column. Both -1 is the top-left corner, and
        // neither -1 is a stat cell.
        if (row == -1 && column == -1) {
            return 0;
        }
        if (row == -1) {
            return 1;
        }
        if (column == -1) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four cases in getItemViewType, so each kind of cell is only recycled into
        // its own builder.
        return 4;
    }
}
