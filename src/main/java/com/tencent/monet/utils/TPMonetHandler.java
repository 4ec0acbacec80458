package com.tencent.monet.utils;

import android.os.Handler;
import android.os.Looper;

public class TPMonetHandler extends Handler {

    private Object wait = new Object();

    public TPMonetHandler(Looper looper) {
        super(looper);
    }

    /**
     * Synchronized so one caller at a time waits on the shared lock. The lock is taken before
     * posting, so the runnable cannot notify before the caller waits. Returns true once posted,
     * even after a 2000 ms timeout or an interrupt, so true does not prove the runnable finished.
     */
    public synchronized boolean postAndWait(final Runnable runnable) {
        synchronized (wait) {
            if (!post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    synchronized (wait) {
                        wait.notifyAll();
                    }
                }
            })) {
                return false;
            }

            try {
                wait.wait(2000);
            } catch (InterruptedException e) {
                TPMonetLog.error("[Monet]TPMonetHandler", e.toString());
            }
        }

        return true;
    }
}
