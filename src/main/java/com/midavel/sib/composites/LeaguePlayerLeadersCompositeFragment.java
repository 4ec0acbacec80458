/*
 * Fragment version of the player-leaders screen, placed inside a child fragment it inflates. It
 * loads the form through the SDK provider and passes submissions to
 * CompositePlayerLeadersCallback. formRequest tracks a pending form load: onPause cancels it and
 * sets reloadForm, onResume starts it again, and both callbacks clear formRequest when the load
 * finishes. It also stores the visibility hint so the child receives it once it exists.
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
import com.midavel.sib.components.LeaguePlayerLeadersFragment;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaguePlayerLeadersCompositeFragment extends BaseCompositeFragment implements SpinnerFormViewModel.onFormSubmitListener {

    public LeaguePlayerLeadersFragment leagueFragment;
    /**
     * Non-null only while a form load is pending; each callback sets it back to null.
     */
    public Request<FormServiceModel> formRequest;
    /**
     * Stored so that a hint arriving before the child fragment exists can still be forwarded in
     * onResume.
     */
    public boolean visibleHint = true;
    /**
     * Set only when onPause cancelled a pending form load, so onResume knows to restart it.
     */
    private boolean reloadForm;

    // Static accessors used by the callback classes
    public static LeaguePlayerLeadersFragment getLeagueFragment(LeaguePlayerLeadersCompositeFragment fragment) {
        return fragment.leagueFragment;
    }

    public static Request loadFormFor(LeaguePlayerLeadersCompositeFragment fragment) {
        return fragment.loadForm();
    }

    public static LeaguePlayerLeadersCompositeFragment newInstance() {
        LeaguePlayerLeadersCompositeFragment fragment = new LeaguePlayerLeadersCompositeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sib_activity_league_player_leaders, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is looked up through the child fragment manager because this fragment's own
        // layout hosts it.
        leagueFragment = (LeaguePlayerLeadersFragment) getChildFragmentManager().findFragmentById(R.id.league_player_leaders);
        leagueFragment.setOnFormSearchListener(this);
        leagueFragment.setOnPlayerSelectedListener(mOnPlayerSelectedListener);
        // A request still in progress keeps a recreated view from requesting the form again.
        if (formRequest == null) {
            formRequest = loadForm();
        }
        if (mTrackerObserver != null) {
            leagueFragment.registerObserver(mTrackerObserver);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer that onViewCreated registered under the same non-null check.
        if (mTrackerObserver != null) {
            leagueFragment.unregisterObserver(mTrackerObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (formRequest != null) {
            // Cancelling means no callback will clear the progress dialog or store a form, so the
            // load is flagged to restart.
            formRequest.cancel();
            formRequest = null;
            reloadForm = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleHint && leagueFragment != null) {
            leagueFragment.setUserVisibleHint(visibleHint);
        }
        // Reloads only a load that was cancelled. A finished or failed load has already cleared
        // formRequest without setting the flag, so it is not repeated here.
        if (reloadForm && formRequest == null && leagueFragment != null) {
            formRequest = loadForm();
        }
        // Cleared on every resume so one pause leads to at most one reload.
        reloadForm = false;

    }

    @Override
    public void onSubmitForm(List<SelectedFormField> selectedFormFieldList) {
        // The dialog is dismissed by CompositePlayerLeadersCallback on either result.
        showProgressDialog();

        getSibProvider().statsInABox().getPlayerLeaders(selectedFormFieldList, new CompositePlayerLeadersCallback(this, selectedFormFieldList));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleHint = isVisibleToUser;
        // Before onViewCreated leagueFragment is null, so only the field is updated and onResume
        // forwards the value later.
        if (visibleHint && leagueFragment != null) {
            leagueFragment.setUserVisibleHint(visibleHint);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final Request<FormServiceModel> loadForm() {
        showProgressDialog();

        return getSibProvider().statsInABox().getPlayerStatsForm(new ResponseCallback<FormServiceModel>() {

            @Override
            public void onError(SibError error) {
                // Clearing the pending request lets a later view creation or resume start a new
                // load.
                formRequest = null;
                dismissProgressDialog();
                Log.e("SIBSDK ERROR", genericErrorMessage);
                showAlertDialog(getString(R.string.retry), genericErrorMessage, new DialogInterface.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The request started by a retry is stored in formRequest, so onPause
                        // cancels it.
                        formRequest = loadForm();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
            }

            @Override
            public void onSuccess(Response<FormServiceModel> response) {
                // A finished load no longer needs cancelling, so onPause then sets no reload flag.
                formRequest = null;
                dismissProgressDialog();
                leagueFragment.setForm(response.getData());
            }
        });
    }
}
