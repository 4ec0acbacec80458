/*
 * Base screen that loads the player-stats form, sends the selected form fields as a player-leaders
 * request, and shows the results in a leaders fragment hosted by its layout. The form loads
 * through an inline callback whose retry calls loadForm again. Leaders load through
 * PlayerLeadersCallback, which keeps the submitted list so RetryClickListener can repeat the same
 * request. Each request shows the progress dialog first, and every callback path dismisses it
 * before rendering or alerting.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeaguePlayerLeadersFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import nbacode.BaseActivity2;

public abstract class LeaguePlayerLeadersActivity extends BaseActivity2 implements SpinnerFormViewModel.onFormSubmitListener, OnPlayerSelectedListener {

    public LeaguePlayerLeadersFragment leaguePlayerLeadersFragment;

    // Static accessors used by the callback classes
    public static LeaguePlayerLeadersFragment getFragment(LeaguePlayerLeadersActivity activity) {
        return activity.leaguePlayerLeadersFragment;
    }

    public static void loadFormFor(LeaguePlayerLeadersActivity activity) {
        activity.loadForm();
    }

    public static void loadPlayerLeadersFor(LeaguePlayerLeadersActivity activity, List list) {
        activity.loadPlayerLeaders(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_league_player_leaders);
        // The lookup only succeeds after setContentView has inflated the layout that holds this
        // fragment.
        leaguePlayerLeadersFragment = (LeaguePlayerLeadersFragment) getSupportFragmentManager().findFragmentById(R.id.league_player_leaders);
        // Only a fresh start requests the form; a recreated activity skips this request.
        if (savedInstanceState == null) {
            loadForm();
        }
    }

    public final void loadForm() {
        showProgressDialog();

        SibManager.getInstance().getNetworkInterface().getPlayerStatsForm(new ResponseCallback<FormServiceModel>() {

            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Each retry starts a new request, which shows the progress dialog again;
                        // nothing limits how many retries can follow.
                        loadForm();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
            }

            @Override
            public void onSuccess(Response<FormServiceModel> response) {
                dismissProgressDialog();
                // The fragment is read when the response arrives, so it must have been found in
                // onCreate by then.
                leaguePlayerLeadersFragment.setForm(response.getData());
            }
        });
    }

    public final void loadPlayerLeaders(List<SelectedFormField> selectedFormFieldList) {
        showProgressDialog();

        // The list goes both into the request and into the callback, so a retry resends exactly
        // this selection.
        SibManager.getInstance().getNetworkInterface().getPlayerLeaders(selectedFormFieldList, new PlayerLeadersCallback(this, selectedFormFieldList));
    }

    @Override
    public void onSubmitForm(List<SelectedFormField> selectedFormFieldList) {
        // Submitting the form is the only path here that starts a leaders request.
        loadPlayerLeaders(selectedFormFieldList);
    }
}
