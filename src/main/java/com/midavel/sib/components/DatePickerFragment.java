/*
 * Shows the platform DatePickerDialog opened on today's date and sends the picked date to the
 * host. onAttach requires the host Context to implement DatePickerDialog.OnDateSetListener and
 * stores it, and onCreateDialog passes it into the dialog. The other overrides report lifecycle
 * and visibility events to FragmentTrackHelper.
 */
package com.midavel.sib.components;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

public final class DatePickerFragment extends DialogFragment {

    public DatePickerDialog.OnDateSetListener onDateSetListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface fails at attach time with a RuntimeException naming the
        // context, rather than later when a date is set.
        if (context instanceof DatePickerDialog.OnDateSetListener) {
            this.onDateSetListener = (DatePickerDialog.OnDateSetListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement DatePickerDialog.OnDateSetListener");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Reads the current date in the default time zone and locale; the month is 0-based, as the
        // dialog expects, so a date in June gives 5.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);


        // getActivity supplies the dialog's context, and the listener receives the year, the
        // 0-based month and the day.
        return new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
