/*
 * Sets up and runs the app's push channel and shows incoming pushes as notifications. loadPush
 * drives the start-up order: configureEnvironment fills the static hosts, port, app id and report
 * URL, then initGuidService, fetchGuid, uploadDevice and initPush read them. The guid is cached in
 * Prefs under "guid" and doubles as the push token and push device id. The switch is stored under
 * "pushswitch" and defaults to on. dispatch and showNotification turn a message bean into a
 * notification whose tap Intent is built by PushUtils or buildContentIntent.
 */
package com.tencent.nbagametime.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.push.PushUtils;
import com.tencent.nbagametime.model.PushMessageBean;
import com.tencent.nbagametime.model.beans.DeviceBean;
import com.tencent.nbagametime.model.beans.PushMessageTableBean;
import com.tencent.nbagametime.ui.activity.LatestDetailActivity;
import com.tencent.nbagametime.ui.activity.MatchDetailActivity;
import com.tencent.nbagametime.ui.activity.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.activity.OneActivity;
import com.tencent.nbagametime.utils.AppUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.oma.push.PushConfig;
import com.tencent.oma.push.PushManager;
import com.tencent.oma.push.guid.GuidConfig;
import com.tencent.oma.push.guid.GuidSdkException;
import com.tencent.oma.push.guid.GuidService;
import com.tencent.oma.push.guid.Mode;

import java.util.concurrent.CancellationException;

import rx.Observable;
import rx.Subscriber;

public class PushManagers {

    /**
     * These connection settings stay null or 0 until configureEnvironment runs, so it must come
     * before the guid and push calls.
     */
    private static String appId;
    private static String guidHost;
    private static String pushHost;
    private static int pushPort;

    /**
     * Package-private; createUploadObservable prepends it to the device query string.
     */
    static String deviceReportUrl;

    //记录guid获取次数
    private static int guidRetryCount;

    /** True once initPush has started the push service with a guid (read by PushTransferActivity). */
    public static boolean isPushReady;



    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final PushManagers INSTANCE = new PushManagers();

    /** The one instance through which the screens start push and read its token. */
    public static PushManagers getInstance() {
        return INSTANCE;
    }

    /**
     * 加载推送: sets the live environment, starts the guid service, fetches the guid (retried by
     * fetchGuid), reports the device and starts the push service with it. Without a valid guid
     * nothing is started.
     */
    public void loadPush() {
        Context context = com.jalmetec.library.utils.Utils.getContext();
        // false selects the non-staging hosts and port.
        configureEnvironment(false);
        initGuidService(context);
        try {
            // Throws when no valid guid is found, so the catch below skips both the device report
            // and the push start, and isPushReady stays false.
            String guid = fetchGuid(context);
            uploadDevice(guid, context);
            initPush(context, guid);
        } catch (Exception e) {
            Log.e("PushManagers", "loadPush: " + e);
        }
    }

    /** The push token is the device's guid, as cached by fetchGuid; "" before one is known. */
    public String getPushToken() {
        return Prefs.getInstance(com.jalmetec.library.utils.Utils.getContext()).getString("guid", "");
    }

    public static void configureEnvironment(boolean isTestMode){
        appId = "YOUR_APP_ID";

        guidHost = isTestMode ? "id-staging.example" : "id.example";

        pushHost = isTestMode ? "msg-staging.example" : "msg.example";

        pushPort =  isTestMode ? 9977 : 7572;

        deviceReportUrl = isTestMode ? "http://api-staging.example/push/deviceReport" : "http://api.example/push/deviceReport";

    }

    public static void initGuidService(Context context) {

        // The guid domain must be set before GuidService.init reads the config.
        GuidConfig.setGuidDomain(guidHost);
        GuidConfig.setMode(Mode.POSITIVE);
        GuidConfig.setLogEnabled(true);

        try {
            // A GuidSdkException here is only logged, so loadPush still goes on to fetchGuid.
            GuidService.init(context, appId);

        } catch (GuidSdkException e) {
            e.printStackTrace();
            Log.e("GuidException", e.toString());
        }
    }

