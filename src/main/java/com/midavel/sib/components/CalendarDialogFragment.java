/*
 * Shows a dialog with a CalendarView that lets the user pick a day, or the whole month containing
 * it, and reports the choice through CalendarDialogFragmentListener. newInstance stores a start
 * date and a flag that hides the month button in the arguments, which onCreateView reads to set up
 * the calendar, the date labels and the buttons. Each day change updates selectedDate and enables
 * the month button, and the click handler then passes selectedDate, or its month and year, to the
 * listener. On older API levels the calendar is resized, and on one level its month text size is
 * changed through reflection.
 */
package com.midavel.sib.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.midavel.sib.R;
import com.midavel.sib.utility.Utilities;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

public class CalendarDialogFragment  extends DialogFragment implements CalendarView.OnDateChangeListener, View.OnClickListener {



    /**
     * Implemented by the host, either the attaching Context or an object given to
     * setOnCalendarCallbacksListener; the dialog does not dismiss itself, so each callback
     * receives the dialog so the host can close it.
     */
    public interface CalendarDialogFragmentListener
    {
        void onCalendarDateSelected(CalendarDialogFragment dialog, Date selectedDate);

        /**
         * month is 1-based here, with January as 1, unlike java.util.Calendar.
         */
        void onCalendarEntireMonthSelected(CalendarDialogFragment dialog, int month, int year);

        void onCalendarDialogCancel(CalendarDialogFragment dialog);
    }

    public final static String TAG=CalendarDialogFragment.class.getCanonicalName();


    public CalendarDialogFragmentListener calendarListener;
    /**
     * Starts as the calendar's current date, is replaced by the startup date when one was given,
     * and then by each day the user taps.
     */
    public Date selectedDate;
    public TextView dateTextView;
    public TextView yearTextView;
    public Button monthButton;


    private static final String DATE_KEY="com.midavel.sib.components.displayDate";
    private static final String DISABLE_MONTH="com.midavel.sib.components.disable_month";


