/*
 * Fragment version of the top-five-teams screen; it hosts LeagueTopFiveTeamsFragment as a child
 * and drives it from the lifecycle. onViewCreated wires the child to the inherited team-selection
 * listener and tracker observer. onResume starts the team-leaders request and stores its handle in
 * teamLeadersRequest, and onPause cancels that handle. On success the data goes to the child; on
 * failure a generic message is logged and a retry is offered whose new request replaces the stored
 * handle.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.components.LeagueTopFiveTeamsFragment;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LeagueTopFiveTeamsCompositeFragment extends BaseCompositeFragment {
    public LeagueTopFiveTeamsFragment teamLeadersFragment;
    /**
     * Handle of the latest request started by onResume or by a retry. It is null until the first
     * onResume.
     */
    public Request<TeamStatsServiceModel> teamLeadersRequest;

    public static LeagueTopFiveTeamsCompositeFragment newInstance() {
        return new LeagueTopFiveTeamsCompositeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_league_top_five_teams, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the child fragment manager because the layout holding this fragment is inflated
        // inside this fragment, not the activity.
        teamLeadersFragment = (LeagueTopFiveTeamsFragment) getChildFragmentManager().findFragmentById(R.id.league_team_leaders);
        teamLeadersFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
        // The observer is registered only when a tracker observer exists, and onDestroy repeats
        // the same null check before unregistering.
        if (mTrackerObserver != null) teamLeadersFragment.registerObserver(mTrackerObserver);
    }

    @Override
    public void onDestroy() {
        if (mTrackerObserver != null) {
            teamLeadersFragment.unregisterObserver(mTrackerObserver);
        }
        super.onDestroy();
    }

    /**
     * Returns the provider's request object so callers can keep it for cancelling. The progress
     * dialog is shown before the call and dismissed in both callbacks.
     */
    public final Request<TeamStatsServiceModel> loadTeamLeaders() {
        showProgressDialog();
        return getSibProvider().statsInABox().getTeamLeaders(new ResponseCallback<TeamStatsServiceModel>() {
            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                // Both the log entry and the alert use genericErrorMessage rather than the
                // SibError's own text.
                Log.e("SIBSDK ERROR", genericErrorMessage);
                showAlertDialog(getString(R.string.retry), genericErrorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request started by this retry is stored in teamLeadersRequest
                        // so onPause can cancel it as well.
                        teamLeadersRequest = loadTeamLeaders();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<TeamStatsServiceModel> response) {
                dismissProgressDialog();
                teamLeadersFragment.setLeagueTeamLeaders(response.getData());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The check covers a pause that happens before any request has been stored.
        if (teamLeadersRequest != null) {
            teamLeadersRequest.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new load runs on every resume, so coming back to this fragment always refetches; any
        // earlier request was cancelled in onPause.
        teamLeadersRequest = loadTeamLeaders();
    }
}
