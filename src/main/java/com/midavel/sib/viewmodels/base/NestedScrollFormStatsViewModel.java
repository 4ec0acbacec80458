package com.midavel.sib.viewmodels.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import com.midavel.sib.R;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.views.SpinnerFormContainer;
import com.midavel.sib.views.SpinnerFormFieldContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *     Encapsulates core functionality for a scrollable stats view model.
 * </p>
 */
public abstract class NestedScrollFormStatsViewModel extends ScrollableViewModel implements SpinnerFormViewModel.OnFormAnimationListener {

    /**
     * Bundle key for formSelectionMap. The form model and the stats translation use the keys
     * "key_forms" and "key_translation".
     */
    public static final String KEY_FORM_SELECTION = "key_form_selection";

    public SpinnerFormViewModel.onFormSubmitListener formSubmitListener;
    public final SpinnerFormViewModel formViewModel;
    public SpinnerFormContainer formContainer;
    public LinearLayout statsLayout;
    public FormServiceModel forms;
    //A reference to the field container group within the form...keeps track of field types for restoring selected values
    public LinearLayout formFieldsLayout;

    //A map to keep track of field and values within the form
    public Map<String, String> formSelectionMap = new HashMap<>();

    /**
     * Read by the delayed task in setForms. Default selections are submitted only when this is
     * true.
     */
    public boolean useFormDefaults;


    /**
     * <p>
     *     Construct a new view model using the supplied view model.
     * </p>
     *
     * @param formViewModel The form view model used to populate the form.
     */
    public NestedScrollFormStatsViewModel(SpinnerFormViewModel formViewModel) {
        this.formViewModel = formViewModel;
    }

    /**
     * <p>
     *     Builds a list of all fields within the form - the selected value of each
     *     field is its default value, if one is marked as default.
     * </p>
     * @param forms List of all fields (with field values) in form
     * @return The selected form fields, one per field in the form.
     */
    public final List<SelectedFormField> buildSelectedFormFields(FormServiceModel forms) {


        // There is one entry per form field, in field order. The first value marked default wins.
        // A field with no default gets a SelectedFormField whose value was never set.
        List<SelectedFormField> selectedFormFields = new ArrayList<>();
        for(int i = 0; i < forms.getFields().size(); i++) {
            FormField field = forms.getFields().get(i);
            String fieldName = field.getName();
            SelectedFormField selectedFormField = new SelectedFormField(fieldName);
            for(int j = 0; j < field.getFieldValues().size(); j++) {

                FieldValue value = field.getFieldValues().get(j);
                if (value.isDefault()) {
                    selectedFormField.setSelectedValue(value.getValue());
                    break;
                }
            }
            selectedFormFields.add(selectedFormField);
        }

        return selectedFormFields;
    }

    public abstract String getFormTitle();

    /**
     * Sums the widths of all fields before the field's index. With widths {100, 150, 80}, index 2
     * gives 250 and index 0 gives 0. fieldName must be a key of map, because its Integer is
     * unboxed.
     */
    public int getHorizontalPositionOf(String fieldName,  Map<String, Integer> map, int[] fieldPositions) {
        Integer pos = map.get(fieldName);
        int accum = 0;
        while (pos > 0) {
            accum += fieldPositions[pos-1]; //add everything less that current index.
            pos--;
        }
        return accum;
    }

    public SpinnerFormContainer getSpinnerFormContainer() {
        return formContainer;
    }

    /**
     * Preload the team views with default form selections.
     */
    public void initStatsWithFormDefaults(boolean useForm) {
        this.useFormDefaults = useForm;
    }

    @CallSuper
    @Override
    public void onBind(final View view) {
        // super binds the recycler views first.
        super.onBind(view);
        formContainer = (SpinnerFormContainer) view.findViewById(R.id.layout_form);
        formContainer.setFormLayoutViewModel(formViewModel);
        statsLayout = (LinearLayout) view.findViewById(R.id.stats_layout);

        formContainer.setTitle(getFormTitle());
        formContainer.setOnFormAnimationListener(this);
        // formSubmitListener may still be null here. setOnFormSubmitListener pushes a later value
        // into the container.
        formContainer.setOnFormSubmitListener(formSubmitListener);

        //Form field container...holds all views representing field types in form
        formFieldsLayout = getSpinnerFormContainer().getSpinnerFormViewModel().getFormContainer();
    }

    /**
     * Restores the form model and saved selections. Without saved state the map stays the empty
     * one created at construction.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            forms = savedInstanceState.getParcelable("key_forms");
            formSelectionMap = (Map<String,String>)savedInstanceState.getSerializable(KEY_FORM_SELECTION);
        }
    }

    @Override
    public void onFormAnimate(float translation) {
        // Slides the stats area along with the form. The duration comes from the integer resource
        // named by getFormListAnimationDuration().
        statsLayout.animate()
                .translationY(translation)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(formContainer.getResources().getInteger(getFormListAnimationDuration()))
                .start();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * <p>
     *     Called when the view is resume.
     * </p>
     */
    @CallSuper
    public void onResume() {
        // Re-applies saved selections to the spinners, so formFieldsLayout must already be set by
        // onBind.
        restoreFormSelection();

    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("key_forms", forms);
        outState.putFloat("key_translation", statsLayout.getTranslationY());
        outState.putSerializable(KEY_FORM_SELECTION, (HashMap<String,String>)formSelectionMap);

        // Refreshes formSelectionMap from the spinners' current values.
        saveFormSelection();
    }

