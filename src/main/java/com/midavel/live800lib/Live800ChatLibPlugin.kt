/*
 * Bridges Flutter calls on the "live_800_chat_lib" method channel to the live-chat SDK's
 * LIVManager, and lets native code reach the same logic through two wrapper methods. The
 * application context and a weak reference to the current activity live in the companion object,
 * so every plugin instance shares them. Engine attachment, registerWith or configSdkForNative set
 * that state, and the activity callbacks update it. onMethodCall needs the context before it does
 * anything. setSDKConfig initialises the SDK with credentials, while startService turns the call's
 * argument map into JSON and builds the user info on the UI thread.
 */
package com.midavel.live800lib

import android.app.Activity
import android.content.Context
import android.src.main.kotlin.com.nba.live800lib.ManiFestParameter
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.annotation.NonNull

import com.lornetec.live800lib.live800sdk.request.LIVTheme
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo
import com.lornetec.live800lib.live800sdk.request.RequestInfo
import com.lornetec.live800lib.live800sdk.request.RoutingInfo
import com.lornetec.live800lib.live800sdk.sdk.LIVManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

/** Live800ChatLibPlugin */
public class Live800ChatLibPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

  /** 让 native 代码直接调用 flutter 中的 startService 方法启动客服
   *
   * @param jsonMap
   * {
   *     "name": "",
   *     "gender":"",
   *     "userId":"",
   *
   * } 使用 Map 对象进行 JSON 的封装
   */
  fun startServiceForNative(jsonMap : Map<String,Any>,result : Result){
    // Builds a synthetic MethodCall so native callers go through the same dispatch; jsonMap
    // becomes call.arguments, which the startService branch converts to JSON.
    onMethodCall(MethodCall("startService",jsonMap),result)
  }

  /** 让 native 代码直接调用 flutter 中的 SDK 的配置逻辑
   *
   */
  fun configSdkForNative(activity: Activity, result: Result){
    // AndroidManifest 配置值读取
    ManiFestParameter.initParameter(activity)
    // Setting the shared context and activity here lets onMethodCall pass its context check and
    // lets startService find an activity even without engine or activity callbacks.
    applicationContext = activity.applicationContext
    activeAtyRef = WeakReference(activity)
    // Proceeds only when all three manifest values are non-empty; the empty argument map is enough
    // because setSDKConfig reads the same manifest values again.
    if (ManiFestParameter.live800_appKey.isNotEmpty() && ManiFestParameter.live800_serverUrl.isNotEmpty()
            && ManiFestParameter.live800_appSecret.isNotEmpty()
            ) {
      onMethodCall(MethodCall("setSDKConfig",mapOf<String,Any>()),result)
    } else {
      // The message carries the values that were read, so the caller can tell which one was empty.
      result.error("SDKConfigFailed", "appKey = ${ManiFestParameter.live800_appKey } serverUrl =  ${ManiFestParameter.live800_serverUrl } "
              + "appSecret =  ${ManiFestParameter.live800_appSecret}", null)
      return
    }
  }

  /**
   * The activity is held weakly so the plugin does not keep it alive after it is destroyed.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activeAtyRef = WeakReference(binding.activity)
  }

  /**
   * While detached for a configuration change, startService answers "Activity not available" until
   * reattachment.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    activeAtyRef = null
  }

  override fun onDetachedFromActivity() {
    activeAtyRef = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activeAtyRef = WeakReference(binding.activity)
  }


  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side.
    val channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "live_800_chat_lib")
    // A fresh instance handles calls, which works because all state lives in the companion object.
    channel.setMethodCallHandler(Live800ChatLibPlugin())
    applicationContext = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    // The context comes from onAttachedToEngine, registerWith or configSdkForNative; without one,
    // every method is rejected.
    if (applicationContext == null) {
      result.error("UNAVAILABLE", "Application context not available.", null);
      return
    }

    if (call.method == "setSDKConfig") {
      // AndroidManifest 配置值读取
      val context: Context = applicationContext!!
      ManiFestParameter.initParameter(context)

      var s_appKey: String
      var s_serverUrl: String
      var s_appSecret: String

      // Manifest values take precedence; call arguments are used only if any manifest value is
      // empty, and a missing argument becomes "".
      if (ManiFestParameter.live800_appKey.isNotEmpty() && ManiFestParameter.live800_serverUrl.isNotEmpty()
              && ManiFestParameter.live800_appSecret.isNotEmpty()
              ) {
        s_appKey = ManiFestParameter.live800_appKey
        s_serverUrl = ManiFestParameter.live800_serverUrl
        s_appSecret = ManiFestParameter.live800_appSecret
      } else {
        Log.i("SDKConfigFailed", "manifest 配置读取失败 使用用户数据")

        // AndroidManifest 配置值读取失败 转为使用用户传值
        s_appKey = call.argument("appKey") ?: ""
        s_serverUrl = call.argument("serverUrl") ?: ""
        s_appSecret = call.argument("appSecret") ?: ""
      }

      // The SDK is initialised before the credentials and options are applied.
      LIVManager.init(applicationContext)
      LIVManager.setAppKey(s_appKey)
      LIVManager.setServerUrl(s_serverUrl)
      LIVManager.setAppSecret(s_appSecret)
      Log.i("Live800ChatLibPlugin", "setVideoEnable")
      LIVManager.setSendVideoEnable(true)
      LIVManager.setSendVoiceEnable(true)

      Log.i("Live800ChatLibPlugin", "not light")
      // White navigation bar with a black title.
      val theme = LIVTheme()
      theme.setLIVNavigationBarColor("#FFFFFF")
      theme.setLIVNavigationTitleColor("#000000")
      LIVManager.setTheme(theme)

      result.success(null)
    }
    else if (call.method == "startService") {
      // Null if no activity was attached, it was cleared on detach, or it was garbage collected.
      val activeAty: Activity? = if (activeAtyRef != null) activeAtyRef!!.get() else null
      if (activeAty == null) {
        result.error("UNAVAILABLE", "Activity not available.", null)
        return;
      }
      // The SDK start runs on the UI thread, and success is reported afterwards even if parsing
      // failed, since that case only shows a toast.
      activeAty.runOnUiThread {
        // Arguments that are not a map yield null, which later becomes "{}".
        startServiceRequireMainThread(activeAty, (call.arguments as? Map<*, *>)?.let { JSONObject(it).toString() })
        result.success(null);
      }
    }
    else {
      result.notImplemented()
    }
  }

  private fun startServiceRequireMainThread(activeAty: Activity, chatInfoJsonArg: String?) {
    // A null or empty argument is parsed as "{}", giving a LIVUserInfo with no fields set.
    val json = if (TextUtils.isEmpty(chatInfoJsonArg)) "{}" else chatInfoJsonArg;
    val userInfo = LIVUserInfo()
    try {
      val jsonObject = JSONObject(json)
      // userId wins over guestId: {"userId":"u1","guestId":"g1"} sets only userId, while
      // {"userId":"","guestId":"g1"} sets guestId.
      val userId = jsonObject.optString("userId", null)
      val guestId = jsonObject.optString("guestId", null)
      if (TextUtils.isEmpty(userId)) {
        if (!TextUtils.isEmpty(guestId)) userInfo.guestId = guestId
      } else {
        userInfo.userId = userId
      }
      // optString with a null fallback assigns null for any missing key.
      val name = jsonObject.optString("name", null)
      val gender = jsonObject.optString("gender", null)
      val mobileNo = jsonObject.optString("mobileNo", null)
      val memo = jsonObject.optString("memo", null)
      userInfo.name = name
      userInfo.gender = gender
      userInfo.mobileNo = mobileNo
      userInfo.memo = memo
      // Routing and request info are attached only when the key holds a JSON object.
      val routingInfoJsonObj = jsonObject.optJSONObject("routingInfo")
      val requestInfoJsonObj = jsonObject.optJSONObject("requestInfo")
      if (routingInfoJsonObj != null) {
        val routingInfo = RoutingInfo()
        val operatorId = routingInfoJsonObj.optString("operatorId", null)
        val skillId = routingInfoJsonObj.optString("skillId", null)
        routingInfo.operatorId = operatorId
        routingInfo.skillId = skillId
        userInfo.setRoutingInfo(routingInfo)
      }
      if (requestInfoJsonObj != null) {
        val requestInfo = RequestInfo()
        val ip = requestInfoJsonObj.optString("ip", null)
        val enterUrl = requestInfoJsonObj.optString("enterUrl", null)
        val referrer = requestInfoJsonObj.optString("referrer", null)
        requestInfo.ip = ip
        requestInfo.enterUrl = enterUrl
        requestInfo.referrer = referrer
        userInfo.requestInfo = requestInfo
      }
    } catch (e: JSONException) {
      // On malformed JSON nothing is passed to the SDK and the chat is not started.
      Log.e("Live800", "startService: Parse chatInfo json failed.");
      Toast.makeText(activeAty, "startService: Parse chatInfo json failed.", Toast.LENGTH_SHORT).show()
      return
    }
    LIVManager.startService(activeAty, userInfo)
  }

  /**
   * Nothing is released here; the shared context and activity reference remain set.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }

  /**
   * Static state shared by all plugin instances and by native callers.
   */
  companion object {
    @JvmStatic
    var applicationContext: Context? = null
    @JvmStatic
    var activeAtyRef: WeakReference<Activity>? = null

    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      val channel = MethodChannel(registrar.messenger(), "live_800_chat_lib")
      channel.setMethodCallHandler(Live800ChatLibPlugin())
      applicationContext = registrar.context().getApplicationContext()
      activeAtyRef = WeakReference(registrar.activity())

      //AndroidManifest 配置值读取
      val context: Context = registrar.context()
      ManiFestParameter.initParameter(context)
    }
  }
}
