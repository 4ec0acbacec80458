/*
 * Writes stats into one season stats row: the i-th text view under the layout's first child gets
 * String.valueOf(stats[i]), so stats needs at least as many entries as there are views.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import com.midavel.sib.views.FontTextView;

public final class SeasonStatsAdapterViewModel {

    public void setData(View layout, Object[] stats) {
        ViewGroup layoutContainer = (ViewGroup) layout;
        ViewGroup rootLayout = (ViewGroup) layoutContainer.getChildAt(0);
        for (int idx = 0; idx < rootLayout.getChildCount(); idx++) {
            ((FontTextView) rootLayout.getChildAt(idx)).setText(String.valueOf(stats[idx]));
        }
    }
}
