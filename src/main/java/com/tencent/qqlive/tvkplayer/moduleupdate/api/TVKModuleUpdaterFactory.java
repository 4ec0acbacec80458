/*
 * Holds one process-wide module updater that is created lazily with double-checked locking.
 * Whichever of the three methods runs first decides how it is built, and later calls reuse it. So
 * initUpdaterWithHelper or initUpdaterWithPath must run before the first getModuleUpdater, or
 * their arguments are ignored.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.moduleupdate.TVKModuleUpdaterImpl;

public class TVKModuleUpdaterFactory {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed updater; it
     * is set once and never cleared.
     */
    private static volatile TVKModuleUpdaterImpl mUpdater = null;

    private TVKModuleUpdaterFactory(){}

    public static void initUpdaterWithHelper(Context context, ITVKModuleUpdateHelper updateHelper) throws Exception {
        if (mUpdater == null) {
            synchronized (TVKModuleUpdaterFactory.class) {
                if (mUpdater == null) {
                    mUpdater = new TVKModuleUpdaterImpl(context, updateHelper);
                }
            }
        }
    }

    public static void initUpdaterWithPath(Context context, String updatePath) throws Exception {
        if (mUpdater == null) {
            synchronized (TVKModuleUpdaterFactory.class) {
                if (mUpdater == null) {
                    mUpdater = new TVKModuleUpdaterImpl(context, updatePath);
                }
            }
        }
    }

    /**
     * If neither init method ran first, this builds an updater with a null helper.
     */
    public static ITVKModuleUpdater getModuleUpdater(Context context) throws Exception {
        if (mUpdater == null) {
            synchronized (TVKModuleUpdaterFactory.class) {
                if (mUpdater == null) {
                    mUpdater = new TVKModuleUpdaterImpl(context, (ITVKModuleUpdateHelper)null);
                }
            }
        }

        return mUpdater;
    }
}
