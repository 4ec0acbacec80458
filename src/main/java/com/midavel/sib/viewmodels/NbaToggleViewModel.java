/*
 * Drives a two-button toggle in which one of btnPos or btnNeg is shown selected and the other is
 * not. A click stores the choice in the static lastSelection, which all instances share, tells the
 * listener, and then updates the selection. The three-argument constructor restores the last
 * stored choice, while the one-argument constructor leaves the selection for the caller to set.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.annotation.NonNull;

import com.midavel.sib.R;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class NbaToggleViewModel implements View.OnClickListener {
    public FontTextView negativeButton;
    public FontTextView positiveButton;
    /**
     * Shared by every instance: 1 means positive, 0 means negative. It starts at 0, so the first
     * three-argument construction selects the negative button.
     */
    public static int lastSelection;
    public ToggleListener listener;

    public NbaToggleViewModel(@NonNull View view) {
        this.positiveButton = view.findViewById(R.id.btnPos);
        this.negativeButton = view.findViewById(R.id.btnNeg);
        this.negativeButton.setOnClickListener(this);
        this.positiveButton.setOnClickListener(this);
    }

    public NbaToggleViewModel(@NonNull View view,
                       @NonNull String strNeg,
                       @NonNull String strPos) {
        this(view);

        this.positiveButton.setText(strPos);
        this.negativeButton.setText(strNeg);
        // The selection is restored from the choice made in any earlier instance.
        this.applySelection(lastSelection == 1);
    }

    public final void applySelection(boolean select) {
        if (select) {
            this.positiveButton.setSelected(true);
            this.negativeButton.setSelected(false);
        } else {
            this.positiveButton.setSelected(false);
            this.negativeButton.setSelected(true);
        }
    }

    public FontTextView getNegativeButton() {
        return this.negativeButton;
    }

    public FontTextView getPositiveButton() {
        return this.positiveButton;
    }

    public void setNegative(String toggleNeg) {
        this.negativeButton.setText(toggleNeg);
    }

    public void setPositive(String toggleNeg) {
        this.positiveButton.setText(toggleNeg);
    }

    /**
     * This only changes which button looks selected; it does not enable or disable a view and does
     * not update lastSelection.
     */
    public void setPositiveEnabled(boolean enabled) {
        this.applySelection(enabled);
    }

    public void setToggleListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks on any other view id change nothing but are still tracked.
        int id = view.getId();
        if (id == R.id.btnPos) {
            lastSelection = 1;
            // The listener runs before applySelection, so during the callback the buttons still
            // show the previous choice.
            if (null != this.listener) {
                this.listener.onToggleRight();
            }

            this.applySelection(true);
        } else if (id == R.id.btnNeg) {
            lastSelection = 0;
            if (null != this.listener) {
                this.listener.onToggleLeft();
            }

            this.applySelection(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * onToggleLeft goes with the negative button and onToggleRight with the positive button.
     */
    public interface ToggleListener {
        void onToggleLeft();

        void onToggleRight();
    }
}
