package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

/**
 * The match detail's two-team score table (item_match_detail_vs_score_table_fix): a table with a
 * fixed header row and column, filled by an MDVsTableAdapter.
 */
public class MDVsTable extends TableFixHeaders {
    private boolean matchInLiving;

    public MDVsTable(Context context) {
        super(context);
    }

    public MDVsTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the match shown is being played now (MDVsViewProvider sets it on every bind). */
    public void setMatchInLiving(boolean matchInLiving) {
        this.matchInLiving = matchInLiving;
    }

    public boolean isMatchInLiving() {
        return matchInLiving;
    }
}
