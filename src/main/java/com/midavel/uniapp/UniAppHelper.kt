/*
 * Wraps the DCloud uni mini-program SDK in one singleton: initApp sets up the SDK with a capsule
 * menu and a global close listener. Wgt packages reach the app's external files directory either
 * by download (downLoadWgt) or by copying from assets (openAssertWgt). They are then released to
 * the SDK run path and opened. Opened IUniMP instances are cached by appid as soft references,
 * which shutDown, shutDownAll and isAppRunning read. Per-app close callbacks only fire if initApp
 * has installed the dispatching close listener.
 */
package com.midavel.uniapp

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log

import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestListener
import com.midavel.thrid_functions.thrid.WeiBoSdk
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.common.WXException
import com.taobao.weex.common.WXModule

import io.dcloud.common.adapter.util.Logger
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.SoftReference

import org.json.JSONObject

object UniAppHelper {

    /**
     * Subdirectory passed to getExternalFilesDir; downloads, asset copies and isAppDownloaded all
     * resolve wgt files under it.
     */
    private const val WgtAppDownloadRootPath = "uniApp"

    /**
     * Key of the only menu item initApp adds, so registerMenuButton listeners can match it against
     * the name they receive.
     */
    const val MENU_BUTTON_VERSION="MENU_VERSION"
    /**
     * Created by the first downLoadWgt and reused afterwards; cancelDownload acts on this single
     * instance.
     */
    var  downloader: UniWgtDownloader? =null
    /**
     * Replaced on every downLoadWgt; the single listener forwards to whatever callback is current,
     * so events of an earlier download reach the latest caller.
     */
    var mcallback: DownloadCallBack?=null
    /**
     * Soft references let instances be collected, so get() may return null; every reader treats
     * that as not running.
     */
    var mUniMPCaches = hashMapOf<String, SoftReference<IUniMP>>()

    /**
     * Entries are removed after their first close event, so a binding fires at most once; binding
     * the same appid again replaces the earlier callback.
     */
    var closeCallBacks = hashMapOf<String, SoftReference<IUniMPOnCloseCallBack>>()

    fun bindAppCloseCallBack(appid: String, callback: IUniMPOnCloseCallBack) {
        closeCallBacks[appid] = SoftReference(callback)
    }

    fun registerMenuButton(callback: UniAppMenuButtonCallBack) {
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack { appId, name ->
            callback.onCall(appId, name)

        }
    }

    fun initApp(context: Context) {
        val list: MutableList<MenuActionSheetItem> = ArrayList()
        list.add(MenuActionSheetItem("版本信息", MENU_BUTTON_VERSION))
        Log.i("UniApp##","onCreate----")
        val config = DCSDKInitConfig.Builder()
                .setCapsule(true) //设置胶囊按钮风格
                .setEnableBackground(false)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#000000")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(list)
                .build()
        DCUniMPSDK.getInstance().initialize(context, config) { o -> Log.i("UniApp##","小程序SDK初始化完成--$o") }

        Logger.setOpen(true)
        // Dispatches each close to the bound callback and then drops it; a null or empty appid is
        // ignored.
        setUniMPOnCloseCallBack(object : IUniMPOnCloseCallBack{
            override fun onClose(appid: String?) {
                Log.i("UniApp##","uniApp退出 $appid")
                if (!appid.isNullOrEmpty()){
                    closeCallBacks[appid]?.get()?.onClose(appid)
                    // Removed even when the soft reference was already cleared and nothing was
                    // called.
                    closeCallBacks.remove(appid)

                }
            }
        })
    }
    fun bindShare(context: Activity){
        // Catches Throwable so that any Weibo init failure, Errors included, is only logged and
        // opening a wgt goes on.
        try {
            WeiBoSdk.init(context)
        }catch (e:Throwable){
            Log.e("initWeiBoErr","err",e)
        }
    }

    fun registerModule(moduleName:String,moduleClass:Class<out WXModule>){
        // 注册自定义模块或组件
        try {
            // A failed registration is only printed; the caller gets no signal.
            WXSDKEngine.registerModule(moduleName, moduleClass)
        } catch (e: WXException) {
            e.printStackTrace()
        }
    }

    fun isAppDownloaded(context: Context,appid:String):Boolean{
        val appPathDownloadPath = getAppPathDownloadPath(context, appid)
        // Only checks that the file exists, not that it is complete; isExistsApp asks the SDK
        // whether the app was released.
        val exists=File(appPathDownloadPath).exists()
        Log.i("UniApp##","$appid 文件是否存在 $exists")
        return exists

    }

    fun getAppVersionInfo(appid: String):JSONObject{
        return DCUniMPSDK.getInstance().getAppVersionInfo(appid)
    }

    fun shutDownAll(){
        // Only reachable, running instances are closed; cache entries stay in the map.
        mUniMPCaches.forEach {
            val uniMP = it.value.get()
            if (uniMP!=null&&uniMP.isRuning){
                Log.i("UniApp##","close App 是否解压 ${it.key}")
                uniMP.closeUniMP()
            }
        }
    }
    fun shutDown(appid:String){
        mUniMPCaches[appid]?.get()?.closeUniMP()
    }
    fun isAppRunning(appid: String):Boolean{
        // A missing entry and a collected reference both give false.
        return mUniMPCaches[appid]?.get()?.isRuning?:false
    }
    fun isExistsApp(appid:String):Boolean{
        val existsApp = DCUniMPSDK.getInstance().isExistsApp(appid)
        Log.i("UniApp##","$appid 是否解压 $existsApp")
        return existsApp
    }
    fun getAppPathDownloadPath(context: Context, appid:String):String{
        val exclusivefilesDir = context.getExternalFilesDir(WgtAppDownloadRootPath)
        // For appid "abc" this yields the uniApp external files directory followed by /abc.wgt.
        val filePath="${exclusivefilesDir}/$appid.wgt"
        return filePath
    }
    fun cancelDownload(){
        downloader?.cancelDownload()
    }

