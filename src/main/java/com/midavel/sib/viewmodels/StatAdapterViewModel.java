/*
 * Binds one stat row: the constructor caches columns 16 to 18, and setData shows or hides them and
 * writes the values into the row's cells in order.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import com.midavel.sib.R;
import com.midavel.sib.views.FontTextView;

public final class StatAdapterViewModel
{
    public FontTextView column16Text;
    public FontTextView column17Text;
    public FontTextView column18Text;

    public StatAdapterViewModel(View holder)
    {
        column16Text = (FontTextView) holder.findViewById(R.id.tvCol16);
        column17Text = (FontTextView) holder.findViewById(R.id.tvCol17);
        column18Text = (FontTextView) holder.findViewById(R.id.tvCol18);
    }

    /**
     * In average mode columns 16 to 18 are hidden, otherwise they are shown. values[i] then goes
     * into child i of the holder's first child, so values must not outnumber those children, and
     * each child in range must be a FontTextView.
     */
    public void setData(View holder, Object[] values, final boolean isAverageDataShown)
    {
        ViewGroup container = (ViewGroup) holder;
        ViewGroup layout = (ViewGroup) container.getChildAt(0);
        if(isAverageDataShown)
        {
            column16Text.setVisibility(View.GONE);
            column17Text.setVisibility(View.GONE);
            column18Text.setVisibility(View.GONE);
        }
        else
        {
            column16Text.setVisibility(View.VISIBLE);
            column17Text.setVisibility(View.VISIBLE);
            column18Text.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < values.length; i++)
        {
            FontTextView textView = (FontTextView) layout.getChildAt(i);
            // String.valueOf turns a null element into the text "null".
            textView.setText(String.valueOf(values[i]));
        }
    }
}
