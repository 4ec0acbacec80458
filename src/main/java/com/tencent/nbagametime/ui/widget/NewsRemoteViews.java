/*
 * Builds and pushes the home-screen widget for the NBA app, a RemoteViews over the nba_widget
 * layout that lists games. The constructor looks up the widget ids for the NBAAppWidget provider
 * once. Callers then wire click broadcasts and the list adapter, and switch between loading,
 * loaded, empty and error states; each of those four state methods pushes this whole RemoteViews,
 * click intents included, to every widget id it holds. WidgetSetService feeds the list, and
 * applyNewsView builds one row per GameInfo. Row taps reach the provider as a broadcast made by
 * merging the row's fill-in extras into the list's template intent.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.midavel.nbasdk.bean.GameInfo;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.nba.AppConfig;
import com.tencent.nbagametime.service.WidgetSetService;
import com.tencent.nbagametime.widget.NBAAppWidget;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadResult;

/**
 * One instance holds the context, the widget manager and the id snapshot, so the four state
 * methods and the click setup all work on the same set of widgets.
 */
public class NewsRemoteViews extends RemoteViews {
    /**
     * Used for package name, intents, pending intents, image loading and color lookup; it is set
     * in init before any other method can run.
     */
    private Context mContext;
    /**
     * Snapshot taken at construction; widgets added later are not updated by the state methods
     * until a new instance is made.
     */
    private int[] mAppWidgetIds;
    private AppWidgetManager mAppWidgetManager;
    /**
     * Static, so it is read from AppConfig once when the class is loaded; changing the config
     * later has no effect on instances in this process.
     */
    static boolean isFixWidgetAppDarkStyle = AppConfig.INSTANCE.isFixWidgetAppDarkStyle();

