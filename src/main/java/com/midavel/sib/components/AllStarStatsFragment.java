/*
 * Shows an all-star stat block through AllStarStatViewModel, which is created and bound to the
 * inflated layout in onViewCreated and unbound in onDestroyView. Callers push data with
 * setAllStarStats, which chooses between showing the stats area and showing a no-data text.
 * Lifecycle and visibility events are reported to FragmentTrackHelper.
 */
package com.midavel.sib.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.models.AllStarStat;
import com.midavel.sib.viewmodels.AllStarStatViewModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class AllStarStatsFragment extends Fragment {

    /**
     * Null until onViewCreated runs and replaced each time a view is created, so setAllStarStats
     * may only be called while the view exists.
     */
    public AllStarStatViewModel allStarStatViewModel;
    public FontTextView noDataTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_allstar_stats, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh view model per view, so a re-created view is never bound through the previous
        // model.
        allStarStatViewModel = new AllStarStatViewModel();
        allStarStatViewModel.onBind(view);

        noDataTextView = (FontTextView) view.findViewById(R.id.noDataStatment);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Needs the view to be created, since both fields are set in onViewCreated, and stat must be
     * non-null because its getter is called.
     */
    public final void setAllStarStats(AllStarStat stat) {
            allStarStatViewModel.setAllStarStat(stat);

            // Only an empty, non-null team list shows the no-data text; a null list counts as
            // data. For example, size 0 gives stats GONE and text VISIBLE, while size 3 or null
            // gives the opposite.
            if (stat.getPlayerTeams() != null && stat.getPlayerTeams().size() < 1) {
                allStarStatViewModel.setStatsVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
            } else {
                allStarStatViewModel.setStatsVisibility(View.VISIBLE);
                noDataTextView.setVisibility(View.GONE);
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view model's hold on the view being destroyed; the field stays set until
        // the next onViewCreated replaces it.
        allStarStatViewModel.onUnBind();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
