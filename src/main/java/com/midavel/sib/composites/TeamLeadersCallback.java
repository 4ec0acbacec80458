package com.midavel.sib.composites;

import com.midavel.sib.R;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import java.util.List;

/**
 * Holds the activity and the submitted fields, so results are shown with the selection that
 * produced them and a retry can resend it.
 */
public class TeamLeadersCallback implements ResponseCallback<TeamStatsServiceModel> {
    public final LeagueTeamLeadersActivity leadersActivity;
    public final List formFields;

    public TeamLeadersCallback(LeagueTeamLeadersActivity teamLeadersActivity, List formFields) {
        leadersActivity = teamLeadersActivity;
        this.formFields = formFields;
    }

    @Override
    public void onSuccess(Response<TeamStatsServiceModel> response) {
        leadersActivity.leadersFragment.setLeagueTeamLeaders(response.getData(), formFields);
        leadersActivity.dismissProgressDialog();
    }

    @Override
    public void onError(SibError error) {
        // Progress is dismissed before the retry dialog is shown.
        leadersActivity.dismissProgressDialog();
        leadersActivity.showAlertDialog(leadersActivity.getString(R.string.retry),
                error.getLocalizedMessage(), new TeamLeadersDialogListener(this));
    }
}
