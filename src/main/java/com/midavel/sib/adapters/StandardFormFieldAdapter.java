/*
 * A spinner adapter for FieldValue entries that shows each item's display text. It uses one layout
 * for the closed spinner and another for the dropdown rows, and both are read through the same
 * text view id.
 */
package com.midavel.sib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.views.FontTextView;

import java.util.List;

public final class StandardFormFieldAdapter extends ArrayAdapter<FieldValue> {
    public StandardFormFieldAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, List<FieldValue> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.sib_layout_spinner_field_item, parent, false);

        FontTextView main_text = (FontTextView) customView.findViewById(R.id.tvSpinnerItemVal);


        // The item at this position must be non-null, because its display text is read directly.
        FieldValue field = getItem(position);

        main_text.setText(field.getDisplay());


        return customView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.sib_layout_spinner_item, parent, false);

        FontTextView main_text = (FontTextView) customView.findViewById(R.id.tvSpinnerItemVal);


        FieldValue field = getItem(position);

        main_text.setText(field.getDisplay());


        return customView;
    }
}
