/*
 * Each load first shows the host's progress dialog and then asks the network interface for a
 * schedule. A shared kind of callback dismisses the dialog. On success it passes the data to the
 * schedule fragment, and on error it shows an alert offering a retry. The retry reloads the
 * default range, not the month or day that failed.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeagueScheduleFragment;
import com.midavel.sib.interfaces.SeasonScheduleServiceDataProvider;
import com.midavel.sib.models.SeasonScheduleDailyServiceModel;
import com.midavel.sib.models.SeasonScheduleServiceModel;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.Date;

/**
 * The league schedule's loading for both of its screens, {@link LeagueScheduleActivity} and
 * {@link LeagueScheduleCompositeFragment}: the default range, a month or a day goes into the
 * screen's LeagueScheduleFragment, under the screen's progress dialog.
 */
final class LeagueScheduleLoader {

    /** The screen's dialogs. */
    interface Host {
        void showProgressDialog();

        void dismissProgressDialog();

        void showAlertDialog(String text, String message, DialogInterface.OnClickListener listener);

        String getString(int resId);
    }

    private final Host host;
    private final LeagueScheduleFragment scheduleFragment;

    LeagueScheduleLoader(Host host, LeagueScheduleFragment scheduleFragment) {
        this.host = host;
        this.scheduleFragment = scheduleFragment;
    }

    void loadDefaultSchedule() {
        host.showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueSchedule(7, this.<SeasonScheduleServiceModel>callback());
    }

    void loadMonthSchedule(int month, int year) {
        host.showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueSchedule(month, year, this.<SeasonScheduleServiceModel>callback());
    }

    void loadDailySchedule(String date) {
        host.showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getLeagueSchedule(date, this.<SeasonScheduleDailyServiceModel>callback());
    }

    /**
     * The day as the schedule asks for it. Calendar.MONTH is zero-based, hence the +1; the parts
     * are not zero-padded, as in the activity's onDateSet.
     */
    static String dayOf(Date date) {
        // Calendar.getInstance uses the default time zone, so the result is the local day of the
        // date's instant.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A fresh callback is built for each request. T only has to be a
     * SeasonScheduleServiceDataProvider, so range, month and daily answers all share this code.
     */
    private <T extends SeasonScheduleServiceDataProvider> ResponseCallback<T> callback() {
        return new ResponseCallback<T>() {

            @Override
            public void onError(SibError error) {
                // The spinner is closed before the alert so the two dialogs don't stack.
                host.dismissProgressDialog();
                host.showAlertDialog(host.getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The alert is closed before the reload shows the spinner again. The
                        // tracker is then told about the click.
                        dialogInterface.dismiss();
                        loadDefaultSchedule();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
            }

            @Override
            public void onSuccess(Response<T> response) {
                host.dismissProgressDialog();
                // A day's data goes in through the same method as a month's and replaces what the
                // fragment showed.
                scheduleFragment.setScheduleMonth(response.getData());
            }
        };
    }
}