    /**
     * displayedDateAtStartup may be null, and the calendar then keeps its own initial date and the
     * labels are not filled; disableMonth true hides the month button entirely.
     */
    public static CalendarDialogFragment newInstance(Date displayedDateAtStartup, boolean disableMonth) {
        CalendarDialogFragment fragment = new CalendarDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATE_KEY, displayedDateAtStartup);
        args.putBoolean(DISABLE_MONTH, disableMonth);
        fragment.setArguments(args);
        return fragment;
    }

    public CalendarDialogFragment() {
    }


    public void setOnCalendarCallbacksListener(CalendarDialogFragmentListener listener)
    {
        this.calendarListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host as listener only when it implements the interface; otherwise a listener
        // given earlier through the setter stays in place.
        if (context instanceof CalendarDialogFragmentListener)
            this.calendarListener = (CalendarDialogFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_calendar_dialog, container, false);
           CalendarView calendarView = rootView.findViewById(R.id.calenderView);
           Object zoomView=calendarView;

           yearTextView=rootView.findViewById(R.id.tvYear);
           dateTextView=rootView.findViewById(R.id.tvDate);


        // Read before the startup date is applied, so with no argument date the selection is the
        // calendar's own initial date.
        this.selectedDate=new Date(calendarView.getDate());
        monthButton=rootView.findViewById(R.id.btnMonth);
        // The month button starts disabled and half transparent until the user picks a day in
        // onSelectedDayChange.
        monthButton.setEnabled(false);
        monthButton.setAlpha(0.5f);

        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        monthButton.setOnClickListener(this);
        rootView.findViewById(R.id.btnDate).setOnClickListener(this);
        calendarView.setOnDateChangeListener(this);

        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        boolean disableMonth=getArguments().getBoolean(DISABLE_MONTH);
        monthButton.setVisibility(disableMonth ? View.GONE : View.VISIBLE);

        Date displayDate=(Date)getArguments().getSerializable(DATE_KEY);
        if (null!=displayDate)
        {
            selectedDate=displayDate;
            calendarView.setDate(selectedDate.getTime());
            if (Build.VERSION.SDK_INT > 21)
                updateDateLabels(this.selectedDate); // otherwise the views aren't even there yet when we update the labels.
        }



        // Fixes the calendar to a square 400 dp wide, converted to pixels with rounding: at
        // density 2.0, 400 * 2.0 + 0.5 = 800.5, cast to 800 pixels for both width and height.
        if (Build.VERSION.SDK_INT < 22) // adjust the size of the calendar.
        {

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = calendarView.getLayoutParams();

            final float DIP_WIDTH = 400.0f;

            params.width = (int) ((DIP_WIDTH * metrics.density) + 0.5);
            params.height = params.width;
            calendarView.setLayoutParams(params);
        }



        // The calendar's inner mDelegate object, when that field exists, replaces zoomView; the
        // date text size and list view are read from it, and a hierarchy listener on that list
        // view applies the size to the month-number paint of each child as it is added. Any
        // failure is only logged, and the dialog still shows.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN){
            // enlarge the month number text of the calendar.  Getting access to this stuff is a hack...not public API.
            try{
                Field field;
                int dateTextSize;

                for (Field f : zoomView.getClass().getDeclaredFields()) {
                    if (f.getName().equals("mDelegate")) {
                        field = f;
                        field.setAccessible(true);
                        zoomView = field.get(zoomView);
                        break;
                    }
                }

                field= zoomView.getClass().getDeclaredField("mDateTextSize");
                field.setAccessible(true);
                dateTextSize = ((Integer)field.get(zoomView)).intValue();

                field= zoomView.getClass().getDeclaredField("mListView");
                field.setAccessible(true);
                Object view=field.get(zoomView);

                Method method=view.getClass().getMethod("setOnHierarchyChangeListener", ViewGroup.OnHierarchyChangeListener.class);
                method.setAccessible(true);

                final int finalDateTextSize = dateTextSize;
                method.invoke(view, new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewRemoved(View parent, View child) { }

                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        Method method2 = null ;
                        try
                        {
                            for (Field field : child.getClass().getDeclaredFields()) {
                                if (field.getName().equals("mMonthNumDrawPaint")) {
                                    field.setAccessible(true);
                                    Object monthNumPaint=field.get(child);
                                    method2 = monthNumPaint.getClass().getDeclaredMethod("setTextSize", new Class[] {float.class });
                                    method2.setAccessible(true);
                                    method2.invoke(monthNumPaint,  new Object[] { Float.valueOf(finalDateTextSize) } );
                                    break;
                                }
                            }



                        }
                        catch (Exception e){
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                });
            }catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }


        }


        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.calendarListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The instance survives configuration changes, so selectedDate and a listener set through
        // the setter are kept.
        setRetainInstance(true);

    }

    @Override
    public void onDestroyView() {
        // While retained, the dismiss message is cleared before the view is destroyed so that
        // tearing down the view does not dismiss the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // The cancel, date and month branches all call calendarListener, so it must be set before
        // the user can click.
        int id = v.getId();
        if (id == R.id.btnCancel)
        {
            this.calendarListener.onCalendarDialogCancel(this);
        }
        else if (id == R.id.btnDate) {
            this.calendarListener.onCalendarDateSelected(this, selectedDate);
        }
        else if (id == R.id.btnMonth) {
            // Converts the selection to a 1-based month: a date in March gives Calendar.MONTH 2,
            // so the listener receives 3 together with the year.
            Calendar cal=Calendar.getInstance();
            cal.setTime(selectedDate);

            int month=cal.get(Calendar.MONTH);
            int year=cal.get(Calendar.YEAR);
            month++;
            this.calendarListener.onCalendarEntireMonthSelected(this, month, year);
        }
        // Reports the click to the tracking helper whichever button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

        // Only a visible month button is enabled; when disableMonth hides it, it stays disabled.
        if (monthButton.getVisibility()==View.VISIBLE) {
            monthButton.setEnabled(true);
            monthButton.setAlpha(1f);
        }

        month+=1; //make it start with 1.
        // Utilities.getDate receives the month already shifted to 1-based.
        this.selectedDate=Utilities.getDate(year, month, dayOfMonth);
        if (Build.VERSION.SDK_INT > 21)
            updateDateLabels(this.selectedDate); // otherwise the views aren't even there yet when we update the labels.
    }

    /**
     * Needs the text views found in onCreateView; one shows weekday, month and day, and the other
     * shows the year.
     */
    public final void updateDateLabels(Date date)
    {
        this.dateTextView.setText(Utilities.getWeekdayMonthDateNumberString(date));
        this.yearTextView.setText(Utilities.getYearString(date));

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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
