/*
 * A home-screen widget provider that turns the widget's broadcast actions into app screens or list
 * refreshes and builds the widget's views on update. Jump actions open the app's main screen,
 * choosing tab 0 or 1 through the "position" extra, or a game screen through the app's URI scheme.
 * Refresh actions create a NewsRemoteViews and notify its list data. Broadcasts then go on to
 * super.onReceive, which dispatches standard widget broadcasts to onUpdate and the other
 * callbacks; a list-item jump without extras returns before that.
 */
package com.tencent.nbagametime.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class WidgetSetProvider extends AppWidgetProvider {
    private static final String TAG = "WidgetSetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("com.tencent.appwidget.action.APPWIDGET_JUMP_HOME", intent.getAction())) {
            Intent appIntent = new Intent();
            appIntent.setData(Uri.parse("nbaappchina://type.main.0"));
            // From a receiver's context an activity can be started only with
            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP closes activities above an existing instance.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appIntent.putExtra("position", 0);
            context.startActivity(appIntent);
        } else if (TextUtils.equals("com.tencent.appwidget.action.APPWIDGET_REFRESH_MANUAL", intent.getAction())) {
            Log.d(TAG, "-- APPWIDGET_REFRESH_MANUAL --");
            NewsRemoteViews rv = new NewsRemoteViews(context);
            // A manual refresh calls loading() before notifying the list; the automatic refresh
            // below only notifies.
            rv.loading();
            rv.notifyAppWidgetViewDataChanged();
        } else if (TextUtils.equals("com.tencent.appwidget.action.APPWIDGET_REFRESH_AUTO", intent.getAction())) {
            Log.d(TAG, "-- APPWIDGET_REFRESH_AUTO --");
            NewsRemoteViews rv = new NewsRemoteViews(context);
            rv.notifyAppWidgetViewDataChanged();
        } else if (TextUtils.equals("com.tencent.appwidget.action.APPWIDGET_JUMP_LISTITEM", intent.getAction())) {
            Log.d(TAG, "-- ACTION_JUMP_LISTITEM --");

            Bundle data = intent.getExtras();
            // A list-item jump with no extras returns here, so super.onReceive is not called for
            // it.
            if (data == null)
                return;
            // A missing game id is concatenated into the URI as the text "null".
            String gameId = data.getString("Option_GameId");
            Log.i(TAG, "gameID = " + data.getString("Option_GameId"));
            Log.i(TAG, "gameStatus = " + data.getString("Option_Status"));

            Intent matchIntent = new Intent();
            matchIntent.setData(Uri.parse("nbaappchina://type.game.0?gameid=" + gameId));
            matchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The team names, game id and status are copied unchanged from the widget's extras to
            // the started activity.
            matchIntent.putExtra("match_detail_left_name", data.getString("match_detail_left_name"));
            matchIntent.putExtra("match_detail_right_name", data.getString("match_detail_right_name"));
            matchIntent.putExtra("Option_GameId", data.getString("Option_GameId"));
            matchIntent.putExtra("Option_Status", data.getString("Option_Status"));
            context.startActivity(matchIntent);
        } else if (TextUtils.equals("com.tencent.appwidget.action.APPWIDGET_JUMP_INFO", intent.getAction())) {
            Intent appIntent = new Intent();
            appIntent.setData(Uri.parse("nbaappchina://type.main.0"));
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Opens the same screen as the home jump; only position differs, 1 instead of 0.
            appIntent.putExtra("position", 1);
            context.startActivity(appIntent);
        } else {
            // Standard widget broadcasts such as updates also reach this branch and are logged,
            // then handled by super.onReceive.
            Log.d(TAG, "Unknown Recevicer: " + intent.getAction());
        }

        super.onReceive(context, intent);
    }

    /**
     * 更新所有的Widget
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate()");
        // Below API 14 the widget's views are never set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e(TAG, "Not support version less than 14!!!");
            return;
        }

        //widget初始化
        NewsRemoteViews rv = new NewsRemoteViews(context);
        // Each update builds one NewsRemoteViews with the home, info and refresh click intents and
        // the list adapter, then pushes it to all the given widget ids at once.
        rv.setOnHomeClickPendingIntent();
        rv.bindListViewAdapter();
        rv.setOnInfoClickPendingIntent();
        rv.setOnRefreshClickPendingIntent();
        appWidgetManager.updateAppWidget(appWidgetIds, rv);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * This and the remaining callbacks only call through to the base class.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }
}
