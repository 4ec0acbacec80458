package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/*package*/ class FormRetryListener implements DialogInterface.OnClickListener {
    private final FormResponseCallback callback;

    /*package*/ FormRetryListener(FormResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Reuses the callback's field and search, so a successful retry replays the same filter.
        // Storing the request lets onPause cancel it.
        callback.composite.formRequest = callback.composite.fetchForm(callback.field, callback.nameSearch);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
