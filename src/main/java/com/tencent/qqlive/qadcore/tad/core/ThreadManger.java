/*
 * Keeps eleven lazily created thread pools, picked by an index, so each caller type shares one
 * pool.
 */
package com.tencent.qqlive.qadcore.tad.core;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManger {
    /**
     * 通讯请求的任务池
     */
    public static final int TYPE_COMM_REQUEST = 0;

    /**
     * 任务池总数
     */
    private static final int TYPE_SIZE = 1 + 10;

    /**
     * 任务池集合
     */
    private static ThreadPoolExecutor pools[] = new ThreadPoolExecutor[TYPE_SIZE];

    /**
     * The pool for a type is built on the first call and the same instance is returned afterwards.
     * The type must be 0 to 10, or indexing throws.
     */
    public static ThreadPoolExecutor getPool(int type) {
        if (null == pools[type]) {
            // Two threads and a queue of 20. When both threads are busy and the queue is full, the
            // oldest queued task is dropped so that the new one fits.
            pools[type] = new ThreadPoolExecutor(2, 2, 2, TimeUnit.SECONDS, new ArrayBlockingQueue<>(20)
                   , new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        return pools[type];
    }
}
