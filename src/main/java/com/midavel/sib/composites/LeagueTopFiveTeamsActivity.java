/*
 * Abstract activity that shows a league's top five teams. It inflates its layout, finds the
 * embedded LeagueTopFiveTeamsFragment, and on a fresh start fetches team leaders through the
 * shared network interface while a progress dialog is shown. On success the payload goes to that
 * fragment. On failure an alert shows the error's localized message with a retry button that runs
 * the same fetch again.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeagueTopFiveTeamsFragment;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class LeagueTopFiveTeamsActivity extends BaseActivity2 implements OnTeamSelectedListener {

  public LeagueTopFiveTeamsFragment teamLeadersFragment;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.sib_activity_league_top_five_teams);
    // Looked up by id after setContentView and kept in a field so the success callback can push
    // data into it.
    teamLeadersFragment = (LeagueTopFiveTeamsFragment) getSupportFragmentManager().findFragmentById(R.id.league_team_leaders);
    // A fetch starts only on a fresh start. When the activity is recreated with a non-null bundle,
    // no fetch is started here.
    if (savedInstanceState == null) {
      loadTeamLeaders();
    }
  }

  public final void loadTeamLeaders() {
    showProgressDialog();
    SibManager.getInstance().getNetworkInterface().getTeamLeaders(new ResponseCallback<TeamStatsServiceModel>() {
      @Override
      public void onError(SibError error) {
        dismissProgressDialog();
        // The alert shows the error's own localized message, unlike the fragment versions, which
        // show a generic message.
        showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Retry calls this method again, so each failure can lead to another alert and another
            // attempt, with no limit on attempts.
            loadTeamLeaders();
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


}
