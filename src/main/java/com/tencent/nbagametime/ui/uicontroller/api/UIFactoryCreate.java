/*
 * Holds the process-wide asset file path that Utils.DRAWABLEFROMASSETS reads, and creates the
 * controller implementation by class name, unless UIconfig selects NONE_STYLE.
 */
package com.tencent.nbagametime.ui.uicontroller.api;

import android.content.Context;

import com.tencent.nbagametime.ui.uicontroller.UIconfig;

public class UIFactoryCreate {
    /**
     * Set through initPlayerAssets; null or empty makes Utils use the context's own assets.
     */
    public static String assetsFilePath = null;

    /**
     * Creates the media controller by reflection; returns null for NONE_STYLE or when creation fails.
     */
    public static IUIController createMediaController(Context context) {
        IUIController mediaController = null;
        try {
            if (UIconfig.mScheme != UIconfig.SCHEME.NONE_STYLE) {
                Class<?> classType = Class
                        .forName("com.tencent.nbagametime.ui.uicontroller.UIController");
                // The implementation needs a public constructor taking a Context; any Throwable,
                // including a missing class, ends in null.
                mediaController = (IUIController) classType.getConstructor(Class.forName("android.content.Context"))
                        .newInstance(context);
            }
        } catch (Throwable e) {
            mediaController = null;
        }

        return mediaController;
    }

    public static void initPlayerAssets(String playerAssets) {
        assetsFilePath = playerAssets;
    }

}
