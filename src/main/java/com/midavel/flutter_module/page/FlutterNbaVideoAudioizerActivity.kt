/*
 * Launches the video-to-audio Flutter page on its own cached engine. The route can come from news
 * and collection ids, from an argument map, or from a ready route string. Each path builds an
 * engine with app config arguments and the route, passes the engine id to the audio service
 * plugin, and starts NbaFlutterActivity with the builder attached for later rebuilding. The map
 * and route-string paths go through startFl, which also stores share and user-action callbacks in
 * NbaFlutterActivity's shared static fields.
 */
package com.midavel.flutter_module.page

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.Log

import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterPageBuilder
import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterActivity
import com.midavel.flutter_module.base.NbaFlutterFragmentActivity
import com.ryanheise.audioservice.AudioServicePlugin
import com.study.flutter_module.R

import io.flutter.embedding.android.FlutterActivity

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class FlutterNbaVideoAudioizerActivity : NbaFlutterFragmentActivity() {
    override fun getResourceId(): Int {
        return R.layout.activity_flutter_game_detail
    }
    companion object {
        const val Page_Route_Path = "Page_Route_Path"

        /**
         * 创建一个新页面
         * [context] 启动页面所使用的Context
         */
        fun nbaVideoAudioizerWithArgs(
            context: Context,
            newsId:String = "",
            hejiId:String = "",
            currTime:String =""
        ) {
            // This path never assigns NbaFlutterActivity's callbacks, so any callbacks left by an
            // earlier launch through startFl stay in place.
            val routePath = FlutterPageConfig.nbaVideoAudioizerPagePath(newsId, hejiId, currTime)
            val builder = FlutterEngineBuilder()
                .setMainArgs(MainArgumentManager.dataFlutterAppConfig())
                .setInitialRoute(routePath)
            val engineId = FlutterPageBuilder.buildEngine(builder, context)

            // 向 audio_service 注入 engine id
            AudioServicePlugin.setFlutterEngineId(engineId)

            // 记录 信息, 以备Flutter 进程被结束后 重新拉起
            val intent =
                FlutterActivity.CachedEngineIntentBuilder(NbaFlutterActivity::class.java, engineId).build(context)
            intent.putExtra("catchFlutterBuilder", builder as Serializable)

            context.startActivity(intent)
        }
        fun nbaVideoAudioizerWithParams(context: Context,
                                        map:Map<String, Any>,
                                        onShareAction: ((Context, String, String) -> Unit)?,
                                        onUserAction: ((Context, Int) -> Unit)?) {
            try {
                // The route is encoded twice. First the map becomes a JSON string, which is nested
                // as a plain string value under argument. Then the outer object is Base64-encoded
                // without line wrapping. For a map holding newsId 7, the outer JSON has routePath
                // nbaVideoAudioizer and argument set to the text {"newsId":7}, and that whole
                // object's UTF-8 bytes are encoded.
                val jsonString = JSONObject(map).toString()
                val setArgs = mapOf(
                    "routePath" to "nbaVideoAudioizer",
                    "argument" to jsonString,
                )
                val msgString = JSONObject(setArgs).toString()
                val msgUrl = Base64.encodeToString(msgString?.toByteArray(), Base64.NO_WRAP)
                startFl(context, msgUrl, onShareAction, onUserAction)
            } catch (e: JSONException) {
                Log.e("JSONError", "无法将数据转换为JSON", e)
            }
        }
        fun start(
            context: Context,
            routePath: String,
            onShareAction: ((Context, String, String) -> Unit)?,
            onUserAction: ((Context, Int) -> Unit)?) {
            startFl(context, routePath, onShareAction, onUserAction)
        }

        private fun startFl(context: Context, pageData: String,
                            onShareAction: ((Context, String, String) -> Unit)?,
                            onUserAction: ((Context, Int) -> Unit)?) {

            val builder = FlutterEngineBuilder()
                .setMainArgs(MainArgumentManager.dataFlutterAppConfig())
                .setInitialRoute(pageData)

            val engineId = FlutterPageBuilder.buildEngine(builder, context)

            // 向 audio_service 注入 engine id
            AudioServicePlugin.setFlutterEngineId(engineId)

            val intent =
                FlutterActivity.CachedEngineIntentBuilder(NbaFlutterActivity::class.java, engineId).build(context)
            // 记录 信息, 以备Flutter 进程被结束后 重新拉起
            intent.putExtra("catchFlutterBuilder", builder as Serializable)
            // These static fields are shared by every launch. Each call overwrites them, and
            // passing null clears callbacks an earlier page set. They are assigned before
            // startActivity, so they are in place when the new activity starts.
            NbaFlutterActivity.onShareAction = onShareAction
            NbaFlutterActivity.onUserAction = onUserAction
            context.startActivity(intent)

        }
    }


    override fun getMainArgs(): List<String>? = MainArgumentManager.dataFlutterAppConfig()

    var routePath: String = ""
    override fun buildInitialRoute(): String? {
        // The route is empty when the Page_Route_Path extra is absent.
        routePath = intent.getStringExtra(Page_Route_Path) ?: ""
        return routePath
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are assigned before super.onCreate, so the base class's onCreate sees these
        // values.
        isSetTheme = false
        isActFullScreen = true
        super.onCreate(savedInstanceState)
    }

}
