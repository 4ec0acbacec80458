/*
 * Date toolbar that shows a day title and steps through days. The left and right arrows move
 * rawDate by one day and report the new date as a yyyy-MM-dd string. Tapping the title opens a
 * CalendarDialogFragment whose pick is reported the same way. rawDate starts from setDate, and the
 * host must register callbacks and a FragmentManager before the arrows or title are used. setTitle
 * renders the header from an epoch-millisecond string and a game count.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.midavel.sib.R;
import com.midavel.sib.components.CalendarDialogFragment;
import com.midavel.sib.utility.DateUtility;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class NbaDateToolBar extends LinearLayout
        implements View.OnClickListener, CalendarDialogFragment.CalendarDialogFragmentListener {

    public CalendarDialogFragment calendarDialog;
    public FragmentManager fragmentManager;
    public NbaToolbarCallbacks toolbarCallbacks;
    public Date rawDate;
    public String dateTime;
    public FontTextView titleView;
    public boolean calendarActive = true;
    /**
     * Device locale captured at construction, used only to format the title's month and day.
     */
    public Locale locale;

    /**
     * Format for every date string handed to the callbacks; it uses the default locale and time
     * zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public NbaDateToolBar(Context context) {
        super(context);
        initViews(context);
    }

    public NbaDateToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // API 24 and later read the first entry of the configuration's locale list, while older
        // versions read the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }

        // Inflated without attaching so the Toolbar can be cast and wired before addView puts it
        // into this layout.
        final Toolbar toolbarLayout = (Toolbar) LayoutInflater.from(context).inflate(R.layout.sib_sliding_pager_toolbar, this, false);
        toolbarLayout.findViewById(R.id.right_arrow_button).setOnClickListener(this);
        toolbarLayout.findViewById(R.id.left_arrow_button).setOnClickListener(this);
        titleView = toolbarLayout.findViewById(R.id.toolbar_title);
        titleView.setOnClickListener(this);

        addView(toolbarLayout);
    }

    public void addNbaToolbarCallbacks(NbaToolbarCallbacks callbacks) {
        toolbarCallbacks = callbacks;
    }

    public String getDateTime(){
        return this.dateTime;
    }

    public Date getRawDate() {
        return rawDate;
    }

    @Override
    public void onCalendarDateSelected(CalendarDialogFragment dialog, Date date) {

        // The callback is called without a null check and runs before rawDate is updated. Inside
        // onNewDateSelected, getRawDate therefore still returns the previous date.
        toolbarCallbacks.onNewDateSelected(dateFormat.format(date));

        dialog.dismiss();

        rawDate = date;
    }

    @Override
    public void onCalendarDialogCancel(CalendarDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCalendarEntireMonthSelected(CalendarDialogFragment dialog, int year, int month) {
        //No Functionality needed for this use case
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_title && calendarActive) {
            // The dialog is built from the current rawDate and shown through fragmentManager, so
            // setSupportFragmentManager must have run first.
            calendarDialog = CalendarDialogFragment.newInstance(rawDate, true);
            calendarDialog.setOnCalendarCallbacksListener(this);
            calendarDialog.show(fragmentManager, CalendarDialogFragment.TAG);
        }

        // The arrows do nothing until setDate has supplied a date. Each step adds or subtracts
        // exactly 86,400,000 ms.
        if (id == R.id.left_arrow_button && rawDate != null) {
            rawDate = new Date(rawDate.getTime() - TimeUnit.DAYS.toMillis(1));
            toolbarCallbacks.onToggleLeft(dateFormat.format(rawDate));
        }

        if (id == R.id.right_arrow_button && rawDate != null) {
            rawDate = new Date(rawDate.getTime() + TimeUnit.DAYS.toMillis(1));
            toolbarCallbacks.onToggleRight(dateFormat.format(rawDate));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCalendarActive(boolean calendarActive) {
        this.calendarActive = calendarActive;
    }

    public void setDate(String dateTime) {
        // Only an all-digit string, read as epoch milliseconds, sets rawDate. Anything else, such
        // as a formatted date, leaves the previous value.
        if (dateTime.matches("\\d+")) {
            rawDate = new Date(Long.parseLong(dateTime));
        }
    }

    public void setLeftArrowActive(boolean active) {
        // INVISIBLE keeps the arrow's space, so the title does not shift when an arrow is hidden.
        findViewById(R.id.left_arrow_button).setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightArrowActive(boolean active) {
        findViewById(R.id.right_arrow_button).setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSupportFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        // A calendar dialog that the FragmentManager already holds under the same tag gets this
        // toolbar as its listener again. Picks made in that dialog still reach the callbacks.
        calendarDialog = (CalendarDialogFragment) manager.findFragmentByTag(CalendarDialogFragment.TAG);
        if (calendarDialog != null) {
            calendarDialog.setOnCalendarCallbacksListener(this);
        }
    }

    public void setTitle(String dateTime, int totalCount) {

        // With games, dateTime must parse as a long. The plural suffix is empty for a count of 1
        // and "s" otherwise, so a count of 3 gets "s".
        if (totalCount > 0) {
            Date date = new Date(Long.parseLong(dateTime));
            final String extra = (totalCount == 1) ? "" : "s";

            titleView.setText(
                    getContext().getString(
                            R.string.score_board_game_title,
                            DateUtility.getMonthDayFormat(getContext(), date, locale),
                            totalCount,
                            extra
                    )
            );
        } else if (!TextUtils.isEmpty(dateTime) && !"null".equals(dateTime)) {
            // With no games, a title is set only for a non-empty value other than the text "null";
            // otherwise the previous title stays.
            Date date = new Date(Long.parseLong(dateTime));

            String title = DateUtility.getMonthDayFormat(getContext(), date, locale);
            titleView.setText(
                    title + " " + getContext().getString(R.string.score_board_game_title_no_games)
            );
        }
        // Stored in every case, even when the title was left unchanged.
        this.dateTime = dateTime;
    }

    public interface NbaToolbarCallbacks {

        void onNewDateSelected(String dateTime);

        //This is a callback for the left arrow click within the toolbar
        void onToggleLeft(String dateTime);

        //This is a callback for the right arrow click within the toolbar
        void onToggleRight(String dateTime);
    }
}
