/*
 * Shows career statistics through CareerStatViewModel, which is created and bound to the inflated
 * layout in onViewCreated and unbound in onDestroyView. setCareerStats passes a RegularSeasonStat
 * and a RegularSeasonCareerStat straight to it, so it must only be called while the view exists.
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
import com.midavel.sib.models.RegularSeasonCareerStat;
import com.midavel.sib.models.RegularSeasonStat;
import com.midavel.sib.viewmodels.CareerStatViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CareerStatsFragment extends Fragment {

    /**
     * Null until onViewCreated runs, then replaced each time a new view is created.
     */
    public CareerStatViewModel careerStatViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_career_stats, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new view model for every view, so a re-created view starts without data until
        // setCareerStats is called again.
        careerStatViewModel = new CareerStatViewModel();
        careerStatViewModel.onBind(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinds from the view being destroyed; the field keeps the unbound model until the next
        // view replaces it.
        careerStatViewModel.onUnBind();
    }

    /**
     * Before onViewCreated the view model is null, so calls must come after the view is created.
     */
    public final void setCareerStats(RegularSeasonStat season, RegularSeasonCareerStat serviceModel) {
        careerStatViewModel.setCareerStats(season, serviceModel);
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
