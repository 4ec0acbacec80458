/*
 * Shows a team's career stats and standing in two fragments found in the layout, reloading both
 * from the network on every resume. loadTeamStats and loadTeamStandings each read the team id and
 * code from the intent extras, send their own request, and on success pass the payload to their
 * fragment. Each callback, success or error, sets its own loaded flag and then calls
 * dismissProgressIfLoaded, so the progress dialog closes only when both requests have finished.
 * Each error also opens a retry dialog whose button reruns the same load.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.TeamCareerStatsFragment;
import com.midavel.sib.components.TeamInfoFragment;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.models.TeamStats;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class TeamCareerStatsActivity extends BaseActivity2 {

  /**
   * Intent extras naming the team; at least one must be non-null, or both load methods throw
   * IllegalArgumentException.
   */
  public static final String INTENT_EXTRA_TEAM_ID =
      "com.midavel.sib.composites.teamcareerstatsactivity.team_id";
  public static final String INTENT_EXTRA_TEAM_CODE =
      "com.midavel.sib.composites.teamcareerstatsactivity.team_code";

  public TeamInfoFragment teamInfoFragment;
  public TeamCareerStatsFragment statsFragment;

  /**
   * Set by the stats and standings callbacks respectively, on error as well as success, so that
   * dismissProgressIfLoaded can tell when both requests are done.
   */
  public boolean statsLoaded;
  public boolean standingsLoaded;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sib_activity_team_career_stats);

    // Both fragments are looked up by id in the layout just set, so these lookups must come after
    // setContentView.
    teamInfoFragment = (TeamInfoFragment) getSupportFragmentManager().findFragmentById(R.id.team_info);
    statsFragment = (TeamCareerStatsFragment) getSupportFragmentManager().findFragmentById(R.id.team_stats);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The two requests run at the same time; whichever finishes second is the one that dismisses
    // the progress dialog.
    loadTeamStats();
    loadTeamStandings();
  }

  public final void loadTeamStats() {
    String teamId = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_ID);
    final String teamCode = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_CODE);
    if(teamId == null && teamCode == null) {
      throw new IllegalArgumentException("com.midavel.sib.composites.TeamStatsActivity requires at least either INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE to be passed in the intent");
    }

    SibManager.getInstance().getNetworkInterface().getTeamStats(teamId, teamCode, new ResponseCallback<TeamStats>() {
      @Override
      public void onSuccess(Response<TeamStats> response) {
        TeamStats teamStats = response.getData();
        if (teamStats != null) {
          // A null payload leaves the fragment unchanged but still counts the request as finished.
          statsFragment.setSeasonResult(teamCode, teamStats.getSeasons());
        }

        statsLoaded = true;
        dismissProgressIfLoaded();
      }

      @Override
      public void onError(SibError error) {
        // The flag is set before the alert so that a failed request does not keep the progress
        // dialog open; the retry button calls loadTeamStats again, which reads the extras afresh.
        statsLoaded = true;
        dismissProgressIfLoaded();
        showAlertDialog(
            getString(R.string.retry),
            error.getLocalizedMessage(),
            new DialogInterface.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadTeamStats();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
              }
            });
      }
    });
  }

  // Hides the progress dialog once both the stats and the standings requests have finished.
  public final void dismissProgressIfLoaded() {
    if (statsLoaded) {
      if (standingsLoaded) {
        dismissProgressDialog();
      }
    }
  }

  public final void loadTeamStandings() {
    String teamId = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_ID);
    final String teamCode = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_CODE);
    if(teamId == null && teamCode == null) {
      throw new IllegalArgumentException("com.midavel.sib.composites.TeamStatsActivity requires at least either INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE to be passed in the intent");
    }

    SibManager.getInstance().getNetworkInterface().getTeamStandings(teamId, teamCode, new ResponseCallback<TeamStanding>() {
      @Override
      public void onSuccess(Response<TeamStanding> response) {
        TeamStanding standing = response.getData();
        if(standing != null) {
          // A null standing leaves the team info fragment unchanged but still counts as loaded.
          teamInfoFragment.setTeamInfo(standing);
        }

        standingsLoaded = true;
        dismissProgressIfLoaded();
      }

      @Override
      public void onError(SibError error) {
        // As with stats, a failure counts as finished, and the retry button reruns
        // loadTeamStandings.
        standingsLoaded = true;
        dismissProgressIfLoaded();

        showAlertDialog(
            getString(R.string.retry),
            error.getLocalizedMessage(),
            new DialogInterface.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadTeamStandings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
              }
            });
      }
    });
  }

}
