/*
 * Binds one ranking cell: the constructor caches the stat, rank and rank-suffix text views, and
 * addValue fills all three from one stat label and one rank.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import com.midavel.sib.R;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;

public final class StatRankingViewModel
{
    public FontTextView statText;
    public FontTextView rankingText;
    public FontTextView rankingScriptText;

    public StatRankingViewModel(View holder)
    {
        rankingText = holder.findViewById(R.id.tvRanking);
        rankingScriptText = holder.findViewById(R.id.tvRankingScript);
        statText = holder.findViewById(R.id.tvStat);
    }

    public void addValue(final String stat, final String rank)
    {
        statText.setText(stat);
        rankingText.setText(rank);
        // The suffix text is derived from the same rank string by Utilities.getRanking and shown
        // beside the raw rank.
        rankingScriptText.setText(Utilities.getRanking(rank));
    }
}
