/*
 * Lays out a two-row comparison table for TableFixHeaders. headers gives the header row, with
 * entry 0 for the corner cell. rows entries 0 and 1 give the two sides, each with its label at
 * entry 0 and its values after it. Each data cell is coloured by comparing the two values in its
 * column as integers, so the lower side is greyed. All sizes are fixed in dp and converted to
 * pixels once in the constructor.
 */
package com.tencent.nbagametime.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

import java.util.List;

public class MDVsTableAdapter extends TableFixHeaders.BaseTableAdapter {

    /**
     * Must hold at least two lists, since getRowCount is fixed at 2 and every data cell reads
     * both.
     */
    public List<List<String>> rows;

    private Context context;
    private List<String> headers;
    private LayoutInflater inflater;
    private int headerColumnWidth;
    private int columnWidth;
    private int rowHeight;

    public MDVsTableAdapter(Context context, List<String> headers, List<List<String>> rows) {
        this.context = context;
        this.headers = headers;
        this.rows = rows;
        inflater = LayoutInflater.from(context);
        headerColumnWidth = DensityUtil.dpToPxInt(context, 70);
        columnWidth = DensityUtil.dpToPxInt(context, 58);
        rowHeight = DensityUtil.dpToPxInt(context, 41);
    }


    @Override
    public int getColumnCount() {
        // headers entry 0 is the corner cell, so it is not counted as a data column.
        return headers.size() - 1;
    }

    /**
     * header列的width != 普通列的width
     */
    @Override
    public int getColumnWidth(int column) {
        return column < 0 ? headerColumnWidth : columnWidth;
    }

    /**
     * row0,row1 都是vs item,所以高度一致
     */
    @Override
    public int getRowHeight(int row) {
        return rowHeight;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    /**
     * 2 种item 类型,区分方式就是row<0
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // Row -1 (the header row and the corner) uses type 0 and reads headers; every body cell
        // uses type 1.
        switch (getItemViewType(row, column)) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_match_detail_vs_score_table_fix_header, parent, false);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.tv_table_header);
                textView.setText(headers.get(column + 1));
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_match_detail_vs_score_table_fix_item, parent, false);
                }
                TextView tableItem = (TextView) convertView.findViewById(R.id.tv_table_item);

                try {
                    // Column -1 is the label column and is never compared. In a data column the
                    // side with the strictly lower number is grey and the other blue, and a tie
                    // makes both blue. Example: 5 against 8 greys row 0 and leaves row 1 blue.
                    if (column > -1) {
                        int left = Integer.parseInt(rows.get(0).get(column + 1));
                        int right = Integer.parseInt(rows.get(1).get(column + 1));
                        if (row == 0) {
                            if (left < right) {
                                tableItem.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                            } else {
                                tableItem.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                            }
                        } else if (row == 1) {
                            if (right < left) {
                                tableItem.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                            } else {
                                tableItem.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                            }
                        }

                    } else {
                        tableItem.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tableItem.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                }
                tableItem.setText(rows.get(row).get(column + 1));
                break;

            default:
                // getItemViewType returns only 0 or 1, so this branch is not reached.
                throw new RuntimeException("wtf?");
        }
        return convertView;
    }
}
