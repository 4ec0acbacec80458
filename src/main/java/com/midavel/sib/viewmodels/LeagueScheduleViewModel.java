/*
 * Drives the month-by-month league schedule screen. It keeps a current month date that the left
 * and right buttons move back or forward by one month, updating the header text and telling the
 * schedule listener the new 1-based month and year. updateSchedule replaces the shared list of
 * game dates with a sorted copy of a provider's dates, builds the RecyclerView adapter the first
 * time and only refreshes it afterwards, and sets the header from the provider's own time. A click
 * on the header asks the listener to show a calendar for the current month date.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.LeagueScheduleAdapter;
import com.midavel.sib.interfaces.LeagueScheduleListener;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.SeasonScheduleServiceDataProvider;
import com.midavel.sib.models.SeasonScheduleServiceModelGameDate;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.ScheduleItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ViewModel class representing the league schedule view state.
 */


public final class LeagueScheduleViewModel {

    public FontTextView dateHeader;
    public RecyclerView scheduleRecyclerView;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    public List<SeasonScheduleServiceModelGameDate> gameDates;
    /**
     * Starts at the moment the view model is built; it is moved only by shiftMonth or set from
     * outside through setCurrentMonthDate.
     */
    public Date currentMonthDate;

    /**
     * Stays null until the first updateSchedule call.
     */
    public LeagueScheduleAdapter adapter;
    /**
     * Every button and header handler checks it for null, so the screen works with no listener
     * set.
     */
    public LeagueScheduleListener listener;
    public OnGameSelectedListener gameSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;

    public FontTextView noGamesMessage;

    public LeagueScheduleViewModel(View fragmentView, LeagueScheduleListener leagueScheduleListener,
                                   OnGameSelectedListener onGameSelectedListener,
                                   OnTeamSelectedListener onTeamSelectedListener) {
        this.listener = leagueScheduleListener;
        this.gameSelectedListener = onGameSelectedListener;
        this.teamSelectedListener = onTeamSelectedListener;
        this.dateHeader = fragmentView.findViewById(R.id.tvDateHeader);
        this.scheduleRecyclerView = fragmentView.findViewById(R.id.rvLeagueSchedule);
        this.noGamesMessage = fragmentView.findViewById(R.id.no_games_txt_message);
        this.gameDates = new ArrayList<>();

        fragmentView.findViewById(R.id.btnLeft).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View v) {
                        // The month is shifted before the header and the listener see it, so both
                        // get the new month.
                        shiftMonth(-1);
                        updateHeader(currentMonthDate);
                        if(listener != null) {
                            listener.onMonthDecrease(getMonth(currentMonthDate), getYear(currentMonthDate));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        dateHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                if (listener != null){
                    listener.onDisplayCalendar(currentMonthDate);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fragmentView.findViewById(R.id.btnRight).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View v) {
                        shiftMonth(1);
                        updateHeader(currentMonthDate);
                        if(listener != null) {
                            listener.onMonthIncrease(getMonth(currentMonthDate), getYear(currentMonthDate));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // Set after the click handlers are registered, so the header shows the current month as
        // soon as construction finishes.
        currentMonthDate = new Date();
        updateHeader(currentMonthDate);
    }

    public void setLeagueScheduleListener(final LeagueScheduleListener listener) {
        this.listener = listener;
    }

    public void setOnGameSelectedListener(final OnGameSelectedListener listener) {
        this.gameSelectedListener = listener;
    }

    public void setOnTeamSelectedListener(final OnTeamSelectedListener listener) {
        this.teamSelectedListener = listener;
    }

    /**
     * @param date A {@link Date}
     * @return A month number date value.
     */
    public final int getMonth(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months are zero-based, so March gives 2 and this returns 3.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * @param date A {@link Date}
     * @return A year date value.
     */
    public final int getYear(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }


    /**
     * Format and localize the month and year date string.
     *
     * @return Return a formatted date string.
     */

    public final String formatMonthYear(final Context context, final Date date) {
        Locale locale;
        // The locale is chosen the same way as in the schedule row: the first configured locale on
        // Android N and later, otherwise the single legacy locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return DateUtility.getMonthYearFormat(context, date, locale);
    }

    public final Date parseDate(final String strUtcMillis) {
        // Throws NumberFormatException when the string is not a plain long number, for example an
        // empty string.
        return new Date((Long.parseLong(strUtcMillis)));
    }

    /**
     * Used to shift the date along the months of the year.
     *
     * @param shift A number for shifting the months.
     */

    public final void shiftMonth(final int shift) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(currentMonthDate);
        // Calendar.add carries into the year and clamps the day: shifting 15 January by -1 gives
        // 15 December of the year before, and shifting 31 March by -1 gives the last day of
        // February.
        cal.add(Calendar.MONTH, shift);
        currentMonthDate = cal.getTime();
    }

    public final void updateSchedule(final SeasonScheduleServiceDataProvider seasonSchedule) {
        gameDates.clear();
        if (seasonSchedule.getDates() != null) {
            // A copy is sorted, so the provider's own list keeps its order; the elements' natural
            // ordering decides the order.
            final List<SeasonScheduleServiceModelGameDate> currentGames = new ArrayList<>(seasonSchedule.getDates());
            Collections.sort(currentGames);
            gameDates.addAll(currentGames);
        }

        // An empty or null date list shows the no-games message instead.
        if (gameDates.size() > 0) {
            noGamesMessage.setVisibility(View.GONE);
        } else {
            noGamesMessage.setVisibility(View.VISIBLE);
        }

        // The layout manager, the divider decoration and the adapter are set up only once, so
        // decorations do not pile up on later updates. The adapter keeps the listeners that were
        // set at that time.
        if (adapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(scheduleRecyclerView.getContext(), RecyclerView.VERTICAL, false);
            scheduleRecyclerView.setLayoutManager(layoutManager);
            final ScheduleItemDecoration dividerItemDecoration = new ScheduleItemDecoration(ContextCompat.getDrawable
                    (scheduleRecyclerView.getContext(), R.drawable.divider_item_schedule));
            scheduleRecyclerView.addItemDecoration(dividerItemDecoration);
            adapter = new LeagueScheduleAdapter(gameDates, gameSelectedListener, teamSelectedListener);
            scheduleRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The header follows the schedule's own millisecond time, not currentMonthDate, which this
        // method leaves as it was.
        updateHeader(parseDate(seasonSchedule.getUtcMillis()));
    }

    /**
     * Updates the date header with the month and year of the given date.
     *
     * @param date Date used to update the header month and year text.
     */

    public final void updateHeader(Date date) {
        dateHeader.setText(formatMonthYear(dateHeader.getContext(), date));
    }

    /**
     * Same as updateSchedule.
     */
    public void setScheduleMonth(final SeasonScheduleServiceDataProvider schedule) {
        updateSchedule(schedule);
    }

    public void setCurrentMonthDate(Date currentMonthDate) {
        this.currentMonthDate = currentMonthDate;
    }

}
