/*
 * Launches Flutter pages on a prebuilt cached engine, and also defines a full-screen host whose
 * initial route comes from an intent extra. Every companion entry point ends in startFl. startFl
 * builds an engine from app config arguments and the route, then hands the engine id to the audio
 * service plugin. It then starts NbaFlutterActivity on that cached engine, not this class.
 */
package com.midavel.flutter_module.page

import android.content.Context
import android.os.Bundle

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

/**
 * 全屏的flutter 直播间页
 */
class FlutterGameDetailActivity: NbaFlutterFragmentActivity() {

    var gameStatus = ""
    var gameId = ""
    override fun getResourceId(): Int {
        return R.layout.activity_flutter_game_detail
    }



    companion object {
        const val Page_Route_Path = "Page_Route_Path"

        // 跳转到flutter 首页的【推关注】球队频道
        fun attentionTeam(context: Context, isGuide:Boolean) {
            // isGuide reaches the page config as 1 for true and 0 for false.
            start(context, FlutterPageConfig.attentionTeam( if (isGuide) 1 else 0))
        }

        // 跳转到flutter 首页的【推球星】球员频道
        fun attentionPlayer(context: Context, isGuide:Boolean) {
            start(context, FlutterPageConfig.attentionPlayer( if (isGuide) 1 else 0))
        }

        /**
         * 创建一个新的Flutter页面
         * [context] 启动页面所使用的Context
         * [params] 需要传递给Flutter页面的路由参数
         */
        fun newFlutterPage(context: Context, params: String) {
            start(context, params)
        }

        /**
         * 创建一个新页面
         * [context] 启动页面所使用的Context
         * [routePath] 路由路径
         */
        fun start(context: Context, routePath: String) {
            startFl(context, routePath)
        }

        private fun startFl(context: Context, pageData: String) {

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
            context.startActivity(intent)

        }
    }
    override fun getMainArgs(): List<String>? = MainArgumentManager.dataFlutterAppConfig()

    var routePath: String = ""
    override fun buildInitialRoute(): String? {
        // The route is empty when the Page_Route_Path extra is absent, and the same value is kept
        // in routePath.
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
