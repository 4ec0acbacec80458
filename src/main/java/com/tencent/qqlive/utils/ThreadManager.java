/*
 * Holds one process-wide set of executors, built when the class loads and reached through
 * getInstance: a cached pool for IO work, a fixed pool for other background tasks, and a
 * main-looper Handler for posts.
 */
package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared threads: a pool for IO (network, files), a pool for other background tasks, and the
 * main thread for posts.
 */
public final class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    /**
     * A cached pool starts a new thread for a task whenever no thread is idle, so blocking IO does
     * not wait behind other IO.
     */
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool(factory("qqlive-io"));
    /**
     * Uses one thread per processor, but at least 2; tasks beyond that number wait in the pool's
     * queue.
     */
    private final ExecutorService taskExecutor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("qqlive-task"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    private static ThreadFactory factory(final String name) {
        // Each factory has its own counter, so threads are named qqlive-io-1, qqlive-io-2 and so
        // on. Daemon threads do not keep the process alive.
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    public void execIo(Runnable r) {
        ioExecutor.execute(r);
    }

    public void execTask(Runnable r) {
        taskExecutor.execute(r);
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    public void post(Runnable r) {
        mainHandler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}
