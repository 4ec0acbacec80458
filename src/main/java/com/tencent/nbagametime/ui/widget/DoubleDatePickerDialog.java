package com.tencent.nbagametime.ui.widget;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The schedule's year/month picker: a DatePickerDialog whose dates are limited to the season,
 * startDate to endDate ("yyyy-MM-dd"). monthOfYear is 1-12. isDayVisible is false when only year and
 * month are picked (the caller hides the day column once the dialog shows).
 */
public class DoubleDatePickerDialog extends DatePickerDialog {

    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth, boolean isDayVisible,
                                  String startDate, String endDate) {
        super(context, theme, listener, year, monthOfYear - 1, dayOfMonth == 0 ? 1 : dayOfMonth);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            getDatePicker().setMinDate(format.parse(startDate).getTime());
            getDatePicker().setMaxDate(format.parse(endDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
