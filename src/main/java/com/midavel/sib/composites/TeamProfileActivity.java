/*
 * Builds a team profile screen from three separate network requests, each keyed by the team id or
 * code taken from the launching intent. Standings fill the info fragment and season stats fill the
 * career-stats fragment. The schedule is cut down to the latest five games whose boxscore status
 * is "3", which go to the last-five fragment. onCreate must bind the three fragments before
 * starting the loads, because every success callback writes straight into them. Any failed request
 * shows a retry dialog that repeats only that request. The progress dialog shown at start is
 * dismissed only by the standings success callback.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.TeamCareerStatsFragment;
import com.midavel.sib.components.TeamInfoFragment;
import com.midavel.sib.components.TeamLastFiveFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.ScheduleMonth;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.models.TeamStats;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import nbacode.BaseActivity2;

/**
 * Declared abstract, so only a concrete subclass can be launched as the activity.
 */
public abstract class TeamProfileActivity extends BaseActivity2 implements OnGameSelectedListener {

    /**
     * Expects {@link String} as the extra
     */
    public static String INTENT_EXTRA_TEAM_ID = "com.midavel.sib.composites.teamprofileactivity.team_id";

    /**
     * Expects {@link String} as the extra
     */
    public static String INTENT_EXTRA_TEAM_CODE = "com.midavel.sib.composites.teamprofileactivity.team_code";

    /**
     * Bound in onCreate by fragment id from the layout, and null until then; the success callbacks
     * reach it through the static getters.
     */
    public TeamCareerStatsFragment careerStatsFragment;

    /**
     * Receives the standings payload; bound in onCreate like the other fragment fields.
     */
    public TeamInfoFragment teamInfoFragment;

    /**
     * Receives the filtered list of up to five games; bound in onCreate.
     */
    public TeamLastFiveFragment lastFiveFragment;

