/*
 * Names what to do when opening an app fails, as three singleton constants with values 0 to 2 and
 * their names. The constants are registered by index in __values, and convert resolves them back
 * from an int or a name, returning null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdOpenAppFailedAction implements Serializable {
    /**
     * 什么都不做
     */
    public static final int _EAdopenAppFailedNone = 0;
    /**
     * 唤起应用失败，打开网页
     */
    public static final int _EAdopenAppFailedToWebview = 1;
    /**
     * 唤起应用失败，下载
     */
    public static final int _EAdopenAppFailedToDownload = 2;
    /**
     * Sized for the three constants and declared before them, since each constructor stores itself
     * here during static initialization.
     */
    private static EAdOpenAppFailedAction[] __values = new EAdOpenAppFailedAction[3];
    public static final EAdOpenAppFailedAction EAdopenAppFailedNone = new EAdOpenAppFailedAction(0, _EAdopenAppFailedNone, "EAdopenAppFailedNone");
    public static final EAdOpenAppFailedAction EAdopenAppFailedToWebview = new EAdOpenAppFailedAction(1, _EAdopenAppFailedToWebview, "EAdopenAppFailedToWebview");
    public static final EAdOpenAppFailedAction EAdopenAppFailedToDownload = new EAdOpenAppFailedAction(2, _EAdopenAppFailedToDownload, "EAdopenAppFailedToDownload");
    private String __T = new String();
    private int __value;

    private EAdOpenAppFailedAction(int index, int value, String strName) {
        this.__T = strName;
        this.__value = value;
        __values[index] = this;
    }

    public static EAdOpenAppFailedAction convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Compares against the names passed to the constructors: convert("EAdopenAppFailedToDownload")
     * returns the value-2 constant, while a differently cased name returns null.
     */
    public static EAdOpenAppFailedAction convert(String name) {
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
