/*
 * Downloads a file named by the caller into the app's download directory in a background service,
 * shows a progress notification, then starts installing the result. start() packs the name, URL
 * and description into extras. onStartCommand rejects names that resolve outside the download
 * directory, posts the notification and starts an OkGo request. The request's callbacks update
 * that same notification id and finally stop the service. The static isDownloading flag is set
 * when a request starts and cleared on success, on error or when the service is destroyed.
 */
package com.tencent.nbagametime.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.component.splash.SplashActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 后台下载服务
 */
public class DownloadService extends Service {


    /**
     * Held by the class, not by an instance. It is true only from the start of a request until its
     * success, its error or the service's destruction.
     */
    public static boolean isDownloading = false;

    /**
     * Extra keys written by start() and by the retry intent built in onSuccess, and read back in
     * onStartCommand.
     */
    public static final String FILE_URL = "fileUrl";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_DESC = "fileDesc";
    /**
     * Last whole percentage shown, so the notification is rebuilt only when the integer value
     * changes.
     */
    private int lastProgress;
    private String fileName;
    private String content = "";
    private String downUrl = "";
    private File downloadFile;
    public static final String NBA_NOTIFICATION_CHANNEL = "xg-nba-push-channel";
    private NotificationManager notificationManager;
    private int notificationId;
    private NotificationCompat.Builder builder;

    /**
     * Starts the service unbound. Calling it again during a download delivers a new
     * onStartCommand, which overwrites the fields and starts another request.
     */
    public static void start(Context context, String name, String url, String desc) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(FILE_NAME, name);
        intent.putExtra(FILE_URL, url);
        intent.putExtra(FILE_DESC, desc);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // One fixed id, so progress, failure and completion replace the same notification instead
        // of stacking.
        notificationId = 5893;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; in that case nothing is downloaded.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        fileName = intent.getStringExtra(FILE_NAME);
        downUrl = intent.getStringExtra(FILE_URL);
        content = intent.getStringExtra(FILE_DESC);
        downloadFile = new File(FileUtil.getFileDownloadDir(this), fileName);
        // Canonical paths resolve "..", so a name such as "../x.apk" ends up outside the directory
        // and the service stops without downloading.
        if (!isInsideDir(new File(FileUtil.getFileDownloadDir(this), "."), downloadFile)) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        createNotificationChannel(false);
        Intent nfIntent = new Intent(this, SplashActivity.class);//点击后跳转的界面，可以设置跳转数据
        nfIntent.setAction(Intent.ACTION_MAIN);
        nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates
        // its extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);// 设置PendingIntent

        // Clears any earlier notification under this id, such as a failure message left by a
        // previous attempt.
        notificationManager.cancel(notificationId);
        builder = new NotificationCompat.Builder(this, NBA_NOTIFICATION_CHANNEL)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)//取消振动
                .setContentTitle(fileName)
                .setContentText(getString(R.string.msg_updating))
                .setContentInfo("0%")
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.push_default_icon2);
        notificationManager.notify(notificationId, builder.build());
        isDownloading = true;
        OkGo.get(downUrl)
                .tag(this)
                .execute(new FileCallback(FileUtil.getFileDownloadDir(Utils.getContext()), fileName) {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Integer percentage: 1024 of 10240 bytes gives 10.
                        int downloadProgress = (int) (currentSize * 100 / totalSize);
                        Log.e("professpp","+"+ currentSize);
                        if(lastProgress!=downloadProgress){
                            builder.setContentText("正在更新 "+downloadProgress+"%");
                            builder.setProgress(100, downloadProgress, false);
                            notificationManager.notify(notificationId, builder.build());
                        }
                        lastProgress = downloadProgress;
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        if (file != null) {
                            clickSetup();
                        } else {
                            builder.setContentText(getString(R.string.err_download_failed));
                            builder.setContentInfo("");
                            Intent downloadServiceAgain = new Intent(DownloadService.this,DownloadService.class);
                            downloadServiceAgain.putExtra(FILE_NAME, fileName);
                            downloadServiceAgain.putExtra(FILE_URL, downUrl);
                            downloadServiceAgain.putExtra(FILE_DESC, content);
                            // FLAG_CANCEL_CURRENT drops any earlier retry PendingIntent so that
                            // the new extras are used.
                            PendingIntent pi = PendingIntent.getService(DownloadService.this,0,downloadServiceAgain,PendingIntent.FLAG_CANCEL_CURRENT);
                            builder.setContentIntent(pi);
                            notificationManager.notify(notificationId, builder.build());
                        }
                        isDownloading = false;
                        DownloadService.this.stopSelf();
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On error the notification is removed entirely and no retry is offered.
                        notificationManager.cancel(notificationId);
                        isDownloading = false;
                        DownloadService.this.stopSelf();
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * On API 26+ without the install permission, the notification becomes a tap-to-install entry
     * and the system screen for unknown sources opens. Otherwise the installer starts at once and
     * the notification is removed.
     */
    private void clickSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isHasInstallPermissionWithO()) {
            builder.setContentText("点击安装");
            builder.setContentInfo("");
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, AppUtil.getInstallIntent(App.getInstance().getApplicationContext(), fileName), 0);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, builder.build());
            startInstallPermissionSettingActivity();
            return;
        } else {
            startActivity(AppUtil.getInstallIntent(App.getInstance().getApplicationContext(), fileName));
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Both paths are canonicalised, and the base gets a trailing separator so that "/dl" does not
     * accept "/dl2/x". A path equal to the directory itself is also rejected, and any IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isHasInstallPermissionWithO() {
        // canRequestPackageInstalls exists only from API 26, so the caller checks the version
        // first.
        return this.getPackageManager().canRequestPackageInstalls();
    }

    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDownloading = false;
    }

    /**
     * Static and built on App.getInstance(), so callers need no service instance. Both branches
     * enable vibration and differ only in the pattern. Once a channel with this id exists, the
     * system keeps its first vibration settings, so the first call decides them.
     */
    public static void createNotificationChannel(boolean isNeedVibrate) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = App.getInstance().getString(R.string.app_name);
            String description = App.getInstance().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(NBA_NOTIFICATION_CHANNEL, name, importance);
            channel.setDescription(description);
            if (isNeedVibrate) {
                // 开启震动
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 500, 2000});
            } else {
                channel.enableVibration(true);
                // A single zero entry gives a pattern that never vibrates.
                channel.setVibrationPattern(new long[]{0});
            }
            // Register the channel with the system; you can't change the importance
            NotificationManager notificationManager = App.getInstance().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
