/*
 * Three location strategies, each holding a fixed integer code from 1 to 3 in value.
 */
package com.tencent.stat.lbs;

/**
 * 定位策略
 * 
 */
public enum LocationtStrategy {
    /**
     * 省电模式
     */
    POWER_SAVEING(1),
    /**
     * 仅使用gps定位
     */
    GPS_ONLY(2),
    /**
     * 高精度模式
     */
    HIGHT_ACCURACY(3);

    int value;

    LocationtStrategy(int value) {
        this.value = value;
    }
}
