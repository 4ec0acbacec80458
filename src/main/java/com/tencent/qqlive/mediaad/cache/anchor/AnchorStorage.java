/*
 * A thin static wrapper around one named Storage instance created when the class loads; each
 * method delegates directly to it. Entries are keyed by vid, and AnchorRequestParams are stored
 * and read through the typed put and get.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

/**
 * 锚点广告存储工具
 */
public class AnchorStorage {
    private static final String ANCHOR_AD_STORAGE_NAME = "qad_anchor_ad_sp_storage";
    private static final Storage STORAGE = QADStorageFactory.newInstance(ANCHOR_AD_STORAGE_NAME);

    public static String get(String key, String defValue) {
        return STORAGE.get(key, defValue);
    }

    public static void put(String key, String value) {
        STORAGE.put(key, value);
    }

    public static void remove(String key) {
        STORAGE.remove(key);
    }

    public static boolean contains(String key) {
        return STORAGE.contains(key);
    }

    /**
     * Returns whatever the underlying Storage yields for the key and class. AnchorOrderManager
     * treats a null result as having no params to refresh with.
     */
    public static<T> T get(String key, Class<T> clazz) {
        return STORAGE.get(key, clazz);
    }

    public static<T> void put(String key, T t) {
        STORAGE.put(key, t);
    }
}
