/*
 * Manages a downloaded replacement .so for the Flutter hot fix. updateSo accepts a new HotFixInfo
 * only if it targets the current app version and, when a cached info exists, has a higher
 * soVersion; it then downloads the file to info.soFilePath. On download success, a background
 * thread checks the MD5, records the file size and saves the info. At startup,
 * isNeedHotFixWhenRestart and appLibSoFile read the saved info, require an arm64 device and a
 * matching target version, and return the file only when it exists with the recorded size.
 */
package com.midavel.hot_fix

import android.app.Application
import android.content.Context
import android.util.Log
import com.midavel.download.manager.OKDownLoadManager
import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestImpl
import com.midavel.download.request.DownloadRequestListener
import com.midavel.download.utils.DownloadUtil
import com.midavel.hot_fix.model.HotFixInfo
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.Prefs
import java.io.File
import kotlin.concurrent.thread

class FlutterHotFixFileProvider constructor(
    val context: Application,
    internal val localControl: HotFitLocalControl
) : HotFixFileProvider() {

    /**
     * Filled by downloadSoFile and read by the download listener to find the HotFixInfo a finished
     * request belongs to, keyed by request id.
     */
    internal val hotFixInfoList: HashMap<String, HotFixInfo> = HashMap()
    private val appVersionName = AppUtil.getAppVersionName(context)
    private val soRootPath = context.getDir("libs", Context.MODE_PRIVATE).absolutePath

    private val downloadManager = OKDownLoadManager(object : DownloadRequestListener {
        override fun onSuccess(request: DownloadRequest) {
            super.onSuccess(request)
            // MD5 hashing runs off the callback thread. An unknown request id saves nothing.
            // fileSize is written only after the MD5 matches, and checkLocalHotFixInfo later
            // compares against it.
            thread {
                val file = File(request.filePathName)
                val info = hotFixInfoList[request.id] ?: return@thread
                if (checkDownloadFile(file, info)) {
                    info.fileSize = file.length()
                    localControl.saveHotFixInfo(info)
                }
            }
        }
    })

    companion object {
        private var instance: FlutterHotFixFileProvider? = null
        // The first call's Application and a Prefs-backed cache control are kept for every later
        // call.
        fun instance(context: Application): FlutterHotFixFileProvider {
            if (instance == null) {
                instance = FlutterHotFixFileProvider(
                    context,
                    HotFitLocalCatchControlImpl(context, Prefs.with(context))
                )
            }
            return instance!!
        }
    }

    override fun isNeedHotFixWhenRestart(): Boolean {
        // Devices that are not arm64 always get false, whatever the cached info says.
        return if (FlutterHotFixUtils.checkAbiIs64()) {
            Log.i("FlutterHotFix_Provider", "设备的CPU  arm64V8a  可以执行热修复")
            checkInfoTargetVersion(localControl.getHotFixInfo())
        } else {
            Log.e("FlutterHotFix_Provider", "设备的CPU 非 arm64V8a 不支持热修复")
            false
        }
    }

    override fun appLibSoFile(context: Context): File? {
        try {
            // Any failure here, including missing cached info, is logged and turns into null, so
            // the caller simply gets no patch file.
            val info = localControl.getHotFixInfo() ?: throw HotFixError.NotCatchInfo
            if (!checkInfoTargetVersion(info)) return null
            val file = checkLocalHotFixInfo(info) ?: return null
            return file.absoluteFile
        } catch (e: Throwable) {
            Log.e("FlutterHotFix_Provider", "获取So文件失败 ${e.message}", e)
            return null
        }
    }

    override fun updateSo(info: HotFixInfo) {
        // Rejected configs are only logged; nothing is downloaded or saved.
        if (checkNewInfoCanUse(info)) downloadSoFile(info)
        else Log.e("FlutterHotFix_Provider", "热修复配置不可用")
    }

    private fun soFileName(info: HotFixInfo) = "${info.md5}_${info.soVersion}.so"

    private fun soFilePath(info: HotFixInfo) = "$soRootPath${File.separator}${soFileName(info)}"

    private fun checkNewInfoCanUse(newInfo: HotFixInfo): Boolean {
        val cacheInfo = localControl.getHotFixInfo()
        return if (cacheInfo == null) {
            // With no cached info, only the version match is needed. Otherwise the soVersion must
            // rise strictly: cached 3 and new 3 is rejected, while new 4 with a matching target
            // version is accepted.
            newInfo.targetAppVersion.contains(appVersionName)
        } else {
            if (cacheInfo.soVersion < newInfo.soVersion && newInfo.targetAppVersion.contains(appVersionName)) {
                true
            } else {
                false
            }
        }

    }

    private fun downloadSoFile(info: HotFixInfo) {
        val request = DownloadRequestImpl()
        request.url = info.downloadUrl
        request.filePathName = info.soFilePath
        request.isCover = true
        downloadManager.add(request)
        // Recorded under the request id so the success listener can map the finished download back
        // to this info.
        hotFixInfoList[request.id] = info
    }

    private fun checkInfoTargetVersion(hotFixInfo: HotFixInfo?): Boolean {
        return try {
            if (hotFixInfo == null) throw HotFixError.NotCatchInfo
            Log.i("FlutterHotFix_Provider", "更新版本号: ${hotFixInfo.targetAppVersion} 当前版本号: $appVersionName")
            // The current version name must be contained in targetAppVersion; otherwise a typed
            // error is thrown and caught below, giving false.
            if (hotFixInfo.targetAppVersion.contains(appVersionName)) true
            else throw HotFixError.TargetVersionError
        } catch (e: Throwable) {
            Log.e("FlutterHotFix_Provider", "缓存热修复配置校验失败: ${e.message}", e)
            false
        }
    }

    /**
     * Returns true only when the file exists and its MD5 equals hotFixInfo.md5. A mismatch carries
     * both hashes in the error, and any failure is logged and yields false.
     */
    internal fun checkDownloadFile(file: File, hotFixInfo: HotFixInfo): Boolean {
        return try {
            if (file.exists()) {
                val md5 = DownloadUtil.md5ForFile(file)
                if (md5 == hotFixInfo.md5) true
                else throw HotFixError.Md5Error("$md5/${hotFixInfo.md5}")
            } else {
                throw HotFixError.NotExists
            }
        } catch (e: Throwable) {
            Log.e("FlutterHotFix_Provider", "so文件下载后校验: ${e.message}", e)
            false
        }
    }

    private fun checkLocalHotFixInfo(hotFixInfo: HotFixInfo): File? {
        return try {
            val file = File(hotFixInfo.soFilePath)
            if (file.exists()) {
                // The length must equal the fileSize saved after MD5 verification; any difference
                // rejects the file.
                if (file.length() != hotFixInfo.fileSize) {
                    throw HotFixError.SizeError
                }
                file
            } else throw HotFixError.NotExists
        } catch (e: Throwable) {
            Log.e("FlutterHotFix_Provider", "本地so文件检查失败: ${e.message}", e)
            null
        }
    }
}
