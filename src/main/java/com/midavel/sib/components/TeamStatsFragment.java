/*
 * Hosts a team-stats view whose view model does the tracking; this fragment only decides when it
 * runs. The view model is built in onViewCreated with the child fragment manager and is filled by
 * setSeasonResult. trackIfReady requires the page to be visible, setData to have reported data,
 * and a team code, and it tracks once per visible period because hiding resets isTracked.
 * Lifecycle overrides also report to FragmentTrackHelper for automatic page tracking.
 */
package com.midavel.sib.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.viewmodels.TeamStatsViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Team Stats screen
 *
 */


public class TeamStatsFragment extends Fragment {

    public static final String TRACKER_TAG = "TeamStats";

    public TeamStatsViewModel viewModel;
    public boolean hasData = false;
    public boolean isVisible = false;
    public boolean isTracked = false;
    public String teamCode;
    /**
     * Stored by registerObserver and given to the view model only in onViewCreated, so an observer
     * registered after that is kept here but not forwarded.
     */
    public TrackerObserver observer;

    public TeamStatsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_team_stats, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(final boolean hidden){
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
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
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created here rather than in onAttach, so setSeasonResult must not be
        // called before the view exists.
        viewModel = new TeamStatsViewModel(getChildFragmentManager());
        viewModel.onBind(view);
        if (observer != null) {
            viewModel.registerObserver(observer);
        }
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    public void registerObserver(final TrackerObserver obj) {
        observer = obj;
    }

    /**
     * Sets the team code and season results on the view model.
     *
     * @param _teamCode team trackingCode
     * @param model servicemodel
     */
    public final void setSeasonResult(final String _teamCode, final List<SeasonResult> model) {
        // hasData takes setData's result, so a false return holds back tracking until a later call
        // returns true.
        hasData = viewModel.setData(_teamCode, model);
        teamCode = _teamCode;
        if (isVisible && !isTracked) {
            trackIfReady();
        }

    }

    public final void trackIfReady() {
        // Every condition must hold. For example, a visible page with data but a null teamCode
        // leaves isTracked false, so the next call can still track.
        if (!isTracked) {
            if (isVisible && hasData) {
                if (teamCode != null) {
                    viewModel.performStateTracking(teamCode);
                    isTracked = true;
                }
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // isVisible is set first because trackIfReady reads it.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            trackIfReady();
        } else {
            // Clearing isTracked on hide lets the next showing track again; swiping away and back
            // sends a second event.
            isTracked = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }


}
