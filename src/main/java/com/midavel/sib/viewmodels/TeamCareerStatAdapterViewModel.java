/*
 * Binds one row of team career stats. When totals are shown it hides columns 14 to 16 and rewrites
 * every value after the first with one decimal place; otherwise it shows those columns and writes
 * the values as they are.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midavel.sib.R;

import java.util.Locale;

public final class TeamCareerStatAdapterViewModel
{
    public TextView column16Text;
    public TextView column15Text;
    public TextView column14Text;

    public TeamCareerStatAdapterViewModel(View holder)
    {
        column16Text = holder.findViewById(R.id.tvCol16);
        column15Text = holder.findViewById(R.id.tvCol15);
        column14Text = holder.findViewById(R.id.tvCol14);
    }

    public void setData(View holder, Object[] values, final boolean isTotalShown)
    {
        ViewGroup container = (ViewGroup) holder;
        ViewGroup layout = (ViewGroup) container.getChildAt(0);
        // A holder with no children gives null here, and then nothing is changed.
        if (layout != null)
        {
            if (isTotalShown)
            {
                column16Text.setVisibility(View.GONE);
                column15Text.setVisibility(View.GONE);
                column14Text.setVisibility(View.GONE);
            }
            else
            {
                column16Text.setVisibility(View.VISIBLE);
                column15Text.setVisibility(View.VISIBLE);
                column14Text.setVisibility(View.VISIBLE);
            }


            // The first value is written as is in both modes.
            TextView tvCol17 = (TextView) layout.getChildAt(0);
            tvCol17.setText(String.valueOf(values[0]));

                for (int i = 1; i < values.length; i++)
                {
                    TextView textView = (TextView) layout.getChildAt(i);
                    String value = String.valueOf(values[i]);
                    // With isTotalShown, each value is parsed as a double and printed with one
                    // decimal and a trailing space in the default locale, e.g. "12" becomes "12.0
                    // ". A non-numeric value throws NumberFormatException.
                    textView.setText(isTotalShown ? String.format(Locale.getDefault(), "%.1f ", Double.valueOf(value)) : value);
            }
        }
    }
}
