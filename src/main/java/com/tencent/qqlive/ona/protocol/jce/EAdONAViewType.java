/*
 * Wraps a single ad card view kind, value 150, as a singleton constant with its name, which
 * convert looks up by value or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdONAViewType implements Serializable {
    /**
     * 广告卡片：左图右文
     */
    public static final int _EnumAdONALeftImageRightTextAdPoster = 150;
    /**
     * There is one slot for the one constant: index 0 holds value 150, so convert(150) returns it
     * and every other value returns null.
     */
    private static EAdONAViewType[] __values = new EAdONAViewType[1];
    public static final EAdONAViewType EnumAdONALeftImageRightTextAdPoster = new EAdONAViewType(0, _EnumAdONALeftImageRightTextAdPoster, "EnumAdONALeftImageRightTextAdPoster");
    private String __T = new String();
    private int __value;

    private EAdONAViewType(int index, int value, String strName) {
        this.__T = strName;
        this.__value = value;
        __values[index] = this;
    }

    public static EAdONAViewType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * A name lookup succeeds only for the exact string EnumAdONALeftImageRightTextAdPoster.
     */
    public static EAdONAViewType convert(String name) {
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
