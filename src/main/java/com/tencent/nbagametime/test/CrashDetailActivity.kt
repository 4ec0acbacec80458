/*
 * Shows the text of one crash log file whose path arrives through the intent extra that start
 * sets. onCreate reads that extra and, when it is present, subscribes to getLog, which reads the
 * whole file and emits it as one string. The result, or a fixed message on failure, goes into the
 * detail text view.
 */
package com.tencent.nbagametime.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.R
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class CrashDetailActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, logPath: String) {
            val i = Intent(context, CrashDetailActivity::class.java)
            // The path travels under the key logPath, which onCreate reads back.
            i.putExtra("logPath", logPath)
            context.startActivity(i)
        }
    }

    var logPath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_crash)
        logPath = intent.getStringExtra("logPath")

        // A null or empty path skips the file read and shows a fixed message instead.
        if (logPath.isNullOrEmpty()) {
            findViewById<TextView>(R.id.detail).text = "为获取到日志路径"
        } else {
            getLog().ioToMain().subscribe({
                findViewById<TextView>(R.id.detail).text = it
            }) {
                findViewById<TextView>(R.id.detail).text = "日志获取异常"
            }
        }
    }

    private fun getLog(): Observable<String> {
        // flatMap delays the file read until subscription. A missing file or a read exception
        // becomes a message string, so the stream emits a value instead of an error.
        return Observable.just(Unit).flatMap {
            var file: FileInputStream? = null
            val logInfo = try {
                val log = File(logPath)
                if (!log.isFile) {
                    "日志文件不存在"
                } else {
                    file = FileInputStream(log)

                    val reader = InputStreamReader(file)
                    val buffer = CharArray(1024)

                    val sb = StringBuilder()
                    // Reads in 1024-char chunks until read returns -1 and appends only the first
                    // count chars of each chunk; a 1500-char file gives 1024, then 476.
                    var count = reader.read(buffer)
                    while (count != -1) {
                        sb.append(buffer, 0, count)
                        count = reader.read(buffer)
                    }
                    sb.toString()
                }
            } catch (e: Exception) {
                "日志获取异常"
            } finally {
                try {
                    // Close failures are swallowed so they do not replace the result already
                    // computed.
                    file?.close()
                } catch (e: Exception) {
                }
            }
            Observable.just(logInfo)
        }
    }


    fun getUserInfo(): LoginInfo {
        return AccountManager.getInstance().userInfo
    }
}
