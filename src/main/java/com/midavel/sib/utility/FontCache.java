/*
 * Loads a typeface from app assets once per asset name and keeps it in a static table for reuse.
 */
package com.midavel.sib.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class FontCache {

    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    /**
     * gets a typeface object, based on the name of the asset.
     */
    public static Typeface get(Context context, String name) {

        if (typefaceCache.get(name) == null) {

            Typeface tfTemp = Typeface.createFromAsset(context.getResources().getAssets(), name);
            typefaceCache.put(name, tfTemp);
        }

        // Reading back from the table means later calls share one Typeface per name.
        return typefaceCache.get(name);
    }
}
