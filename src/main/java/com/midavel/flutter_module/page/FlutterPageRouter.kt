/*
 * Opens named Flutter pages through FlutterBoost, each with an argument map built only from the
 * inputs that are not null. Every method first calls getOrCreateEngine on a
 * FlutterEngineInitializer for the context, so an engine exists before FlutterBoost opens the
 * page. Every page is opened as opaque. The context is used only for that engine setup.
 */
package com.midavel.flutter_module.page

import android.content.Context

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.FlutterPageConfig

object FlutterPageRouter {

    /**
     * 路由跳转到flutter的直播间页面
     * @param context
     * @param gameId 记录当前点击的直播间，gameId
     * @param gameSubTab  直播间的子页面tab
     * @param playByPlayTab 赛况页的板块tab
     * @param params 参数
     */
    fun gameDetailWithParams(
        context: Context,
        gameId: String?,
        gameSubTab:FlutterPageConfig.GameDetailSubPage? = null,
        playByPlayTab:FlutterPageConfig.PBPSectionTab? = null,
        params: String? = ""
    ) {
        // Null ids and tabs are left out of the map rather than sent as null. Tabs are sent as
        // their enum constant name strings.
        val map = mutableMapOf<String,Any>()

        gameId?.let { value ->
            map["gameId"] = value
        }
        gameSubTab?.let { value ->
            value.name.let {
                map["gameSubTab"] = it
            }

        }
        playByPlayTab?.let { value ->
            value.name.let {
                map["playByPlayTab"] = it
            }

        }
        // params is added only when it is non-null and non-empty, so the default empty string
        // sends no params key.
        params?.takeIf { it.isNotEmpty() }?.let { value ->
            map["params"] = value
        }
        FlutterEngineInitializer(context).getOrCreateEngine()
        val builder = FlutterBoostRouteOptions.Builder()
        val options = builder
            .pageName("flutter_boost_game_detail")
            .arguments(map)
            .opaque(true)
            .build()
        FlutterBoost.instance().open(options)
    }

    /**
     * 路由跳转到flutter的直播间页面
     * @param context
     * @param gameId 记录当前点击的直播间，gameId
     * @param gameStatus 赛况信息
     */
    fun gameDetail(context: Context, gameId: String?, gameStatus: String?,isPush:Boolean = false,source:String = "") {
        val map = mutableMapOf<String,Any>()

        gameId?.let { value ->
            map["gameId"] = value
        }
        gameStatus?.let { value ->
            map["gameStatus"] = value
        }
        // source is always sent, even when empty, unlike the null-checked gameId and gameStatus.
        map["source"] = source //用来表示跳转页面的来源
        FlutterEngineInitializer(context).getOrCreateEngine()
        val builder = FlutterBoostRouteOptions.Builder()
        val options = builder
            .pageName("flutter_boost_game_detail")
            .arguments(map)
            .opaque(true)
            .build()
        FlutterBoost.instance().open(options)

    }

    /**
     * 路由跳转到flutter球员详情页
     * @param context
     * @param playerId 当前球员id
     */
    fun playerDetail(context: Context, playerId: String?) {
        // A null playerId opens the page with an empty argument map.
        val map = mutableMapOf<String,Any>()
        playerId?.let { value ->
            map["playerId"] = value
        }
        FlutterEngineInitializer(context).getOrCreateEngine()
        val builder = FlutterBoostRouteOptions.Builder()
        val options = builder
            .pageName("FlutterBoostPlayerDetailPage")
            .arguments(map)
            .opaque(true)
            .build()
        FlutterBoost.instance().open(options)

    }


    /**
     * 路由跳转到flutter获取flutter球队详情页
     * @param context
     * @param teamId 当前球队id
     */
    fun teamDetail(context: Context, teamId: String?) {
        // A null teamId opens the page with an empty argument map.
        val map = mutableMapOf<String,Any>()
        teamId?.let { value ->
            map["teamId"] = value
        }
        FlutterEngineInitializer(context).getOrCreateEngine()
        val builder = FlutterBoostRouteOptions.Builder()
        val options = builder
            .pageName("FlutterBoostNBATeamDetailPage")
            .arguments(map)
            .opaque(true)
            .build()
        FlutterBoost.instance().open(options)
    }
}
