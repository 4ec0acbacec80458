/*
 * Keeps string values in an on-disk LRU cache of at most 10 MiB under the app's cache directory,
 * looked up by the MD5 hex digest of each key. getInstance creates a single instance lazily. Its
 * constructor opens the DiskLruCache only when more than 10 MiB is free; otherwise reads return
 * null and writes are dropped. putCache streams a value into slot 0 of an entry and commits it,
 * getCache reads slot 0 back, and putCacheAsync runs putCache on a new thread.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.apiservice.okhttp

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.midavel.apiservice.tools.APiLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem
import okio.Buffer
import okio.BufferedSource
import okio.Okio
import okio.Sink
import okio.Source

class CacheManager private constructor(context: Context) {
    private var mDiskCache: DiskLruCache? = null

    /**
     * Passed as the cache's app version, so a new version code makes DiskLruCache discard entries
     * from an older build; a failed lookup falls back to 0.
     */
    private fun getAppVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0
        }

    }

    init {
        val mDiskCacheDir = getDiskCacheDir(context, "responses")
        if (!mDiskCacheDir.exists()) {
            val b = mDiskCacheDir.mkdirs()
            // Message is built but never logged
            "!diskCacheDir.exists() --- diskCacheDir.mkdirs()=$b"
        }
        // 10485760 is 10 × 1024 × 1024 bytes, used both as the free-space threshold and as the
        // maximum cache size; a value count of 1 gives each entry one value at index 0.
        if (mDiskCacheDir.usableSpace > 10485760L) {
            try {
                this.mDiskCache = DiskLruCache.create(FileSystem.SYSTEM, mDiskCacheDir, getAppVersionCode(context), 1,
                    10485760L)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    fun getCache(key: String?): String? {
        if (key == null || key.isEmpty()) return null
        val mDiskCache = mDiskCache ?: return null
        var content: String? = null
        val baos = ByteArrayOutputStream()

        var snapshot: DiskLruCache.Snapshot?
        var fo: Source? = null
        var bsr: BufferedSource? = null
        // Hashing turns arbitrary URL-and-body strings into fixed 32-character names that
        // DiskLruCache accepts as keys.
        val enKey = md5(key) ?: return null
        APiLogger.d("CacheManager", "getCache, key:$key")
        try {
            snapshot = mDiskCache.get(enKey)
            Log.i("CacheManager", "getCache, start")
            if (snapshot == null) return null
            fo = snapshot.getSource(0) ?: throw NullPointerException("null cannot be cast to non-null type okio.Source")
            bsr = Okio.buffer(fo)
            var len = 0
            val buffer = ByteArray(1024)
            // Copies the value in 1024-byte chunks until read returns -1 at end of stream.
            len = bsr.read(buffer)
            while (len != -1) {
                baos.write(buffer, 0, len)
                APiLogger.d("CacheManager", "getCaching $len")
                len = bsr.read(buffer)
            }
            // Decoded as UTF-8, the same encoding putCache writes; any exception above leaves
            // content null.
            content = String(baos.toByteArray())
            APiLogger.d("CacheManager", "getCache, end $content")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (fo != null) {
                    fo.close()
                }

                baos.close()
                if (bsr != null) {
                    bsr.close()
                }

                APiLogger.d("CacheManager", "getCache, finish")
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return content
    }

    fun putCache(str: String?, value: String) {
        // Null or empty keys and empty values are ignored.
        if (str != null && !str.isEmpty() && !value.isEmpty()) {
            val mDiskCache = mDiskCache ?: return
            APiLogger.d("CacheManager", "putCache key:$str")
            val key = md5(str) ?: return
            val buffer = Buffer()
            var fo: Sink? = null
            var editor: DiskLruCache.Editor? = null

            try {
                // edit returns null while another edit of the same entry is open, so a concurrent
                // write for that key is skipped.
                editor = mDiskCache.edit(key) ?: return
                APiLogger.d("CacheManager", "Cache start")
                val bytes = value.toByteArray()
                val byteArrayInputStream = ByteArrayInputStream(bytes)
                var len = 0
                var temp = ByteArray(2048)
                len = byteArrayInputStream.read(temp)
                fo = editor.newSink(0)
                while (len != -1) {
                    buffer.write(temp, 0, len)
                    // Each chunk is written into the buffer and then moved out to the sink, so the
                    // buffer is empty before the next read.
                    fo?.write(buffer, len.toLong())
                    APiLogger.d("CacheManager", "Caching $len")
                    len = byteArrayInputStream.read(temp)
                }
                // Commit publishes the entry to readers, and flush pushes the journal to disk.
                editor.commit()
                mDiskCache.flush()
                APiLogger.d("CacheManager", "Cache end")
            } catch (e: Throwable) {
                e.printStackTrace()
                // Aborting releases the entry so a partial value never becomes readable.
                runCatching { editor?.abort() }
            } finally {
                if (fo != null) {
                    try {
                        buffer.clear()
                        buffer.close()
                        fo.flush()
                        fo.close()

                        APiLogger.d("CacheManager", "Cache Finish Close")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

            }

        }
    }

    fun putCacheAsync(key: String?, value: String) {
        // Each call starts its own thread, so writes for the same key may finish in any order.
        Thread { putCache(key, value) }.start()
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: CacheManager? = null

        private fun getDiskCacheDir(context: Context, uniqueName: String): File {
            val cachePath = context.cacheDir.path
            return File(cachePath + File.separator + uniqueName)
        }

        /**
         * Renders the 16-byte digest as 32 lowercase hex characters; the zero pad keeps two digits
         * per byte, so byte 10 becomes "0a" and byte -1, masked to 255, becomes "ff".
         */
        fun md5(string: String): String? {
            val hashBytes: ByteArray
            try {
                hashBytes = MessageDigest.getInstance("MD5").digest(string.toByteArray(charset("UTF-8")))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return null
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                return null
            }

            val hex = StringBuilder(hashBytes.size * 2)
            for (b in hashBytes) {
                val v = b.toInt() and 0xFF
                if (v < 16) {
                    hex.append("0")
                }
                hex.append(Integer.toHexString(v))
            }
            return hex.toString()
        }

        /**
         * Double-checked locking on the volatile field builds one instance; only the first
         * caller's context is used.
         */
        fun getInstance(context: Context): CacheManager? {
            if (instance == null) {
                synchronized(CacheManager::class.java) {
                    if (instance == null) {
                        instance = CacheManager(context)
                    }
                }
            }
            return instance
        }
    }
}
