/*
 * Holds the two badge images and two name texts of one badge-column cell, stored as the cell's tag
 * for reuse when the cell is recycled.
 */
package com.tencent.nbagametime.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

public class PRItemView$StatsTableAdapter$ViewHolder {

    public ImageView leftLogo;
    public TextView leftName;
    public ImageView rightLogo;
    public TextView rightName;

    final PRItemView$StatsTableAdapter adapter;

    public PRItemView$StatsTableAdapter$ViewHolder(PRItemView$StatsTableAdapter statsTableAdapter) {
        this.adapter = statsTableAdapter;
    }
}
