/*
 * Delivers a player list result to PlayerListCompositeFragment. The showProgress flag it was built
 * with decides whether the list is shown directly or saved as the full list for in-memory
 * filtering. A failure offers a retry dialog that repeats the same request.
 */
package com.midavel.sib.composites;

import android.util.Log;

import com.midavel.sib.R;
import com.midavel.sib.models.Player;
import com.midavel.sib.models.PlayerList;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import java.util.List;

/*package*/ class PlayerListResponseCallback implements ResponseCallback<PlayerList> {
    final PlayerListCompositeFragment composite;
    final PlayerList.Params params;
    final boolean showProgress;

    public PlayerListResponseCallback(PlayerListCompositeFragment fragment, boolean showProgress, PlayerList.Params params) {
        this.composite = fragment;
        this.showProgress = showProgress;
        this.params = params;
    }

    @Override
    public void onError(SibError error) {
        // Without a context, errors after detach are dropped, since strings and dialogs need one.
        if (composite.getContext() == null) {
            return;
        }
        composite.dismissProgressDialog();
        Log.e("SIBSDK ERROR", composite.genericErrorMessage);
        composite.showAlertDialog(composite.getString(R.string.retry), composite.genericErrorMessage, new PlayerListRetryListener(this));
    }

    @Override
    public void onSuccess(Response<PlayerList> response) {
        List<Player> playerList = response.getData().getPlayers();
        // Storing players on the quiet path is what lets waiting DeferredActions finally apply
        // their filters.
        if (showProgress) {
            composite.playerListFragment.setPlayers(playerList);
        } else {
            composite.fullListSavingFragment.saveFullList(playerList);
            composite.players = playerList;
        }

        if (composite.getContext() != null) {
            composite.dismissProgressDialog();
        }
    }
}
