/*
 * Holds location settings. Only minTime and minDistance are read out, and the client passes them
 * as the time and distance thresholds to requestLocationUpdates.
 */
package com.tencent.stat.lbs;

/**
 * 定位配置
 * 
 */
public class StatLbsOption {
    // 是否需要GPS数据？
    private boolean needGps = false;
    // 授权码
    private String lbsApiKey = null;
    // 账号
    private String account = null;
    // 位置变化通知
    private long minTime = 1000 * 60 * 3;
    /**
     * Distance threshold in metres, used together with minTime of 1000*60*3 = 180000 ms.
     */
    private float minDistance = 20;

    /**
     * @Fields locationStrategy : 定位策略
     */
    private LocationtStrategy locationStrategy = LocationtStrategy.HIGHT_ACCURACY;

    /**
     * 获取最小更新时间
     */
    public long getMinTime() {
        return minTime;
    }

    /**
     * 获取最小距离变化通知阀值
     */
    public float getMinDistance() {
        return minDistance;
    }

    @Override
    public String toString() {
        return "StatLocationOption [needGPS=" + needGps + ", lbsApiKey=" + lbsApiKey + ", account=" + account + ", minTime=" + minTime
            + ", minDistance=" + minDistance + ", locationStrategy=" + locationStrategy + "]";
    }
}
