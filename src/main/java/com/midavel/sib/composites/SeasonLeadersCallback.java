/*
 * Delivers the result of a season-leaders request made by LeagueTopFivePlayersActivity. On success
 * it closes the progress dialog and hands only the player list from the response, with the stat
 * name, to the activity's leaders fragment. On error it closes the dialog and shows the error's
 * localized message with a retry button that calls loadSeasonLeaders again for the same stat.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SeasonLeadersCallback implements ResponseCallback<PlayerStatsExtensiveServiceModel> {

    /**
     * Activity whose progress dialog, leaders fragment and load methods this callback uses.
     */
    public final LeagueTopFivePlayersActivity owner;
    /**
     * Stat passed to setSeasonLeaders and reused on retry.
     */
    public final String statName;

    public SeasonLeadersCallback(LeagueTopFivePlayersActivity owner, String statName) {
        this.owner = owner;
        this.statName = statName;
    }

    @Override
    public void onSuccess(Response<PlayerStatsExtensiveServiceModel> response) {
        PlayerStatsExtensiveServiceModel data = response.getData();
        owner.dismissProgressDialog();
        LeagueTopFivePlayersActivity.getLeadersFragment(owner).setSeasonLeaders(statName, data.getPlayers());
    }

    @Override
    public void onError(SibError error) {
        owner.dismissProgressDialog();
        // Unlike the composite callback, this shows the SibError's own localized message and logs
        // nothing.
        owner.showAlertDialog(owner.getResources().getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // loadSeasonLeaders returns nothing, so the retried request is not kept anywhere
                // for cancelling.
                LeagueTopFivePlayersActivity.retrySeasonLeaders(owner, statName);
                // Reports the click to Sensors Data analytics after the retry has started.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }
}
