/*
 * Shows a player's last five games in an inflated layout and passes clicks on a game to an
 * OnGameSelectedListener. The view model is created on attach, bound to the view once it exists,
 * and then given the listener. The listener can come from the host context or from
 * setOnGameSelectedListener, which forwards it to the view model when one exists. The lifecycle
 * and visibility callbacks also report to the Sensors Data fragment tracker.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.LastFiveGames;
import com.midavel.sib.models.SeasonGames;
import com.midavel.sib.viewmodels.PlayerLastFiveViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public final class PlayerLastFiveFragment extends Fragment {

    /**
     * Created fresh in each onAttach, so it is null only before the first attach.
     */
    public PlayerLastFiveViewModel viewModel;
    public OnGameSelectedListener gameSelectedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new PlayerLastFiveViewModel();

        // Hosts that do not implement the interface leave any listener already set through
        // setOnGameSelectedListener untouched.
        if (context instanceof OnGameSelectedListener){
            this.gameSelectedListener = (OnGameSelectedListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_last_five, container,false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here keeps the detached fragment from holding on to a host
        // activity that is cast as the listener.
        this.gameSelectedListener = null;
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
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the listener is handed over, so the view model has its views in
        // place when it receives the listener.
        viewModel.onBind(view);
        viewModel.setOnGameSelectedListener(gameSelectedListener);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setLastFiveGames(List<SeasonGames> seasonGamesList, LastFiveGames game){
        // The data goes straight to the view model, which onAttach creates, so calling this before
        // the fragment is attached fails on a null view model.
        viewModel.setLastFiveGames(seasonGamesList, game);
    }

    public void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener){
        this.gameSelectedListener = gameSelectedListener;
        // Before attach there is no view model; the stored field is then handed over in
        // onViewCreated.
        if (viewModel != null) {
            viewModel.setOnGameSelectedListener(gameSelectedListener);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