    public static String fetchGuid(Context context) throws Exception {

        String guidStr = "";

        try {

           // The cached guid wins, so the SDK is asked only when the cache is missing or invalid.
           guidStr = Prefs.getInstance(context).getString("guid", "");

            if(!isValidGuid(guidStr))
                guidStr = GuidService.getGuid(context);

           // The counter is static and never reset, so retries happen only while the process-wide
           // total stays below 3. The first call in a fresh process with no guid tries up to three
           // times (counts 1, 2, 3); each later call tries once.
           guidRetryCount += 1;
            // When the nested call still finds no valid guid it throws Exception, not
            // GuidSdkException, so that throw passes straight out of this try.
            if(!isValidGuid(guidStr) && guidRetryCount < 3){
                //重试获取guid
                guidStr = fetchGuid(context);
            }

           // Only a valid guid is cached, so "" or "0" never overwrites a good stored value.
           if(isValidGuid(guidStr)){ Prefs.getInstance(context).putString("guid", guidStr);}

            Log.d("PushManagers", "getGuids: " + guidStr);

        } catch (GuidSdkException e) {
            Log.e("PushManagers", "getGuids: Exception->" + e.toString());
        }

        // An SDK exception leaves guidStr empty or invalid, so it also ends here with the
        // exception.
        if(!isValidGuid(guidStr))
            throw new Exception("Guid Not Verified");

        return guidStr;
    }

    // Subscriber作为参数传入!!
    public static void uploadDevice(String guid, Context context) {

        // The subscriber only logs, so a failed report does not affect the push start that follows
        // in loadPush.
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Log.d("PushManagers", "onError: " + e.toString());
            }

            @Override
            public void onNext(String uploadResult) {
                logUploadResult(uploadResult);

            }

