/*
 * Handles the result of a player-leaders request started by the composite fragment's form
 * submission. On success it dismisses the progress dialog and passes the returned data, along with
 * the submitted field list, to the child leaders fragment. On error it logs the fragment's generic
 * message and offers a retry that resubmits the same list.
 */
package com.midavel.sib.composites;

import android.util.Log;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import java.util.List;

public class CompositePlayerLeadersCallback implements ResponseCallback<PlayerStatsExtensiveServiceModel> {

    public final LeaguePlayerLeadersCompositeFragment owner;
    /**
     * The selection that produced this request, kept so a retry can resend it unchanged.
     */
    public final List list;

    public CompositePlayerLeadersCallback(LeaguePlayerLeadersCompositeFragment owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onError(SibError error) {
        owner.dismissProgressDialog();
        Log.e("SIBSDK ERROR", owner.genericErrorMessage);
        owner.showAlertDialog(owner.getString(R.string.retry), owner.genericErrorMessage, new RetrySubmitListener(this));
    }

    @Override
    public void onSuccess(Response<PlayerStatsExtensiveServiceModel> response) {
        owner.dismissProgressDialog();
        owner.getLeagueFragment(owner).setPlayerLeaders(response.getData(), list);
    }
}
