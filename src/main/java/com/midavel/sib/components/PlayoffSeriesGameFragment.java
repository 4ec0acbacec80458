/*
 * Shows the games of one playoff series in a list held by a PlayoffSeriesGameAdapter and driven by
 * a PlayoffSeriesViewModel. onViewCreated builds the adapter, gives it the host's team, player and
 * game listeners, then creates the view model around the adapter and binds it to the view;
 * onDestroyView unbinds it. setData and updateForLiveData only forward to the view model, so they
 * work only after onViewCreated has run.
 */
package com.midavel.sib.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayoffSeriesGameAdapter;
import com.midavel.sib.models.PlayoffSeriesLiveGameModel;
import com.midavel.sib.models.PlayoffSeriesServiceModel;
import com.midavel.sib.viewmodels.PlayoffSeriesViewModel;

/**
 * The games of one playoff series, one row each; a live game's row follows the live data. Taps on
 * teams, players and games go to the listeners taken from the host.
 */
public class PlayoffSeriesGameFragment extends SIBComponentFragment {

    public PlayoffSeriesGameAdapter gameAdapter;
    public PlayoffSeriesViewModel seriesViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_playoff_series_game, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the listener values held at this moment, so they must be set before
        // the view is created.
        gameAdapter = new PlayoffSeriesGameAdapter(view);
        gameAdapter.setOnTeamSelectedListener(mOnTeamSelectedListener);
        gameAdapter.setOnPlayerSelectedListener(mOnPlayerSelectedListener);
        gameAdapter.setOnGameSelectedListener(mOnGameSelectedListener);
        // The view model is created after the adapter is fully wired, since it is handed that
        // adapter.
        seriesViewModel = new PlayoffSeriesViewModel(view.getContext(), gameAdapter);
        seriesViewModel.onBind(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was destroyed before onViewCreated set the field.
        if (seriesViewModel != null) {
            seriesViewModel.onUnBind();
        }
    }

    /**
     * seriesViewModel is still null before onViewCreated, so calling this earlier throws a
     * NullPointerException.
     */
    public void setData(PlayoffSeriesServiceModel data) {
        seriesViewModel.setData(data);
    }

    public void updateForLiveData(PlayoffSeriesLiveGameModel liveGame) {
        seriesViewModel.updateForLiveData(liveGame);
    }
}
