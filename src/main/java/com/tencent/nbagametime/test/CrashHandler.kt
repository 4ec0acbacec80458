/*
 * Installs itself as the process-wide uncaught exception handler and keeps the handler it
 * replaced. On a crash, a new thread collects the package version and the Build fields into a
 * shared map. It then writes that map and the stack trace chain to a timestamped file under the
 * app's external files directory. Meanwhile the crashing thread waits, hands the crash to the
 * previous handler and kills the process. getCrashInfo lists the saved files.
 */
package com.tencent.nbagametime.test

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashHandler : Thread.UncaughtExceptionHandler {
    lateinit var application: Application
    private val context: Context
        get() {
            return application.applicationContext
        }
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private val TAG = "CrashHandler"
    /**
     * collectDeviceInfo fills this map and saveCrashInfo2File reads it; keys repeat between
     * crashes, so later values overwrite earlier ones.
     */
    private val collectInfo = mutableMapOf<String, String>() //用来存储设备信息
    private val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS", Locale.CHINA)//用于格式化日期,作为日志文件名的一部分

    private fun getCrashInfoCachePath(): String {
        return application.applicationContext.getExternalFilesDir("crashLog")?.absolutePath + "/crash/"
    }

    /**
     * Must run before any crash is handled, since application is lateinit and reading it earlier
     * throws.
     */
    fun init(app: Application) {
        this.application = app
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * The file is written on a separate thread; the sleep gives that thread up to 3 seconds
     * before the previous handler runs and the process is killed.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable?) {
        // The report is gathered and written on this new thread while the crashing thread sleeps
        // below.
        object : Thread() {
            override fun run() {
                handleException(ex)
            }
        }.start()
        try {
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            Log.e(TAG, "error : ", e)
        }
        // The replaced handler, if any, still receives the crash after the wait.
        defaultHandler?.uncaughtException(thread, ex)
        // Ends the process here as well, which covers a missing previous handler or one that
        // returns.
        android.os.Process.killProcess(android.os.Process.myPid())  //退出程序
        System.exit(1)
    }


    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        try {
            // Order matters: device info must be collected first, because saving reads
            // collectInfo.
            collectDeviceInfo(context)
            saveCrashInfo2File(ex)
        } catch (e: Exception) {
            ex.printStackTrace()
        }
        return true
    }

    private fun collectDeviceInfo(ctx: Context?) {
        try {
            if (ctx != null) {
                val pm = ctx.packageManager
                val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
                // A null or empty version name is stored as the text null.
                val versionName: String = if (pi.versionName.isNullOrEmpty()) "null" else pi.versionName!!
                collectInfo["versionName"] = versionName
                collectInfo["versionCode"] = pi.versionCode.toString()
            }
            // Build's fields are static, so get(null) reads them; each field has its own try, so
            // one failure does not stop the rest.
            val fields = Build::class.java.declaredFields
            for (field in fields) {
                try {
                    field.isAccessible = true
                    collectInfo[field.name] = field.get(null).toString()
                } catch (e: Exception) {
                    Log.e(TAG, "an error occured when collect crash info", e)
                }

            }
        } catch (e: Exception) {
            Log.e(TAG, "an error occured when collect package info", e)
        }

    }

    private fun saveCrashInfo2File(ex: Throwable): String? {
        val sb = StringBuffer()
        // Report layout: one key=value line per collected entry, then the stack trace text.
        for ((key, value) in collectInfo) {
            sb.append("$key=$value\n")
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        var cause: Throwable? = ex.cause
        // Each cause in the chain also gets its own full trace, appended after the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        sb.append(writer.toString())
        if (context == null) {
            return null
        }
        try {
            val time = System.currentTimeMillis()
            // The name joins the formatted time and the epoch milliseconds:
            // crash-<yyyy-MM-dd_HH-mm-ss.SSS>-<millis>.log.
            val fileName = "crash-${formatter.format(Date())}-$time.log"

            val path = getCrashInfoCachePath()
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val fos = FileOutputStream(path + fileName)
            // use closes the stream even if the write throws; the exception then reaches the catch
            // below and null is returned.
            fos.use { it.write(sb.toString().toByteArray()) }
            Log.i(TAG, "saveCrashInfo2File: $sb")
            return fileName
        } catch (e: Exception) {
            Log.e(TAG, "an error occured while writing file...", e)
        }
        return null
    }

    fun getCrashInfo(): Array<File> {
        val path = getCrashInfoCachePath()
        val dir = File(path)
        // listFiles gives null when the directory does not exist yet, so an empty array is
        // returned instead.
        return dir.listFiles() ?: arrayOf()
    }
}