    public NewsRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.nba_widget);
        // Must run in the constructor because every other method reads mContext and
        // mAppWidgetManager.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mAppWidgetManager = AppWidgetManager.getInstance(mContext);
        // The manager has to be assigned first, since getAppWidgetIds calls into it.
        mAppWidgetIds = getAppWidgetIds();
    }

    //小部件对应的Provider
    private Class<? extends AppWidgetProvider> getAppWidgetProvider() {
        return NBAAppWidget.class;
    }

    /**
     * Every click broadcast targets the provider class explicitly, and only the action set by the
     * caller tells the provider which button was hit.
     */
    Intent getProviderIntent() {
        return new Intent(mContext, getAppWidgetProvider());
    }

    /**
     * Asks the manager for all placed instances of the provider; with no widget on the home screen
     * the array is empty and updates reach nothing.
     */
    public int[] getAppWidgetIds() {
        ComponentName thisWidget = new ComponentName(mContext, getAppWidgetProvider());
        int[] appWidgetIds = mAppWidgetManager.getAppWidgetIds(thisWidget);
        return appWidgetIds;
    }

    /**
     * When the dark-style flag is set, this and the other three state methods return before
     * touching any view and push nothing.
     */
    public void loading() {
        if (isFixWidgetAppDarkStyle) return;
        setViewVisibility(R.id.widget_loading, View.VISIBLE);
        setViewVisibility(R.id.iv_widget_refresh_icon,View.INVISIBLE);
        // Sends the full view state, so any click intents set on this object before the call are
        // delivered too.
        mAppWidgetManager.updateAppWidget(mAppWidgetIds, this);

    }

    /**
     * Hides the spinner and both the error and empty panels, bringing back the refresh icon, so
     * the list itself is what shows.
     */
    public void loadComplete() {
        if (isFixWidgetAppDarkStyle) return;
        setViewVisibility(R.id.widget_loading, View.INVISIBLE);
        setViewVisibility(R.id.iv_widget_refresh_icon, View.VISIBLE);
        setViewVisibility(R.id.ll_widget_error, View.GONE);
        setViewVisibility(R.id.ll_widget_empty,View.GONE);
        mAppWidgetManager.updateAppWidget(mAppWidgetIds, this);
    }

    /**
     * Same as loadComplete except that the empty panel is shown instead of hidden.
     */
    public void loadEmpty() {
        if (isFixWidgetAppDarkStyle) return;
        setViewVisibility(R.id.widget_loading, View.INVISIBLE);
        setViewVisibility(R.id.iv_widget_refresh_icon, View.VISIBLE);
        setViewVisibility(R.id.ll_widget_error, View.GONE);
        setViewVisibility(R.id.ll_widget_empty,View.VISIBLE);
        mAppWidgetManager.updateAppWidget(mAppWidgetIds, this);
    }

    /**
     * Same as loadComplete except that the error panel is shown; setOnRefreshClickPendingIntent
     * makes that panel trigger a manual refresh.
     */
    public void loadError() {
        if (isFixWidgetAppDarkStyle) return;
        setViewVisibility(R.id.widget_loading, View.INVISIBLE);
        setViewVisibility(R.id.iv_widget_refresh_icon,View.VISIBLE);
        setViewVisibility(R.id.ll_widget_error,View.VISIBLE);
        setViewVisibility(R.id.ll_widget_empty,View.GONE);
        mAppWidgetManager.updateAppWidget(mAppWidgetIds, this);
    }

    /**
     * Only attaches the intent to this object; nothing reaches the widget until a later
     * updateAppWidget call such as one of the state methods.
     */
    public void setOnInfoClickPendingIntent() {
        Intent intentClick = getProviderIntent();
        intentClick.setAction("com.tencent.appwidget.action.APPWIDGET_JUMP_INFO");
        // The tracking hooks wrap the standard getBroadcast call with the same arguments so the
        // analytics SDK can record the intent.
        PushAutoTrackHelper.hookIntentGetBroadcast(mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 is shared by every broadcast here, but each uses its own action, so
        // Intent.filterEquals keeps their PendingIntents apart; FLAG_UPDATE_CURRENT replaces
        // extras if the same action is made again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the empty-state panel sends the jump-info action to the provider.
        setOnClickPendingIntent(R.id.ll_widget_empty, pendingIntent);
    }

    public void setOnHomeClickPendingIntent() {
        Intent intentClick = getProviderIntent();
        intentClick.setAction("com.tencent.appwidget.action.APPWIDGET_JUMP_HOME");
        PushAutoTrackHelper.hookIntentGetBroadcast(mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the title sends the jump-home action.
        setOnClickPendingIntent(R.id.tv_widget_title, pendingIntent);
    }

    /**
     * One PendingIntent serves both the refresh text and the error panel, so tapping the error
     * panel retries the same way as the refresh button.
     */
    public void setOnRefreshClickPendingIntent() {
        Intent intentClick = getProviderIntent();
        intentClick.setAction("com.tencent.appwidget.action.APPWIDGET_REFRESH_MANUAL");
        PushAutoTrackHelper.hookIntentGetBroadcast(mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, mContext, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.tv_widget_refresh, pendingIntent);
        setOnClickPendingIntent(R.id.ll_widget_error, pendingIntent);
    }

    /**
     * Both steps are needed: the adapter supplies the rows and the template supplies the broadcast
     * that each row's fill-in intent is merged into.
     */
    public void bindListViewAdapter() {
        // 绑定ListView
        Intent intent = new Intent(mContext, WidgetSetService.class);
        // Turning the intent into its own URI and setting that as data makes the data part of what
        // Intent.filterEquals compares, so different service intents are not treated as one.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        setRemoteAdapter(R.id.listview, intent);

        // 设置ListView每一项点击之后发送给Provider的广播
        Intent listIntent = getProviderIntent();
        listIntent.setAction("com.tencent.appwidget.action.APPWIDGET_JUMP_LISTITEM");
        listIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, R.id.listview);//绑定ListView的id
        PushAutoTrackHelper.hookIntentGetBroadcast(mContext, 0, listIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, listIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, mContext, 0, listIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A template is needed because collection rows cannot carry their own PendingIntent;
        // applyNewsView adds per-row extras through setOnClickFillInIntent.
        this.setPendingIntentTemplate(R.id.listview, pendingIntent);
    }

    /**
     * Ids are fetched again here rather than taken from the field, so widgets placed after
     * construction are also told to reload their list.
     */
    public void notifyAppWidgetViewDataChanged() {
        int[] mAppWidgetIds = getAppWidgetIds();
        mAppWidgetManager.notifyAppWidgetViewDataChanged(mAppWidgetIds, R.id.listview);
    }

    /**
     * Returns null for a null item; otherwise a new row RemoteViews that chooses a two-team layout
     * or a single-event layout.
     */
    public RemoteViews applyNewsView(GameInfo item) {
        if (item == null) return null;
        //设置某一项的值
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.item_widget);
        // A right-team id that is non-empty and not "0" marks a head-to-head game; for example, a
        // right id of "0" falls through to the single-event branch.
        if (!TextUtils.isEmpty(item.getRightId()) && !TextUtils.equals(item.getRightId(), "0")) {
            views.setViewVisibility(R.id.layout_vs_match, View.VISIBLE);
            views.setViewVisibility(R.id.layout_novs_match, View.GONE);
            views.setTextViewText(R.id.tv_match_schedule_item_team_left_name_score, item.getLeftName());
            views.setTextViewText(R.id.tv_match_schedule_item_team_right_name_score, item.getRightName());
            // The badge bitmap is set only in onCompleted; on error or cancel the logo view keeps
            // whatever the layout shows.
            Sketch.with(mContext).load(item.getLeftBadge(), new LoadListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onError(ErrorCause errorCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }

                @Override
                public void onCompleted(LoadResult loadResult) {
                    views.setImageViewBitmap(R.id.iv_match_schedule_item_team_left_logo, loadResult.getBitmap());
                }
            }).sync().commit();
            Sketch.with(mContext).load(item.getRightBadge(), new LoadListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onError(ErrorCause errorCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }

                @Override
                public void onCompleted(LoadResult loadResult) {
                    views.setImageViewBitmap(R.id.iv_match_schedule_item_team_right_logo, loadResult.getBitmap());
                }
            }).sync().commit();
            // Every state view is hidden first so each branch below only turns on what it needs
            // and nothing left from the layout leaks into another state.
            views.setViewVisibility(R.id.tv_match_schedule_item_team_score_left, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_team_score_right, View.GONE);
            views.setViewVisibility(R.id.layout_match_schedule_item_not_start, View.GONE);
            views.setViewVisibility(R.id.layout_match_schedule_item_in_living, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_live_quarters, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_live_time_left, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_start_time, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_end, View.GONE);
            views.setViewVisibility(R.id.iv_match_time_data, View.INVISIBLE);
            views.setViewVisibility(R.id.tv_match_schedule_item_delay_before, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_cancel_before, View.GONE);
            views.setViewVisibility(R.id.tv_match_schedule_item_delay_after, View.GONE);
            // The checks run in order live, not started, ended, then match period, so an item that
            // reports more than one state takes the first match.
            if (item.isGameLiving()) {
                views.setViewVisibility(R.id.tv_match_schedule_item_team_score_left, View.VISIBLE);
                views.setViewVisibility(R.id.tv_match_schedule_item_team_score_right, View.VISIBLE);
                views.setViewVisibility(R.id.layout_match_schedule_item_in_living, View.VISIBLE);
                views.setViewVisibility(R.id.tv_match_schedule_item_live_quarters, View.VISIBLE);
                views.setViewVisibility(R.id.tv_match_schedule_item_live_time_left, View.VISIBLE);
                views.setTextViewText(R.id.tv_match_schedule_item_live_quarters, item.getQuarterDesc());
                views.setTextViewText(R.id.tv_match_schedule_item_live_time_left, item.getQuarterTime());
                // The left column shows the away score and the right column the home score,
                // matching the team names set above.
                views.setTextViewText(R.id.tv_match_schedule_item_team_score_left, item.getAwayScore());
                views.setTextViewText(R.id.tv_match_schedule_item_team_score_right, item.getHomeScore());
            } else if (item.isGameNotStart()) {
                views.setViewVisibility(R.id.layout_match_schedule_item_not_start, View.VISIBLE);
                views.setViewVisibility(R.id.iv_match_time_data, View.VISIBLE);
                views.setViewVisibility(R.id.tv_match_schedule_item_start_time, View.VISIBLE);
                // The same start millis give the date line as yyyy/MM/dd and the time line as
                // HH:mm, both formatted by TimeUtil.
                views.setTextViewText(R.id.iv_match_time_data, TimeUtil.millis2String(item.getStartUtcMillis(), "yyyy/MM/dd"));
                views.setTextViewText(R.id.tv_match_schedule_item_start_time, TimeUtil.millis2String(item.getStartUtcMillis(), "HH:mm"));
                views.setTextViewText(R.id.tv_match_schedule_item_team_score_left, "- -");
                views.setTextViewText(R.id.tv_match_schedule_item_team_score_right, "- -");
                // A delayed game swaps the start time for the before-start delay label.
                if (item.isGameDelay()) {
                    views.setViewVisibility(R.id.tv_match_schedule_item_start_time, View.GONE);
                    views.setViewVisibility(R.id.tv_match_schedule_item_delay_before, View.VISIBLE);
                } else {
                    views.setViewVisibility(R.id.tv_match_schedule_item_start_time, View.VISIBLE);
                    views.setViewVisibility(R.id.tv_match_schedule_item_delay_before, View.GONE);
                }
            } else if (item.isGameEnd()) {
                views.setViewVisibility(R.id.iv_match_time_data, View.VISIBLE);
                views.setTextViewText(R.id.iv_match_time_data, TimeUtil.millis2String(item.getStartUtcMillis(), "yyyy/MM/dd"));
                views.setViewVisibility(R.id.tv_match_schedule_item_team_score_left, View.VISIBLE);
                views.setViewVisibility(R.id.layout_match_schedule_item_not_start, View.VISIBLE);
                views.setTextViewText(R.id.tv_match_schedule_item_team_score_left, item.getAwayScore());
                views.setViewVisibility(R.id.tv_match_schedule_item_team_score_right, View.VISIBLE);
                views.setTextViewText(R.id.tv_match_schedule_item_team_score_right, item.getHomeScore());
                views.setViewVisibility(R.id.tv_match_schedule_item_end, View.VISIBLE);
                try {
                    // The higher score is drawn in dark blue and the other in grey; a tie such as
                    // 100 to 100 fails the greater-than test, so the right (home) score is drawn
                    // in blue.
                    if (Integer.parseInt(item.getAwayScore()) > Integer.parseInt(item.getHomeScore())) {
                        views.setTextColor(R.id.tv_match_schedule_item_team_score_left, ColorUtil.getColor(mContext, R.color.colorDarkBlue));
                        views.setTextColor(R.id.tv_match_schedule_item_team_score_right, ColorUtil.getColor(mContext, R.color.colorDarkerGrey));
                    } else {
                        views.setTextColor(R.id.tv_match_schedule_item_team_score_left, ColorUtil.getColor(mContext, R.color.colorDarkerGrey));
                        views.setTextColor(R.id.tv_match_schedule_item_team_score_right, ColorUtil.getColor(mContext, R.color.colorDarkBlue));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    views.setTextColor(R.id.tv_match_schedule_item_team_score_left, ColorUtil.getColor(mContext, R.color.colorDarkBlue));
                    views.setTextColor(R.id.tv_match_schedule_item_team_score_right, ColorUtil.getColor(mContext, R.color.colorDarkBlue));
                }
            } else {
                // With no recognised state, the match period string picks a label: "3" shows
                // delayed-before, "4" delayed-after, "5" cancelled; any other value leaves all
                // three hidden.
                if (TextUtils.equals(item.getMatchPeriod(), "3")) {
                    views.setViewVisibility(R.id.tv_match_schedule_item_delay_before, View.VISIBLE);
                } else if (TextUtils.equals(item.getMatchPeriod(), "4")) {
                    views.setViewVisibility(R.id.tv_match_schedule_item_delay_after, View.VISIBLE);
                } else if (TextUtils.equals(item.getMatchPeriod(), "5")) {
                    views.setViewVisibility(R.id.tv_match_schedule_item_cancel_before, View.VISIBLE);
                }
            }
        } else {
            // 非对阵类比赛
            views.setViewVisibility(R.id.layout_vs_match, View.GONE);
            views.setViewVisibility(R.id.layout_novs_match, View.VISIBLE);
            // Single-event rows show one badge, using the left badge field.
            Sketch.with(mContext).load(item.getLeftBadge(), new LoadListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onError(ErrorCause errorCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }

                @Override
                public void onCompleted(LoadResult loadResult) {
                    views.setImageViewBitmap(R.id.iv_novs_match_logo, loadResult.getBitmap());
                }
            }).sync().commit();
            views.setTextViewText(com.study.flutter_module.R.id.tv_time, TimeUtil.millis2String(item.getStartUtcMillis(), "yyyy/MM/dd"));
            String status;
            // Red marks a live event, grey an ended one, and the highlight blue is used for every
            // other state, including any state the checks do not cover.
            if (item.isGameLiving()) {
                views.setTextColor(R.id.tv_status, 0xFFFF0000);
                status = "正在直播";
            } else if (item.isGameEnd()) {
                views.setTextColor(R.id.tv_status, ColorUtil.getColor(mContext, R.color.player_data_grey));
                status = "已结束";
            } else {
                views.setTextColor(R.id.tv_status, ColorUtil.getColor(mContext, R.color.colorBlueHighLight));
                status = "未开始";
            }
            views.setTextViewText(R.id.tv_status, status);
            views.setTextViewText(R.id.tv_match_title, item.getTitle());
            // An empty title makes the title area INVISIBLE rather than GONE, so the row keeps its
            // height.
            if (TextUtils.isEmpty(item.getTitle())) {
                views.setViewVisibility(R.id.layout_bottome_title, View.INVISIBLE);
            } else {
                views.setViewVisibility(R.id.layout_bottome_title, View.VISIBLE);
            }
        }

        //设置点击事件
        Intent msgIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Option_GameId", item.getGameId());
        bundle.putString("Option_Status", item.getGameStatus());
        bundle.putString("match_detail_left_name", item.getLeftName());
        bundle.putString("match_detail_right_name", item.getRightName());
        msgIntent.putExtras(bundle);
        // The fill-in is attached to the row's root view, so a tap anywhere on the row sends it.
        views.setOnClickFillInIntent(R.id.ll_widget_item, msgIntent);
        return views;
    }

    /**
     * Returns a fresh RemoteViews inflated from the single-event row layout; the item argument is
     * not read.
     */
    private RemoteViews getNoVSRemoteViews(GameInfo item) {
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.item_widget_novs);
        return views;
    }

    /**
     * Returns a fresh RemoteViews inflated from the two-team row layout; the item argument is not
     * read.
     */
    private RemoteViews getVSRemoteViews(GameInfo item) {
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.item_widget);
        return views;
    }

}