    public void reinstateForm(Context context) {
        // Rebuilds the form fields only when a form model was kept, for example one restored in
        // onCreate.
        if (forms != null) {
            setForms(context, forms);
        }
    }

    /**
     * Iterate through all fields in form and restore selected values
     * to be applied to the form.
     */
    public void restoreFormSelection() {

        // Children that are not SpinnerFormFieldContainer are skipped.
        for (int i = 0; i < formFieldsLayout.getChildCount(); i++) {
            //Don't iterate through other types of views in the container - only interested
            //in the spinner form fields, who's concrete implementations(or precise type) is not known

            if (formFieldsLayout.getChildAt(i) instanceof SpinnerFormFieldContainer) {
                SpinnerFormFieldContainer container = (SpinnerFormFieldContainer)formFieldsLayout.getChildAt(i);
                String fieldName = container.getFormFieldViewModel().getField().getName();
                // Null for a field with no saved selection. equals(null) is false, so that field
                // keeps its current choice.
                String value = formSelectionMap.get(fieldName);

                List<FieldValue> values = container.getFormFieldViewModel().getField().getFieldValues();

                // There is no break, so if values repeat, the last matching index is selected.
                for(int j = 0; j < values.size(); j++) {
                    if (values.get(j).getValue().equals(value)) {
                        container.getFormFieldViewModel().setSelection(j);//index and value are related!
                    }
                }

            }
        }
    }

    /**
     * Iterate through all fields in form and save selected values
     * for persistence.
     */
    public void saveFormSelection() {
        LinearLayout layout = getSpinnerFormContainer().getSpinnerFormViewModel().getFormContainer();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof SpinnerFormFieldContainer) {

                SpinnerFormFieldContainer field = (SpinnerFormFieldContainer)layout.getChildAt(i);
                String value = field.getFormFieldViewModel().getSelectedFormField().getValue();
                String fieldName = field.getFormFieldViewModel().getField().getName();

                formSelectionMap.put(fieldName, value);
            }
        }
    }

    /**
     * <p>
     *     Builds an array of the layout widths of the children of the given group,
     *     which can be used to perform scrolling operations.
     * </p>
     */
    public int[] setFieldPositionMap(ViewGroup layout) {
        int count =  layout.getChildCount();
        int [] itemWidths = new int[count];
        for(int i =0; i < count; i++) {
            // LayoutParams.width is the declared width, not the measured one. It can be the
            // negative MATCH_PARENT or WRAP_CONTENT constant.
            int width = layout.getChildAt(i).getLayoutParams().width;
            itemWidths[i] = width;
        }
        return itemWidths;
    }

    public void setForms(Context context,final FormServiceModel forms) {
        // The defaults are scheduled only on the first call, while forms is still null. After a
        // restore through onCreate, forms is already set, so nothing is submitted. new Handler()
        // needs a Looper on the calling thread.
        if(this.forms == null) {
            //when forms are first set, submit the default field values after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("StandardFormStatsVM", "setting form data in postDelayed handler");
                    List<SelectedFormField> selectedFormFields = buildSelectedFormFields(forms);
                    // Nothing is submitted if defaults are off, no listener is set, or the form
                    // has no fields.
                    if (useFormDefaults && formSubmitListener != null && selectedFormFields.size() > 0) {
                        formSubmitListener.onSubmitForm(selectedFormFields);
                    }
                }
            }, 200);

        }
        // Assigned after the null check so that the check sees the previous model.
        this.forms = forms;
        formContainer.createFormFields(context, forms);
    }

    public void setOnFormSubmitListener(SpinnerFormViewModel.onFormSubmitListener listener) {

        this.formSubmitListener = listener;
        // Before onBind, the listener is only stored. onBind hands it to the container.
        if (formContainer != null) {
            formContainer.setOnFormSubmitListener(this.formSubmitListener);
        }
    }

    /**
     * <p>
     *     Update the title with the provided text.
     * </p>
     *
     * @param text The new title.
     */
    public void updateTitle(String text) {
        formContainer.setTitle(text);
    }

    public void enableAvgMode(boolean enable){
        // Does nothing before onBind.
        if (formContainer != null) {
            formContainer.enableAvgMode(enable);
        }
    }

    public int getFormListAnimationDuration() {
        // Returns a resource id, not a duration. onFormAnimate resolves it through the resources.
        return R.integer.standard_form_slide_anim_duration;
    }

    public int getFormListTranslationHide() {
        return R.dimen.league_leader_form_list_translation_hide;
    }
}
