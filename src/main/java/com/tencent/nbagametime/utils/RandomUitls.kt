/*
 * Maps a device id to one of four stable buckets, 0 to 3.
 */
package com.tencent.nbagametime.utils

/**
 * 随机工具类
 */
class RandomUitls {

    companion object {

        fun getBucketFromDeviceId(deviceId: String): Int {
            // abs(Int.MIN_VALUE) stays negative but is divisible by 4, so it yields 0.
            return Math.abs(deviceId.hashCode()) % 4
        }

    }

}
