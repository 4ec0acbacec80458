/*
 * Two-option toggle view that inflates its layout and hands it to an NbaToggleViewModel, to which
 * every setter and getter delegates. Labels for the negative and positive sides come from the
 * toggle_neg_text and toggle_pos_text XML attributes when attributes are given. Otherwise the view
 * model's single-argument constructor is used.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.viewmodels.NbaToggleViewModel;

public final class NbaToggle extends LinearLayout {

    public NbaToggleViewModel viewModel;

    public NbaToggle(Context context) {
        super(context);
        initView(context, null);
    }

    public NbaToggle(Context context, @Nullable AttributeSet attrs) {
        // Passes a defStyleAttr of 0, so this behaves like the three-argument constructor with no
        // default style.
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public NbaToggle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // With this view as root, the layout is attached to it and inflate returns this view
        // itself.
        final View view = inflate(context, R.layout.sib_layout_nba_toggle, this);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NbaToggle);
            // getString returns null for an attribute that is not set, so either label can reach
            // the view model as null.
            String negativeText = attributes.getString(R.styleable.NbaToggle_toggle_neg_text);
            String positiveText = attributes.getString(R.styleable.NbaToggle_toggle_pos_text);
            attributes.recycle();

            viewModel = new NbaToggleViewModel(view, negativeText, positiveText);
        } else {
            viewModel = new NbaToggleViewModel(view);
        }

    }

    public FontTextView getNegativeButton() {
        return viewModel.getNegativeButton();
    }

    public FontTextView getPositiveButton() {
        return viewModel.getPositiveButton();
    }

    public void setNegativeButton(String text) {
        viewModel.setNegative(text);
    }

    public void setPositive(boolean isPositive) {
        viewModel.setPositiveEnabled(isPositive);
    }

    public void setPositiveButton(String text) {
        viewModel.setPositive(text);
    }

    public void setToggleListener(NbaToggleViewModel.ToggleListener listener) {
        viewModel.setToggleListener(listener);
    }
}
