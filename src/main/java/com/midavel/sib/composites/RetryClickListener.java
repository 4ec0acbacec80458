/*
 * Retry button handler for a failed activity leaders request. It closes the dialog, then reloads
 * player leaders on the callback's activity with the callback's original list, then reports the
 * click to the analytics helper.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RetryClickListener implements DialogInterface.OnClickListener {

    public final PlayerLeadersCallback callback;

    public RetryClickListener(PlayerLeadersCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // This goes through loadPlayerLeaders, so the progress dialog shows again and a new
        // callback is created.
        LeaguePlayerLeadersActivity.loadPlayerLeadersFor(callback.owner, callback.list);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
