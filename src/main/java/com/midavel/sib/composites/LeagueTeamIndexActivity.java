/*
 * Abstract activity that hosts a TeamIndexFragment declared in its layout, fetches the league's
 * teams and hands them to that fragment. It registers itself as the fragment's team-selection
 * listener, and subclasses supply that behaviour. A failed fetch shows an alert whose button
 * closes the activity.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.TeamIndexFragment;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueTeamsResponse;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class LeagueTeamIndexActivity extends BaseActivity2
        implements OnTeamSelectedListener {
    public TeamIndexFragment teamIndexFragment = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sib_activity_teamindex);
        // The fragment comes from the layout inflated just above, so setContentView has to run
        // before this lookup.
        teamIndexFragment = (TeamIndexFragment) getSupportFragmentManager().findFragmentById(R.id.league_teamindex);
        loadTeams(savedInstanceState);
        teamIndexFragment.setOnTeamSelectedListener(this);
    }

    /**
     * Teams are fetched on every onCreate, including after recreation, and passed straight to the
     * fragment on success.
     */
    public final void loadTeams(@Nullable final Bundle savedInstanceState){
        SibManager sibProvider = SibManager.getInstance();
        sibProvider.getNetworkInterface().getLeagueTeams(new ResponseCallback<LeagueTeamsResponse>() {

            @Override
            public void onError(SibError error) {
                error.printStackTrace();
                showAlertDialog(getString(R.string.league_standings_dialog_positive_button),getString(R.string.league_teamindex_error_message),new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<LeagueTeamsResponse> response) {
                teamIndexFragment.setLeagueTeams(response.getData());
            }
        });
    }
}
