/*
 * Gives older screens three names, with, getInstance and get, for one call to the library's
 * Prefs.with, so all three return whatever store that call returns for the context.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;

/** The older screens' name for {@link com.jalmetec.library.utils.Prefs}: the same store. */
public final class Prefs {
    private Prefs() {
    }

    public static com.jalmetec.library.utils.Prefs with(Context context) {
        return com.jalmetec.library.utils.Prefs.with(context);
    }

    public static com.jalmetec.library.utils.Prefs getInstance(Context context) {
        return com.jalmetec.library.utils.Prefs.with(context);
    }

    public static com.jalmetec.library.utils.Prefs get(Context context) {
        return com.jalmetec.library.utils.Prefs.with(context);
    }
}
