package com.midavel.sib.utility;

import android.content.Context;
import android.icu.text.DateFormat;
import android.os.Build;

import androidx.annotation.NonNull;

import com.midavel.sib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every formatter here reads its pattern from a string resource, so the pattern can differ per app
 * locale. On API 24 and up the ICU DateFormat is used, otherwise SimpleDateFormat. A new formatter
 * is created on each call, so no instance is shared between threads.
 */
public class DateUtility {

    /**
     * Parses dateString with oldFormat and rewrites it with newFormat, both in the default locale.
     * For example, "14:05" with "HH:mm" and then "hh:mm a" gives "02:05 PM" in an English default
     * locale.
     */
    public static String convertDate(String dateString,String oldFormat,String newFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
        Date date;
        try {
            date = sdf.parse(dateString);
            // The same instance is reused, so the parsed Date is formatted with the new pattern.
            sdf.applyPattern(newFormat);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // On failure the caller gets this message text instead of a formatted date, never
            // null.
            return "Error while parsing converting date. Make sure the dateInOldFormat has correct form";
        }
    }

    /**
     * Builds a date of birth from year, month and day.
     */
    public static Date getDateOfBirthDate(Context context, int year, int month, int day) {
        // The numbers are joined without padding, so month 3 and day 7 appear as "3" and "7".
        // dob_date_format must accept that shape and the same month numbering the caller passes.
        StringBuilder birthDate = new StringBuilder().append(year).append("-").append(month).append("-").append(day);

        try {

            // Parsing uses the default locale, so any month or day names in the pattern are read
            // in that language.
            return new SimpleDateFormat(context.getString(R.string.dob_date_format), Locale.getDefault()).parse(birthDate
                    .toString());

        } catch (ParseException e) {
            // Returns null when the text does not match dob_date_format, so callers must check for
            // it.
            return null;
        }

    }

    /**
     * gets the date of birth format for the given locale.
     */
    public static String getDateOfBirthDateFormat(Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // The locale decides language-dependent parts such as month names; the pattern itself
            // comes from the resource.
            return DateFormat.getPatternInstance(context
                    .getString(R.string.dob_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.dob_date_format), locale).format(date);

        }
    }

    /**
     * Gets the time of the game, does this based on locale.
     */
    public static String getGameTimeFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.game_time_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.game_time_date_format), locale).format(date);

        }
    }

    /**
     * Gets the long date format based on the phone's locale.
     */
    public static String getLongDateFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                            .getString(R.string.long_date_format), Locale.getDefault()).
                    format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.long_date_format),
                    Locale.getDefault()).
                    format(date);

        }
    }

    /**
     * Get the long no year date format for the given locale.
     */
    public static String getLongNoYearFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.long_no_year_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.long_no_year_date_format), locale).format(date);

        }
    }

    /**
     * gets a medium date format for the given locale.
     */
    public static String getMediumDateFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.medium_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.medium_date_format), locale).format(date);

        }
    }

    /**
     * gets a medium format date and time for the given locale.
     */
    public static String getMediumDateTimeFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.medium_date_time_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.medium_date_time_format), locale)
                    .format(date);

        }
    }

    /**
     * Get a medium time format for the given locale.
     */
    public static String getMediumTimeFormat(@NonNull Context context, Date time, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.medium_time_format), locale).format(time);

        } else {

            return new SimpleDateFormat(context.getString(R.string.medium_time_format), locale).format(time);

        }
    }

    /**
     * gets a month date format for the given locale.
     */
    public static String getMonthDateFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // The ICU path reads a separate pattern, month_date_format_icu, while the fallback
            // below reads month_date_format.
            return DateFormat.getPatternInstance(context
                    .getString(R.string.month_date_format_icu), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.month_date_format), locale).format(date);

        }
    }

    /**
     * Gets a month and day format for the given locale.
     */
    public static String getMonthDayFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.month_day_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.month_day_date_format), locale).format(date);

        }
    }

    /**
     * Get month year format for the given locale.
     */
    public static String getMonthYearFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.month_year_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.month_year_date_format), locale).format(date);

        }
    }

    /**
     * gets the date format that will display on the game views on the scoreboard.
     */
    public static String getScoreboardFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.scoreboard_day_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.scoreboard_day_date_format), locale).format(date);

        }
    }

    /**
     * gets a short date format for the given locale.
     */
    public static String getShortDateFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.short_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.short_date_format), locale).format(date);

        }
    }

    /**
     * Retrieves a timestamp, in short format (from localized resources)
     */
    public static String getShortDateTimeFormat(@NonNull Context context, Date date, Locale locale) {


        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.short_date_time_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.short_date_time_format), locale)
                    .format(date);

        }
    }

    /**
     * gets a short month day format for the given locale.
     */
    public static String getShortMonthDayFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.short_month_day_date_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.short_month_day_date_format), locale)
                    .format(date);

        }
    }

    /**
     * Gets a short time format for the given locale.
     */
    public static String getShortTimeFormat(@NonNull Context context, Date date, Locale locale) {

        // from api 24 on use the ICU pattern instance, else SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return DateFormat.getPatternInstance(context
                    .getString(R.string.short_time_format), locale).format(date);

        } else {

            return new SimpleDateFormat(context.getString(R.string.short_time_format), locale).format(date);

        }
    }
}
