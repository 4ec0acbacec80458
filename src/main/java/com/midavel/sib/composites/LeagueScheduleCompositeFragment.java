/*
 * Shows the league schedule inside a fragment. The child LeagueScheduleFragment declared in the
 * layout displays the schedule, and a LeagueScheduleLoader fetches it. onViewCreated finds the
 * child, routes its schedule callbacks to this fragment and its team and game taps to the
 * inherited listeners, then starts the default load. Month arrows and the calendar dialog's
 * choices all come back here as loader calls or dismissals, and this fragment also serves as the
 * loader's Host for its progress and alert dialogs.
 */
package com.midavel.sib.composites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.components.CalendarDialogFragment;
import com.midavel.sib.components.LeagueScheduleFragment;
import com.midavel.sib.interfaces.LeagueScheduleListener;

import java.util.Date;

/**
 * Fragment form of {@link LeagueScheduleActivity}: the league schedule by month or by day, with
 * its calendar dialog, loaded as the activity loads it. Team and game taps go to the listeners
 * set on this fragment.
 */
public class LeagueScheduleCompositeFragment extends BaseCompositeFragment implements LeagueScheduleListener, CalendarDialogFragment.CalendarDialogFragmentListener, LeagueScheduleLoader.Host {
    public LeagueScheduleFragment scheduleFragment;
    private LeagueScheduleLoader loader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_league_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child exists once onCreateView has inflated the layout; the cast fails if this id
        // holds a fragment of another type.
        scheduleFragment = (LeagueScheduleFragment) getChildFragmentManager().findFragmentById(R.id.fragLeagueSchedule);
        scheduleFragment.setLeagueScheduleListener(this);
        scheduleFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
        scheduleFragment.setOnGameSelectedListener(mOnGameSelectedListener);
        // The loader is created only after the child is found, because each load result is written
        // into scheduleFragment.
        loader = new LeagueScheduleLoader(this, scheduleFragment);
        loader.loadDefaultSchedule();
    }

    @Override
    public void onDisplayCalendar(Date date) {
        // The dialog is shown through the child fragment manager under the tag "datePicker", and
        // this fragment registers itself to receive the dialog's choices.
        CalendarDialogFragment calendar = CalendarDialogFragment.newInstance(date, false);
        calendar.setOnCalendarCallbacksListener(this);
        calendar.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void onMonthIncrease(int month, int year) {
        // Both arrows load exactly the month and year they are given; this fragment does no
        // stepping of its own.
        loader.loadMonthSchedule(month, year);
    }

    @Override
    public void onMonthDecrease(int month, int year) {
        loader.loadMonthSchedule(month, year);
    }

    @Override
    public void onCalendarDialogCancel(CalendarDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCalendarDateSelected(CalendarDialogFragment dialog, Date date) {
        // The dialog is dismissed before the load starts, so only the progress dialog is showing
        // while the request runs.
        dialog.dismiss();
        // dayOf builds year-month-day without zero padding, so month 3, day 5 of year Y becomes
        // "Y-3-5".
        loader.loadDailySchedule(LeagueScheduleLoader.dayOf(date));
    }

    @Override
    public void onCalendarEntireMonthSelected(CalendarDialogFragment dialog, int month, int year) {
        dialog.dismiss();
        loader.loadMonthSchedule(month, year);
    }
}