    /**
     * wgtName names the target file, so isAppDownloaded with the same name finds it afterwards.
     */
    fun downLoadWgt(context: Context,url:String,wgtName:String,callback: DownloadCallBack){
        mcallback=callback
        if (downloader==null){
            downloader= UniWgtDownloader(object : DownloadRequestListener{
                override fun onStart(request: DownloadRequest) {
                    super.onStart(request)
                    mcallback?.onStart()
                }
                override fun onSuccess(request: DownloadRequest) {
                    mcallback?.onSuccess(request.filePathName)
                }
                override fun onProcess(taskId:String,currentOffset:Long,totalLength:Long) {
                    mcallback?.onProgress(currentOffset,totalLength)
                }
                override fun onError(request: DownloadRequest, e: Throwable) {
                    mcallback?.onFailed(e)
                }

                override fun finished(request: DownloadRequest) {
                    mcallback?.onFinish()
                }
            })
        }
        downloader?.downloadFile(url, getAppPathDownloadPath(context, wgtName))

    }
    /**
     * 本地Wgt包启动
     */
    fun openAssertWgt(context: Context, name:String) {
        // Weibo sharing is only initialized when the context is an Activity.
        if (context is Activity){
            bindShare(context)
        }
        val externalFilesDir = context.getExternalFilesDir(WgtAppDownloadRootPath)
        val downloadFile = File(externalFilesDir, "$name.wgt")

        // The copy runs as a message posted to uiHandler, so it executes on that handler's thread
        // after the current message, copying in 1024-byte chunks.
        uiHandler.post {
            var fos: FileOutputStream?=null
            var bis:BufferedInputStream?=null
            try {

                // Reads assets/apps/<name>.wgt; a missing asset throws, is caught below, and
                // nothing is released or opened.
                val open = context.assets.open("apps/$name.wgt")
                bis = BufferedInputStream(open)
                var len = 0
                val buf = ByteArray(1024)
                fos = FileOutputStream(downloadFile)
                val bos = BufferedOutputStream(fos)
                while (bis.read(buf).also { len = it } != -1) {
                    bos.write(buf, 0, len)
                    bos.flush()
                    Log.e("UniApp##","下载小程序wgt包中... $len")
                }
                bos.flush()

                // Posted rather than called, so release starts only after the finally block has
                // closed both streams.
                uiHandler.post(Runnable {
                    releaseAndOpenWgt(downloadFile, name,context,buildStartParams())
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }finally {
                try {
                    // bos was flushed before this, so closing the underlying stream loses no
                    // buffered bytes on the success path.
                    fos?.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                try {
                    bis?.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }

    }
    fun setUniMPOnCloseCallBack(callback: IUniMPOnCloseCallBack){
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack (callback)
    }
    fun registerGlobalCallBack(callback: IOnUniMPEventCallBack ){
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(callback);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes
     * UniAppHelper.
     */
    var uiHandler = Handler()

    /**
     * OpenUniMP 小程序 或 小游戏
     */
    fun openAssertUniApp(context: Context,path:String) {
        try {
            // Open failures are printed and nothing is cached.
            var uniMP = DCUniMPSDK.getInstance().openUniMP(context,path)
            mUniMPCaches.put(uniMP.appid, SoftReference(uniMP))

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun openWgt(config: UniMPOpenConfiguration,context: Context, appId:String){
        Log.e("UniApp##","开始打开uniapp $appId")

        val mp = DCUniMPSDK.getInstance()
                .openUniMP(context, appId, config)

        // Keyed by the appid the instance reports; reopening the same app replaces the older
        // reference.
        mUniMPCaches[mp.appid]= SoftReference(mp)
    }
    fun releaseWgt(path:String,name:String,onRelease:(Boolean)->Unit){
        val configuration = UniMPReleaseConfiguration()
        Log.e("UniApp##","releaseWgtToRunPath code=$path")
        configuration.wgtPath = path
        // Only code 1 counts as success; any other code reports false to onRelease.
        DCUniMPSDK.getInstance().releaseWgtToRunPath(name, configuration) { code, pArgs ->
            Log.e("UniApp##","releaseWgtToRunPath code=$code $pArgs")
            onRelease.invoke(code==1)
        }

    }
    fun releaseAndOpenWgt(file: File, name:String,context: Context,config: UniMPOpenConfiguration){
        val configuration = UniMPReleaseConfiguration()
        Log.e("UniApp##","releaseWgtToRunPath code=${file.path}")
        configuration.wgtPath = file.path
        DCUniMPSDK.getInstance().releaseWgtToRunPath(name, configuration) { code, pArgs ->
            Log.e("UniApp##","releaseWgtToRunPath code=$code")
            // On failure nothing is opened and the caller is not told; open exceptions are only
            // logged.
            if (code==1){
                try {
                    openWgt(config,context,name)
                }catch (e:Exception){
                    e.printStackTrace()
                    Log.e("UniApp##","打开Wgt包是吧",e)
                }
            }else{
                Log.e("UniApp##","uniApp 释放wgt失败 $code")
            }
        }

    }

    private fun buildStartParams(): UniMPOpenConfiguration {
        val openConfiguration = UniMPOpenConfiguration()
        // One empty JSONObject serves as both arguments and extraData.
        val parmas = JSONObject()
        openConfiguration.arguments = parmas
        openConfiguration.extraData = parmas
        return openConfiguration
    }

}
