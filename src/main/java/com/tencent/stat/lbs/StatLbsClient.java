/*
 * Singleton that obtains a device location and sends register, request or clear events through
 * LbsEventSender. getInstance builds it once, keeping the application context, the system
 * LocationManager and a started background HandlerThread whose looper drives an LbsHandler. Data
 * flows through the shared volatile lastLocation: request and register seed it from the best
 * enabled provider's last known fix. waitForLocation starts GPS and network listeners, polls
 * lastLocation every 200 ms and then stops the listeners. The timeout field keeps the wait length
 * from one call to the next.
 */
package com.tencent.stat.lbs;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.stat.StatConfig;
import com.tencent.stat.common.StatLogger;
import com.tencent.stat.common.Util;
import com.tencent.stat.event.ClearLocationEvent;
import com.tencent.stat.event.RegisterLocationEvent;
import com.tencent.stat.event.RequestLocationEvent;

/**
 * 地理位置统计客户端
 * 
 */
public class StatLbsClient {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile StatLbsClient instance = null;
    static StatLogger logger = Util.getLogger();
    private Context context = null;
    private LocationManager locationManager = null;
    // 最后位置
    volatile Location lastLocation = null;
    // 线程处理
    private Handler handler = null;
    // 定位配置
    private StatLbsOption option = new StatLbsOption();

    private LbsClock clock = new LbsClock();
    // 监听器
    private LocationListener gpsListener = null;
    private LocationListener networkListener = null;

    volatile int status = 0;

    /**
     * 定位超时时间
     */
    private int timeout = 10000;

    private StatLbsClient(Context context) {
        // Keeping the application context stops the long-lived singleton from holding the caller's
        // Activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        logger.setDebugEnable(StatConfig.isDebugEnable());
        // 建立线程
        HandlerThread ht = new HandlerThread("MtaSDK");
        // The thread must be running before getLooper, which returns null for a thread not yet
        // started.
        ht.start();
        handler = new LbsHandler(this, ht.getLooper());
    }

    /**
     * Only the first call's context is used; later contexts are ignored once the instance exists.
     */
    public static StatLbsClient getInstance(Context context) {
        if (instance == null) {
            synchronized (StatLbsClient.class) {
                if (instance == null) {
                    instance = new StatLbsClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * 清理用户位置
     * 
     * @param option
     */
    private void clear(StatLbsClearOption option) {
        // A null option becomes one with the default clear endpoint and a null callback.
        if (option == null) {
            option = new StatLbsClearOption();
        }
        ClearLocationEvent event = new ClearLocationEvent(context);
        // 发送请求
        LbsEventSender.getInstance(context).send(event, option);
    }

    /**
     * 请求附近用户的位置信息
     */
    private void request(StatLbsRequestOption option) {
        // Seeds lastLocation from the last known fix only when nothing is cached. If no provider
        // is enabled, it stays null.
        if (lastLocation == null && getBestProvider() != null) {
            lastLocation = locationManager.getLastKnownLocation(getBestProvider());
        }
        logger.debug("request lastLocation:" + lastLocation);

        // Code 1 waits for a fix but sends regardless, and code 2 stops with error 10000 when none
        // arrives. Any other code, including the default 0, sends at once with whatever
        // lastLocation holds, possibly null.
        switch (option.getLocationStrategy()) {
        case 1:
            waitForLocation(timeout);
            break;
        case 2:
            if (!waitForLocation(timeout)) {
                option.getCallback().onError(10000, "GPS is disable.");
                return;
            }
            break;

        }
        RequestLocationEvent event = new RequestLocationEvent(context, lastLocation, option);
        // 发送请求
        LbsEventSender.getInstance(context).send(event, option);
    }

    /**
     * 位置注册
     * 
     * @param user
     * @param option
     *            位置配置项
     */
    final void register(StatUser user, StatLbsRegisterOption option) {
        if (lastLocation == null && getBestProvider() != null) {
            lastLocation = locationManager.getLastKnownLocation(getBestProvider());
        }
        
        if (option == null) {
            option = new StatLbsRegisterOption();
        }
        LbsUserStore.save(context, user);
        RegisterLocationEvent event = new RegisterLocationEvent(context, user, lastLocation);
        // 发送请求
        LbsEventSender.getInstance(context).send(event, option);
    }

    /**
     * Polls timeout/200 times at 200 ms, so 10000 ms gives 50 tries. It runs only when a provider
     * is enabled or a fix is cached, and otherwise returns false without starting listeners. A
     * cached fix ends the loop at once, so the listeners start, stop and true is returned.
     */
    private boolean waitForLocation(int timeout) {
        int loops = 0;
        int tryTimes = timeout / 200;
        boolean succ = false;
        if (isLocationEnabled() || lastLocation != null) {
            startLocation();
            while (loops < tryTimes && lastLocation == null) {
                try {
                    // An interrupt is printed and swallowed; the try still counts, so the loop
                    // stays bounded.
                    Thread.sleep(200); // 200ms
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loops++;
            }
            // Listeners are removed after a fix and after a timeout alike.
            stopLocation();
            if (lastLocation != null) {
                succ = true;
            } else {
                // After each failure the stored timeout grows by 10 s and wraps to 10000 once it
                // passes 180000. Starting from 10000, the 18th straight failure gives 190000 and
                // resets it. The parameter shadows this field, so the new value applies from the
                // next call.
                this.timeout += 10000;
                if (this.timeout > 180000) {
                    this.timeout = 10000;
                }
            }
        }
        return succ;
    }

    /**
     * Asks for a fine, low-power, free provider; enabledOnly true makes it return null when no
     * enabled provider fits.
     */
    private String getBestProvider() {
        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_FINE);
        c.setAltitudeRequired(false);
        c.setBearingRequired(false);
        c.setCostAllowed(false);
        c.setPowerRequirement(Criteria.POWER_LOW);
        return locationManager.getBestProvider(c, true);
    }

    /**
     * The null check avoids adding a second GPS listener. Errors from requestLocationUpdates are
     * logged, not thrown.
     */
    private void startGpsLocation() {
        if (gpsListener == null) {
            try {
                logger.debug("startGpsLocation locationOption:" + option);
                gpsListener = new LbsLocationListener(this, LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getMinTime(), option.getMinDistance(), gpsListener);
            } catch (Throwable e) {
                logger.error(e);
            }
        }
    }

    private void startNetworkLocation() {
        if (networkListener == null) {
            try {
                logger.debug("startNetworkLocation locationOption:" + option);
                networkListener = new LbsLocationListener(this, LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.getMinTime(), option.getMinDistance(), networkListener);
            } catch (Throwable e) {
                logger.error(e);
            }
        }
    }

    final void startLocation() {
        startGpsLocation();
        startNetworkLocation();
    }

    private void stopGpsLocation() {
        if (gpsListener != null) {
            logger.debug("stopGpsLocation");
            locationManager.removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    private void stopNetworkLocation() {
        if (networkListener != null) {
            logger.debug("stopNetworkLocation");
            locationManager.removeUpdates(networkListener);
            networkListener = null;
        }
    }

    final void stopLocation() {
        stopGpsLocation();
        stopNetworkLocation();
    }

    public long getLastUpdateTime() {
        return clock.getTime();
    }

    /**
     * is Gps or Network is Enable?
     */
    public boolean isLocationEnabled() {
        // True when either provider is on, which is enough for waitForLocation to start listeners.
        return isGpsEnabled() || isNetworkEnabled();
    }

    /**
     * is Gps Enable?
     */
    boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * is Network Enable?
     */
    boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
