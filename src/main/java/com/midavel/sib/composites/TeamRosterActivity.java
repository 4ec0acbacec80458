/*
 * Builds a team roster screen from two network requests, each keyed by the team id or code in the
 * launching intent. Standings fill the info fragment and per-player stats fill the roster
 * fragment. Each request has a boolean flag that both its success and error callbacks set, and
 * after each update the progress dialog is dismissed only once both flags are true. A failed
 * request shows a retry dialog that re-runs that request alone. Fragments are bound in onCreate
 * before the loads start.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.TeamInfoFragment;
import com.midavel.sib.components.TeamRosterFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.TeamPlayerStats;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class TeamRosterActivity extends BaseActivity2 implements OnPlayerSelectedListener {

    /**
     * Expects {@link String} as the extra
     */
    public static final String INTENT_EXTRA_TEAM_ID = "com.midavel.sib.composites.teamrosteractivity.team_id";

    /**
     * Expects {@link String} as the extra
     */
    public static final String INTENT_EXTRA_TEAM_CODE = "com.midavel.sib.composites.teamrosteractivity.team_code";

    /**
     * Both fragment fields are bound in onCreate by layout id and are read by the callbacks
     * through the static getters.
     */
    public TeamInfoFragment teamInfoFragment;
    public TeamRosterFragment rosterFragment;

    /**
     * Both flags start false and are only ever set to true in the shown code, so a retry after a
     * finished request adds no new wait on the progress dialog.
     */
    public boolean isStandingsLoaded = false;

    public boolean isTeamStatsLoaded = false;

    // the progress dialog stays up until both requests have finished
    public final void dismissProgressIfLoaded () {
        // Example: if standings finish first, isStandingsLoaded is true but isTeamStatsLoaded is
        // still false, so nothing happens. When the player stats finish, both flags are true and
        // the dialog is dismissed.
        if (isTeamStatsLoaded && isStandingsLoaded) {
            dismissProgressDialog();
        }
    }

    /**
     * Same intent contract as loadTeamStandings: either extra may be missing but not both, and
     * both are re-read on every call, including retries.
     */
    public final void loadTeamPlayerStats() {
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

        SibManager.getInstance().getNetworkInterface().getTeamPlayerStats(
                teamId,
                teamCode,
                new ResponseCallback<TeamPlayerStats>() {
                    @Override
                    public void onError(SibError sibError) {
                        // The flag is set before the alert so that a failure still counts as
                        // finished. Without it, the progress dialog would keep waiting on a
                        // request that has already ended.
                        setTeamStatsLoaded(TeamRosterActivity.this, true);
                        checkProgress(TeamRosterActivity.this);
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryPlayerStats(TeamRosterActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamPlayerStats> response) {
                        // Marked loaded before the payload check, so a null body still counts
                        // toward dismissing the progress dialog.
                        setTeamStatsLoaded(TeamRosterActivity.this, true);
                        TeamPlayerStats teamStats = response.getData();

                        if (teamStats != null) {
                            // A null payload skips the roster update, but checkProgress below
                            // still runs.
                            getRosterFragment(TeamRosterActivity.this).setTeamPlayerStats(teamStats);
                        }
                        checkProgress(TeamRosterActivity.this);

                    }
                }
        );
    }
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
                        setStandingsLoaded(TeamRosterActivity.this, true);
                        checkProgress(TeamRosterActivity.this);
                        // The retry button dismisses the alert, re-issues only the standings
                        // request, then reports the click to the Sensors Data auto-track helper.
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryTeamStandings(TeamRosterActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamStanding> response) {
                        TeamStanding teamStanding = response.getData();

                        if (teamStanding != null) {
                            getTeamInfoFragment(TeamRosterActivity.this).setTeamInfo(teamStanding);
                        }
                        // Here the flag is set after the fragment update, unlike the player-stats
                        // path. In both paths checkProgress runs only after the flag has been set.
                        setStandingsLoaded(TeamRosterActivity.this, true);
                        checkProgress(TeamRosterActivity.this);

                    }
                });
    }

    /**
     * @return the {@link TeamInfoFragment} component of the given composite.
     */
    public static TeamInfoFragment getTeamInfoFragment(TeamRosterActivity activity) {
        return activity.teamInfoFragment;
    }

    public static TeamRosterFragment getRosterFragment(TeamRosterActivity activity) {
        return activity.rosterFragment;
    }

    /**
     * A static wrapper that lets the anonymous callbacks act on the outer activity; it only
     * delegates to dismissProgressIfLoaded.
     */
    public static void checkProgress(TeamRosterActivity activity) {
        activity.dismissProgressIfLoaded();
    }

    /**
     * Returns the value it was given, and the shown callers discard it.
     */
    public static boolean setStandingsLoaded(TeamRosterActivity activity, boolean loaded) {
        activity.isStandingsLoaded = loaded;
        return loaded;
    }

    public static boolean setTeamStatsLoaded(TeamRosterActivity activity, boolean loaded) {
        activity.isTeamStatsLoaded = loaded;
        return loaded;
    }

    /**
     * The retry helpers re-run the matching load on the given activity and do not reset either
     * flag.
     */
    public static void retryPlayerStats(TeamRosterActivity customActivity) {
        customActivity.loadTeamPlayerStats();
    }
    public static void retryTeamStandings(TeamRosterActivity customActivity) {
        customActivity.loadTeamStandings();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_team_roster);

        teamInfoFragment = (TeamInfoFragment) getSupportFragmentManager().findFragmentById(R.id.team_info);
        rosterFragment = (TeamRosterFragment) getSupportFragmentManager().findFragmentById(R.id.team_roster);

        // The requests are started before showProgressDialog is called. Dismissal depends only on
        // the two flags, not on whether the dialog was shown first.
        loadTeamStandings();
        loadTeamPlayerStats();
        showProgressDialog();
    }
}
