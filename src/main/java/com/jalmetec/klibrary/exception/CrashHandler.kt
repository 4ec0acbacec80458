/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the handler
 * it replaced. Callers get the single instance from getInstance and must call init with a Context
 * first. On a crash it shows a toast from a helper thread, flushes Store, and gathers Build fields
 * into crashInfo. It then waits three seconds and kills the process.
 */
package com.jalmetec.klibrary.exception

import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Process
import android.util.Log
import android.widget.Toast
import com.jalmetec.library.cache.Store
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeoutException

/**
 * 异常处理
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * The handler installed before init; it is used only when handleException declines, which
     * happens for a null throwable.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var context: Context? = null

    private val tag: String = CrashHandler::class.java.simpleName
    /**
     * Insertion-ordered map from info key to text; collecting again overwrites the same keys
     * instead of adding new entries.
     */
    private val crashInfo = LinkedHashMap<String, String>()
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS", Locale.CHINA)

    companion object {

        private var instance: CrashHandler? = null

        @JvmStatic
        fun getInstance(): CrashHandler {
            // Double-checked lazy creation under the class lock, so that concurrent first calls
            // share a single instance.
            if (instance == null) {
                synchronized(CrashHandler::class.java) {
                    if (instance == null) instance = CrashHandler()
                }
            }
            return instance!!
        }
    }


    /**
     * 初始化，注册Context对象，
     * 获取系统默认的UncaughtException处理器，
     * 设置该CrashHandler为程序的默认处理器
     *
     * @param ctx
     */
    fun init(ctx: Context?) {
        context = ctx
        // Must be read before being replaced, otherwise the previous handler would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }


    override fun uncaughtException(thread: Thread, e: Throwable?) {
        // A TimeoutException on the FinalizerWatchdogDaemon thread is ignored completely: there is
        // no toast, no delegation and no kill, so the process keeps running.
        if (thread.name != "FinalizerWatchdogDaemon" || e !is TimeoutException) {
            // handleException returns false only for a null throwable, so delegation happens only
            // then, and only if a previous handler exists. Every non-null throwable takes the
            // sleep-and-kill path.
            if (!handleException(e) && null != defaultHandler) {
                defaultHandler?.uncaughtException(thread, e)
            } else {
                try {
                    // Gives the toast thread about three seconds to show its message before the
                    // process ends.
                    Thread.sleep(3000L)
                } catch (e1: InterruptedException) {
                    Log.e(tag, "error : ", e1)
                }
                // Ends the process, so nothing after this point runs.
                Process.killProcess(Process.myPid())
                System.exit(1)
            }
        }
    }

    private fun handleException(throwable: Throwable?): Boolean {
        if (throwable == null) return false
        // 在单独的线程中弹出异常提示
        object : Thread() {
            override fun run() {
                Looper.prepare()
                throwable.printStackTrace()
                if (context != null) {
                    Toast.makeText(context, "程序出现异常.", Toast.LENGTH_LONG).show()
                }
                Looper.loop()
            }
        }.start()

        try {
            // An exception thrown by Store.flush or collectDeviceInfo is swallowed, and the method
            // still returns true.
            Store.flush()
            collectDeviceInfo(context)
        } catch (ex: Exception) {
            throwable.printStackTrace()
        }
        return true
    }


    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    fun collectDeviceInfo(ctx: Context?) {
        try {
            crashInfo["versionName"] = ""
            crashInfo["versionCode"] = ""
        } catch (e: Exception) {
            Log.e(tag, "an error occured when collect package info", e)
        }

        // Reads every declared field of Build reflectively as a static field (null receiver). A
        // field that cannot be read or holds null is logged and skipped, so one failure does not
        // stop the rest.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                crashInfo[field.name] = field.get(null).toString()

            } catch (e: Exception) {
                Log.e(tag, "an error occured when collect crash info", e)
            }

        }
    }

}
