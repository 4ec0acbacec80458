/*
 * Tracks whether the app is in the foreground, using activity lifecycle callbacks and screen-off
 * broadcasts, and tells registered listeners about each switch. init must run first: it stores the
 * Application and registers both sources, and isAppOnFront depends on the stored context too. A
 * count of started activities drives background, and the first resume after that drives
 * foreground. The two notify methods share a pair of flags, so each direction is delivered once
 * until the other happens.
 */
package com.tencent.qqlive.qadconfig.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.List;

/**
 * QADCommon模块的应用生命周期的监听
 */
public class QAdCommonLifeCycle implements Application.ActivityLifecycleCallbacks{
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile QAdCommonLifeCycle mInstance;

    /**
     * Set on resume and cleared only when the started count reaches zero; it decides when a resume
     * announces foreground.
     */
    private boolean sIsAppOnFront = false;


    // activity计数，stopped的时候-1
    private int sCount = 0;

    // 已经回调前台,和后台是互斥的，只有一个为true
    private boolean sHasNotifyForeground;
    // 已经回调后台
    private boolean sHasNotifyBackground;
    /**
     * Null until init; both the lock receiver registration and isAppOnFront read it.
     */
    private Application sContext;
    // 前后台切换的监听器
    private ListenerMgr<IFrontBackgroundSwitchListener> frontBackgroundSwitchListenerMgr = new ListenerMgr<>();

    private QAdCommonLifeCycle() {

    }

    public static QAdCommonLifeCycle getInstance() {
        if (mInstance == null) {
            synchronized (QAdCommonLifeCycle.class) {
                if (mInstance == null) {
                    mInstance = new QAdCommonLifeCycle();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // Any context is accepted; its application context is cast to Application, which the
        // callbacks and receiver are registered on.
        sContext = (Application) context.getApplicationContext();
        sContext.registerActivityLifecycleCallbacks(this);
        registerLockReceiver();
    }

    /***
     * 监听锁屏
     */
    private void registerLockReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // On screen-off, background is announced only when the running-task check says the
                // app's task is not on top; neither sIsAppOnFront nor the count changes here.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    if (isAppOnFront()) {
                        return;
                    }
                    notifyBackground();
                }
            }

        };
        // A registration failure is logged and swallowed, leaving the activity callbacks as the
        // only source of switches.
        try {
            sContext.registerReceiver(mBatInfoReceiver, intentFilter);
        } catch (Exception e) {
            Log.e("CommonLifeCycle","registerLockReceiver error : " + e.getMessage());
        }
    }

    /**
     * 注册前后台的监听器
     * @param listener
     */
    public void register(IFrontBackgroundSwitchListener listener) {
        frontBackgroundSwitchListenerMgr.register(listener);
    }

    /**
     * 注销前后台的监听器
     * @param listener
     */
    public void unRegister(IFrontBackgroundSwitchListener listener) {
        frontBackgroundSwitchListenerMgr.unregister(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        sCount++;
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // Only the first resume after start-up, or after the count fell to zero, announces
        // foreground; later resumes while already in front do nothing.
        if (!sIsAppOnFront) {
            notifyForeground();
        }
        sIsAppOnFront = true;
    }

    @Override
    public void onActivityPaused(final Activity activity) {
    }


    @Override
    public void onActivityStopped(final Activity activity) {
        sCount--;
        // Clamps at zero: a stop for an activity started before init takes the count from 0 to -1,
        // back to 0, and announces background.
        if (sCount < 0) {
            sCount = 0;
        }
        if (sCount == 0) {
            sIsAppOnFront = false;
            notifyBackground();
        }
    }

    private void notifyForeground() {
        // Example: resume sends foreground; the last stop sends background; a screen-off while not
        // on top is skipped because the background flag is set; the next resume sends foreground
        // again.
        if (sHasNotifyForeground) {
            return;
        }
        sHasNotifyForeground = true;
        sHasNotifyBackground = false;
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(IFrontBackgroundSwitchListener iFrontBackgroundSwitchListener) {
                iFrontBackgroundSwitchListener.onSwitchFront();
            }
        });
    }

    private void notifyBackground() {
        if (sHasNotifyBackground) {
            return;
        }
        sHasNotifyBackground = true;
        sHasNotifyForeground = false;
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(IFrontBackgroundSwitchListener iFrontBackgroundSwitchListener) {
                iFrontBackgroundSwitchListener.onSwitchBackground();
            }
        });
    }

    public boolean isAppOnFront() {
        try {
            // Takes the first of up to 10 running tasks and compares the package of its top
            // activity with this app's by prefix; any exception, including a null context before
            // init, yields false.
            ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                String pkName = sContext.getPackageName();
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
                if (list != null && list.size() > 0) {
                    return list.get(0).topActivity.getPackageName().startsWith(pkName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * QAdServiceProvider implements this and relays both calls to its own listeners.
     */
    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();
        void onSwitchBackground();
    }
}
