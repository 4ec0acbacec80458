/*
 * Drives opening a uni-app module from Base64-encoded launch parameters. parseParams decodes them,
 * and fetchUniAppVersion compares the requested build code with the installed one. It then opens
 * the existing module, releases an already downloaded package, or starts a download. The download
 * listener carries control onward: success calls releaseWgt, whose callback leads to onWgtCanUse,
 * which publishes the module info with its launch configuration. Results reach observers only
 * through the LiveData fields openUniAppInfo, progress, needDownload and error. uniAppVersionInfo
 * is shared state set by fetchUniAppVersion, so that call must come before any download callback
 * or currentVersion.
 */
package com.tencent.nbagametime.component.uniapp.viewmodel

import android.app.Application
import android.util.Base64
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestListener
import com.midavel.uniapp.UniAppHelper
import com.midavel.uniapp.UniWgtDownloader
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.bean.uniapp.OpenUniAppInfo
import com.tencent.nbagametime.bean.uniapp.UniVersionInfo
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.nba.manager.login.LoginManager

import io.dcloud.feature.unimp.config.UniMPOpenConfiguration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class UniAppViewModel(val application: Application) : ViewModel() {
    lateinit var uniAppVersionInfo: UniVersionInfo

    //  可打开的模块信息
    val openUniAppInfo = MutableLiveData<Pair<OpenUniAppInfo, UniMPOpenConfiguration>>()

    //  下载进度
    val progress = MutableLiveData<Pair<Int, Int>>()

    //  app没有下载启动
    val needDownload = MutableLiveData<Boolean>()

    //  业务错误
    val error = MutableLiveData<Throwable>()

    /**
     * Listener methods turn download events into LiveData updates; onCancel adds nothing beyond
     * the default.
     */
    val downloader = UniWgtDownloader(object : DownloadRequestListener {
        override fun onCancel(request: DownloadRequest) {
            super.onCancel(request)
        }

        override fun onStart(request: DownloadRequest) {
            super.onStart(request)
            Log.e("UniApp##", "开始下载 ${uniAppVersionInfo.appId}")
            ToastUtils.showLongToast("开始下载")
        }

        override fun onSuccess(request: DownloadRequest) {
            Log.e("UniApp##", "下载成功 ${uniAppVersionInfo.appId}")
            releaseWgt(uniAppVersionInfo.downloadPath, uniAppVersionInfo.appId)
        }

        override fun onProcess(taskId: String, currentOffset: Long, totalLength: Long) {
            Log.i("UniApp##", "$currentOffset --- $totalLength")
            // Skips updates when the total length is not positive, which also avoids dividing by
            // zero.
            if (totalLength > 0) {
                // Scales progress to per-mille, multiplying in Long before dividing so precision
                // is not lost; e.g. 3,000,000 of 12,000,000 bytes gives 250, posted as 250 to
                // 1000.
                val current = (currentOffset * 1000 / totalLength).toInt()
                GlobalScope.launch(Dispatchers.Main) {
                    progress.value = current to 1000
                }
            }
        }

        // Any download failure is surfaced as DownloadError; the original exception is only
        // logged.
        override fun onError(request: DownloadRequest, e: Throwable) {
            Log.i("UniApp##", "下载失败", e)
            GlobalScope.launch(Dispatchers.Main) {
                error.value = UniAppBusinessError.DownloadError()
            }
        }

        // Uses the same 1000 denominator as onProcess, so observers see a full bar.
        override fun finished(request: DownloadRequest) {
            GlobalScope.launch(Dispatchers.Main) {
                progress.value = 1000 to 1000
            }
        }

    })

    //  解析参数
    companion object {
        // Decodes Base64 to a JSON string and maps it to UniVersionInfo with Gson. Any exception
        // in either step is logged and becomes null, which fetchUniAppVersion reports as
        // ParamsParseError.
        fun parseParams(data: String): UniVersionInfo? {
            return try {
                val jsonStr = String(Base64.decode(data, Base64.DEFAULT))
                Log.e("UniApp##", "开启参数 $jsonStr")
                Gson().disableHtmlEscapingInstance().fromJson(jsonStr, UniVersionInfo::class.java)
            } catch (e: Exception) {
                Log.e("UniApp##", "UniApp参数解析失败", e)
                null
            }
        }
    }


    /**
     * Reads the installed name and code for the current appId, so uniAppVersionInfo must already
     * be set.
     */
    fun currentVersion(): String {
        val info = UniAppHelper.getAppVersionInfo(uniAppVersionInfo.appId)
        return "版本:" + info?.getString("name") + " build:" + info?.getInt("code")
    }


    fun fetchUniAppVersion(info: UniVersionInfo?) {
        // Null info means parameter parsing failed.
        if (info == null) {
            error.value = UniAppBusinessError.ParamsParseError()
        } else {
            // Stores the info and fills in its downloadPath before any branch, because both the
            // download path and the release path read it.
            uniAppVersionInfo = info
            info.downloadPath = UniAppHelper.getAppPathDownloadPath(application, info.appId ?: "")

            //  获取当前版本
            val oldVersion = try {
                // -1 stands for no installed version, whether the lookup returns null or throws,
                // and always forces a download below.
                UniAppHelper.getAppVersionInfo(uniAppVersionInfo.appId)?.getInt("code")
                    ?: -1
            } catch (e: Exception) {
                -1
            }


            Log.e("UniApp##", "UniApp 版本号 old $oldVersion new \$${uniAppVersionInfo.code}")

            //  版本对比 相同不需要更新
            if (oldVersion == -1 || uniAppVersionInfo.code > oldVersion) {
                Log.i("UniApp##", "开始下载: 老版本信息:$oldVersion  新版本:${uniAppVersionInfo}")
                //  需要更新，开始下载
                downloadUniApp()
            } else {
                //判断当前app是否wgt包
                val isWgt = UniAppHelper.isExistsApp(uniAppVersionInfo.appId)
                // The order matters: an existing module opens directly with an empty path, a
                // downloaded but unreleased package is released, and only otherwise is the package
                // downloaded again.
                when {
                    isWgt -> {
                        //  向外opening
                        openUniAppInfo.value = OpenUniAppInfo(
                            "", uniAppVersionInfo.appId
                        ) to buildStartParams()
                    }
                    UniAppHelper.isAppDownloaded(
                        application,
                        uniAppVersionInfo.appId
                    ) -> {
                        //  wgt包，但是未解压
                        releaseWgt(
                            UniAppHelper.getAppPathDownloadPath(application, uniAppVersionInfo.appId),
                            uniAppVersionInfo.appId
                        )
                    }
                    else -> {
                        Log.i("UniApp##", "开始下载: 老版本信息:$oldVersion  新版本:${uniAppVersionInfo}")
                        //  开始下载
                        downloadUniApp()
                    }
                }

            }
        }

    }

    private fun downloadUniApp() {
        // A second request during an active download only shows a toast and does not restart it,
        // and needDownload becomes true only when a download actually starts.
        if (downloader.isDownloading) {
            ToastUtils.showLongToast("正在下载")
        } else {
            needDownload.value = true
            downloader.downloadFile(uniAppVersionInfo.downLoadUrl, uniAppVersionInfo.downloadPath)
        }
    }

    override fun onCleared() {
        super.onCleared()
        downloader.cancelDownload()
    }

    //  uniApp 资源包释放
    private fun releaseWgt(downloadPath: String, appId: String) {
        // A true callback result leads to onWgtCanUse and a false one to ReleaseError. An
        // exception thrown by the call itself also posts ReleaseError, on the main dispatcher.
        Log.e("UniApp##", "开始解压 ${uniAppVersionInfo.appId}")
        try {
            UniAppHelper.releaseWgt(downloadPath, appId) {
                Log.e("UniApp##", "解压结果 是否成功 = $it ${uniAppVersionInfo.appId}")
                if (it) onWgtCanUse(downloadPath, appId)
                else {
                    error.value = UniAppBusinessError.ReleaseError()
                }
            }
        } catch (e: Exception) {
            Log.e("UniApp##", "uniApp 解压失败", e)
            GlobalScope.launch(Dispatchers.Main) {
                error.value = UniAppBusinessError.ReleaseError()
            }
        }

    }

    //资源包可以使用
    private fun onWgtCanUse(downloadPath: String, appId: String) {
        // Posted on the main dispatcher because LiveData.value must be set from the main thread.
        // Unlike the direct-open branch in fetchUniAppVersion, this pair carries the real download
        // path.
        GlobalScope.launch(Dispatchers.Main) {
            openUniAppInfo.value = OpenUniAppInfo(
                downloadPath, appId
            ) to buildStartParams()
        }
    }

    //  构造启动 uni 参数
    private fun buildStartParams(): UniMPOpenConfiguration {
        // The same JSONObject serves as both arguments and extraData. It holds cid only when a
        // user is logged in and is otherwise empty.
        val configuration = UniMPOpenConfiguration()
        val params = JSONObject()
        params.apply {
            if (LoginManager.isUserLogin()) {
                put("cid", LoginManager.userInfo.customId)
            }
        }
        configuration.arguments = params
        configuration.extraData = params
        return configuration
    }

}
