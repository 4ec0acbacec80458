/*
 * Does the disk and network work for the settings screen and reports back through SettingView.
 * Cache size and cache clearing run on an io thread and deliver on the main thread, and they check
 * that a view is still attached first. The logout request, the server push-switch fetch and
 * update, and the personalization change are network calls. Every Subscription is handed to
 * addSubscription. The view callbacks setPushChecked and setSoundChecked carry the cache-clear
 * result and the logout result.
 */
package com.tencent.nbagametime.ui.more.setting;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx.RxAdapter;
import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.ChangeCustomerRes;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.PushSwitch;
import com.tencent.nbagametime.model.SetSwitch;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.JsonConvert;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends RxPresenter<SettingView> {
    //退出登录
    public void logout() {
        //可退出账号的请求
        Subscription subscribe = logoutRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<NBAResponse<Object>>(this) {

                    @Override
                    public void onSuccess(NBAResponse<Object> objectNBAResponse) {
                        // Success of the server logout is reported as true, which makes the
                        // activity show its confirmation dialog; local logout happens only after
                        // the user confirms.
                        getView().setSoundChecked(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request passes false, and the activity then shows nothing.
                        getView().setSoundChecked(false);
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * cacheSize is used only for the success toast; an empty string, as switchHostEnvironment
     * passes, clears without it.
     */
    public void cleanCache(String cacheSize) {
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Skips the work if the subscriber has already unsubscribed before the io thread
                // runs.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // clearAppCache catches its own exceptions and returns false, so its failures
                    // arrive through onNext, not onError.
                    boolean isClean = clearAppCache();
                    subscriber.onNext(isClean);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isClean -> {
            onCacheCleaned(cacheSize, isClean);
        }, SettingPresenter::logError);

        addSubscription(subscribe);
    }

    private void onCacheCleaned(String cacheSize, Boolean isClean) {
        // The result can arrive after the screen has gone away, so it is dropped when no view is
        // attached.
        if (!getHasView()) {
            return;
        }
        // Resets the label to 0.0MB whether or not clearing succeeded.
        getView().setPushChecked(isClean);
        if (!TextUtils.isEmpty(cacheSize)) {
            ToastUtils.showShortToastSafe(R.string.cleansuccesss, cacheSize);
        }
    }

    private static void logError(Throwable it) {
        it.printStackTrace();
    }

    //计算缓存大小
    public void loadCacheSize() {
        // Walks the cache folders on an io thread and hands the formatted text to showMessage on
        // the main thread.
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    Context context = Utils.getContext();
                    //当前缓冲大小
                    String cacheSize = calculateCacheSize(context);
                    subscriber.onNext(cacheSize);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cacheSize -> onCacheSizeLoaded(cacheSize),
                SettingPresenter::onError);


        addSubscription(subscribe);
    }

    private static void onError(Throwable it) {

    }

    private void onCacheSizeLoaded(String cacheSize) {
        if (!getHasView()) {
            return;
        }
        getView().showMessage(cacheSize);
    }

    /**
     * Sums the internal cache directory and, only while external storage is mounted, the external
     * one, then formats the total.
     */
    private String calculateCacheSize(Context context) throws Exception {
        long fileSize = 0;
        //内部缓存
        File cacheDir = context.getCacheDir();
        fileSize += getFolderSize(cacheDir);
        //外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            fileSize += getFolderSize(file);
        }
        return formatSize(fileSize);
    }

    /**
     * Clears Store, deletes both cache directories, then calls App.clearCaches. Any exception
     * stops the remaining steps and makes the result false.
     */
    private boolean clearAppCache() {
        try {
            Store.clearAll();
            // The result of deleteRecursively is ignored, so a file that cannot be deleted does
            // not make clearAppCache return false.
            deleteRecursively(Utils.getContext().getCacheDir());


            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                deleteRecursively(Utils.getContext().getExternalCacheDir());
            }
            App.getInstance().clearCaches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Deletes children depth-first before the entry itself and stops at the first child that
     * fails, returning false and leaving later siblings untouched. The directory passed in is
     * deleted too, not just emptied.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(file, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     * @throws Exception
     */
    private long getFolderSize(File file) throws Exception {
        // Recursively sums file lengths in bytes; a null or missing folder gives 0.
        long size = 0;
        if (file != null) {
            if (file.exists()) {
                try {
                    File[] fileList = file.listFiles();
                    for (int i = 0; i < fileList.length; i++) {
                        // 如果下面还有文件
                        if (fileList[i].isDirectory()) {
                            size = size + getFolderSize(fileList[i]);
                        } else {
                            size = size + fileList[i].length();
                        }
                    }
                } catch (Exception e) {
                    // An exception partway through, for example when listFiles returns null,
                    // returns the bytes counted so far at this level.
                    e.printStackTrace();
                    return size;
                }
            }
        }
        return size;
    }

    /**
     * Turns bytes into a megabyte label with one decimal. Under 1 KB it returns 0.0MB at once;
     * otherwise the MB value is rounded half-up to two places and printed only if above 0.1.
     * Example: 1,572,864 bytes is 1536 KB, or 1.5 MB, giving 1.5MB; 50,000 bytes is about 0.0477
     * MB, which rounds to 0.05 and gives 0.0MB.
     */
    private String formatSize(double size) {
        String customSize = "";
        double abSize = size / 1024;
        if (abSize < 1) {
            customSize = "0.0MB";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");

            //保留两位小数，四舍五入
            double sizeMb = abSize / 1024;
            // Going through Double.toString gives BigDecimal the short decimal form of the double
            // rather than its exact binary value, so rounding works on the printed digits.
            String sizeMbText = Double.toString(sizeMb);//上面算的的值
            double roundedMb = Double.valueOf((new BigDecimal(sizeMbText)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
            );//最终值
            // A rounded value of exactly 0.1 also gives 0.0MB.
            if (roundedMb > 0.1) {
                customSize = decimalFormat.format(roundedMb);
            } else customSize = "0.0";
            customSize = customSize + "MB";
        }

        return customSize;
    }


    /**
     * 获取退出账号信息
     */
    public static Observable<NBAResponse<Object>> logoutRequest() {
        // GET on the user/logout path built by Api.buildUrl, sending the login cookie string as
        // the cookie header.
        GetRequest<NBAResponse<Object>> response = (GetRequest) OkGo.get(Api.buildUrl("user/logout"))
                .headers("cookie", LoginManager.getInstance().getCookieString());
        // The empty anonymous subclass records NBAResponse<Object> in its generic superclass,
        // where it can be read at runtime.
        JsonConvert<NBAResponse<Object>> jsonConvert = new JsonConvert<NBAResponse<Object>>() {
        };
        // The request is sent when logout subscribes to the returned Observable.
        return response.getCall(jsonConvert, RxAdapter.create());
    }

    /**
     * 查询推送信息
     */
    public void loadPushSwitch() {
        // Progress is shown only when a view is attached at call time.
        if (getView() != null) {
            getView().showProgress();
        }

        Subscription s = TencentApi.getPushSwitch()
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<PushSwitch>(this) {

                    @Override
                    public void onSuccess(PushSwitch pushSwitch) {
                        // Progress is hidden before the result is applied, because showPushSwitch
                        // may call updateSwitch, which shows it again.
                        getView().hideProgress();
                        getView().showPushSwitch(pushSwitch);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Runs the base subscriber's failure handling first, then hides progress.
                        super.onFailure(e);
                        getView().hideProgress();
                    }
                });
        addSubscription(s);

    }

    /**
     * 推送设置
     */
    public void updateSwitch(String type, String status) {
        if (getView() != null) {
            getView().showProgress();
        }

        // type and status are the strings the activity uses: type "1" for the team switch, status
        // "1" for on and "0" for off.
        Subscription s = TencentApi.setPushSwitch(type, status)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<SetSwitch>(this) {

                    @Override
                    public void onSuccess(SetSwitch setSwitch) {
                        getView().hideProgress();
                        getView().showSetSwitch(setSwitch);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().hideProgress();
                        // A failed update puts the team switch back to its last known server
                        // state.
                        getView().restoreFosTeamSwitch();
                    }
                });
        addSubscription(s);

    }



     public void changeCustomerType(int customerType){
         // Without a login the personalization change is not sent at all, and the switch stays
         // where the user moved it.
         if(!LoginManager.getInstance().isNbaLogin()){return;}
        Subscription s=
              QMQApi.changeCustomer(customerType)
                      .compose(RxTransformer.withMerkleMain(getView()))
                      .subscribe(new NBASubscriber<ChangeCustomerRes>(this) {
                          @Override
                          public void onSuccess(ChangeCustomerRes changeCustomerRes) {
                             if(getView()==null){return;}
                          }

                          @Override
                          public void onFailure(Throwable e) {
                              // Failures are only written to the debug log.
                              Log.d("Alex", "onFailed: "+e.getMessage());
                          }
                      });
                      addSubscription(s);
     }
}
