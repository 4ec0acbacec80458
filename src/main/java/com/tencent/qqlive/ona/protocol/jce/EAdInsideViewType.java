/*
 * Enumerates the in-player ad view kinds as singleton constants with int wire values 0 to 11 and
 * their names. The constructor registers each constant in __values at its index, which here equals
 * its value. convert looks a constant up by value or by name through a linear scan and yields null
 * for anything unregistered.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdInsideViewType implements Serializable {
    /**
     * 未知
     */
    public static final int _EEnumAdInsideViewUnknown = 0;
    /**
     * 广告标准暂停
     */
    public static final int _EEnumAdInsideStandardPauseItem = 1;
    /**
     * 广告ADX暂停
     */
    public static final int _EEnumAdInsideAdxPauseItem = 2;
    /**
     * Values stay contiguous from 0 through 11, so adding a kind after 11 needs a new constant,
     * the next index and a larger __values array together.
     */
    public static final int _EEnumAdInsideEmptyItem = 3;
    /**
     * 广告播放器内
     */
    public static final int _EEnumAdInsideVideoItem = 4;
    /**
     * 广告角标
     */
    public static final int _EEnumAdInsideCornerItem = 5;
    public static final int _EEnumAdInsideNormalCornerItem = 6;
    public static final int _EEnumAdInsideAnchorRichMediaItem = 7;
    public static final int _EEnumAdInsideVideoInsertReporterItem = 8;
    public static final int _EEnumAdInsideCoolSpaPauseItem = 9;
    public static final int _EEnumAdInsideCoolAdxPauseItem = 10;
    public static final int _EEnumAdInsideImageAdItem = 11;
    /**
     * Declared ahead of the constants because their constructors fill it during static
     * initialization. The size of 12 matches the twelve constants, and every slot must be filled
     * or the convert loops hit a null entry.
     */
    private static EAdInsideViewType[] __values = new EAdInsideViewType[12];
    public static final EAdInsideViewType EEnumAdInsideViewUnknown = new EAdInsideViewType(0, _EEnumAdInsideViewUnknown, "EEnumAdInsideViewUnknown");
    public static final EAdInsideViewType EEnumAdInsideStandardPauseItem = new EAdInsideViewType(1, _EEnumAdInsideStandardPauseItem, "EEnumAdInsideStandardPauseItem");
    public static final EAdInsideViewType EEnumAdInsideAdxPauseItem = new EAdInsideViewType(2, _EEnumAdInsideAdxPauseItem, "EEnumAdInsideAdxPauseItem");
    public static final EAdInsideViewType EEnumAdInsideEmptyItem = new EAdInsideViewType(3, _EEnumAdInsideEmptyItem, "EEnumAdInsideEmptyItem");
    public static final EAdInsideViewType EEnumAdInsideVideoItem = new EAdInsideViewType(4, _EEnumAdInsideVideoItem, "EEnumAdInsideVideoItem");
    public static final EAdInsideViewType EEnumAdInsideCornerItem = new EAdInsideViewType(5, _EEnumAdInsideCornerItem, "EEnumAdInsideCornerItem");
    public static final EAdInsideViewType EEnumAdInsideNormalCornerItem = new EAdInsideViewType(6, _EEnumAdInsideNormalCornerItem, "EEnumAdInsideNormalCornerItem");
    public static final EAdInsideViewType EEnumAdInsideAnchorRichMediaItem = new EAdInsideViewType(7, _EEnumAdInsideAnchorRichMediaItem, "EEnumAdInsideAnchorRichMediaItem");
    public static final EAdInsideViewType EEnumAdInsideVideoInsertReporterItem = new EAdInsideViewType(8, _EEnumAdInsideVideoInsertReporterItem, "EEnumAdInsideVideoInsertReporterItem");
    public static final EAdInsideViewType EEnumAdInsideCoolSpaPauseItem = new EAdInsideViewType(9, _EEnumAdInsideCoolSpaPauseItem, "EEnumAdInsideCoolSpaPauseItem");
    public static final EAdInsideViewType EEnumAdInsideCoolAdxPauseItem = new EAdInsideViewType(10, _EEnumAdInsideCoolAdxPauseItem, "EEnumAdInsideCoolAdxPauseItem");
    public static final EAdInsideViewType EEnumAdInsideImageAdItem = new EAdInsideViewType(11, _EEnumAdInsideImageAdItem, "EEnumAdInsideImageAdItem");
    private String __T = new String();
    private int __value;

    private EAdInsideViewType(int index, int value, String strName) {
        this.__T = strName;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Compares each registered value in index order and returns the first match: convert(10)
     * returns EEnumAdInsideCoolAdxPauseItem from slot 10, while convert(12) or a negative value
     * returns null.
     */
    public static EAdInsideViewType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive constant name via String.equals. A null name matches
     * nothing and yields null rather than throwing.
     */
    public static EAdInsideViewType convert(String name) {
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
