package com.midavel.sib.viewmodels.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.StandardFormFieldAdapter;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.SelectedFormField;

/**
 * <p>
 *     Encapsulates behavior of a form field.
 * </p>
 */
public final class SpinnerFormFieldContainerViewModel extends AbsViewModel {

    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public Spinner spinner;
    public StandardFormFieldAdapter adapter;
    public FormField field;
    public SelectedFormField selectedFormField;

    /**
     * With the listener detached, a setSelection made in code does not trigger item-selected
     * handling. enableListener re-attaches the stored listener.
     */
    public void disableListener() {
        spinner.setOnItemSelectedListener(null);
    }

    public void enableListener() {
        spinner.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * <p>
     *     Obtain index of the field value marked as default.
     * </p>
     *
     * @return Returns the default index or 0 if not set.
     */
    public int getDefaultValueIndex() {
        // Returns the first value marked default. It returns 0 when none is marked, including for
        // an empty list.
        for(int i = 0; i < field.getFieldValues().size(); i++) {
            FieldValue value = field.getFieldValues().get(i);
            if (value.isDefault()) {
                return i;
            }
        }

        return 0;
    }

    public FormField getField() {
        return field;
    }

    public SelectedFormField getSelectedFormField() {
        return selectedFormField;
    }

    public int getSelectedIndex() {
        return spinner.getSelectedItemPosition();
    }

    @Override
    public void onBind(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner_form);
    }

    @Override
    public void onUnBind() {
        spinner = null;
    }

    /**
     * <p>
     *     Reset the container back to the default value for the field.
     * </p>
     */
    public void resetToDefaultValue() {
        spinner.setSelection(getDefaultValueIndex());
    }

    /**
     * <p>
     *     Set form field data.
     * </p>
     *
     * @param field The data to use.
     */
    public void setFormFieldData(FormField field) {
        // The spinner must already be bound by onBind. A new SelectedFormField is created with no
        // value set.
        this.field = field;
        selectedFormField = new SelectedFormField(this.field.getName());
        adapter = new StandardFormFieldAdapter(SibManager.getInstance().getApplicationContext(),
                R.layout.sib_layout_tab_item,
                android.R.id.text1,
                this.field.getFieldValues());

        spinner.setAdapter(adapter);
        // Selecting the default may fire the attached item-selected listener.
        spinner.setSelection(getDefaultValueIndex());
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // Stored so that enableListener can re-attach it. It is applied immediately only while a
        // spinner is bound.
        this.itemSelectedListener = listener;
        if (spinner != null) {
            spinner.setOnItemSelectedListener(this.itemSelectedListener);
        }
    }

    /**
     * <p>
     *     Update reference to selected value using provide selected index.
     * </p>
     *
     * @param index The new index.
     */
    public void setSelectedValue(int index) {
        // index must be a valid position in the field's values. The adapter is built from the same
        // list, so spinner positions and value indexes match.
        selectedFormField.setSelectedValue(field.getFieldValues().get(index).getValue());
    }

    /**
     * <p>
     *     Set current selected position.
     * </p>
     *
     * @param index The index to select.
     */
    public void setSelection(int index) {
        // restoreFormSelection passes indexes taken from getFieldValues(), which relies on the
        // adapter using that same ordering.
        spinner.setSelection(index);
    }
}
