/*
 * Fetches the start-up ad description and downloads its phone image into the app's download
 * directory, then stops itself. start() launches the service, and each onStartCommand subscribes
 * to TencentApi.getStartUpAd and keeps the Subscription in a field so that onDestroy can cancel
 * it. Results are observed on the io scheduler: onNext casts the item and hands it to loadAd,
 * which queues an OkGo file download. Completion or error stops the service, without waiting for
 * the image download to finish.
 */
package com.tencent.nbagametime.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalmetec.library.utils.FileUtil;
import com.tencent.nbagametime.model.AdBean;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.TencentApi;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Preloads the ad image file.
 */
public class AdsLoadService extends Service {

    /**
     * Holds only the latest subscription, so a second start command replaces it and onDestroy
     * cancels only the most recent one.
     */
    private Subscription subscription;

    /**
     * Returns null, so clients cannot bind; the service is only started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Startup load ads service.
     *
     * @param context Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AdsLoadService.class);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The subscription is made on the main thread, while onNext, onCompleted and onError run
        // on an io thread.
        subscription = TencentApi
                .getStartUpAd()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the API emits NBAResponse<AdBean.Data>.
                        loadAd((NBAResponse<AdBean.Data>) o);
                    }

                    @Override
                    public void onCompleted() {
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopSelf();
                    }

                    public void loadAd(NBAResponse<AdBean.Data> adBeanNBAResponse) {
                        // Expects data and phonePic to be non-null. The file name is the decimal
                        // hashCode of the image URL, so the same URL always maps to the same file;
                        // for example, a URL whose hashCode is -1234 is saved as "-1234".
                        OkGo.get(adBeanNBAResponse.data.phonePic)
                                .execute(new FileCallback(FileUtil.getDownloadDir(AdsLoadService.this), String.valueOf(adBeanNBAResponse.data.phonePic.hashCode())) {
                                    @Override
                                    public void onSuccess(File o, Call call, Response response) {
                                        onAdFileReady(o, call, response);
                                    }

                                    // Empty, so the saved file is not used further here.
                                    public void onAdFileReady(File o, Call call, Response response) {
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                    }
                                });

                    }
                });
        // Returns the default Service restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Cancelling the subscription stops further callbacks after the service is destroyed.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
