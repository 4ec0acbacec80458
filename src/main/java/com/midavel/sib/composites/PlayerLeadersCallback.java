/*
 * Handles the player-leaders result for the activity version of the screen. It dismisses the
 * progress dialog in both cases. On success it passes the data and the submitted list to the
 * activity's leaders fragment. On error it shows the error's localized message with a
 * RetryClickListener that reuses this callback's owner and list.
 */
package com.midavel.sib.composites;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import java.util.List;

public class PlayerLeadersCallback implements ResponseCallback<PlayerStatsExtensiveServiceModel> {

    public final LeaguePlayerLeadersActivity owner;
    /**
     * The selection that produced this request, which the retry listener reads to repeat it.
     */
    public final List list;

    public PlayerLeadersCallback(LeaguePlayerLeadersActivity owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onError(SibError error) {
        owner.dismissProgressDialog();
        owner.showAlertDialog(owner.getString(R.string.retry), error.getLocalizedMessage(), new RetryClickListener(this));
    }

    @Override
    public void onSuccess(Response<PlayerStatsExtensiveServiceModel> response) {
        owner.dismissProgressDialog();
        owner.getFragment(owner).setPlayerLeaders(response.getData(), list);
    }
}
