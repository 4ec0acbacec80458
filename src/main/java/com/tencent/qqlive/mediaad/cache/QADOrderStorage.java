/*
 * Gives one wrapper per storage name around a Storage made by QADStorageFactory, and passes each
 * read, write, remove and contains straight to it. getInstance keeps the wrappers in a static map,
 * so every caller asking for the same name shares one Storage.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

import java.util.HashMap;

public class QADOrderStorage {

    private static HashMap<String, QADOrderStorage> sOrderStorageMap = new HashMap<>();

    private Storage STORAGE;

    public static QADOrderStorage getInstance(String storageName)
    {
        // The first call for a name builds and caches the wrapper; later calls return that same
        // object.
        if(!sOrderStorageMap.containsKey(storageName))
        {
            sOrderStorageMap.put(storageName, new QADOrderStorage(storageName));
        }

        return sOrderStorageMap.get(storageName);
    }


    private QADOrderStorage(String storageName)
    {
        STORAGE = QADStorageFactory.newInstance(storageName);
    }

    /**
     * 获取字符串
     *
     * @param defValue
     *            默认值
     */
    public String get(String key, String defValue) {
        return STORAGE.get(key, defValue);
    }

    /**
     * 存储字符串
     */
    public void put(String key, String value) {
        STORAGE.put(key, value);
    }
    /**
     * 删除一条数据
     */
    public void remove(String key) {
        STORAGE.remove(key);
    }
    /**
     * 是否包含某个数据
     */
    public boolean contains(String key) {
        if (null != STORAGE) {
            return STORAGE.contains(key);
        }
        return false;
    }

    /**
     * 读取一个对象
     */
    public <T> T get(String key, Class<T> clazz) {
        return STORAGE.get(key, clazz);
    }

    /**
     * 存储一个对象
     */
    public <T> void put(String key, T value) {
        STORAGE.put(key, value);
    }
    /**
     * 存储long
     */
    public void put(String key, long value) {
        // A primitive long argument selects this overload over the generic put, which would need
        // boxing; FileCacheManager stores its update time through here.
        STORAGE.put(key, value);
    }
    public long get(String key, long defValue) {
        // FileCacheManager reads its last-update time through here, with 0 as the default.
        return STORAGE.get(key, defValue);
    }
}
