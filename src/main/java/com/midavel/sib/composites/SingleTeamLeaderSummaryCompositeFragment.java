/*
 * Shows one team's leader summary in a child fragment declared in the layout, and fetches the data
 * each time the screen resumes. onViewCreated resolves that child fragment and reads the team id
 * and code from the fragment arguments, and requests made in onResume use those values. onPause
 * cancels the stored request. A failed request shows a retry dialog that issues the request again
 * and stores the new handle.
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
import com.midavel.sib.components.SingleTeamLeaderSummaryFragment;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SingleTeamLeaderSummaryCompositeFragment extends BaseCompositeFragment {

  public SingleTeamLeaderSummaryFragment summaryFragment;
  public String teamCode;
  public String teamId;
  public Request<TeamLeaderServiceModel> teamLeadersRequest;

  /**
   * Argument keys read in onViewCreated; a caller must supply at least one of the two.
   */
  public static final String ARGUMENTS_TEAM_CODE = "com.midavel.sib.composites.singleTeamLeader.team_code";

  public static final String ARGUMENTS_TEAM_ID = "com.midavel.sib.composites.singleTeamLeader.team_id";

  public SingleTeamLeaderSummaryCompositeFragment() {
  }

  public static SingleTeamLeaderSummaryCompositeFragment newInstance() {
    SingleTeamLeaderSummaryCompositeFragment fragment = new SingleTeamLeaderSummaryCompositeFragment();
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.sib_activity_league_team_leaders, container, false);
    return root;
  }

  /**
   * Shows the progress dialog before the call, and both callbacks dismiss it. The returned handle
   * is what onPause cancels, so every caller stores it in teamLeadersRequest.
   */
  public final Request<TeamLeaderServiceModel> requestTeamLeaders() {
    showProgressDialog();
    return getSibProvider().statsInABox()
        .getSingleTeamLeaders(teamId, teamCode, new ResponseCallback<TeamLeaderServiceModel>() {
          @Override
          public void onSuccess(Response<TeamLeaderServiceModel> response) {
            dismissProgressDialog();
            TeamLeaderServiceModel response1 = response.getData();
            // summaryFragment must already have been resolved in onViewCreated for this call to
            // reach the child view.
            summaryFragment.setTeamLeaders(response1);
          }

          @Override
          public void onError(SibError error) {
            dismissProgressDialog();
            // Logs and shows the same generic message rather than any detail from the error
            // object.
            Log.e("SIBSDK ERROR", genericErrorMessage);
            showAlertDialog(getString(R.string.retry), genericErrorMessage,
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The retry replaces the stored handle, so the next onPause cancels the newest
                    // request, not the failed one.
                    teamLeadersRequest = requestTeamLeaders();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only the first, so returning to the screen always refetches.
    teamLeadersRequest = requestTeamLeaders();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The handle is null if no request has been made yet.
    if (teamLeadersRequest != null) {
      teamLeadersRequest.cancel();
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The child fragment is looked up by id, not created here, so it must exist in the inflated
    // layout.
    summaryFragment = (SingleTeamLeaderSummaryFragment) getChildFragmentManager().findFragmentById(
        R.id.single_team_leaders);
    teamCode = getArguments().getString(ARGUMENTS_TEAM_CODE);
    teamId = getArguments().getString(ARGUMENTS_TEAM_ID);
    // Either value may be null, but not both; both are passed to the request as they are.
    if (teamId == null && teamCode == null) {
      throw new IllegalArgumentException(
          TeamActivity.class.getCanonicalName() + " requires at" + " least either"
              + " INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE to be passed in the intent");
    }
  }
}
