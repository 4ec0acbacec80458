/*
 * Stores egg data passed in by a caller and downloads its lower-right picture, without requesting
 * the data itself. startEggUpdate packs the data as an extra under a fixed action. onHandleIntent,
 * on the worker thread, accepts only that action and passes the data to handleEgg. The data is
 * saved under the key "EggService", which is EggService's simple name, before any check is made.
 */
package com.tencent.nbagametime.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalmetec.library.cache.Store;
import com.jalmetec.library.utils.FileUtil;
import com.tencent.nbagametime.model.EggBean;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Caches egg data and preloads its image file.
 */
public class  EggUpdateService extends IntentService {

    public EggUpdateService() {
        super("EggUpdateService");
    }

    /**
     * The action and extra key here must match the ones read in onHandleIntent; otherwise the
     * intent is ignored.
     */
    public static void startEggUpdate(Context context, EggBean.Data data) {
        Intent intent = new Intent(context, EggUpdateService.class);
        intent.setAction("com.tencent.nbagametime.service.action.egg");
        intent.putExtra("com.tencent.nbagametime.service.extra.egg", data);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one with another action, is dropped silently.
        if (intent != null && TextUtils.equals("com.tencent.nbagametime.service.action.egg", intent.getAction())) {
            EggBean.Data data = intent.getParcelableExtra("com.tencent.nbagametime.service.extra.egg");
            handleEgg(data);
        }
    }

    private void handleEgg(EggBean.Data data) {
        // This runs before the null checks, so null data is stored too and replaces any earlier
        // value; the result of commit is not used.
        Store.put(EggService.class.getSimpleName(), data).commit().booleanValue();
        if (data == null || data.lowerRight == null) {
            return;
        }
        String pic = data.lowerRight.pic;
        // A null or empty pic ends here, with the data already stored.
        if (TextUtils.isEmpty(pic)) {
            return;
        }

        try {
            // The file is named with the hashCode of the URL, the same rule EggService uses, so
            // both services write the same file for the same picture.
            OkGo.get(pic)
                    .execute(new FileCallback(FileUtil.getDownloadDir(this), String.valueOf(pic.hashCode())) {
                        @Override
                        public void onSuccess(File o, Call call, Response response) {
                            onEggFileSaved(o, call, response);
                        }

                        public void onEggFileSaved(File o, Call call, Response response) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
