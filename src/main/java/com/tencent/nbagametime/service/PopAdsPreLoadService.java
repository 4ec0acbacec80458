/*
 * Fetches pop-up ad data synchronously on the IntentService worker thread, caches it, and then
 * either announces the ad or downloads its picture. A JsonCallback serves only as a parser,
 * through convertSuccess. If the picture file named after the URL's hashCode already exists, the
 * ad is posted on EventBus, unless the user opted out of that picture, and only when isShow is
 * "1". Otherwise the picture is downloaded, so a later run finds it. A first run therefore only
 * downloads, and the ad can appear from the next run on.
 */
package com.tencent.nbagametime.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalmetec.library.cache.Store;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.Prefs;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.PopAds;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.JsonCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PopAdsPreLoadService extends IntentService {

    /**
     * Also serves as the Store key for the cached match data.
     */
    public static final String TAG = PopAdsPreLoadService.class.getSimpleName();

    public PopAdsPreLoadService() {
        super("PopAdsPreLoadService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PopAdsPreLoadService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing.
        if (intent == null) {
            return;
        }
        try {
            // execute() without a callback blocks this worker thread until the response arrives.
            Response response = OkGo.get(Api.buildUrl("activity/suspensionIcon?type=2")).execute();
            // A non-200 response is closed to release it and then ignored; for example, a 404 ends
            // here.
            if (response == null || response.code() != 200) {
                if (response != null) {
                    response.close();
                }
                return;
            }
            JsonCallback<NBAResponse<PopAds>> callback = new JsonCallback<NBAResponse<PopAds>>() {
                @Override
                public void onSuccess(NBAResponse<PopAds> o, Call call, Response response) {
                    onPopAdsParsed(o, call, response);
                }

                public void onPopAdsParsed(NBAResponse<PopAds> data, Call call, Response response) {
                }
            };
            // Parses the body on this thread; onSuccess is never invoked, because the callback is
            // not attached to a request.
            NBAResponse<PopAds> popResponse = callback.convertSuccess(response);
            // Any missing level stops the run before caching, so the previously stored value is
            // kept.
            if (popResponse == null || popResponse.data == null || popResponse.data.matchList == null) {
                return;
            }

            // matchList is cached under TAG whether or not the ad is later shown or downloaded.
            Store.put(TAG, popResponse.data.matchList).commit().booleanValue();
            String pic = popResponse.data.matchList.pic;
            // exists check if need pre load.
            File file = new File(FileUtil.getDownloadDir(this), String.valueOf(pic.hashCode()));
            // This name must match the FileCallback name below, the decimal hashCode of pic, so
            // that a picture downloaded on an earlier run is found here.
            if (file.exists()) {
                String isLaterKey = "show_it_later" + String.valueOf(pic.hashCode());
                Prefs.with(this).getBoolean(isLaterKey, false);
                // 不再显示
                boolean isDonotShowAnyMore = Prefs.with(this).getBoolean("do_not_show_anymore" + String.valueOf(pic.hashCode()), false);
                // A true flag stored for this picture's hash suppresses the ad; the default of
                // false lets it through.
                if (isDonotShowAnyMore) {
                    return;
                }
                // Only isShow "1" posts, and the matchList object itself is the event, so
                // subscribers receive that type.
                if (TextUtils.equals(popResponse.data.matchList.isShow, "1")) {
                    EventBus.getDefault().post(popResponse.data.matchList);
                }
            } else {
                // 没有缓存则下载图片
                OkGo.get(pic)
                        .execute(new FileCallback(FileUtil.getDownloadDir(this), String.valueOf(pic.hashCode())) {
                            @Override
                            public void onSuccess(File o, Call call, Response response) {
                                onPopAdFileReady(o, call, response);
                            }

                            // Only logs; the saved file is what the next run's exists check looks
                            // for.
                            public void onPopAdFileReady(File o, Call call, Response response) {
                                if (o != null) {
                                    Log.d("PopAds", "onSuccess: pop ads has loaded");
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Failures in the request, parsing or caching are only printed, and the service
            // finishes normally.
            e.printStackTrace();
        }
    }
}
