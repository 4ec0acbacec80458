/*
 * Holds a shared static on/off flag and a counter.
 */
package com.tencent.nbagametime.manager;

public final class ConstantPool {

    private ConstantPool() {

    }

    public static boolean enabled = false;

    public static int count = 0;

}