            void logUploadResult(String uploadResult) {
                Log.d("PushManagers", "onNext: " + "uploadDevice->" + uploadResult);
            }
        };

        // The Observable is cold: the HTTP request starts only at this subscribe.
        createUploadObservable(context, guid).subscribe(subscriber);
    }

    public static void initPush(Context context, String guid) {

        // Host and port come from configureEnvironment; the device id must be a guid that
        // fetchGuid has accepted.
        PushConfig.setHost(pushHost);
        PushConfig.setPort(pushPort);
        PushConfig.setDebug(true);

        PushConfig.setDeviceId(guid);
        PushConfig.setBid(appId);
        // setPushEnabled applies the stored switch (default on), writes it back and already stops
        // and restarts the service before the startPush below.
        setPushEnabled(context, Prefs.getInstance(context).getBoolean("pushswitch", true));

        PushManager.startPush(context);
        // Set only after startPush returns without throwing.
        isPushReady = true;
    }

    /*
     * 设置推送开关后重启推送服务
     * */
    public static void setPushEnabled(Context context, boolean enabled){

        // The SDK takes the switch as the string "1" or "0".
        if (enabled) {
            PushConfig.setPushSwitch("1");
            Log.d("PushManagers", "setPushEnable: ++++++++++++kaiqi");
        } else {
            PushConfig.setPushSwitch("0");
            Log.d("PushManagers", "setPushEnable: ++++++++++++guanbi");
        }
        // Persisted so isPushEnabled and later initPush calls see the new value.
        Prefs.getInstance(context).putBoolean("pushswitch", enabled);
        // A stop then start restarts the service so that it picks up the new switch.
        PushManager.stopPush(context);
        PushManager.startPush(context);
    }

    public static boolean isPushEnabled(Context context){

        // With nothing stored the push is treated as on, the same default initPush uses.
        return Prefs.getInstance(context).getBoolean("pushswitch", true);
    }

    private static boolean isValidGuid(String guidStr) {

        // A guid is rejected when StrUtil.isEmpty reports it empty or when it is exactly "0".
        return !(StrUtil.isEmpty(guidStr) || guidStr.equals("0"));
    }

    public static Observable<String> createUploadObservable(final Context context, final String guid) {

        // Each subscription builds a new DeviceBean and sends its own GET request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                // Carries the platform name, OS SDK level, app version code and guid, which
                // StrUtil.toQueryString appends to the report URL.
                DeviceBean device =
                        new DeviceBean("android", String.valueOf(Build.VERSION.SDK_INT),
                                String.valueOf(AppUtil.getVersionCode(context)), guid);


                 Ion.with(context)
                        .load(deviceReportUrl + StrUtil.toQueryString(device))
                                .asString()
                                .setCallback(new FutureCallback<String>() {
                                    @Override
                                    public void onCompleted(Exception e, String s) {

                                        Log.d("PushManagers", "onCompleted: " + s);

                                        if (e != null) {
                                            // A cancelled request is only logged and signals
                                            // neither onError nor onCompleted, so the subscriber
                                            // never terminates.
                                            if (e instanceof CancellationException) {
                                                Log.d("PushManagers", "is canceled");
                                            } else
                                                subscriber.onError(e);

                                        } else {
                                            // The response body is passed on as is, then the
                                            // stream completes.
                                            subscriber.onNext(s);
                                            subscriber.onCompleted();
                                        }
                                    }
                                });

            }
        });
    }

    /**
     * A push the OMA push service broadcast (PushReceiver): shown as a notification whose tap opens
     * the screen PushUtils picks for the message.
     */
    public static void dispatch(Context context, PushMessageBean bean) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT makes Android update the extras of an existing
        // matching PendingIntent instead of creating a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                PushUtils.INSTANCE.buildPushIntent(context, bean), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.badge_push)
                .setContentTitle(bean.title)
                .setContentText(bean.content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        // The time in milliseconds, cut down to an int, serves as the id, so each new push gets
        // its own slot instead of replacing the previous one.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    public static void showNotification(Context context, final PushMessageTableBean bean) {

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        final PendingIntent contentIntent = createPendingIntent(context, bean);

        // Both are decoded up front so the async callback can fall back to the launcher icon or
        // use the badge.
        final Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        final Bitmap badgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_push_large);


        // The icon is loaded asynchronously with a 6000 ms timeout, and the notification is posted
        // only from the callback, whether or not the load succeeded.
        Ion.with(context)
                .load(bean.getIcon())
                .setTimeout(6000)
                .asBitmap()
                .setCallback(new FutureCallback<Bitmap>() {
                    // On a failed load e is set and the launcher bitmap is used once
                    // StrUtil.isEmpty reports result empty. hasBadge is false, so the icon is only
                    // scaled to 180x180.
                    @Override
                    public void onCompleted(Exception e, Bitmap result) {

                        // compose push icon
                        result = composeLargeIcon(StrUtil.isEmpty(result) ? defaultBitmap : result, badgeBitmap, false);


                        // set notification
                        builder.setContentIntent(contentIntent).setLargeIcon(result)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true).setContentTitle(bean.getTitle())
                                .setContentText(bean.getContent());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder.setSmallIcon(R.drawable.badge_push);
                        } else {
                            builder.setSmallIcon(R.drawable.badge_push);
                        }

                        Notification notification = builder.build();
                        // DEFAULT_ALL sets the default sound, vibration and lights;
                        // FLAG_SHOW_LIGHTS asks for the LED.
                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                        notification.defaults = Notification.DEFAULT_ALL;
                        // Same millisecond-based id scheme as dispatch.
                        int id = (int) System.currentTimeMillis();
                        notificationManager.notify(id, notification);
                    }
                });

    }

    private static PendingIntent createPendingIntent(Context context, PushMessageTableBean bean) {
        return PendingIntent.getActivity(context, 0, buildContentIntent(context, bean),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static Intent buildContentIntent(Context context, PushMessageTableBean bean) {
        // OneActivity is the target for "105" and for any msgType not matched below.
        Class clz = OneActivity.class;
        Intent intent = new Intent();

        // Each branch adds its own target extras on top of msguid.
        intent.putExtra("msguid", bean.getUid());
        // For "101" an atype of "1" opens MultiImgPreviewActivity; an empty or any other atype
        // opens LatestDetailActivity. Both get column "news" and the related id.
        if (bean.getMsgType().equals("101")) { // news article
            if (StrUtil.isEmpty(bean.getAtype())) {
                clz = LatestDetailActivity.class;
                intent.putExtra("column", "news");
                intent.putExtra("articleId", bean.getRelatedId());
            } else {
                if (bean.getAtype().equals("1")) {
                    clz = MultiImgPreviewActivity.class;
                    intent.putExtra("column", "news");
                    intent.putExtra("articleId", bean.getRelatedId());
                } else {
                    clz = LatestDetailActivity.class;
                    intent.putExtra("column", "news");
                    intent.putExtra("articleId", bean.getRelatedId());
                }

            }
            // For every "10x" type the screen is told it was opened from a push, and NEW_TASK lets
            // it start from a non-Activity context.
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (bean.getMsgType().equals("102")) { // banner article
            clz = LatestDetailActivity.class;
            intent.putExtra("frompush", true);
            intent.putExtra("column", "banner");
            intent.putExtra("articleId", bean.getRelatedId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (bean.getMsgType().equals("103")) {
            clz = LatestDetailActivity.class;
            intent.putExtra("column", "videos");
            intent.putExtra("articleId", bean.getRelatedId());
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (bean.getMsgType().equals("104")) {
            clz = LatestDetailActivity.class;
            intent.putExtra("column", "videos");
            intent.putExtra("articleId", bean.getRelatedId());
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (bean.getMsgType().equals("106")) {
            clz = LatestDetailActivity.class;
            intent.putExtra("column", "videos");
            intent.putExtra("articleId", bean.getRelatedId());
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (bean.getMsgType().equals("1")
                || bean.getMsgType().equals("2")
                || bean.getMsgType().equals("3")
                || bean.getMsgType().equals("4")
                || bean.getMsgType().equals("5")
                ) {

            // Types "1" to "5" open the match screen keyed by "match_id", without the "frompush"
            // extra.
            clz = MatchDetailActivity.class;
            intent.putExtra("match_id", bean.getRelatedId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if(bean.getMsgType().equals("105")){

            // "105" keeps OneActivity and uses CLEAR_TOP, which clears the screens above an
            // existing OneActivity in its task instead of adding another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // The class is set last because the branches above only pick it.
        intent.setClass(context, clz);
        intent.putExtra("isAutoFinish", false); // set false so the activity
        // wont auto finish
        return intent;
    }

    /*
     * 把底图缩放到 180x180, hasBadge 为 true 时在中间叠加 badge
     */
    public static Bitmap composeLargeIcon(Bitmap bg, Bitmap badge, boolean hasBadge) {

        // The output is a fixed 180x180 square, whatever the source size.
        int newIconWidth = 180;
        int newIconHeight = newIconWidth;

        // The new bitmap takes the source's pixel config; the source is scaled into the whole
        // square, so its aspect ratio may change.
        Bitmap largeIcon = Bitmap.createBitmap(newIconWidth, newIconHeight, bg.getConfig());
        Canvas canvas = new Canvas(largeIcon);

        Paint paint = new Paint();
        // 底层图片

        canvas.drawBitmap(bg, null, new Rect(0, 0, largeIcon.getWidth(), largeIcon.getHeight()),
                null);

        //顶层图片
        if (hasBadge)
            canvas.drawBitmap(badge, (largeIcon.getWidth() - badge.getWidth()) / 2,
                    (largeIcon.getHeight() - badge.getHeight()) / 2, paint);

        // With hasBadge the badge is centred unscaled: a 60x60 badge is drawn at ((180-60)/2,
        // (180-60)/2) = (60, 60).
        return largeIcon;
    }

}
