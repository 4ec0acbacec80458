/*
 * Builds a team schedule screen from two network requests, each keyed by the team id or code in
 * the launching intent. Standings fill the info fragment and the whole schedule goes to the
 * schedule fragment. onCreate binds both fragments before starting the loads, since the callbacks
 * write into them. A failed request shows a retry dialog that repeats only that request. Only the
 * standings callbacks call dismissProgressDialog, on both success and error, and this class never
 * shows a progress dialog itself.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.TeamInfoFragment;
import com.midavel.sib.components.TeamScheduleFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class TeamScheduleActivity extends BaseActivity2
        implements OnGameSelectedListener{

    /**
     * Expects {@link String} as the extra
     */
    public static final String INTENT_EXTRA_TEAM_ID = "com.midavel.sib.composites.teamscheduleactivity.team_id";

    /**
     * Expects {@link String} as the extra
     */
    public static final String INTENT_EXTRA_TEAM_CODE = "com.midavel.sib.composites.teamscheduleactivity.team_code";

    /**
     * Both fragment fields are bound in onCreate by layout id and are read through the static
     * getters.
     */
    public TeamInfoFragment teamInfoFragment;

    public TeamScheduleFragment scheduleFragment;

    /**
     * Reads both extras on every call, so a retry sends the same values again; at least one of
     * them must be present.
     */
    public final void loadTeamSchedule() {
        String teamId = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_ID);
        String teamCode = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_CODE);

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException(
                    "com.midavel.sib.composites.TeamStatsActivity" +
                            " requires at least either " +
                            "INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE" +
                            " to be passed in the intent"
            );
        }

        SibManager.getInstance().getNetworkInterface().getTeamSchedule(
                teamId,
                teamCode,
                new ResponseCallback<TeamSchedule>() {
                    @Override
                    public void onError(SibError sibError) {
                        // The retry button dismisses the alert, re-runs loadTeamSchedule, then
                        // reports the click to the Sensors Data auto-track helper.
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryTeamSchedule(TeamScheduleActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamSchedule> response) {
                        TeamSchedule teamSchedule = response.getData();
                        // Unlike the standings path, the payload is passed on without a null
                        // check, so the schedule fragment receives whatever the response holds,
                        // null included.
                        getScheduleFragment(TeamScheduleActivity.this).setTeamSchedule(teamSchedule);

                    }
                }
        );
    }

    /**
     * Same intent contract as loadTeamSchedule, and the same extras are re-read on each retry.
     */
    public final void loadTeamStandings() {
        String teamId = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_ID);
        String teamCode = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_CODE);

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException(
                    "com.midavel.sib.composites.TeamStatsActivity" +
                            " requires at least either " +
                            "INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE" +
                            " to be passed in the intent"
            );
        }

        SibManager.getInstance().getNetworkInterface().getTeamStandings(
                teamId,
                teamCode,
                new ResponseCallback<TeamStanding>() {
                    @Override
                    public void onError(SibError sibError) {
                        // The progress dialog is dismissed on error as well as on success, and
                        // here this happens before the retry dialog is shown.
                        dismissProgressDialog();
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryTeamStandings(TeamScheduleActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamStanding> response) {
                        TeamStanding teamStanding = response.getData();

                        // A null payload skips the info update, but the dialog is still dismissed.
                        if (teamStanding != null) {
                            getTeamInfoFragment(TeamScheduleActivity.this).setTeamInfo(teamStanding);
                        }
                        dismissProgressDialog();

                    }
                });
    }

    /**
     * @return the {@link TeamInfoFragment} component of the given composite.
     */
    public static TeamInfoFragment getTeamInfoFragment(TeamScheduleActivity activity) {
        // These static accessors let the anonymous callbacks reach the outer instance's fragments;
        // they return null before onCreate binds them.
        return activity.teamInfoFragment;
    }

    public static TeamScheduleFragment getScheduleFragment(TeamScheduleActivity activity) {
        return activity.scheduleFragment;
    }

    /**
     * Each retry helper only re-invokes the matching load on the given activity.
     */
    public static void retryTeamSchedule(TeamScheduleActivity customActivity) {
        customActivity.loadTeamSchedule();
    }
    public static void retryTeamStandings(TeamScheduleActivity customActivity) {
        customActivity.loadTeamStandings();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sib_activity_team_schedule);

        // The casts assume the layout ids map to these fragment classes. A mismatch throws
        // ClassCastException, and a missing id leaves the field null.
        scheduleFragment = (TeamScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.team_schedule);
        teamInfoFragment = (TeamInfoFragment) getSupportFragmentManager().findFragmentById(R.id.team_info);

        // Standings are requested before the schedule, but the two callbacks share no state and
        // either may finish first.
        loadTeamStandings();
        loadTeamSchedule();
    }
}