    /**
     * Reads both extras on every call, so a retry sends the same id and code again. Either extra
     * may be null as long as the other is present, and both are passed to the schedule request as
     * they are.
     */
    public final void loadLastFiveGames() {
        String teamId = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_ID);
        String teamCode = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_CODE);

        // Only the case where both extras are missing is rejected, and the exception is thrown
        // before any request is made.
        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException(
                    "com.midavel.sib.composites.TeamProfileActivity" +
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
                        // Offers a retry with the error's localized message. The button dismisses
                        // the dialog, re-runs this same load through retryLastFiveGames, then
                        // reports the click to the Sensors Data auto-track helper.
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryLastFiveGames(TeamProfileActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamSchedule> response) {
                        TeamSchedule s = response.getData();

                        // gamesList flattens every month group's games in month-group order, and
                        // lastFiveGameList collects the selection.
                        List<Game> gamesList = new ArrayList<>();
                        List<Game> lastFiveGameList = new ArrayList<>();

                        List<ScheduleMonth> scheduleMonths = s.getMonthGroups();

                        for (int i = 0; i < scheduleMonths.size(); i++) {
                            gamesList.addAll(scheduleMonths.get(i).getGames());
                        }

                        // Worked example: with 8 games where indices 7, 6, 4, 3, 2 and 1 have
                        // status "3", the loop takes 7, 6, 4, 3 and 2 and stops at count 5. An
                        // empty schedule gives ptr = -1, so the loop is skipped and an empty list
                        // is delivered.
                        int ptr = gamesList.size() - 1;
                        int count = 0;

                        // walk back from the latest game, collecting up to five finished ones
                        while (ptr >= 0) {
                            Game g = gamesList.get(ptr);
                            // The status is compared as a string, and only an exact match with "3"
                            // is counted. equals is called on the status itself, so every game's
                            // boxscore and status must be non-null.
                            if (g.getBoxscore().getStatus().equals("3")) {
                                // Because the walk runs backward, inserting at the front keeps the
                                // picked games in the same order as gamesList, giving [2, 3, 4, 6,
                                // 7] in the example above.
                                lastFiveGameList.add(0, g);
                                count++;
                                // The break skips the decrement and ends the walk as soon as five
                                // games are found. Fewer than five matches simply yield a shorter
                                // list.
                                if (count == 5) {
                                    break;
                                }
                            }
                            ptr--;
                        }

                        // The list is delivered even when empty, together with the intent's team
                        // code, which is null if only the id was passed.
                        getLastFiveFragment(TeamProfileActivity.this).setLastFiveGames(
                                teamCode, lastFiveGameList
                        );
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
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryTeamStandings(TeamProfileActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamStanding> response) {
                        TeamStanding teamStanding = response.getData();

                        // A null payload leaves the info fragment untouched, but the progress
                        // dialog is still dismissed.
                        if (teamStanding != null) {
                            getTeamInfoFragment(TeamProfileActivity.this).setTeamInfo(teamStanding);
                        }
                        // Only this path dismisses the dialog shown in onCreate. The stats and
                        // last-five callbacks never touch it, and an error in standings leaves it
                        // up behind the retry dialog.
                        dismissProgressDialog();

                    }
                });
    }

    /**
     * Same intent contract as the other two loaders: at least one extra must be present, and both
     * are re-read on every call, including retries.
     */
    public final void loadTeamStats() {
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

        SibManager.getInstance().getNetworkInterface().getTeamStats(
                teamId,
                teamCode,
                new ResponseCallback<TeamStats>() {
                    @Override
                    public void onError(SibError sibError) {
                        showAlertDialog(getString(R.string.retry), sibError.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                retryTeamStats(TeamProfileActivity.this);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Response<TeamStats> response) {
                        TeamStats teamStats = response.getData();

                        // A null payload is ignored. Otherwise the season list is handed over
                        // together with the intent's team code.
                        if (teamStats != null) {
                            getCareerStatsFragment(TeamProfileActivity.this).setSeasonResult(
                                    teamCode,
                                    teamStats.getSeasons()
                            );
                        }

                    }
                }
        );
    }

    /**
     * @return the {@link TeamCareerStatsFragment} component of the given composite.
     */
    public static TeamCareerStatsFragment getCareerStatsFragment(TeamProfileActivity activity) {
        // These static accessors let the anonymous callbacks reach the fragment fields of the
        // outer instance; they return null if called before onCreate binds the fields.
        return activity.careerStatsFragment;
    }

    /**
     * @return the {@link TeamInfoFragment} component of the given composite.
     */
    public static TeamInfoFragment getTeamInfoFragment(TeamProfileActivity activity) {
        return activity.teamInfoFragment;
    }

    public static TeamLastFiveFragment getLastFiveFragment(TeamProfileActivity activity) {
        return activity.lastFiveFragment;
    }

    /**
     * Each retry helper just re-runs the matching load on the given activity, which re-reads the
     * intent extras. Nothing counts or limits how many retries are made.
     */
    public static void retryLastFiveGames(TeamProfileActivity customActivity) {
        customActivity.loadLastFiveGames();
    }
    public static void retryTeamStandings(TeamProfileActivity customActivity) {
        customActivity.loadTeamStandings();
    }
    public static void retryTeamStats(TeamProfileActivity customActivity) {
        customActivity.loadTeamStats();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_team_profile);

        // The casts assume the layout declares these ids with the matching fragment classes. A
        // different class throws ClassCastException, and a missing id yields null.
        careerStatsFragment = (TeamCareerStatsFragment) getSupportFragmentManager().findFragmentById(R.id.team_career_stats);
        teamInfoFragment = (TeamInfoFragment) getSupportFragmentManager().findFragmentById(R.id.team_info);
        lastFiveFragment = (TeamLastFiveFragment) getSupportFragmentManager().findFragmentById(R.id.team_last_five);

        // The fragments are bound before any load starts because the callbacks write into them.
        // The dialog is shown before the three requests, and nothing here orders when they
        // complete.
        showProgressDialog();
        loadTeamStandings();
        loadTeamStats();
        loadLastFiveGames();
    }
}
