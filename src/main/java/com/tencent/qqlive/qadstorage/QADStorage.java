/*
 * Static key-value store shared by the ad core, backed by one Storage named "qad_core_sp_storage".
 * Every method passes straight through to that single instance. Only typed get and put for String,
 * boolean, int, long and float, plus remove and contains, are exposed; the generic, clear and
 * getAllKeys operations of Storage are not.
 */
package com.tencent.qqlive.qadstorage;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

public class QADStorage {

    private static final String QAD_CORE_STORAGE_NAME = "qad_core_sp_storage";
    /**
     * Created once when the class is initialized, so all callers read and write the same store.
     */
    private static final Storage STORAGE = QADStorageFactory.newInstance(QAD_CORE_STORAGE_NAME);

    public static String get(String key, String defValue) {
        return STORAGE.get(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return STORAGE.get(key, defValue);
    }

    public static int get(String key, int defValue) {
        return STORAGE.get(key, defValue);
    }

    public static long get(String key, long defValue) {
        return STORAGE.get(key, defValue);
    }

    public static float get(String key, float defValue) {
        return STORAGE.get(key, defValue);
    }

    public static void put(String key, String value) {
        STORAGE.put(key, value);
    }

    public static void put(String key, boolean value) {
        STORAGE.put(key, value);
    }

    public static void put(String key, int value) {
        STORAGE.put(key, value);
    }

    public static void put(String key, long value) {
        STORAGE.put(key, value);
    }

    public static void put(String key, float value) {
        STORAGE.put(key, value);
    }

    public static void remove(String key) {
        STORAGE.remove(key);
    }

    public static boolean contains(String key) {
        return STORAGE.contains(key);
    }
}
