/*
 * Delivers the result of a season-leaders request started by LeagueTopFivePlayersCompositeFragment
 * to that fragment's leaders view. On success it closes the progress dialog and passes only the
 * player list from the response, with the stat name, to setSeasonLeaders. On error it closes the
 * dialog, logs the owner's generic message and shows a retry dialog whose button requests the same
 * stat again through the owner.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.util.Log;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CompositeSeasonLeadersCallback implements ResponseCallback<PlayerStatsExtensiveServiceModel> {

    /**
     * Fragment that supplies the progress dialog, the leaders fragment, the error text and the
     * retry path.
     */
    public final LeagueTopFivePlayersCompositeFragment owner;
    /**
     * Stat the request was made for; it is reported with the players and reused unchanged on
     * retry.
     */
    public final String statName;

    public CompositeSeasonLeadersCallback(LeagueTopFivePlayersCompositeFragment owner, String statName) {
        this.owner = owner;
        this.statName = statName;
    }

    @Override
    public void onSuccess(Response<PlayerStatsExtensiveServiceModel> response) {
        PlayerStatsExtensiveServiceModel data = response.getData();
        owner.dismissProgressDialog();
        // Only getPlayers() is passed on; the rest of the response model is not used here.
        LeagueTopFivePlayersCompositeFragment.getLeadersFragment(owner).setSeasonLeaders(statName, data.getPlayers());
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
                // seasonLeadersRequest.
                LeagueTopFivePlayersCompositeFragment.retrySeasonLeaders(owner, statName);
                // Reports the click to Sensors Data analytics after the retry has started.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }
}
