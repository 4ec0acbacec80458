/*
 * Defines the ad click actions as a fixed set of singleton constants, each pairing a wire value
 * with its name. Each private constructor call stores its instance in __values at a given index.
 * The two convert methods scan that array to map an int value or a name back to the constant,
 * returning null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdActionType implements Serializable {
    /**
     * 打开H5页面
     */
    public static final int _EAdActionOpenH5 = 0;
    /**
     * 下载
     */
    public static final int _EAdActionDownLoad = 1;
    /**
     * 打开应用
     */
    public static final int _EAdActionOpenApp = 2;
    /**
     * 京东H5页面
     */
    public static final int _EAdActionOpenJDH5 = 3;
    /**
     * Value 4 closes the contiguous run 0 to 4. The remaining values jump to 100 and above, so
     * from index 5 on a constant's array index and its value differ.
     */
    public static final int _EAdActionDoubleLinkOpenApp = 4;
    /**
     * 掉起微信客户端
     */
    public static final int _EAdActionOpenWx = 100;
    /**
     * 打开App内部Page
     */
    public static final int _EAdActionOpenNativePage = 101;
    /**
     * 掉起微信小程序
     */
    public static final int _EAdActionOpenMiniProgram = 102;
    /**
     * 打开画布
     */
    public static final int _EAdActionOpenCanvas = 103;
    /**
     * 无事件
     */
    public static final int _EAdActionNoAction = 999;
    /**
     * This must be declared before the constants below, because static fields initialize in
     * textual order and each constructor writes into this array. Its length of 10 must equal the
     * number of constants, since convert dereferences every slot.
     */
    private static EAdActionType[] __values = new EAdActionType[10];
    public static final EAdActionType EAdActionOpenH5 = new EAdActionType(0, _EAdActionOpenH5, "EAdActionOpenH5");
    public static final EAdActionType EAdActionDownLoad = new EAdActionType(1, _EAdActionDownLoad, "EAdActionDownLoad");
    public static final EAdActionType EAdActionOpenApp = new EAdActionType(2, _EAdActionOpenApp, "EAdActionOpenApp");
    public static final EAdActionType EAdActionOpenJDH5 = new EAdActionType(3, _EAdActionOpenJDH5, "EAdActionOpenJDH5");
    public static final EAdActionType EAdActionDoubleLinkOpenApp = new EAdActionType(4, _EAdActionDoubleLinkOpenApp, "EAdActionDoubleLinkOpenApp");
    public static final EAdActionType EAdActionOpenWx = new EAdActionType(5, 100, "EAdActionOpenWx");
    public static final EAdActionType EAdActionOpenNativePage = new EAdActionType(6, 101, "EAdActionOpenNativePage");
    public static final EAdActionType EAdActionOpenMiniProgram = new EAdActionType(7, 102, "EAdActionOpenMiniProgram");
    public static final EAdActionType EAdActionOpenCanvas = new EAdActionType(8, 103, "EAdActionOpenCanvas");
    public static final EAdActionType EAdActionNoAction = new EAdActionType(9, 999, "EAdActionNoAction");
    private String __T = new String();
    private int __value;

    private EAdActionType(int index, int value, String strName) {
        this.__T = strName;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Does a linear scan by wire value: convert(101) passes indices 0 to 5 and returns
     * EAdActionOpenNativePage from index 6, while an unlisted value such as 50 returns null.
     */
    public static EAdActionType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static EAdActionType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
