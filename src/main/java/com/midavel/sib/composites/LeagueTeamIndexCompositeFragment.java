/*
 * Fragment form of the team index screen: it inflates the same layout, finds the TeamIndexFragment
 * child, fetches the league teams with a progress dialog shown, and passes them to the child. On
 * failure it logs and shows a retry alert whose button calls loadTeams again, so each retry starts
 * a new request with its own progress dialog. A listener held by the base class, when set, is
 * forwarded to the child for team selection.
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
import com.midavel.sib.SibManager;
import com.midavel.sib.components.TeamIndexFragment;
import com.midavel.sib.models.LeagueTeamsResponse;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LeagueTeamIndexCompositeFragment extends BaseCompositeFragment {

    public LeagueTeamIndexCompositeFragment() {
    }

    public TeamIndexFragment teamIndexFragment = null;

    public static LeagueTeamIndexCompositeFragment newInstance() {
        // Sets an empty arguments bundle; this class reads no arguments.
        Bundle arg = new Bundle();
        LeagueTeamIndexCompositeFragment fragment = new LeagueTeamIndexCompositeFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    public final void loadTeams(){
        // Both callback paths dismiss this dialog: the error path before the alert, and the
        // success path after the teams are handed over.
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueTeams(new ResponseCallback<LeagueTeamsResponse>() {

            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                Log.e("SIBSDK ERROR",genericErrorMessage);
                showAlertDialog(getString(R.string.retry),genericErrorMessage,new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadTeams();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<LeagueTeamsResponse> response) {
                teamIndexFragment.setLeagueTeams(response.getData());
                dismissProgressDialog();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_activity_teamindex, container, false);
        // Looked up through the child fragment manager right after inflation; the success callback
        // later writes the teams into it.
        teamIndexFragment = (TeamIndexFragment) getChildFragmentManager().findFragmentById(R.id.league_teamindex);
        // Loading starts on each view creation, so a recreated view fetches the teams again.
        loadTeams();

        if (mOnTeamSelectedListener != null)
            teamIndexFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
        return view;
    }
}
