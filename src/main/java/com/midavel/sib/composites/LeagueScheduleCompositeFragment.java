package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.CalendarDialogFragment;
import com.midavel.sib.components.LeagueScheduleFragment;
import com.midavel.sib.interfaces.LeagueScheduleListener;
import com.midavel.sib.models.SeasonScheduleDailyServiceModel;
import com.midavel.sib.models.SeasonScheduleServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment form of {@link LeagueScheduleActivity}: the league schedule by month or by day, with
 * its calendar dialog. Team and game taps go to the listeners set on this fragment.
 */
public class LeagueScheduleCompositeFragment extends BaseCompositeFragment implements LeagueScheduleListener, CalendarDialogFragment.CalendarDialogFragmentListener {
    public LeagueScheduleFragment scheduleFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_league_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scheduleFragment = (LeagueScheduleFragment) getChildFragmentManager().findFragmentById(R.id.fragLeagueSchedule);
        scheduleFragment.setLeagueScheduleListener(this);
        scheduleFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
        scheduleFragment.setOnGameSelectedListener(mOnGameSelectedListener);
        loadDefaultSchedule();
    }

    private ResponseCallback<SeasonScheduleServiceModel> monthCallback() {
        return new ResponseCallback<SeasonScheduleServiceModel>() {
            @Override
            public void onError(SibError error) {
                onScheduleError(error);
            }

            @Override
            public void onSuccess(Response<SeasonScheduleServiceModel> response) {
                dismissProgressDialog();
                scheduleFragment.setScheduleMonth(response.getData());
            }
        };
    }

    /** As in the activity, a retry after any failed request loads the default schedule. */
    private void onScheduleError(SibError error) {
        dismissProgressDialog();
        showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                loadDefaultSchedule();
            }
        });
    }

    public final void loadDefaultSchedule() {
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueSchedule(7, monthCallback());
    }

    public final void loadMonthSchedule(int month, int year) {
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueSchedule(month, year, monthCallback());
    }

    public final void loadDailySchedule(String date) {
        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueSchedule(date, new ResponseCallback<SeasonScheduleDailyServiceModel>() {
            @Override
            public void onError(SibError error) {
                onScheduleError(error);
            }

            @Override
            public void onSuccess(Response<SeasonScheduleDailyServiceModel> response) {
                dismissProgressDialog();
                scheduleFragment.setScheduleMonth(response.getData());
            }
        });
    }

    @Override
    public void onDisplayCalendar(Date date) {
        CalendarDialogFragment calendar = CalendarDialogFragment.newInstance(date, false);
        calendar.setOnCalendarCallbacksListener(this);
        calendar.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void onMonthIncrease(int month, int year) {
        loadMonthSchedule(month, year);
    }

    @Override
    public void onMonthDecrease(int month, int year) {
        loadMonthSchedule(month, year);
    }

    @Override
    public void onCalendarDialogCancel(CalendarDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCalendarDateSelected(CalendarDialogFragment dialog, Date date) {
        dialog.dismiss();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        loadDailySchedule(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCalendarEntireMonthSelected(CalendarDialogFragment dialog, int month, int year) {
        dialog.dismiss();
        loadMonthSchedule(month, year);
    }
}
