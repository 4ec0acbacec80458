/*
 * Screen listing league players. On creation it loads a stats form and the player list in
 * parallel, and each is pushed into the PlayerListFragment from the layout as it arrives. Each
 * load retries itself through an alert dialog on error. Only the player load shows a progress
 * dialog.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.PlayerListFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.PlayerList;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import nbacode.BaseActivity2;

/**
 * Abstract, so a subclass supplies the OnPlayerSelectedListener and OnTeamSelectedListener
 * callbacks.
 */
public abstract class LeaguePlayerIndexActivity extends BaseActivity2 implements OnPlayerSelectedListener, OnTeamSelectedListener {

    private PlayerListFragment playerListFragment;

    /**
     * The progress dialog is dismissed on both outcomes; on error it is closed before the retry
     * dialog opens, and each retry shows it again.
     */
    private void loadPlayers() {
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getPlayerList(null, new ResponseCallback<PlayerList>()  {
            @Override
            public void onError(SibError error) {
                dismissProgressDialog();

                showAlertDialog(getString(R.string.retry),
                        error.getLocalizedMessage(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadPlayers();
                            }
                        });
            }

            @Override
            public void onSuccess(Response<PlayerList> playerListResponse) {
                PlayerList list = playerListResponse.getData();
                // Sets the players before dismissing the progress dialog, so the list is filled
                // while the dialog still covers the screen.
                playerListFragment.setPlayers(list.getPlayers());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Runs without a progress dialog, so the form can arrive before or after the player list; the
     * two requests are independent.
     */
    private void loadForm() {
        SibManager.getInstance().getNetworkInterface().getPlayerStatsForm(new ResponseCallback<FormServiceModel>() {
            @Override
            public void onError(SibError error) {
                showAlertDialog(getString(R.string.retry),
                        error.getLocalizedMessage(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadForm();
                            }
                        });
            }

            @Override
            public void onSuccess(Response<FormServiceModel> response) {
                FormServiceModel formData = response.getData();
                playerListFragment.setForm(formData);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_player_list);
        // Must be found before loadForm and loadPlayers are called, because their success
        // callbacks write straight into it.
        playerListFragment =
                (PlayerListFragment) getSupportFragmentManager().findFragmentById(R.id.player_list_fragment);

        loadForm();
        loadPlayers();
    }

}
