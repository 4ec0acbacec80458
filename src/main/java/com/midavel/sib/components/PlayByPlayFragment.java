/*
 * Shows a game's play-by-play through a view model that onAttach creates and onViewCreated binds.
 * It extends Fragment directly, so it has no tracker hooks; instead the annotated lifecycle
 * methods call FragmentTrackHelper after super. onSaveInstanceState stores the current game model
 * and the view model's selected tab. The restored tab index is held as pending and applied on the
 * next setGamePlayByPlay, after data has reached the view model.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.viewmodels.PlayByPlayViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayByPlayFragment extends Fragment {

    public OnPlayerSelectedListener playerSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;
    public GamePlayByPlayServiceModel gamePlayByPlayModel;
    public PlayByPlayViewModel viewModel;
    /**
     * -1 means no tab index is pending; a value of 0 or more is applied by the next
     * setGamePlayByPlay.
     */
    public int selectedTabIndex = -1;

    @SuppressWarnings("unused")
    public static PlayByPlayFragment newInstance(boolean isRecent) {
        PlayByPlayFragment fragment = new PlayByPlayFragment();
        Bundle args = new Bundle();
        // onViewCreated reads this argument from getArguments() directly, so the fragment needs
        // arguments, as this factory sets.
        args.putBoolean("hideTitle", isRecent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new PlayByPlayViewModel();
        if (context instanceof OnPlayerSelectedListener)
            playerSelectedListener = (OnPlayerSelectedListener) context;
        if (context instanceof OnTeamSelectedListener)
            teamSelectedListener = (OnTeamSelectedListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_playbyplay, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is gone; the view model stays until the next attach replaces it.
        viewModel.onUnBind();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the last model passed to setGamePlayByPlay, which may be null if none arrived yet.
        outState.putParcelable("GAME_PLAY_BY_PLAY_SERVICE_MODEL", gamePlayByPlayModel);
        // Reads the view model's live tab, not the pending field, so a tab the user picked is what
        // gets saved.
        outState.putInt("GAME_PBP_SELECTED_TAB_INDEX", viewModel.getSelectedTabIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the listeners and header setting are applied.
        viewModel.onBind(view);
        viewModel.setOnPlayerSelectedListener(playerSelectedListener);
        viewModel.setOnTeamSelectedListener(teamSelectedListener);
        // Defaults to false when the key is missing from the arguments bundle.
        boolean hideTitle = getArguments().getBoolean("hideTitle", false);
        viewModel.hideHeaderTitle(hideTitle);
        // The restored model is only stored in the field here; the tab index waits as pending
        // until setGamePlayByPlay delivers data.
        if (savedInstanceState != null) {
            gamePlayByPlayModel = savedInstanceState.getParcelable("GAME_PLAY_BY_PLAY_SERVICE_MODEL");
            selectedTabIndex = savedInstanceState.getInt("GAME_PBP_SELECTED_TAB_INDEX");
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SuppressWarnings("unused")
    public void setGamePlayByPlay(GamePlayByPlayServiceModel serviceModel) {
        // Example: a restored index of 2 is applied on the first call and reset to -1, so a second
        // call leaves the user's current tab alone.
        gamePlayByPlayModel = serviceModel;
        viewModel.setGamePlayByPlay(serviceModel);
        // Applied after the data is set, then reset so that later calls keep the current tab.
        if (selectedTabIndex >= 0) {
            viewModel.setSelectedTabIndex(selectedTabIndex);
            selectedTabIndex = -1;
        }
    }

    @SuppressWarnings("unused")
    public void setOnPlayerSelectedListener(@Nullable OnPlayerSelectedListener playerSelectedListener) {
        this.playerSelectedListener = playerSelectedListener;
        // Stored on the fragment too, so onViewCreated can pass it to a view model created later.
        if (viewModel != null)
            viewModel.setOnPlayerSelectedListener(playerSelectedListener);
    }

    @SuppressWarnings("unused")
    public void setOnTeamSelectedListener(@Nullable OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
        if (viewModel != null)
            viewModel.setOnTeamSelectedListener(teamSelectedListener);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called after super so the tracking helper sees the updated visibility.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
