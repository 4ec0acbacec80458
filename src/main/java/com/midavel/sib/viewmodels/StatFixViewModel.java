/*
 * Holds the season-year cell of a fixed stat column: the constructor finds it in the row view, and
 * setSeasonYear writes the given text unchanged.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import com.midavel.sib.R;
import com.midavel.sib.views.FontTextView;

public final class StatFixViewModel
{
    public FontTextView seasonYearText;

    public StatFixViewModel(View holder)
    {
        seasonYearText = (FontTextView) holder.findViewById(R.id.tvCareerYear);
    }

    public void setSeasonYear(final String seasonYear)
    {
        seasonYearText.setText(seasonYear);
    }
}
