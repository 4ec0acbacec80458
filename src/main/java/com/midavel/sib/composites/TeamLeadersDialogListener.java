/*
 * Retry handler for the activity path of TeamLeadersCallback: it dismisses the dialog and
 * resubmits the callback's stored fields through the activity's onSubmitForm, which starts a new
 * request with a new callback.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TeamLeadersDialogListener implements DialogInterface.OnClickListener {
    public final TeamLeadersCallback callback;

    public TeamLeadersDialogListener(TeamLeadersCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Requires a callback built with the activity constructor, since the fragment constructor
        // leaves both of these fields null.
        callback.leadersActivity.onSubmitForm(callback.formFields);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
