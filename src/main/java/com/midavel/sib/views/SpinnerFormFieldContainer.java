package com.midavel.sib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.models.FormField;
import com.midavel.sib.viewmodels.base.SpinnerFormFieldContainerViewModel;

/**
 * The container for a new spinner form input
 */
public final class SpinnerFormFieldContainer extends LinearLayout {

    /**
     * Returns the FormField view model
     *
     * @return SpinnerFormFieldContainerViewModel
     */
    public SpinnerFormFieldContainerViewModel getFormFieldViewModel() {
        return viewModel;
    }

    /**
     * Holds instance to the view model
     */
    public SpinnerFormFieldContainerViewModel viewModel;

    /**
     * All constructors run init, so the view model exists as soon as the view is built.
     */
    public SpinnerFormFieldContainer(Context context) {
        super(context);

        init();
    }

    public SpinnerFormFieldContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SpinnerFormFieldContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Initializes the container
     */
    public final void init() {
        LinearLayout.inflate(getContext(), R.layout.sib_layout_spinner_field_container, this);
        // Inflation comes first, so the view model is bound to a container that already holds the
        // field layout's children.
        this.viewModel = new SpinnerFormFieldContainerViewModel();
        this.viewModel.onBind(this);

    }

    /**
     * Set the form fields data
     *
     * @param data FormField
     */
    public void setFormFieldData(FormField data) {
        viewModel.setFormFieldData(data);
    }


}
