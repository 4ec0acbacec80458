/*
 * Asks the server whether a newer app version exists for a given guid and the current version
 * name, and posts the answer on EventBus if the user has not dismissed that version. start()
 * passes the guid as an extra. onStartCommand makes the request on the io scheduler only when that
 * extra exists, and it keeps the Subscription so that onDestroy can cancel it. The handler stops
 * the service once it has processed the response, and completion or error also stop it.
 */
package com.tencent.nbagametime.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.Prefs;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.TencentApi;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class UpdateCheckService extends Service {

    /**
     * Only the latest start's subscription is kept.
     */
    private Subscription subscription;

    public UpdateCheckService() {
    }

    /** Checks once for a newer version of the app for this device. */
    public static void start(Context context, String guid) {
        // The extra key "guid" must match the one onStartCommand checks; without it, no request is
        // made.
        context.startService(new Intent(context, UpdateCheckService.class).putExtra("guid", guid));
    }

    /**
     * Binding throws UnsupportedOperationException, so the service is used only through start().
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent or no guid extra, no request is made and the default mode is still
        // returned.
        if (intent != null && intent.hasExtra("guid")) {
            String guid = intent.getStringExtra("guid");
            // There is no observeOn, so the callbacks run on the io thread that made the request.
            subscription = TencentApi
                    .checkAppVersion(guid, AppUtil.getVersionName(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            handleUpdateCheck((NBAResponse<CheckVerRes.CheckVer>) o);
                        }

                        @Override
                        public void onCompleted() {
                            stopSelf();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopSelf();
                        }

                        public void handleUpdateCheck(NBAResponse<CheckVerRes.CheckVer> o) {
                            // An updateType of "0" posts nothing; any other value, null included,
                            // goes on to the Prefs check.
                            if (!TextUtils.equals(o.data.getUpdateType(), "0")) {
                                String version = o.data.getVersion();
                                // The version string itself is the Prefs key, and a missing key
                                // defaults to true; for example, version "5.1" with no stored
                                // entry posts the event until false is stored under "5.1".
                                boolean isShowTips = Prefs.with(UpdateCheckService.this).getBoolean(version, true);
                                if (isShowTips) EventBus.getDefault().post(o);
                            }
                            // Stops the service after the first response is handled.
                            stopSelf();
                        }
                    });
        }
        // Returns the default Service restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a check still in progress if the service is destroyed first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
