/*
 * Base view model for a collapsible form of spinner fields. onBind looks up the form views, and
 * createFormFields adds one spinner container per named field. The submit button collects each
 * container's current selection into a list for the submit listener. The settings icon opens and
 * closes the form through toggleForm, which treats the icon's rotation as the open/closed state.
 * Subclasses supply the hide translation and the animation duration. setSpinnerFormContainer must
 * be called before toggleForm, and onBind before anything that touches views.
 */
package com.midavel.sib.viewmodels.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Dimension;

import com.midavel.sib.R;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.viewmodels.NbaToggleViewModel;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.NbaToggle;
import com.midavel.sib.views.SpinnerFormContainer;
import com.midavel.sib.views.SpinnerFormFieldContainer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class SpinnerFormViewModel extends AbsViewModel implements View.OnClickListener {

    public LinearLayout formContainer;
    public NbaToggle toggle;
    public FontTextView titleView;
    public ImageView settingsIcon;
    public RelativeLayout formLayout;
    public SpinnerFormContainer spinnerFormContainer;
    public onFormSubmitListener formSubmitListener;

    public OnFormAnimationListener formAnimationListener;
    public OnItemSelectedListener itemSelectedListener;
    /**
     * Read only when the form reopens in toggleForm; changing it does not hide or show the toggle
     * at once.
     */
    public boolean toggleEnabled = true;

    @Override
    public void onBind(View view) {
        // Every view field used later comes from here except spinnerFormContainer, which is handed
        // in through setSpinnerFormContainer.
        formContainer = view.findViewById(R.id.formContainer);
        formLayout = view.findViewById(R.id.form_layout);
        settingsIcon = view.findViewById(R.id.ivSettings);
        titleView = view.findViewById(R.id.tvComponentTitle);
        toggle = view.findViewById(R.id.nba_toggle);

        // Both click targets route to onClick, which tells them apart by view id.
        view.findViewById(R.id.btnSubmitForm).setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmitForm) {
            // Children are read in layout order, so the list follows the order fields were added.
            // Children that are not field containers are skipped, and a form with no field
            // containers yields an empty list.
            List<SelectedFormField> selectedFields = new ArrayList<>();
            for (int i = 0; i < formContainer.getChildCount(); i++) {
                if (formContainer.getChildAt(i) instanceof SpinnerFormFieldContainer) {
                    SpinnerFormFieldContainer container = (SpinnerFormFieldContainer) formContainer.getChildAt(i);
                    SelectedFormField selectedFormField = container.getFormFieldViewModel().getSelectedFormField();
                    selectedFields.add(selectedFormField);
                }
            }

            // With no listener registered, the collected selections are dropped.
            if (formSubmitListener != null) {
                formSubmitListener.onSubmitForm(selectedFields);
            }
        } else if (v.getId() == R.id.ivSettings) {
            toggleForm();
        }
        // Runs for every click, including ids that neither branch handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onUnBind() {
        // Drops the view references taken in onBind while titleView and spinnerFormContainer stay
        // set. Methods that touch the cleared views must not run again until the next onBind.
        formContainer = null;
        formLayout = null;
        settingsIcon = null;
        toggle = null;
    }

    public final void toggleForm() {
        // A rotation of 0 is taken as open, so this branch closes the form. It turns the icon to
        // 180 and animates to getFormTranslationHide truncated to an int, so 120.7 becomes 120.
        if (settingsIcon.getRotation() == 0) {
            settingsIcon.setRotation(180);
            spinnerFormContainer.animateContainer((int) getFormTranslationHide(), true, getFormListAnimationDuration());
            toggle.setVisibility(View.GONE);
        } else {

            // Reopening animates back to the settings icon's height and shows the toggle only
            // while toggleEnabled is true.
            settingsIcon.setRotation(0);
            spinnerFormContainer.animateContainer(settingsIcon.getHeight(), false, getFormListAnimationDuration());

            if (toggleEnabled) {
                toggle.setVisibility(View.VISIBLE);
            }
        }
    }

    public LinearLayout getFormContainer() {
        return formContainer;
    }

    /**
     * Fields are matched to existing containers by name. A field whose name is already present is
     * skipped, and later fields are still added. With fields A, B, C and A already shown, B and C
     * are added.
     */
    public void createFormFields(Context context, FormServiceModel model) {
        // Each incoming field is compared by name against every existing child, so the work grows
        // with the number of fields times the number of children.
        for (int i = 0; i < model.getFields().size(); i++) {
            final FormField field = model.getFields().get(i);

            boolean existingContainer = false;
            for (int j = 0; j < formContainer.getChildCount(); j++) {
                if (formContainer.getChildAt(j) instanceof SpinnerFormFieldContainer) {
                    SpinnerFormFieldContainer existing = (SpinnerFormFieldContainer) formContainer.getChildAt(j);
                    FormField formField = existing.getFormFieldViewModel().getField();
                    if (field.getName().equals(formField.getName())) {
                        existingContainer = true;
                        break;
                    }
                }
            }

            // Skip a field that already exists in the container
            if (existingContainer) {
                continue;
            }

            SpinnerFormFieldContainer container = new SpinnerFormFieldContainer(context);
            final SpinnerFormFieldContainerViewModel formFieldViewModel = container.getFormFieldViewModel();
            // The listener stores the picked index in the field's view model before forwarding, so
            // the SelectedFormField passed on already reflects the new choice.
            formFieldViewModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SensorsDataInstrumented
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    formFieldViewModel.setSelectedValue(i);
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onSelectedItem(formFieldViewModel.getSelectedFormField());
                    }
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // This is the same field as above; the new container is appended after any existing
            // ones.
            container.setFormFieldData(model.getFields().get(i));
            formContainer.addView(container);
        }
    }

    @Dimension
    public abstract float getFormTranslationHide();

    @Dimension
    public abstract float getFormListTranslationHide();

    public abstract long getFormListAnimationDuration();

    public void setOnFormSubmitListener(onFormSubmitListener formSubmitListener) {
        this.formSubmitListener = formSubmitListener;
    }

    public void setTranslationY(float offset) {
        // Only zero versus non-zero matters here: any other offset, such as 0.3 or -5, moves the
        // form layout to the full hide translation.
        formLayout.setTranslationY(offset != 0 ? getFormTranslationHide() : 0);
    }

    public interface onFormSubmitListener {
        void onSubmitForm(List<SelectedFormField> selectedFormFields);
    }

    public void setOnFormAnimationListener(OnFormAnimationListener formAnimationListener) {
        this.formAnimationListener = formAnimationListener;
    }

    public interface OnFormAnimationListener {
        void onFormAnimate(float v);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setSpinnerFormContainer(SpinnerFormContainer spinnerFormContainer) {
        this.spinnerFormContainer = spinnerFormContainer;
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setToggle(boolean isPositive) {
        toggle.setPositive(isPositive);
    }

    public void setToggleListener(NbaToggleViewModel.ToggleListener listener) {
        // Registering a listener also shows the toggle and resets it to the negative side,
        // whatever toggleEnabled says.
        toggle.setVisibility(View.VISIBLE);
        toggle.setPositive(false);
        toggle.setToggleListener(listener);
    }

    public void enableToggle(boolean shouldEnable){
        toggleEnabled = shouldEnable;
    }

    public interface OnItemSelectedListener {
        void onSelectedItem(SelectedFormField selectedField);
    }
}
