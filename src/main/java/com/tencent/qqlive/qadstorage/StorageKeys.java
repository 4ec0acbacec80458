package com.tencent.qqlive.qadstorage;

/**
 * Key names for QADStorage. Renaming a value leaves data already stored under the old key
 * unreachable.
 */
public class StorageKeys {

    // 唯一终端 ID
    public static final String ANDROID_ID = "androidId";
    // Mac 地址
    public static final String MAC_ADDRESS = "macAddress";
}
