/*
 * Hosts the league schedule screen. Listeners come from the host context in onAttach or from the
 * setters, and onCreateView builds the view model with the inflated view and whichever listeners
 * are set at that moment. Each listener setter updates the field and, once it exists, the view
 * model; onDetach clears both so neither keeps references to the host. The month setters pass
 * straight to the view model, so they need the view to have been created. Lifecycle and visibility
 * overrides report to FragmentTrackHelper.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.LeagueScheduleListener;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.SeasonScheduleServiceDataProvider;
import com.midavel.sib.viewmodels.LeagueScheduleViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public final class LeagueScheduleFragment extends Fragment {

    public LeagueScheduleListener scheduleListener;
    public OnGameSelectedListener gameSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;
    public LeagueScheduleViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked on its own, so the host can implement any subset. Listeners it
        // does not implement stay null unless a setter provides them.
        if (context instanceof LeagueScheduleListener) {
            scheduleListener = (LeagueScheduleListener) context;
        }
        if (context instanceof OnGameSelectedListener) {
            gameSelectedListener = (OnGameSelectedListener) context;
        }
        if (context instanceof OnTeamSelectedListener) {
            teamSelectedListener = (OnTeamSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_league_schedule, container, false);
        // The listeners are captured when the model is built. Any set later reach it only through
        // the setters below.
        viewModel = new LeagueScheduleViewModel(view, scheduleListener, gameSelectedListener, teamSelectedListener);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the fragment's references and the view model's, so neither holds the detached
        // host.
        scheduleListener = null;
        gameSelectedListener = null;
        teamSelectedListener = null;
        // The view model is absent if no view was ever created.
        if (viewModel != null) {
            viewModel.setLeagueScheduleListener(null);
            viewModel.setOnGameSelectedListener(null);
            viewModel.setOnTeamSelectedListener(null);
        }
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * There is no null check, so calling this before onCreateView throws NullPointerException.
     */
    public final void setCurrentMonthDate(Date currentMonthDate) {
        viewModel.setCurrentMonthDate(currentMonthDate);
    }

    /**
     * Has the same precondition as setCurrentMonthDate: the view must already exist.
     */
    public final void setScheduleMonth(SeasonScheduleServiceDataProvider scheduleMonth) {
        viewModel.setScheduleMonth(scheduleMonth);
    }

    /**
     * The listener is stored even before the view exists so that onCreateView can pass it to the
     * new view model.
     */
    public final void setOnGameSelectedListener(OnGameSelectedListener listener) {
        this.gameSelectedListener = listener;
        if (viewModel != null) {
            viewModel.setOnGameSelectedListener(listener);
        }
    }

    public final void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        this.teamSelectedListener = listener;
        if (viewModel != null) {
            viewModel.setOnTeamSelectedListener(listener);
        }
    }

    /**
     * Follows the same pattern as the other listener setters: store first, then forward if the
     * view model exists.
     */
    public final void setLeagueScheduleListener(LeagueScheduleListener listener) {
        this.scheduleListener = listener;
        if (viewModel != null) {
            viewModel.setLeagueScheduleListener(listener);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
