/*
 * Serializable record of one location fix: type, latitude, longitude, accuracy and time, all zero
 * by default. toString prints every field.
 */
package com.tencent.stat.lbs;

import java.io.Serializable;

/**
 * 定位信息
 * 
 */
public class StatLocationInfo implements Serializable{
    /**
     * 定位类型
     */
    private int type = 0;
    /**
     * 纬度
     */
    private double latitude = 0;
    /**
     * 经度
     */
    private double longitude = 0;
    /**
     * 误差范围
     */
    private double accuracy = 0;
    /**
     * @Fields time : 定位时间
     */
    private long time = 0;

    @Override
    public String toString() {
        return "StatLocationInfo [type=" + type + ", latitude=" + latitude + ", longitude=" + longitude + ", accuracy=" + accuracy + ", time="
            + time + "]";
    }

}
