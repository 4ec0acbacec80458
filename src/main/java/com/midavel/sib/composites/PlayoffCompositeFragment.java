/*
 * Shows the playoff bracket inside one child fragment. onCreate creates and installs a
 * PlayoffBracketFragment and passes it the inherited final-game listener. onViewCreated then calls
 * loadPlayoffBracket, which requests the bracket through the provider and keeps a progress dialog
 * up until the reply arrives. The reply either goes to the bracket fragment or brings up a retry
 * dialog.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.components.PlayoffBracketFragment;
import com.midavel.sib.models.PlayoffBracketModel;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PlayoffCompositeFragment extends BaseCompositeFragment {

    /**
     * Assigned in onCreate, which runs before onViewCreated starts the first request, so it is set
     * when the reply arrives.
     */
    public PlayoffBracketFragment playoffBracketFragment;

    public static PlayoffCompositeFragment newInstance() {
        return new PlayoffCompositeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_playoff, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPlayoffBracket();
    }

    /**
     * Returns the Request from getPlayoffBracket so a caller can keep the pending call. Each retry
     * from the alert starts a new request, and the Request it returns is not kept.
     */
    public final Request<PlayoffBracketModel> loadPlayoffBracket() {
        showProgressDialog();
        return getSibProvider().statsInABox().getPlayoffBracket(new ResponseCallback<PlayoffBracketModel>() {
            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                // The button closes the dialog and reloads the bracket, as in
                // PlayerStatsActivity.
                showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadPlayoffBracket();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<PlayoffBracketModel> res) {
                // The dialog is closed first, and the response data is then handed on as it is,
                // without checks.
                dismissProgressDialog();
                playoffBracketFragment.setPlayoffRecords(res.getData());
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.playoffBracketFragment = new PlayoffBracketFragment();
        // The bracket is added under PlayoffBracketFragment.TAG into play_off_frame_layout, and
        // the listener is set on that same instance right after the commit call.
        getChildFragmentManager().beginTransaction().replace(R.id.play_off_frame_layout, playoffBracketFragment, PlayoffBracketFragment.TAG).commit();
        playoffBracketFragment.setOnFinalGameSelectedListener(this.onFinalGameSelectedListener);
    }
}
