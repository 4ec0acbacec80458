/*
 * Abstract activity for team leaders that hosts a LeagueTeamLeadersFragment from its layout and
 * loads the stats form that fragment shows. When the form is submitted, it requests leaders for
 * the chosen fields. The form is fetched only on first creation, not on recreation from saved
 * state. Each submission is handled by a TeamLeadersCallback, which puts the results and the
 * submitted fields into leadersFragment and offers a retry that resubmits the same fields.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeagueTeamLeadersFragment;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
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

public abstract class LeagueTeamLeadersActivity extends BaseActivity2
        implements OnTeamSelectedListener, SpinnerFormViewModel.onFormSubmitListener {

    public LeagueTeamLeadersFragment leadersFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sib_activity_league_team_leaders);
        leadersFragment =  (LeagueTeamLeadersFragment) getSupportFragmentManager()
                .findFragmentById(R.id.league_team_leaders);

        // With saved state present, the form is not fetched again here.
        if(savedInstanceState == null) {
            loadTeamStatsForm();
        }
    }

    /**
     * Progress is shown before the request and dismissed on both outcomes; an error shows its
     * localized message with a retry button that calls this method again.
     */
    public final void loadTeamStatsForm() {
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getTeamStatsForm(new ResponseCallback<FormServiceModel>() {
            @Override
            public void onSuccess(Response<FormServiceModel> response) {
                leadersFragment.setTeamForms(response.getData());
                dismissProgressDialog();
            }

            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadTeamStatsForm();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
            }
        });
    }

    @Override
    public void onSubmitForm(List<SelectedFormField> formFields) {
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getTeamLeaders(formFields,
                new TeamLeadersCallback(this, formFields));
    }

}
