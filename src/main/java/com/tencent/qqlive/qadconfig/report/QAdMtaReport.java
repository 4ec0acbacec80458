/*
 * Sets up the MTA statistics library and reports custom events through it, holding events that
 * arrive before setup and replaying them afterwards. Both reportUserEvent overloads build
 * Properties inside a task handed to execTask, which uses the small-task pool once
 * setSingleThreadPool has built it. doTrackCustomEvent sends an event when isInited is set and
 * otherwise queues it. The flag and the queue are guarded by the same class lock, and
 * initMTAConfig drains the queue only after setting the flag.
 */
package com.tencent.qqlive.qadconfig.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.odk.StatConfig;
import com.tencent.odk.StatService;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class QAdMtaReport {
    private static final String TAG = "QAdMtaReport";
    /* ＭＴＡＴｐｓ最大核心线程数 */
    private static final int TPS_MAX_CORE_SIZE = 4;
    private static ExecutorService         thirdPartySmallTaskExecutor;
    public volatile static boolean isInited = false;//确保初始化之前自定义事件不丢失
    /**
     * Filled only under the class lock while isInited is false; initMTAConfig clears it after
     * replaying.
     */
    private static CopyOnWriteArrayList<Event> pendingEventIdList = new CopyOnWriteArrayList<Event>();
    /**
     * Null before initMTAConfig, when events are only queued; the replay uses the context passed
     * to initMTAConfig.
     */
    private static Context sContext;
    /**
     * Shared by both thread factories, so MTA-TDB and MTA-TCK thread names draw their suffixes
     * from one sequence.
     */
    private static AtomicInteger counter;

    public static void initMTAConfig(Context context, boolean debuggable) {
        sContext = context.getApplicationContext();
        String deviceId = QAdDeviceUtils.getAndroidId();
        if (!TextUtils.isEmpty(deviceId)) {
            StatConfig.a(context, deviceId);
        }
        StatConfig.a(10000); //设置mta一次发送给服务器的最大长度
        StatConfig.c(1000);//设置mata缓存发送的时间间隔
        StatConfig.b(debuggable); //是否打印debug日志
        StatConfig.a(false);
        StatConfig.c(true);
        StatConfig.d(360000);
        StatConfig.e(10);
        // From here on execTask submits tasks to the pool instead of running them inline.
        setSingleThreadPool();
        StatConfig.a(context);
        if (QQLiveDebug.isDebug()) {
            StatConfig.b(true);
        }
        // The flag is set under the same lock doTrackCustomEvent takes before queueing. So every
        // queued event is already in the list when its size is read below, and none can be added
        // afterwards.
        synchronized (QAdMtaReport.class) {
            StatService.a(context);
            isInited = true;
        }
        /* 查看是否有待上报的事件 */
        int pendingSize = pendingEventIdList.size();
        for(int index = 0; index < pendingSize; ++index) {
            Event event = pendingEventIdList.get(index);
            if (event == null || TextUtils.isEmpty(event.eventId)) {
                continue;
            }
            // Each replayed event is followed by a "delayReportEvent" event naming its id, sent
            // through reportUserEvent.
            doTrackCustomEvent(context, event.eventId, event.properties);
            reportUserEvent("delayReportEvent", "eventId", event.eventId);
        }
        pendingEventIdList.clear();
    }

    public static class Event {
        String eventId = null;
        Properties properties = null;

        public Event(String eventId, Properties properties) {
            this.eventId = eventId;
            this.properties = properties;
        }
    }

    /**
     * 为服务器线程管理器设置线程池属性
     */
    private static void setSingleThreadPool(){
        counter = new AtomicInteger(1);
        ExecutorService threadExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {

            public Thread newThread(Runnable r) {
                // 64 * 1024 asks for a 65536-byte stack, which the Thread constructor treats as a
                // hint.
                Thread t = new Thread(null, r, "MTA-TDB" + counter.getAndIncrement(),
                        64 * 1024);
                return t;
            }
        });

        ScheduledExecutorService timerExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {

            public Thread newThread(Runnable r) {
                Thread t = new Thread(null, r, "MTA-TCK" + counter.getAndIncrement(),
                        64 * 1024);
                return t;
            }
        });
        StatConfig.b(threadExecutor);
        StatConfig.a(timerExecutor);

        int core = Runtime.getRuntime().availableProcessors();
        // The processor count capped at TPS_MAX_CORE_SIZE: 8 cores give 4 threads, 2 cores give 2.
        int numCore = core > TPS_MAX_CORE_SIZE? TPS_MAX_CORE_SIZE : core;
        thirdPartySmallTaskExecutor = Executors.newFixedThreadPool(numCore, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(null, r, TAG, 64 * 1024);
                return t;
            }
        });
        StatConfig.a(thirdPartySmallTaskExecutor);
    }

    /**
     *  以键值对map上报自定义事件
     * @param eventId 　事件id
     * @param params   事件map
     */
    public synchronized static void reportUserEvent(final String eventId, final Map<String, String> params) {
        // Before initMTAConfig builds the pool, execTask runs the task inline so the event is queued.
        execTask(new Runnable() {
            @Override
            public void run() {
                Properties properties =  new Properties();
                if (params != null) {
                    for (Map.Entry<String, String> pair: params.entrySet()) {
                        properties.put(pair.getKey(), pair.getValue());
                    }
                }
                doTrackCustomEvent(sContext, eventId, properties);
            }
        });
    }
    /**
     *  以键值对列表上报自定义事件
     * @param eventId 　事件id
     * @param kvList   依次排列的键和值
     */
    public synchronized static void reportUserEvent(final String eventId, final String... kvList) {
        if (eventId == null) {
            return;
        }
        execTask(new Runnable() {
            @Override
            public void run() {
                Properties properties = new Properties();
                if (null != kvList && kvList.length >= 2) {
                    // Odd-length lists drop their last element: length 5 gives 5 / 2 * 2 = 4, so
                    // pairs (0,1) and (2,3) are used and index 4 is ignored; fewer than two
                    // elements send no properties.
                    int length = kvList.length / 2 * 2;
                    for (int i = 0; i < length; i += 2) {
                        setPropertyInfo(properties, kvList[i], kvList[i + 1]);
                    }
                }
                doTrackCustomEvent(sContext, eventId, properties);
            }
        });
    }

    public static void setPropertyInfo(Properties prop, String key, String value) {
        // A null key or value silently leaves that pair out.
        if(prop == null || key == null || value == null)
            return;
        try {
            prop.put(key, value);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }


    private static void execTask(Runnable task) {
        ExecutorService executor = thirdPartySmallTaskExecutor;
        if (executor == null) {
            task.run();
            return;
        }
        executor.execute(task);
    }

    private static void doTrackCustomEvent(Context ctx, String eventId, Properties properties) {
        if (isInited) {
            doTrackCustomEventThrowOrNot(ctx, eventId, properties);
        } else {
            synchronized (QAdMtaReport.class) {
                // Checked again because initMTAConfig may set the flag and start draining between
                // the first check and this lock; queueing then would put the event in a list that
                // has already been drained.
                if (isInited) {
                    doTrackCustomEventThrowOrNot(ctx, eventId, properties);
                } else {
                    Event event = new Event(eventId, properties);
                    pendingEventIdList.add(event);
                }
            }
        }
    }

    private static void doTrackCustomEventThrowOrNot(Context ctx, String eventId, Properties properties) {
        try {
            // Library exceptions are swallowed, so reporting failures never reach the caller or
            // end a pool thread.
            StatService.a(ctx, eventId, properties);
        } catch (Exception e) {}
    }
}
