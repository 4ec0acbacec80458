/*
 * Loads the team-stats form, shows it in the child LeagueTeamLeadersFragment, and on form submit
 * requests team leaders whose result TeamLeadersCallback handles. The form is requested on first
 * creation, and formRequest stays non-null only while that request is pending, because both of its
 * callbacks clear it. onPause cancels any pending form or leaders request and flags a cancelled
 * form request, so onResume asks for the form again; a cancelled leaders request is not restarted.
 * The visibility hint is cached in userVisible and forwarded to the child when it is true.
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
import com.midavel.sib.components.LeagueTeamLeadersFragment;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeagueTeamLeadersCompositeFragment extends BaseCompositeFragment implements SpinnerFormViewModel.onFormSubmitListener {

    public LeagueTeamLeadersFragment teamLeadersFragment;
    /**
     * Pending form request, or null once its callback has run; onPause uses that to tell a form
     * still loading.
     */
    public Request<FormServiceModel> formRequest;
    /**
     * Latest leaders request from onSubmitForm, cancelled by onPause.
     */
    public Request<TeamStatsServiceModel> teamLeadersRequest;
    /**
     * Last visibility hint received, starting true; it may arrive before the child exists, so
     * onResume forwards it again.
     */
    public boolean userVisible = true;
    /**
     * Set only when onPause cancels a pending form request; onResume clears it and requests the
     * form again.
     */
    private boolean formRequestCancelled;

    // Accessors used by the response callbacks.
    public static LeagueTeamLeadersFragment getTeamLeadersFragment(LeagueTeamLeadersCompositeFragment fragment) {
        return fragment.teamLeadersFragment;
    }

    /**
     * The retry dialog calls this. The retried form request is stored in formRequest.
     */
    public static Request retryTeamStatsForm(LeagueTeamLeadersCompositeFragment fragment) {
        fragment.formRequest = fragment.requestTeamStatsForm();
        return fragment.formRequest;
    }

    public static LeagueTeamLeadersCompositeFragment newInstance() {
        return new LeagueTeamLeadersCompositeFragment();
    }

    /**
     * Shows the progress dialog before the call; each callback path dismisses it. The returned
     * request is stored by the caller so onPause can cancel it.
     */
    public final Request<FormServiceModel> requestTeamStatsForm() {
        showProgressDialog();
        return getSibProvider().statsInABox().getTeamStatsForm(new ResponseCallback<FormServiceModel>() {
            @Override
            public void onError(SibError error) {
                // Cleared first so a later onPause does not cancel and re-request a form that has
                // already failed.
                formRequest = null;
                dismissProgressDialog();
                Log.e("SIBSDK ERROR", genericErrorMessage);
                showAlertDialog(getString(R.string.retry), genericErrorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The retry request is stored in formRequest, so a pause during the retry
                        // still cancels it.
                        retryTeamStatsForm(LeagueTeamLeadersCompositeFragment.this);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<FormServiceModel> response) {
                formRequest = null;
                // Relies on teamLeadersFragment having been set in onViewCreated before the form
                // arrives.
                getTeamLeadersFragment(LeagueTeamLeadersCompositeFragment.this).setTeamForms(response.getData());
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment skips this request; an unfinished form is re-requested through
        // onResume instead.
        if (savedInstanceState == null) {
            formRequest = requestTeamStatsForm();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_league_team_leaders, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is declared in the layout inflated by onCreateView, so it can be looked up
        // only here.
        LeagueTeamLeadersFragment fragment = (LeagueTeamLeadersFragment) getChildFragmentManager().findFragmentById(R.id.league_team_leaders);
        this.teamLeadersFragment = fragment;
        // The fragment acts as the form listener, so a submitted form reaches onSubmitForm.
        teamLeadersFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
        teamLeadersFragment.setOnFormSearchListener(this);
        if (mTrackerObserver != null) {
            teamLeadersFragment.registerObserver(mTrackerObserver);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer added in onViewCreated; teamLeadersFragment must have been set
        // for this to work.
        if (mTrackerObserver != null) {
            teamLeadersFragment.unregisterObserver(mTrackerObserver);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        // Only a true hint is forwarded, and only once the child exists; a false hint is just
        // stored.
        if (userVisible && teamLeadersFragment != null) {
            teamLeadersFragment.setUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSubmitForm(List<SelectedFormField> selectedFields) {
        showProgressDialog();
        // A new submit replaces the stored request without cancelling the previous one.
        teamLeadersRequest = getSibProvider().statsInABox().getTeamLeaders(selectedFields, new TeamLeadersCallback(this, selectedFields));
    }

    @Override
    public void onPause() {
        // For example, pausing while the form loads cancels it and sets the flag; resuming then
        // calls requestTeamStatsForm once and clears the flag.
        super.onPause();
        // Any pending form or leaders request is cancelled on every pause. onResume restarts
        // only an unfinished form request.
        if (formRequest != null) {
            formRequest.cancel();
            formRequestCancelled = true;
        }
        if (teamLeadersRequest != null) {
            teamLeadersRequest.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (formRequestCancelled) {
            formRequestCancelled = false;
            formRequest = requestTeamStatsForm();
        }
        // Re-sends a cached true hint, covering one that arrived before onViewCreated set the
        // child.
        if (userVisible && teamLeadersFragment != null) {
            teamLeadersFragment.setUserVisibleHint(userVisible);
        }
    }
}
