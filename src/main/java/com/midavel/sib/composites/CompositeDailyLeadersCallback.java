/*
 * Delivers the result of a daily-leaders request started by LeagueTopFivePlayersCompositeFragment
 * to that fragment's leaders view. On success it closes the progress dialog and passes the stat
 * name with the whole response data to setDailyLeaders. On error it closes the dialog, logs the
 * owner's generic message and shows a retry dialog whose button requests the same stat again
 * through the owner.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.util.Log;

import com.midavel.sib.R;
import com.midavel.sib.models.LeagueDailyLeaderServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CompositeDailyLeadersCallback implements ResponseCallback<LeagueDailyLeaderServiceModel> {

    /**
     * Fragment that supplies the progress dialog, the leaders fragment, the error text and the
     * retry path.
     */
    public final LeagueTopFivePlayersCompositeFragment owner;
    /**
     * Stat the request was made for; it is reported with the data and reused unchanged on retry.
     */
    public final String statName;

    public CompositeDailyLeadersCallback(LeagueTopFivePlayersCompositeFragment owner, String statName) {
        this.owner = owner;
        this.statName = statName;
    }

    @Override
    public void onSuccess(Response<LeagueDailyLeaderServiceModel> response) {
        LeagueDailyLeaderServiceModel data = response.getData();
        owner.dismissProgressDialog();
        // getLeadersFragment must return the view set in the owner's onCreateView, or this call
        // fails.
        LeagueTopFivePlayersCompositeFragment.getLeadersFragment(owner).setDailyLeaders(statName, data);
    }

    @Override
    public void onError(SibError error) {
        owner.dismissProgressDialog();
        // Only the owner's generic message is logged and shown, not the text of the SibError.
        Log.e("SIBSDK ERROR", owner.genericErrorMessage);
        owner.showAlertDialog(owner.getString(R.string.retry), owner.genericErrorMessage, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry shows a new progress dialog. The new request is stored in
                // dailyLeadersRequest.
                LeagueTopFivePlayersCompositeFragment.retryDailyLeaders(owner, statName);
                // Reports the click to Sensors Data analytics after the retry has started.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }
}
