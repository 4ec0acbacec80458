/*
 * Started Android service that brings up the SibManager singleton when a start command arrives and
 * tears it down when the app's task is removed. onBind returns null, so the service cannot be
 * bound.
 */
package com.midavel.nbasdk;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.midavel.sib.SibManager;
import com.midavel.sib.network.StatsInABox;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigurationService extends Service {

    @NotNull
    private String logTag = "com.midavel.sibdemo.ConfigurationService";

    @Override
    @SuppressLint({"WrongConstant"})
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Log.i(this.logTag, "onStartCommand");

        try {
            // start throws if SibManager is already running. The catch below then swallows that
            // exception and skips attach and setClientProfile, so a repeated start command leaves
            // the existing instance unchanged.
            SibManager.start(getApplicationContext());
            // 初始化配置
            SibManager.getInstance().attach(new StatsInABox.Builder().build());
            SibManager.getInstance().setClientProfile(SibManager.ClientProfile.CNBA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(@Nullable Intent rootIntent) {
        Log.i(this.logTag, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
        // stop throws if no instance is running, for example when start failed above.
        SibManager.stop();
    }

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }
}
