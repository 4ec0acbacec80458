/*
 * Base screen that shows a league schedule either for one day or for a whole month, with fetching
 * delegated to LeagueScheduleLoader. The selection lives in selectedDate or in selectedMonth and
 * selectedYear. Each selection handler sets one side and clears the other, so the pair survives a
 * restart through the saved state. Calendar and month-step events from the schedule fragment and
 * the dialog update that selection and call the matching loader method.
 */
package com.midavel.sib.composites;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.midavel.sib.R;
import com.midavel.sib.components.CalendarDialogFragment;
import com.midavel.sib.components.DatePickerFragment;
import com.midavel.sib.components.LeagueScheduleFragment;
import com.midavel.sib.interfaces.LeagueScheduleListener;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;

import java.util.Date;

import nbacode.BaseActivity2;

public abstract class LeagueScheduleActivity extends BaseActivity2 implements LeagueScheduleListener, DatePickerDialog.OnDateSetListener, CalendarDialogFragment.CalendarDialogFragmentListener, OnTeamSelectedListener, OnGameSelectedListener, LeagueScheduleLoader.Host {

    /**
     * Bundle keys under which onSaveInstanceState stores the selection so onCreate can restore it.
     */
    private static final String MONTH_SELECTED_STATE = "LeagueScheduleActivity.month_selected_state";
    private static final String YEAR_SELECTED_STATE = "LeagueScheduleActivity.year_selected_state";
    private static final String DATE_SELECTED_STATE = "LeagueScheduleActivity.date_selected_state";
    public LeagueScheduleFragment scheduleFragment;
    public String selectedDate;
    /**
     * Month and year use -1 for no month selection; selectedDate uses null for no day selection.
     */
    public int selectedMonth = -1;
    public int selectedYear = -1;
    private LeagueScheduleLoader loader;

    // Static accessors used by the callback classes
    public static LeagueScheduleFragment getScheduleFragment(LeagueScheduleActivity activity) {
        return activity.scheduleFragment;
    }

    public static void loadDefaultScheduleFor(LeagueScheduleActivity activity) {
        activity.loadDefaultSchedule();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_league_schedule);

        scheduleFragment = (LeagueScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.fragLeagueSchedule);
        // The loader is built after the fragment lookup because it receives that fragment.
        loader = new LeagueScheduleLoader(this, scheduleFragment);
        if (savedInstanceState != null) {
            selectedMonth = savedInstanceState.getInt(MONTH_SELECTED_STATE, -1);
            selectedYear = savedInstanceState.getInt(YEAR_SELECTED_STATE, -1);
            selectedDate = savedInstanceState.getString(DATE_SELECTED_STATE, null);
            // A saved month wins over a saved day, and with neither the default schedule loads.
            // For example, month -1 with a non-null date reloads that day.
            if (selectedMonth != -1 && selectedYear != -1) {
                loadMonthSchedule(selectedMonth, selectedYear);
                return;
            } else if (selectedDate != null) {
                loadDailySchedule(selectedDate);
                return;
            }
        }
        loadDefaultSchedule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A calendar dialog still shown at destruction is dismissed allowing state loss, since
        // state may already be saved by now.
        Fragment alreadyAdded = getSupportFragmentManager().findFragmentByTag("datePicker");
        if (alreadyAdded != null) {
            ((CalendarDialogFragment) alreadyAdded).dismissAllowingStateLoss();
        }
    }

    public final void loadDefaultSchedule() {
        loader.loadDefaultSchedule();
    }

    public final void loadMonthSchedule(int month, int year) {
        loader.loadMonthSchedule(month, year);
    }

    public final void loadDailySchedule(String date) {
        loader.loadDailySchedule(date);
    }

    @Override
    public void onDisplayCalendar(Date date) {

        // Begin a transaction
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Remove any prior Datepicker
        Fragment alreadyAdded = getSupportFragmentManager().findFragmentByTag("datePicker");
        if (alreadyAdded != null) {
            // Removing the old dialog in the same transaction keeps at most one dialog under the
            // datePicker tag.
            ft.remove(alreadyAdded);
        }

        // Add the transaction to the back stack
        ft.addToBackStack(null);

        DialogFragment datePickerFragment = CalendarDialogFragment.newInstance(date, false);
        datePickerFragment.show(ft, "datePicker");
    }

    @Override
    public void onMonthDecrease(int month, int year) {
        // The fragment passes the already stepped month and year; this screen stores and loads
        // them as given.
        selectedMonth = month;
        selectedYear = year;
        selectedDate = null;

        loadMonthSchedule(month, year);
    }

    @Override
    public void onMonthIncrease(int month, int year) {
        selectedMonth = month;
        selectedYear = year;
        selectedDate = null;
        loadMonthSchedule(month, year);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DatePickerFragment alreadyAdded = (DatePickerFragment) getSupportFragmentManager().findFragmentByTag("datePicker");
        if (alreadyAdded != null) {
            alreadyAdded.dismiss();
        }

        // The picker gives a zero-based month, so month 0 becomes 1. The parts are not
        // zero-padded, so day 5 stays 5.
        String dateSelected = year + "-" + (month + 1) + "-" + day;
        selectedDate = dateSelected;
        selectedMonth = -1;
        selectedYear = -1;
        loadDailySchedule(dateSelected);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The -1 and null markers are saved too, so onCreate can tell which kind of selection was
        // active.
        outState.putInt(MONTH_SELECTED_STATE, selectedMonth);
        outState.putInt(YEAR_SELECTED_STATE, selectedYear);
        outState.putString(DATE_SELECTED_STATE, selectedDate);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCalendarDialogCancel(CalendarDialogFragment dialog) {
        // Cancelling only closes the dialog and leaves the current selection and schedule
        // unchanged.
        dialog.dismiss();
    }

    @Override
    public void onCalendarDateSelected(CalendarDialogFragment dialog, Date date) {
        dialog.dismiss();

        // The same unpadded format as onDateSet, so both paths produce one date format.
        String dateSelected = LeagueScheduleLoader.dayOf(date);
        selectedDate = dateSelected;
        selectedMonth = -1;
        selectedYear = -1;
        loadDailySchedule(dateSelected);
    }

    @Override
    public void onCalendarEntireMonthSelected(CalendarDialogFragment dialog, int month, int year) {
        dialog.dismiss();

        // Choosing a whole month clears the day selection, so a restart restores the month view.
        selectedMonth = month;
        selectedYear = year;
        selectedDate = null;
        loadMonthSchedule(month, year);
    }
}
