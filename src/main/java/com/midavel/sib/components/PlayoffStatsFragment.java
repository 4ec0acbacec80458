/*
 * Shows a player's playoff stats page. onCreateView inflates the layout, and onViewCreated creates
 * a PlayOffStatViewModel bound to that view and finds the no-data message. setPlayoffStats passes
 * the stats to the view model and switches between the stats block and the message. The lifecycle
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
import com.midavel.sib.models.PlayoffCareerStat;
import com.midavel.sib.models.PlayoffStat;
import com.midavel.sib.viewmodels.PlayOffStatViewModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayoffStatsFragment extends Fragment {

    public PlayOffStatViewModel viewModel;
    
    //Stats do not exist
    public FontTextView noDataText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_playoff_stats, container, false);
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
        // The view model and noDataText are created only here, so setPlayoffStats must not run
        // before the view exists or it fails on a null field.
        viewModel = new PlayOffStatViewModel();
        viewModel.onBind(view);

        noDataText = view.findViewById(R.id.noDataStatment);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void setPlayoffStats(PlayoffStat playoffStat, PlayoffCareerStat careerStat) {
        viewModel.setPlayoffStat(playoffStat, careerStat);

        // An empty team list hides the stats and shows the no-data message. A null list goes to
        // the else branch and shows the stats. playoffStat itself must be non-null because
        // getPlayerTeams is called on it.
        if(playoffStat.getPlayerTeams() != null && playoffStat.getPlayerTeams().size() < 1) {
            viewModel.setStatsVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            viewModel.setStatsVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
