/*
 * Builds cells for the table held in a NewPlayerTableMatch.RegBean in a TableFixHeaders view. Rows
 * and head are each shifted by a leading "0" in the constructor; getColumnCount drops it again and
 * every getter adds 1 to the column, which leaves column -1, the fixed left header, pointing at
 * the placeholder with zero width. getView picks getHeaderView or getCellView by getItemViewType,
 * and both restyle the view they return because it may be recycled.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.NewPlayerTableMatch;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

import java.util.List;

public class RegTableAdapter extends TableFixHeaders.BaseTableAdapter {
    Context context;
    NewPlayerTableMatch.RegBean regular;
    final float density;
    final int columnWidth;
    int leftPadding;

    public RegTableAdapter(Context context, NewPlayerTableMatch.RegBean regular) {
        this.context = context;
        this.regular = regular;
        // The insert is done on the bean passed in, not on a copy.
        this.regular.getHead().add(0,"0");
        for(int i=0;i<this.regular.getRows().size();i++){
            this.regular.getRows().get(i).add(0,"0");
        }
        this.density = context.getResources().getDisplayMetrics().density;
        leftPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);

        // Example with the 60 dp minimum on a 360 dp screen: n runs 1.5, 2.5 up to 5.5 (360 / 5.5
        // = 65 passes), 6.5 gives 55 and stops, so columnWidth = (int)(360 / 5.5) = 65 dp.
        int WindowWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
        int defaultWindowWidth = 60;
        float nColumnInWindow = 0.5F;
        for (int nColumn = defaultWindowWidth; nColumn >= defaultWindowWidth; nColumn = (int) (
                (WindowWidth + 0) / nColumnInWindow)) {
            nColumnInWindow = nColumnInWindow + 1.0F;
        }
        this.columnWidth = (int) ((WindowWidth - 0) / (nColumnInWindow - 1.0F));

    }

    /**
     * 行数
     */
    @Override
    public int getRowCount() {
        return regular.getRows().size();
    }

    /**
     * 列数
     */
    @Override
    public int getColumnCount() {
        // Head size minus the inserted placeholder.
        return regular.getHead().size() - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        int type = getItemViewType(row, column);
        switch (type) {
            case 0:
                return getHeaderView(column, convertView, parent);
            case 1:
                return getCellView(row, column, convertView, parent);
        }
        return null;
    }

    private View getHeaderView(int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_match_stats_top, parent, false);
        }
        TextView tv = (TextView) convertView;
        // column + 1 skips the placeholder; for column -1 this shows the placeholder itself.
        tv.setText(this.regular.getHead().get(column + 1));
        if (column + 1 == 1) {// 第一列
            convertView.setPadding(0, 0, (int) (30 * density), 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    private View getCellView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_match_stats_content, parent, false);
        }
        // The row is chosen by row index only; getItemViewType never sends row -1 here.
        List<String> contents = this.regular.getRows().get(row);
        TextView tv = ((TextView) convertView);

        tv.setText(contents.get(column + 1));
        if (column + 1 == 1) {// 第一列
            convertView.setPadding(0, 0, (int) (30 * density), 0);
            tv.setTypeface(Typeface.DEFAULT);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        // Indices 2 and 3 render at 13 sp in grey; everything else is explicitly reset to 14 sp.
        if (column + 1 == 2 || column + 1 == 3) {// 第二、三列
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#4d4d4d"));
        } else {
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#111111"));
        }
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        if (column == -1) {
            return Math.round(density * 0);
        } else if (column + 1 == 1) {
            // A fixed 90 dp for the first data column and columnWidth dp elsewhere; both are dp
            // values multiplied by density.
            return Math.round(90 * density);
        } else {
            return Math.round(columnWidth * density);
        }
    }

    @Override
    public int getHeight(int row) {
        // Both branches return 40 dp, so header and body rows are the same height.
        if (row == -1) {
            return Math.round(40 * density);
        }
        return Math.round(40 * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        if (row == -1 && column == -1) {
            return 0;
        } else if (row == -1) {// 顶部表头
            return 0;
        } else if (column == -1) {// 左侧表头
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The two types match the 0 (header) and 1 (body) values from getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
