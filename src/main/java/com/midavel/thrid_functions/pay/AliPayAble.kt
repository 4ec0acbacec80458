/*
 * Wraps the Alipay SDK for payment, version lookup and an install check. SDK calls run on the IO
 * dispatcher, and results come back through callbacks on the main thread. pay and version both
 * launch in a scope bound to one Job, so cancel stops pending work. After cancel, later launches
 * on the same instance do not run.
 */
package com.midavel.thrid_functions.pay

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliPayAble: CoroutineScope {

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    fun cancel() {
        job.cancel()
    }

    fun pay(activity: Activity, order: String,payEnv:Int, onResult:(Map<String,String>) -> Unit) {
        launch {
            // 1 selects the sandbox environment
            if (payEnv == 1) {
                // The environment is set again before every payment, so each call uses the payEnv
                // it was given.
                EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
            } else {
                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE)
            }
            val result = doPayTask(activity, order)
            //切回主线程回调结果
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        }
    }

    private suspend fun doPayTask(activity: Activity, orderInfo: String): Map<String, String> {
        return withContext(Dispatchers.IO) {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            // A null result becomes an empty map, so onResult never receives null.
            return@withContext result?: mapOf()
        }
    }

    fun version(activity: Activity, onResult:(String) -> Unit) {
        launch {
            val version = doGetVersionTask(activity)
            //切回主线程回调结果
            withContext(Dispatchers.Main) {
                onResult(version)
            }
        }
    }

    suspend fun doGetVersionTask(activity: Activity): String {
        return withContext(Dispatchers.IO) {
            val alipay = PayTask(activity)
            // A null version becomes an empty string.
            return@withContext alipay.version?: ""
        }
    }

    fun isAliPayInstalled(activity: Activity): Boolean {
        val uri = Uri.parse("alipays://")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Asks which activities handle the alipays scheme. A null package manager and an empty
        // list both make the method return false.
        val list = activity.packageManager?.queryIntentActivities(
            intent,
            PackageManager.GET_RESOLVED_FILTER
        )
        return list != null && list.size > 0
    }
}
