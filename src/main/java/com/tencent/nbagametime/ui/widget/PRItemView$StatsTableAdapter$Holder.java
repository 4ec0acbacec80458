/*
 * Holds the two score text views of one score cell, stored as the cell's tag so a recycled cell is
 * rebound without lookups.
 */
package com.tencent.nbagametime.ui.widget;

import android.widget.TextView;

public class PRItemView$StatsTableAdapter$Holder {

    public TextView firstScore;
    public TextView secondScore;

    final PRItemView$StatsTableAdapter adapter;

    public PRItemView$StatsTableAdapter$Holder(PRItemView$StatsTableAdapter statsTableAdapter) {
        this.adapter = statsTableAdapter;
    }
}
