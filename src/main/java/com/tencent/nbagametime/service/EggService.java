/*
 * Fetches the suspension-icon data and downloads its lower-right picture into the app's download
 * directory. start() sends an intent, and IntentService queues it for onHandleIntent, which
 * subscribes to TencentApi.getSuspensionIcon. The subscription is not kept, so onDestroy has
 * nothing to cancel. Results are observed on io: onNext casts the item to
 * NBAResponse<EggBean.Data>, and loadEgg starts the download only when a picture URL is present.
 */
package com.tencent.nbagametime.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalmetec.library.utils.FileUtil;
import com.tencent.nbagametime.model.EggBean;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.TencentApi;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Preloads the egg image file.
 */
public class EggService extends IntentService {

    /**
     * Names the worker thread that IntentService uses for onHandleIntent.
     */
    public EggService() {
        super("EggService");
    }

    /**
     * Each call queues another intent, and each intent triggers a fresh API request.
     */
    public static void start(Context context) {
        //启动一次马上返回
        Intent intent = new Intent(context, EggService.class);
        context.startService(intent);
    }


    /**
     * Returns null, so the service cannot be bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The super call is needed, because IntentService's onStartCommand is what queues the
        // intent for onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // onHandleIntent returns as soon as subscribe returns. The request and its callbacks run
        // afterwards: the subscription is made on the main thread and the results arrive on io.
        TencentApi
                .getSuspensionIcon()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        loadEgg((NBAResponse<EggBean.Data>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Either terminal event stops the service, even while an image download is
                        // still running.
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopSelf();
                    }

                    public void loadEgg(NBAResponse<EggBean.Data> response) {

                        // Any missing level of the response, or an empty URL, skips the download;
                        // for example, data present with lowerRight null returns here.
                        if (response.data == null || response.data.lowerRight == null || TextUtils.isEmpty(response.data.lowerRight.pic)) {
                            return;
                        }
                        // The try only catches exceptions thrown while building or queuing the
                        // request; download failures arrive at onError below instead.
                        try {
                            // The file is named with the decimal hashCode of the URL, so
                            // downloading the same picture again writes to the same file.
                            OkGo.get(response.data.lowerRight.pic)
                                    .execute(new FileCallback(FileUtil.getDownloadDir(EggService.this), String.valueOf(response.data.lowerRight.pic.hashCode())) {
                                        @Override
                                        public void onSuccess(File o, Call call, Response response) {
                                            onEggFileReady(o, call, response);
                                        }

                                        public void onEggFileReady(File o, Call call, Response response) {
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            // Defers to FileCallback's default error handling,
                                            // with no retry.
                                            super.onError(call, response, e);
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
