/*
 * Retry button handler for a failed composite-fragment leaders request. It closes the dialog and
 * resubmits the callback's original list through the fragment's onSubmitForm, which shows the
 * progress dialog and creates a new callback.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RetrySubmitListener implements DialogInterface.OnClickListener {

    public final CompositePlayerLeadersCallback callback;

    public RetrySubmitListener(CompositePlayerLeadersCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        callback.owner.onSubmitForm(callback.list);
        // The click is reported to analytics only after the retry request has been issued.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
