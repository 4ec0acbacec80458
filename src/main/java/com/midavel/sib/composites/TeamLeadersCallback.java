/*
 * Handles the response to one team leaders request for either an activity or a composite fragment,
 * depending on which constructor built it. Each constructor fills one pair of fields and sets the
 * other pair to null, and both onSuccess and onError branch on whether owner is null. Results go
 * to the matching leaders fragment together with the submitted fields. A failure offers a retry
 * that submits those fields again: directly for the fragment, or through TeamLeadersDialogListener
 * for the activity.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.util.Log;

import com.midavel.sib.R;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Holds the activity and the submitted fields, so results are shown with the selection that
 * produced them and a retry can resend it.
 *
 * Callback for one team leaders query made from the composite fragment. It keeps the submitted
 * fields so the result is shown with the same selection and a retry resends that selection.
 */
public class TeamLeadersCallback implements ResponseCallback<TeamStatsServiceModel> {
    public final LeagueTeamLeadersActivity leadersActivity;
    /**
     * Raw list paired with leadersActivity; it is null when the callback is built for a fragment
     * owner.
     */
    public final List formFields;

    /**
     * When this is non-null the fragment path runs, and leadersActivity and formFields are null.
     */
    public final LeagueTeamLeadersCompositeFragment owner;
    public final List<SelectedFormField> selectedFields;

    public TeamLeadersCallback(LeagueTeamLeadersActivity teamLeadersActivity, List formFields) {
        leadersActivity = teamLeadersActivity;
        this.formFields = formFields;
        this.owner = null;
        this.selectedFields = null;
    }

    public TeamLeadersCallback(LeagueTeamLeadersCompositeFragment owner, List<SelectedFormField> selectedFields) {
        this.owner = owner;
        this.selectedFields = selectedFields;
        this.leadersActivity = null;
        this.formFields = null;
    }

    @Override
    public void onSuccess(Response<TeamStatsServiceModel> response) {
        // On the fragment path, the child leaders fragment is reached through a static helper on
        // the owner.
        if (owner != null) {
            LeagueTeamLeadersCompositeFragment.getTeamLeadersFragment(owner).setLeagueTeamLeaders(response.getData(), selectedFields);
            owner.dismissProgressDialog();
            return;
        }
        leadersActivity.leadersFragment.setLeagueTeamLeaders(response.getData(), formFields);
        leadersActivity.dismissProgressDialog();
    }

    @Override
    public void onError(SibError error) {
        // The fragment path logs and shows the owner's generic message, while the activity path
        // shows the error's localized message.
        if (owner != null) {
            owner.dismissProgressDialog();
            Log.e("SIBSDK ERROR", owner.genericErrorMessage);
            owner.showAlertDialog(owner.getString(R.string.retry), owner.genericErrorMessage, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    owner.onSubmitForm(selectedFields);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            return;
        }
        leadersActivity.dismissProgressDialog();
        // Retry is handed to TeamLeadersDialogListener, which reads leadersActivity and formFields
        // from this callback.
        leadersActivity.showAlertDialog(leadersActivity.getString(R.string.retry),
                error.getLocalizedMessage(), new TeamLeadersDialogListener(this));
    }
}
