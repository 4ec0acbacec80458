/*
 * Loads one player's regular-season, playoff and All-Star statistics and hands them to three stats
 * fragments declared in the activity layout. onCreate looks those fragments up, and every onResume
 * calls loadStats. loadStats reads the player id or code from the launching intent, shows a
 * progress dialog and requests the stats through the shared network interface. The callback either
 * fills the fragments or offers a retry dialog that calls loadStats again, and onDestroy dismisses
 * any dialog still showing.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.AllStarStatsFragment;
import com.midavel.sib.components.CareerStatsFragment;
import com.midavel.sib.components.PlayoffStatsFragment;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class PlayerStatsActivity extends BaseActivity2 implements OnTeamSelectedListener {

    /**
     * Intent extra keys; the caller must supply at least one of the two, and either may be absent
     * when the other is set.
     */
    public static final String INTENT_EXTRA_PLAYER_ID = "com.midavel.sib.composites.playerstatsactivity.id";

    public static final String INTENT_EXTRA_PLAYER_CODE = "com.midavel.sib.composites.playerstatsactivity.code";

    /**
     * Found by id in onCreate; they must be non-null when a successful response arrives, since
     * onSuccess calls them without checks.
     */
    public CareerStatsFragment careerStatsFragment;
    public AllStarStatsFragment allStarStatsFragment;
    public PlayoffStatsFragment playoffStatsFragment;


    public final void loadStats(){
        String id = getIntent().getStringExtra(INTENT_EXTRA_PLAYER_ID);
        String code = getIntent().getStringExtra(INTENT_EXTRA_PLAYER_CODE);
        // Both values are passed to getPlayerStats as they are, so a null id with a non-null code
        // still makes a request.
        if(id == null && code == null){
            throw new IllegalArgumentException("com.midavel.sib.composites.PlayerProfileActivity requires at least either INTENT_EXTRA_PLAYER_ID or INTENT_EXTRA_PLAYER_CODE to be passed in the intent");
        }
        // Both callback paths dismiss this dialog: onError before showing the alert, and onSuccess
        // after filling the fragments.
        showProgressDialog();
        ResponseCallback<PlayerStats> playerStatsResponseCallback = new ResponseCallback<PlayerStats>() {
            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // retry loading the stats
                        loadStats();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<PlayerStats> res) {
                PlayerStats stats = res.getData();
                // A null body or a null player leaves the fragments showing what they held before;
                // only the dialog is dismissed.
                if(stats != null) {
                    Player player = stats.getPlayer();
                    if (player != null) {
                        // All three fragments read from the same player.getStats() object. Career
                        // and playoff each get the season line plus the career line, and All-Star
                        // gets a single stat.
                        careerStatsFragment.setCareerStats(player.getStats().getRegularSeasonStat(), player.getStats().getRegularSeasonCareerStat());
                        playoffStatsFragment.setPlayoffStats(player.getStats().getPlayOffStat(), player.getStats().getPlayoffCareerStat());
                        allStarStatsFragment.setAllStarStats((player.getStats().getAllStarStat()));
                    }
                }
                dismissProgressDialog();
            }
        };
        SibManager.getInstance().getNetworkInterface().getPlayerStats(id, code, playerStatsResponseCallback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_player_stats);
        careerStatsFragment = (CareerStatsFragment) getSupportFragmentManager().findFragmentById(R.id.fragCareerStats);
        allStarStatsFragment = (AllStarStatsFragment) getSupportFragmentManager().findFragmentById(R.id.fragAllStarStats);
        playoffStatsFragment = (PlayoffStatsFragment) getSupportFragmentManager().findFragmentById(R.id.fragPlayoffStat);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the activity fetches the stats again instead of
        // reusing the last response.
        loadStats();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left open by a request still in flight when the activity is
        // torn down.
        dismissProgressDialog();
    }
}
