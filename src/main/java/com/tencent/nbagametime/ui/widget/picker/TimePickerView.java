package com.tencent.nbagametime.ui.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The legacy calendar's month picker (CalendarCard): a dialog with a year wheel and a month wheel
 * inside the years and months set by setRange/setMonthRange; OK hands the first day of the picked
 * month to the OnTimeSelectListener.
 */
public class TimePickerView {
    public enum Type {YEAR_MONTH}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private OnTimeSelectListener onTimeSelectListener;
    private AlertDialog dialog;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        Calendar now = Calendar.getInstance();
        setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        setMonthRange(1, 12);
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
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (onTimeSelectListener != null) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                        onTimeSelectListener.onTimeSelect(picked.getTime());
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
