/*
 * Static helpers shared across the app: null-tolerant lookups into org.json objects, small string
 * builders, date formatting and parsing, and display conversions. The date formatters use the ICU
 * DateFormat with a skeleton on API level N and above, so the locale can reorder the fields, and
 * fall back to a fixed SimpleDateFormat pattern on older devices. The class holds no state.
 */
package com.midavel.sib.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.icu.text.DateFormat;
import android.os.Build;

import com.midavel.sib.SibManager;
import com.midavel.sib.views.FontTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the helper functionalities in here.
 */
public final class Utilities {

    /**
     * Accepts a null data object and returns false. It returns true only when the key exists and
     * its value is a JSONObject, because optJSONObject gives null for any other value type.
     */
    public static boolean isJSONObject(JSONObject data, String key) {
        if (data != null && data.has(key)) {
            if (data.optJSONObject(key) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "bOSTON" becomes "Boston". The
     * string needs at least one character, because substring(0, 1) throws on an empty string.
     */
    public static String capitalize(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1).toLowerCase();
    }

    /**
     * Unlike isJSONObject, this dereferences data without a null check.
     */
    public static boolean isJSONArray(JSONObject data, String key) {
        if (data.has(key)) {
            if (data.optJSONArray(key) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends teamId and "_logo.png" directly to the configured base URL without inserting a
     * separator. A base of ".../logos/" and id "10" gives ".../logos/10_logo.png".
     */
    public static String getTeamLogoURLPath(String teamId) {
        StringBuilder builder = new StringBuilder();
        builder.append(SibManager.getInstance().getTeamLogoUrl())
                .append(teamId).append("_logo.png");
        return builder.toString();
    }

    /**
     * Returns null when the key is missing, and also when its value is not an array.
     */
    public static JSONArray getJSONArray(JSONObject data, String key) {
        if (data.has(key)) {
            return data.optJSONArray(key);
        }
        return null;
    }


    public static JSONObject getJSONObject(JSONObject data, String key) {
        if (data.has(key)) {
            return data.optJSONObject(key);
        }
        return null;
    }

    public static String getWeekdayMonthDateNumberString(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The skeleton gives the fields, such as weekday, short month and day, and ICU picks a
            // locale-appropriate order and punctuation for them.
            String skeleton = "eee MMM d";
            return DateFormat.getPatternInstance(skeleton, Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("EEE MMM d", Locale.getDefault()).format(date);
    }

    public static String getLocalizedDate(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String skeleton = "MMM dd yyyy";
            return DateFormat.getPatternInstance(skeleton, Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(date);
    }

    public static boolean isDouble(Object obj) {
        if (obj instanceof Double) {
            try {
                Double.parseDouble(String.valueOf(obj));
            } catch (NumberFormatException nfe) {
                // Not a number
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * org.json getBoolean accepts a Boolean or the strings "true"/"false". Any other value throws
     * a JSONException, which is logged and mapped to false, as is a missing key.
     */
    public static boolean getJasonBool(JSONObject data, String key) {
        try {
            return (data.has(key) && data.getBoolean(key));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Places the divider only between arguments. For example, ("-", "a", "b", "c") gives "a-b-c",
     * a single argument is returned unchanged, and no arguments give "".
     */
    public static String stringSticher(String divider, String... args) {
        StringBuilder builder = new StringBuilder();
        boolean flag = false;
        for (String arg : args) {
            if (flag) {
                builder.append(divider);
            } else {
                flag = true;
            }
            builder.append(arg);
        }

        return builder.toString();
    }

    /**
     * Compares the whole string, so "1", "2" and "3" give "st", "nd" and "rd", and any other
     * value, including "12", gives "th".
     */
    public static String getRanking(String lastNumber) {
        String ranking;

        switch (lastNumber) {
            case "1":
                ranking = "st";
                break;
            case "2":
                ranking = "nd";
                break;
            case "3":
                ranking = "rd";
                break;
            default:
                ranking = "th";
        }

        return ranking;
    }

    public static Date getDate(int year, int month, int day) {
        StringBuilder builder = new StringBuilder();
        Date date;
        // Builds "year-month-day" without zero padding, which the single-letter M and d in the
        // pattern accept. The month is 1-based.
        builder.append(year).append("-").append(month).append("-").append(day);

        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls into the
        // next month or year instead of failing. Only unparsable text reaches the catch and yields
        // null.
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());

            date = df.parse(builder.toString());
        } catch (ParseException ex) {
            date = null;
        }

        return date;
    }

    public static String getYearString(Date date) {
        final String pattern = "yyyy";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateFormat.getPatternInstance(pattern, Locale.getDefault()).format(date);
        }

        String strDate = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        return strDate;
    }

    public static void setFontFace(FontTextView textView, String fontName) {
        Typeface typeface = FontCache.get(textView.getContext(), fontName);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Divides by the font scaled density. For example, 30 px at a scaledDensity of 1.5 gives 20
     * sp.
     */
    public static float pixelsToSp(Context context, int pixels) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return pixels / scaledDensity;

    }

    public static double round(double value, int places) {
        // A negative number of places is rejected before BigDecimal sees it.
        if (places < 0) throw new IllegalArgumentException();

        // The BigDecimal(double) constructor keeps the exact binary value of the double, so
        // HALF_UP applies to that value. For example, round(3.14159, 2) gives 3.14.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
