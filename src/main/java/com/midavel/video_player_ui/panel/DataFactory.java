/*
 * Lazily creates one shared instance that resolves string resources through the player's context.
 */
package com.midavel.video_player_ui.panel;

import android.content.Context;

import com.android.iplayer.utils.PlayerUtils;

public class DataFactory {

    private static volatile DataFactory mInstance;

    /**
     * Double-checked locking on a volatile field creates the instance only once, even with several
     * threads.
     */
    public static DataFactory getInstance() {
        if (null == mInstance) {
            synchronized (DataFactory.class) {
                if (null == mInstance) {
                    mInstance = new DataFactory();
                }
            }
        }
        return mInstance;
    }


    public String getString(int id, String defaultString) {
        Context context = PlayerUtils.getInstance().getContext();
        if (null != context) {
            return context.getResources().getString(id);
        }
        // Used only when the player context is null.
        return defaultString;
    }
}
