/*
 * Enumerates seventeen ad kinds with wire values 0 to 16 that match their slots in the static
 * lookup array; per the inline notes these include pre-roll, pause, mid-roll, corner and barrage.
 * Constructing each constant stores it in that array. convert(int) and convert(String) scan the
 * array to return the shared instance, and value() and toString() give back the number and the
 * name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdType implements Serializable { //广告类型

    /**
     * Declared before any constant so the constructor has an array to write into; its length, 17,
     * must grow with every added constant.
     */
    private static EAdType __values[] = new EAdType[17];

    public static final int _EAdTypeUnknown = 0;
    public static final EAdType EAdTypeUnknown = new EAdType(0, _EAdTypeUnknown, "EAdTypeUnknown");

    public static final int _EAdTypePre = 1;
    public static final EAdType EAdTypePre = new EAdType(1, _EAdTypePre, "EAdTypePre");//前贴片

    public static final int _EAdTypePause = 2;
    public static final EAdType EAdTypePause = new EAdType(2, _EAdTypePause, "EAdTypePause");//暂停

    public static final int _EAdTypeMiddle = 3;
    public static final EAdType EAdTypeMiddle = new EAdType(3, _EAdTypeMiddle, "EAdTypeMiddle");//中插

    public static final int _EAdTypeBack = 4;
    public static final EAdType EAdTypeBack = new EAdType(4, _EAdTypeBack, "EAdTypeBack");//后贴片

    public static final int _EAdTypeOralBroadcast = 5;
    public static final EAdType EAdTypeOralBroadcast = new EAdType(5, _EAdTypeOralBroadcast, "EAdTypeOralBroadcast");//口播

    public static final int _EAdTypeIvb = 6;
    public static final EAdType EAdTypeIvb = new EAdType(6, _EAdTypeIvb, "EAdTypeIvb");

    public static final int _EAdTypeCorner = 7;
    public static final EAdType EAdTypeCorner = new EAdType(7, _EAdTypeCorner, "EAdTypeCorner");//角标

    public static final int _EAdTypeBarrage = 8;
    public static final EAdType EAdTypeBarrage = new EAdType(8, _EAdTypeBarrage, "EAdTypeBarrage");//弹幕广告

    public static final int _EAdTypeLoading = 9;
    public static final EAdType EAdTypeLoading = new EAdType(9, _EAdTypeLoading, "EAdTypeLoading");//loading页广告

    public static final int _EAdTypeProgressBar = 10;
    public static final EAdType EAdTypeProgressBar = new EAdType(10, _EAdTypeProgressBar, "EAdTypeProgressBar");//进度条打点

    public static final int _EAdTypeSuperCorner = 11;
    public static final EAdType EAdTypeSuperCorner = new EAdType(11, _EAdTypeSuperCorner, "EAdTypeSuperCorner");//超级角标

    public static final int _EAdTypeDefinition = 12;
    public static final EAdType EAdTypeDefinition = new EAdType(12, _EAdTypeDefinition, "EAdTypeDefinition");

    public static final int _EAdTypeBuyWhileWatch = 13;
    public static final EAdType EAdTypeBuyWhileWatch = new EAdType(13, _EAdTypeBuyWhileWatch, "EAdTypeBuyWhileWatch");//边看边买类型广告

    public static final int _EAdTypeCreativeInsertion = 14;
    public static final EAdType EAdTypeCreativeInsertion = new EAdType(14, _EAdTypeCreativeInsertion, "EAdTypeCreativeInsertion");//创意插入广告

    public static final int _EAdTypeLiveCorner = 15;
    public static final EAdType EAdTypeLiveCorner = new EAdType(15, _EAdTypeLiveCorner, "EAdTypeLiveCorner");//直播角标

    public static final int _EAdTypeVideoIn = 16;
    public static final EAdType EAdTypeVideoIn = new EAdType(16, _EAdTypeVideoIn, "EAdTypeVideoIn");


    public int value() {
        return __value;
    }

    /**
     * Scans slots 0 to 16 in order and returns the first instance whose value matches; for
     * example, convert(7) returns EAdTypeCorner. Values such as -1 or 17 return null, so callers
     * must null-check.
     */
    public static EAdType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Compares against the stored name string, which here matches each field's Java name; a null
     * argument returns null because equals(null) is false.
     */
    public static EAdType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }


    public String toString() {
        return __T;
    }

    /**
     * Private so that the only instances are the seventeen registered ones; two constants given
     * the same index would overwrite each other's slot.
     */
    private EAdType(int index, int value, String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    /**
     * The empty-string initializer runs before the constructor body, which then replaces it with
     * the constant's name.
     */
    private String __T = new String();
    private int __value;
}
