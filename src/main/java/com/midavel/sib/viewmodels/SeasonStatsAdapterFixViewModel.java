/*
 * Holds the year text view of one fixed-column season stats row, found once at construction, and
 * writes the given year string into it.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import com.midavel.sib.R;
import com.midavel.sib.views.FontTextView;

public final class SeasonStatsAdapterFixViewModel {

    public FontTextView yearView;

    public SeasonStatsAdapterFixViewModel(View layout) {
        yearView = layout.findViewById(R.id.tvYearDisplay);
    }

    public void setData(String year) {
        yearView.setText(year);
    }
}
