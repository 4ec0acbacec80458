/*
 * Loads a game preview once per resume and hands the same model to four child fragments: header,
 * team comparison, leaders and season series. The children are looked up in onCreateView and get
 * the tracker observer in onViewCreated. On each resume a new request is issued with a progress
 * dialog, and on each pause the pending request is cancelled. A failed load shows a retry dialog,
 * and the retry issues a new request.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.components.GamePreviewHeaderFragment;
import com.midavel.sib.components.GamePreviewLeaderFragment;
import com.midavel.sib.components.GamePreviewSeriesFragment;
import com.midavel.sib.components.GamePreviewTeamComparisonFragment;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

public class GamePreviewCompositeFragment extends BaseCompositeFragment {

    private GamePreviewHeaderFragment headerFragment;
    private GamePreviewTeamComparisonFragment teamComparisonFragment;
    private GamePreviewLeaderFragment leaderFragment;
    private GamePreviewSeriesFragment seriesFragment;
    /**
     * Only read in onCreateView, so hideTeamLogoOnTeamComparison must be called before the view is
     * created to have any effect.
     */
    private boolean hideTeamLogo = false;

    private GamePreviewServiceModel previewData;
    private Request<GamePreviewServiceModel> previewRequest;

    /**
     * Set on resume and by setUserVisibleHint; only written, not read elsewhere in this class.
     */
    private boolean userVisible = false;

    /**
     * Throws IllegalArgumentException when the arguments lack a game id; a null arguments bundle
     * fails earlier, at getString.
     */
    private Request<GamePreviewServiceModel> loadPreview(){
        // Must match the key used in newInstance, since both declare the same literal separately.
        final String gameIdArg = "com.midavel.sib.composites.game.id";
        String gameId = getArguments().getString(gameIdArg);
        if(gameId == null) {
            throw new IllegalArgumentException("com.midavel.sib.composites.GamePreviewCompositeFragment requires an GAME_ID");
        }
        showProgressDialog();

        return getSibProvider().statsInABox().getGamePreview(gameId, new ResponseCallback<GamePreviewServiceModel>() {
            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                Log.e("SIBSDK ERROR", genericErrorMessage);
                showAlertDialog(getString(R.string.retry),
                        genericErrorMessage,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The retry request replaces previewRequest, so onPause cancels
                                // the latest attempt rather than the failed one.
                                previewRequest = loadPreview();
                            }
                        });
            }

            @Override
            public void onSuccess(Response<GamePreviewServiceModel> previewResponse) {
                dismissProgressDialog();
                previewData = previewResponse.getData();

                // All four children must already be set by onCreateView; the request is only made
                // from onResume, which runs after the view exists.
                headerFragment.setPreviewData(previewData);
                teamComparisonFragment.setPreviewData(previewData);
                leaderFragment.setPreviewData(previewData);
                seriesFragment.setPreviewData(previewData);
            }
        });
    }

    public static GamePreviewCompositeFragment newInstance(String gameId) {
        GamePreviewCompositeFragment fragment = new GamePreviewCompositeFragment();

        final String gameIdArg = "com.midavel.sib.composites.game.id";
        Bundle args = new Bundle();
        args.putString(gameIdArg, gameId);
        fragment.setArguments(args);

        return fragment;
    }

    public void hideTeamLogoOnTeamComparison() {
        hideTeamLogo = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_activity_game_preview, container, false);

        headerFragment = (GamePreviewHeaderFragment) getChildFragmentManager().findFragmentById(R.id.preview_game_header);
        teamComparisonFragment = (GamePreviewTeamComparisonFragment) getChildFragmentManager().findFragmentById(R.id.preview_game_team_comparison);
        leaderFragment = (GamePreviewLeaderFragment) getChildFragmentManager().findFragmentById(R.id.preview_game_leader);
        seriesFragment = (GamePreviewSeriesFragment) getChildFragmentManager().findFragmentById(R.id.preview_game_season_series);

        if (hideTeamLogo && teamComparisonFragment != null) {
            teamComparisonFragment.hideTeamLogo();
        }

        return view;
    }

    @Override
    public void onPause() {
        if(previewRequest != null){
            previewRequest.cancel();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen always refetches the preview.
        previewRequest = loadPreview();

        userVisible = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        // The hint is forwarded to the children only once data has arrived; before that the
        // children get no call at all.
        if (isVisibleToUser && previewData != null) {
            headerFragment.setUserVisibleHint(userVisible);
            teamComparisonFragment.setUserVisibleHint(userVisible);
            leaderFragment.setUserVisibleHint(userVisible);
            seriesFragment.setUserVisibleHint(userVisible);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mTrackerObserver != null) {
            headerFragment.registerObserver(mTrackerObserver);
            teamComparisonFragment.registerObserver(mTrackerObserver);
            leaderFragment.registerObserver(mTrackerObserver);
            seriesFragment.registerObserver(mTrackerObserver);
        }
    }
}
