/*
 * Lays out a vertical view holding the playoff rank table. bindTeam picks one team from a list by
 * position and gives the table a new stats adapter for it.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;

import java.util.List;

public class PRItemView extends LinearLayout {
    Context context;
    private PlayoffRankTableFixHeaders table;

    public PRItemView(Context context) {
        this(context, null, 0);
    }

    public PRItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all delegate here, so the table reference is found before any
     * bindTeam call.
     */
    public PRItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_playoff_rank, this, true);
        this.table = (PlayoffRankTableFixHeaders) findViewById(R.id.pr_table);
    }

    public void bindTeam(List<PlayOffVsRes.Data.Team> data, int groupPosition) {
        // groupPosition must be a valid index into data; each call builds a new adapter rather
        // than reusing the previous one.
        PlayOffVsRes.Data.Team team = data.get(groupPosition);
        table.setAdapter(new PRItemView$StatsTableAdapter(this, context, team));
    }
}
