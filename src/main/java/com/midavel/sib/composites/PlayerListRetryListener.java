/*
 * Handles the retry button after a failed player list request: it closes the dialog and refetches
 * with the original parameters and progress flag.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/*package*/ class PlayerListRetryListener implements DialogInterface.OnClickListener {
    private final PlayerListResponseCallback callback;

    /*package*/ PlayerListRetryListener(PlayerListResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Keeping the request in playerListRequest lets onPause cancel the retry too.
        callback.composite.playerListRequest = callback.composite.fetchPlayerList(callback.params, callback.showProgress);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
