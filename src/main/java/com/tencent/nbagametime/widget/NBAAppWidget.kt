/*
 * Home-screen widget provider. On each update it builds one NewsRemoteViews with its click intents
 * and list adapter, then pushes it to every widget id. Broadcasts that carry the action strings
 * below are routed in onReceive, either to a deep-link activity launch or to a manual refresh of
 * the list data. The home and info actions open the same main deep link and differ only in the
 * "position" extra (0 or 1). The list-item action copies the game extras from the broadcast into a
 * game deep link.
 */
package com.tencent.nbagametime.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.ui.widget.NewsRemoteViews

/**
 * Implementation of App Widget functionality.
 */
class NBAAppWidget : AppWidgetProvider() {
    companion object {
        private const val TAG = "WidgetSetProviderX"
        /**
         * These actions must match the ones NewsRemoteViews puts into its PendingIntents, or
         * onReceive will ignore the clicks.
         */
        const val ACTION_JUMP_HOME = "com.tencent.appwidget.action.APPWIDGET_JUMP_HOME"
        const val ACTION_JUMP_INFO = "com.tencent.appwidget.action.APPWIDGET_JUMP_INFO"
        const val ACTION_REFRESH_MANUAL = "com.tencent.appwidget.action.APPWIDGET_REFRESH_MANUAL"
        const val ACTION_JUMP_LISTITEM = "com.tencent.appwidget.action.APPWIDGET_JUMP_LISTITEM"
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        updateAppWidget(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The superclass call comes first so the standard widget broadcasts still reach onUpdate,
        // onEnabled and onDisabled before the custom actions are checked.
        super.onReceive(context, intent)

        Log.e(TAG, "onReceive ${intent?.action}")

        if (context == null) {
            return
        }

        // Broadcasts with no action cannot match any branch below, so they are dropped.
        if (intent == null || intent.action == null) {
            return
        }

        if (TextUtils.equals(ACTION_JUMP_HOME, intent.action)) {
            // 打开主页。
            val intentHome = Intent()
            intentHome.data = Uri.parse("nbaappchina://type.main.0")
            // NEW_TASK is needed because startActivity is called from a receiver context, not from
            // an activity.
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentHome.putExtra("position", 0)
            context.startActivity(intentHome)
        } else if (TextUtils.equals(ACTION_REFRESH_MANUAL, intent.action)) {
            Log.d(TAG, "-- APPWIDGET_REFRESH_MANUAL --")

            val newsRemoteViews = NewsRemoteViews(context)
            // When the dark-style flag is set, the loading state is skipped and only the list data
            // is marked as changed.
            if (!AppConfig.isFixWidgetAppDarkStyle) {
                newsRemoteViews.loading()
            }
            newsRemoteViews.notifyAppWidgetViewDataChanged()
        } else if (TextUtils.equals(ACTION_JUMP_LISTITEM, intent.action)) {
            //进入比赛详情
            Log.d(TAG, "-- ACTION_JUMP_LISTITEM --")
            // A list-item click with no extras does nothing, and no activity is started.
            val extras = intent.extras ?: return
            val gameId = extras.getString("Option_GameId")
            Log.i(TAG, "gameID = " + extras.getString("Option_GameId"))
            Log.i(TAG, "gameStatus = " + extras.getString("Option_Status"))

            val intentData = Intent()
            // If the extras have no Option_GameId, the value is null and is added to the link as
            // the text "null".
            intentData.data = Uri.parse("nbaappchina://type.game.0?gameid=" + gameId)
            intentData.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentData.putExtra("match_detail_left_name", extras.getString("match_detail_left_name"))
            intentData.putExtra(
                "match_detail_right_name",
                extras.getString("match_detail_right_name")
            )
            intentData.putExtra("Option_GameId", extras.getString("Option_GameId"))
            intentData.putExtra("Option_Status", extras.getString("Option_Status"))
            context.startActivity(intentData)
        } else if (TextUtils.equals(ACTION_JUMP_INFO, intent.action)) {
            // 打开资讯页。
            val intentHome = Intent()
            intentHome.data = Uri.parse("nbaappchina://type.main.0")
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Same link as the home action, but position 1 selects the second page.
            intentHome.putExtra("position", 1)
            context.startActivity(intentHome)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}

/**
 * Binds the widget's click intents and its game list (WidgetSetService) and pushes the views to
 * every widget id.
 */
internal fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray
) {
    // One RemoteViews object serves every id, so all widgets show the same views.
    val views = NewsRemoteViews(context)
    views.setOnInfoClickPendingIntent()
    views.setOnHomeClickPendingIntent()
    views.setOnRefreshClickPendingIntent()
    views.bindListViewAdapter()
    appWidgetManager.updateAppWidget(appWidgetIds, views)
}
