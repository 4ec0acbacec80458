/*
 * Provides shared places to run work: a background HandlerThread whose Looper callers can use, a
 * four-thread scheduled pool, a cached thread pool created when the class loads, and helpers that
 * queue Runnables on the main thread. The thread, the scheduler and the main-thread handler are
 * each built on first use and kept in a static field, so later callers get the same instance.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadUtil {

    private static volatile HandlerThread sHandlerThread;
    private static ScheduledExecutorService mScheduler = null;
    private static EventHandler mMainThreadHandler = null;
    public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Double-checked creation: the second check inside the lock stops two callers from both
     * starting a thread, and the thread is started before it is stored in the volatile field.
     */
    private static void initHandlerThread() {
        if (sHandlerThread == null) {
            synchronized (ThreadUtil.class) {
                if (sHandlerThread == null) {
                    HandlerThread thread = new HandlerThread("SDKReportThread");
                    thread.start();
                    sHandlerThread = thread;
                }
            }
        }
    }


    /**
     * Starts the thread on first use; HandlerThread.getLooper waits until the started thread has
     * prepared its Looper.
     */
    public static Looper getThreadLooper() {
        initHandlerThread();
        return sHandlerThread.getLooper();
    }

    /**
     * Creates the pool with four core threads on the first call and returns that same pool to
     * every later caller.
     */
    public static ScheduledExecutorService getScheduledExecutorServiceInstance() {
        if (mScheduler == null) {
            synchronized (Thread.class) {
                if (mScheduler == null) {
                    mScheduler = Executors.newScheduledThreadPool(4);
                }
            }
        }
        return mScheduler;
    }

    /**
     * Used only for posting Runnables; handleMessage is empty, so a plain Message sent to it does
     * nothing.
     */
    private static class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * Builds the main-thread handler on the first call, then queues task on the main thread;
     * throws IllegalStateException when no main Looper exists.
     */
    public static void postRunnableOnMainThread(Runnable task) {
        if (mMainThreadHandler == null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                mMainThreadHandler = null;
                throw new IllegalStateException("cannot getColor thread looper");
            }
            mMainThreadHandler = new EventHandler(mainLooper);
        }

        if (mMainThreadHandler != null) {
            mMainThreadHandler.post(task);
        }
    }

    /**
     * Same lazy handler setup as postRunnableOnMainThread; task runs on the main thread after at
     * least delay milliseconds.
     */
    public static void postDelayRunnableOnMainThread(Runnable task, long delay) {
        if (mMainThreadHandler == null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                mMainThreadHandler = null;
                throw new IllegalStateException("cannot getColor thread looper");
            }
            mMainThreadHandler = new EventHandler(mainLooper);
        }

        if (mMainThreadHandler != null) {
            mMainThreadHandler.postDelayed(task , delay);
        }
    }

}
