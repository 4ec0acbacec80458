/*
 * Turns one playoff team record into a table with a fixed header row and a fixed badge column.
 * getItemViewType sorts each cell by whether its row or column is -1, and getView passes the cell
 * to the binder for that type. Each binder inflates a layout on first use and keeps its child
 * views in a holder set as the view's tag, so recycled views skip the lookups. Cell sizes come
 * from getWidth and getHeight as dp values scaled by the screen density.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;
import com.tencent.nbagametime.utils.FontUtil;

class PRItemView$StatsTableAdapter extends PlayoffRankTableFixHeaders.BaseTableAdapter {

    Context context;
    PlayOffVsRes.Data.Team team;
    final PRItemView owner;
    /**
     * Pixels per dp, read once in the constructor so getWidth and getHeight need not query
     * resources on every call.
     */
    private final float density;

    PRItemView$StatsTableAdapter(PRItemView pritemview, Context context, PlayOffVsRes.Data.Team team) {
        super();
        owner = pritemview;
        this.context = context;
        this.team = team;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getRowCount() {
        return team.getRows().size();
    }

    @Override
    public int getColumnCount() {
        // Header entry 0 labels the corner cell, so only the remaining entries count as data
        // columns; a header of five entries gives four columns.
        return team.getHeader().size() - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        View view = null;
        // Type values match getItemViewType: 0 is the corner, 1 the header row, 2 the badge column
        // and 3 a score cell; any other value leaves view null.
        switch (getItemViewType(row, column)) {
            case 0:
                view = bindCornerView(convertView, parent);
                break;
            case 1:
                view = bindHeaderView(column, convertView, parent);
                break;
            case 2:
                view = bindBadgeCell(row, column, convertView, parent);
                break;
            case 3:
                view = bindScoreCell(row, column, convertView, parent);
                break;

        }
        return view;
    }

    private View bindCornerView(View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.item_playoff_corner_view, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        // The corner shows header entry 0, the entry that getColumnCount leaves out.
        textView.setText(team.getHeader().get(0));
        return textView;
    }

    private View bindHeaderView(int column, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.item_playoff_title_view, parent, false);
        } else {
            textView = (TextView) convertView;

        }
        // Shifted by one because header entry 0 belongs to the corner, so data column 0 shows
        // entry 1.
        textView.setText(team.getHeader().get(column + 1));
        return textView;
    }

    private View bindBadgeCell(int row, int column, View convertView, ViewGroup parent) {
        PRItemView$StatsTableAdapter$ViewHolder holder = null;
        // A recycled view is expected to carry the ViewHolder that was set as its tag when it was
        // inflated below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_logo_view, parent, false);
            holder = new PRItemView$StatsTableAdapter$ViewHolder(this);
            holder.leftLogo = (ImageView) convertView.findViewById(R.id.logo1);
            holder.leftName = (TextView) convertView.findViewById(R.id.logo_tv1);
            holder.rightLogo = (ImageView) convertView.findViewById(R.id.logo2);
            holder.rightName = (TextView) convertView.findViewById(R.id.logo_tv2);
            convertView.setTag(holder);
        } else {
            holder = (PRItemView$StatsTableAdapter$ViewHolder) convertView.getTag();
        }
        // Both badges show team_badge while loading and when loading fails; the image sources come
        // from the row's config.
        Ion.with(holder.leftLogo)
                .placeholder(R.drawable.team_badge)
                .error(R.drawable.team_badge)
                .centerCrop()
                .load(team.getRows().get(row).getConfig().getLeftBadge());

        Ion.with(holder.rightLogo)
                .placeholder(R.drawable.team_badge)
                .error(R.drawable.team_badge)
                .centerCrop()
                .load(team.getRows().get(row).getConfig().getRightBadge());

        holder.leftName.setText(team.getRows().get(row).getConfig().getLeftName());

        holder.rightName.setText(team.getRows().get(row).getConfig().getRightName());
        return convertView;
    }

    private View bindScoreCell(int row, int column, View convertView, ViewGroup parent) {
        PRItemView$StatsTableAdapter$Holder holder;
        if (convertView == null) {
            holder = new PRItemView$StatsTableAdapter$Holder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_score_cell, parent, false);
            holder.firstScore = (TextView) convertView.findViewById(R.id.first_score);
            holder.secondScore = (TextView) convertView.findViewById(R.id.second_score);
            convertView.setTag(holder);
        } else {
            holder = (PRItemView$StatsTableAdapter$Holder) convertView.getTag();
        }
        // Set on every bind rather than only at inflation, so it runs for recycled cells too.
        holder.firstScore.setTypeface(FontUtil.loadTypefaceByType(owner.context, FontUtil.FontType.CONDENSED_LIGHT));
        holder.secondScore.setTypeface(FontUtil.loadTypefaceByType(owner.context, FontUtil.FontType.CONDENSED_LIGHT));
        // Scores holds two lists indexed by data column: list 0 fills the upper text and list 1
        // the lower, so column 2 shows scores[0][2] over scores[1][2].
        holder.firstScore.setText(team.getRows().get(row).getScores().get(0).get(column));
        holder.secondScore.setText(team.getRows().get(row).getScores().get(1).get(column));
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // Column -1 is the fixed badge column; at density 2.0 it is round(120 * 2) = 240 px wide
        // and each data column is 100 px.
        if (column == -1) { //logo view
            return Math.round(120 * density);
        } else {
            return Math.round(50 * density);
        }
    }

    @Override
    public int getHeight(int row) {
        // Row -1 is the header row; at density 1.5 it is 60 px tall and each data row is 135 px.
        if (row == -1) { // header views
            return Math.round(40 * density);
        } else {
            return Math.round(90 * density);
        }

    }

    @Override
    public int getItemViewType(int row, int column) {

        // Both indexes at -1 mark the corner where the fixed header row and the fixed badge column
        // meet.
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
        // Must cover every value that getItemViewType returns, 0 through 3.
        return 4;
    }
}
