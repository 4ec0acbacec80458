package com.tencent.nbagametime.ui.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The legacy calendar's month picker (CalendarCard): a dialog with a year wheel and a month wheel
 * inside the years and months set by setRange/setMonthRange; OK hands the first day of the picked
 * month to the OnTimeSelectListener. With type YEAR_MONTH_DAY (the native schedule's date picker) a day
 * wheel follows and the picked day is handed on; a back button, when given, carries the text set by
 * setTime(String).
 */
public class TimePickerView {
    public enum Type {YEAR_MONTH, YEAR_MONTH_DAY}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private OnTimeSelectListener onTimeSelectListener;
    private AlertDialog dialog;
    private final Type type;
    private final NumberPicker dayPicker;
    private String time;
    private View.OnClickListener onBackBtnClickListener;
    private boolean cycleDisabled;
    private int firstYearStartMonth = 1;
    private int lastYearEndMonth = 12;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> applyMonthBounds());
        monthPicker.setOnValueChangedListener((picker, oldValue, newValue) -> updateDayRange());
        Calendar now = Calendar.getInstance();
        setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        setMonthRange(1, 12);
        updateDayRange();
    }

    /** The years offered, first to last. */
    public void setRange(int startYear, int endYear) {
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(Math.max(startYear, endYear));
    }

    /** The months offered (1-12). */
    public void setMonthRange(int startMonth, int endMonth) {
        monthPicker.setMinValue(startMonth);
        monthPicker.setMaxValue(Math.max(startMonth, endMonth));
    }

    /** The month the wheels start on. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
    }

    /** Whether the wheels wrap around at their ends. */
    public void setCyclic(boolean cyclic) {
        yearPicker.setWrapSelectorWheel(cyclic);
        monthPicker.setWrapSelectorWheel(cyclic);
        dayPicker.setWrapSelectorWheel(cyclic);
    }

    /**
     * The first year of the range offers the months from startMonth on, the last year those up to
     * endMonth (1-12); the years between offer all twelve.
     */
    public void setCycleDisable(int startMonth, int endMonth) {
        cycleDisabled = true;
        firstYearStartMonth = startMonth;
        lastYearEndMonth = endMonth;
        applyMonthBounds();
    }

    /** The date the wheels start on (year, month and day). */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        applyMonthBounds();
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The date the wheels show: the first of the month unless the type has a day wheel. */
    public Date getDate() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1,
                type == Type.YEAR_MONTH_DAY ? dayPicker.getValue() : 1);
        return picked.getTime();
    }

    /** The text of the back button. */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /** The back button (shown with the text of setTime) hands its tap to this listener. */
    public void setOnBackBtnClickListener(View.OnClickListener listener) {
        onBackBtnClickListener = listener;
    }

    private void applyMonthBounds() {
        if (cycleDisabled) {
            int year = yearPicker.getValue();
            int first = year == yearPicker.getMinValue() ? firstYearStartMonth : 1;
            int last = year == yearPicker.getMaxValue() ? lastYearEndMonth : 12;
            monthPicker.setMinValue(first);
            monthPicker.setMaxValue(Math.max(first, last));
        }
        updateDayRange();
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void show() {
        if (yearPicker.getParent() != null) {
            ((ViewGroup) yearPicker.getParent()).removeAllViews();
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        if (type == Type.YEAR_MONTH_DAY) {
            wheels.addView(dayPicker);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (onTimeSelectListener != null) {
                        onTimeSelectListener.onTimeSelect(getDate());
                    }
                });
        if (time != null && onBackBtnClickListener != null) {
            builder.setNeutralButton(time, (d, which) ->
                    onBackBtnClickListener.onClick(dialog.getButton(AlertDialog.BUTTON_NEUTRAL)));
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
