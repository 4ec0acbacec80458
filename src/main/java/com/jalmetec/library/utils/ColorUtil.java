package com.jalmetec.library.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public final class ColorUtil {
    private ColorUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Parses a colour text such as "#1D428A" (a missing leading '#' is added); an empty or
     * unreadable text gives grey.
     */
    /** A colour given as its colour resource (the team colours of TeamIdConfig). */
    public static int parseColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int parseColor(Context context, String color) {
        if (color != null && color.trim().length() > 0) {
            String text = color.trim();
            try {
                return Color.parseColor(text.startsWith("#") ? text : "#" + text);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return Color.GRAY;
    }
}
