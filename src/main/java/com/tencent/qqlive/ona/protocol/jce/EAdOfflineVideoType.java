/*
 * Lists the network conditions of an offline ad video, values 0 to 4, as singleton constants
 * paired with their names. Constructors register each constant in __values by index. convert maps
 * an int or a name back to the constant by scanning that array and returns null when nothing
 * matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdOfflineVideoType implements Serializable {
    /**
     * 未知
     */
    public static final int _EAdOfflineVideoUnknown = 0;
    /**
     * WiFi网络
     */
    public static final int _EAdOfflineVideoInWifi = 1;
    /**
     * 通信网络
     */
    public static final int _EAdOfflineVideoWwan = 2;
    /**
     * 无网络
     */
    public static final int _EAdOfflineVideoNoNetwork = 3;
    /**
     * 本次为预缓存
     */
    public static final int _EAdOfflineVideoPreDownload = 4;
    /**
     * Declared before the constants so it exists when their constructors run. Its length of 5
     * equals the constant count, and each index equals its constant's value.
     */
    private static EAdOfflineVideoType[] __values = new EAdOfflineVideoType[5];
    public static final EAdOfflineVideoType EAdOfflineVideoUnknown = new EAdOfflineVideoType(0, _EAdOfflineVideoUnknown, "EAdOfflineVideoUnknown");
    public static final EAdOfflineVideoType EAdOfflineVideoInWifi = new EAdOfflineVideoType(1, _EAdOfflineVideoInWifi, "EAdOfflineVideoInWifi");
    public static final EAdOfflineVideoType EAdOfflineVideoWwan = new EAdOfflineVideoType(2, _EAdOfflineVideoWwan, "EAdOfflineVideoWwan");
    public static final EAdOfflineVideoType EAdOfflineVideoNoNetwork = new EAdOfflineVideoType(3, _EAdOfflineVideoNoNetwork, "EAdOfflineVideoNoNetwork");
    public static final EAdOfflineVideoType EAdOfflineVideoPreDownload = new EAdOfflineVideoType(4, _EAdOfflineVideoPreDownload, "EAdOfflineVideoPreDownload");
    private String __T = new String();
    private int __value;

    private EAdOfflineVideoType(int index, int value, String strName) {
        this.__T = strName;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(4) reaches the last slot and returns EAdOfflineVideoPreDownload, while
     * convert(5) finishes the loop and returns null, so callers must handle null.
     */
    public static EAdOfflineVideoType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static EAdOfflineVideoType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Returns the wire value, not the array index; the two coincide for every constant in this
     * class.
     */
    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
