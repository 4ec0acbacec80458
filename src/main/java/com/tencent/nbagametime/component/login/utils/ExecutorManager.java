package com.tencent.nbagametime.component.login.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the one-key login's background work (the phone number lookup) off the UI thread.
 */
public final class ExecutorManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorManager() {
    }

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
