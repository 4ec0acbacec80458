package com.tencent.nbagametime.ui.more.playerdetail

import android.content.Context
import com.midavel.flutter_module.page.FlutterPageRouter

/**
 * The legacy screens' way into a player's page: `start`/`launch(context, playerId, backText)`. The
 * page is the app's player detail (FlutterPageRouter.playerDetail); the back label has no reader
 * there.
 */
object PlayerDetailActivity {

    @JvmStatic
    fun start(context: Context, playerId: String?, backText: String?) {
        FlutterPageRouter.playerDetail(context, playerId)
    }

    @JvmStatic
    fun launch(context: Context, playerId: String?, backText: String?) = start(context, playerId, backText)
}
