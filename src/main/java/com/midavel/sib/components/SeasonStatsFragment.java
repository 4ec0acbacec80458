/*
 * Shows a player's current season stats. onViewCreated creates a SeasonStatsViewModel bound to the
 * inflated view and finds the header text. setPlayerSeasonStats forwards the stats to the view
 * model, and setSeasonStatsTitle picks the header text from a season type code. The lifecycle
 * overrides call super first and then report the event to the Sensors Data fragment tracker.
 */
package com.midavel.sib.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.models.CurrentSeasonTypeStat;
import com.midavel.sib.viewmodels.SeasonStatsViewModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SeasonStatsFragment extends Fragment {

    public SeasonStatsViewModel viewModel;
    public FontTextView headerText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_season_stats, container, false);
        return view;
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
        // viewModel and headerText exist only after this runs, so both public setters must be
        // called after the view is created.
        viewModel = new SeasonStatsViewModel();
        viewModel.onBind(view);
        headerText = view.findViewById(R.id.tvStatsHeader);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void setPlayerSeasonStats(CurrentSeasonTypeStat stat) {
        viewModel.setPlayerSeasonStats(stat);
    }

    public void setSeasonStatsTitle(String teamSeasonType){
        // The codes map as follows: "1" to preseason, "2" to season and "4" to playoff. Any other
        // string, "3" included, gets the regular season title. A null code throws
        // NullPointerException, because a switch on a String dereferences it.
        switch(teamSeasonType){
            case "1":
                headerText.setText(R.string.preseason_stats);
                break;
            case "2":
                headerText.setText(R.string.season_stats);
                break;
            case "4":
                headerText.setText(R.string.playoff_stats);
                break;
            default:
                headerText.setText(R.string.regular_season_stats);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
