/*
 * Shares app content to WeChat, WeChat Moments, Qzone, QQ, the system share sheet or the
 * clipboard, either as a ready-made bitmap or as a link card whose data comes from the server.
 * Constructors and the show methods store the share context in fields and open a dialog; the
 * dialog calls back into onShareItemClick with the chosen platform name. In image mode the stored
 * bitmap goes straight to the platform. Otherwise an Rx pipeline fetches a ShareBean from shareUrl
 * on an IO thread, or builds one from prefilled values. It then adds query parameters to the
 * returned link and dispatches it on the main thread through shareData. The same object also
 * receives Tencent SDK results for QQ and Qzone shares and shows them as toasts.
 */
package com.tencent.nbagametime.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.function.share.OnShareItemClickListener;
import com.jalmetec.function.share.ShareActivity;
import com.jalmetec.function.share.ShareImgDialog;
import com.jalmetec.function.share.model.ShareBean;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.more.pValue.PValueHelper;
import com.tencent.nbagametime.ui.widget.ACProgressFlower;
import com.tencent.nbagametime.ui.widget.DialogUtil;
import com.tencent.nbagametime.ui.widget.ShareDialog;
import com.tencent.nbagametime.utils.AppsFlyerUtil;
import com.tencent.nbagametime.utils.DeviceConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 分享管理类
public class ShareManager implements OnShareItemClickListener, IUiListener {

    public static String pageName;
    public String shareTitle;
    /**
     * Selects both the share endpoint built in initParams and the parameters appended to the
     * returned link; empty means a match share.
     */
    private String column;
    private String articleOrMatchId;
    private String activityId;
    /**
     * Endpoint queried for the share card; recomputed only inside initParams.
     */
    private String shareUrl = "";
    public String fallbackUrl;

    private IWXAPI iwxapi;
    private Tencent oauth;

    private Context context;

    private ShareDialog shareDialog;

    private ShareImgDialog imageDialog;
    private Bitmap shareImage;

    /**
     * True only after the first constructor or showImageShareDialog; the other constructors leave
     * it false, so clicks go through the network path.
     */
    private boolean imageMode;
    /**
     * Chooses a WeChat mini-program card over a plain link card; initParams overwrites it, and
     * both link constructors pass false.
     */
    public boolean useImageShare = true;
    private String imageShareText;

    /**
     * Set by showPrizeShareDialog and not cleared anywhere here, so every later share from this
     * instance carries the prize parameters.
     */
    private boolean prizeMode;
    public String nickname;
    public String prizeNum;
    public String prizeName;
    public String uid;
    public String vendor;

    /**
     * When true, fetchShareBean skips the network and builds the bean from the four prefilled
     * fields below.
     */
    private boolean prefilledMode;
    private String prefilledUrl;
    private String prefilledTitle;
    private String prefilledDesc;
    private String prefilledPic;

    private ACProgressFlower progressDialog;

    /**
     * Image-only setup: no ShareDialog is created here, so it is meant to be used with
     * showImageShareDialog. The context is cast to Activity for the progress dialog, so any other
     * Context throws ClassCastException.
     */
    public ShareManager(Context context, IWXAPI iwxapi, Tencent oauth) {
        this.iwxapi = iwxapi;
        this.oauth = oauth;
        this.context = context;
        imageMode = true;
        imageDialog = new ShareImgDialog(context);
        imageDialog.setOnShareItemClickListener(this);
        progressDialog = DialogUtil.INSTANCE.createProgressDialog((Activity) context);
    }

    public ShareManager(Context context, IWXAPI iwxapi, Tencent oauth, String column, String
            articleOrMatchId) {
        this.context = context;
        this.iwxapi = iwxapi;
        this.oauth = oauth;

        // initParams must run before the ShareDialog is built, because the dialog receives
        // shareUrl at construction.
        initParams(column, articleOrMatchId,"", "", "", null, false, "");

        shareDialog = new ShareDialog(context, shareUrl);
        shareDialog.setShareItemClickListener(this);
        progressDialog = DialogUtil.INSTANCE.createProgressDialog((Activity) context);
    }

    public ShareManager(Context context, IWXAPI iwxapi, Tencent oauth, String column, String
            shareTitle, String fallbackUrl) {
        this.context = context;
        this.iwxapi = iwxapi;
        this.oauth = oauth;
 
        // Passes an empty article id; the column decides which endpoint the url points at.
        initParams(column, "", "", shareTitle, fallbackUrl, null, false, "");
        shareDialog = new ShareDialog(context, shareUrl);
        shareDialog.setShareItemClickListener(this);
        progressDialog = DialogUtil.INSTANCE.createProgressDialog((Activity) context);
    }

    /**
     * Copies every share argument into fields and derives shareUrl from the column. Empty column
     * and "live" both use the match endpoint, "banners" the h5 endpoint, "nbavideo" the news
     * endpoint plus activitedID, and any other column the plain news endpoint. Example: column
     * "nbavideo", id "123", activity "9" gives
     * "share/news?column=nbavideo&articleId=123&activitedID=9" before Api.getUrl.
     */
    private void initParams(String column, String articleOrMatchId, String activityId,String shareTitle, String fallbackUrl,
                            Bitmap shareImage, boolean useImageShare, String shareText) {
        this.column = column;
        this.articleOrMatchId = articleOrMatchId;
        this.activityId = activityId;
        this.shareTitle = shareTitle;
        this.fallbackUrl = fallbackUrl;
        this.useImageShare = useImageShare;
        this.shareImage = shareImage;
        this.imageShareText = shareText;
        if (TextUtils.isEmpty(column)) {
            shareUrl = Api.getUrl(String.format("share/match?" +
                    "mid=%s", articleOrMatchId));
        } else if (TextUtils.equals(column, "banners")) {
            shareUrl = Api.getUrl(String.format("share/h5?" +
                    "shareType=%s&" +
                    "shareTitle=%s", "banner", shareTitle));
        } else if (TextUtils.equals(column, "live")) {
                shareUrl = Api.getUrl(String.format("share/match?" +
                    "mid=%s", articleOrMatchId));
        } else if (column.equals("nbavideo")) {
            shareUrl = Api.getUrl(String.format("share/news?" +
                    "column=%s&" +
                    "articleId=%s&" +
                    "activitedID=%s", column,articleOrMatchId,activityId));
        }
        else {
            shareUrl = Api.getUrl(String.format("share/news?" +
                    "column=%s&" +
                    "articleId=%s", column, articleOrMatchId));
        }
    }

    public void showShareDialog() {
        prefilledMode = false;
        shareDialog.show();
    }

    /**
     * Resets every share parameter, including the bitmap, before reopening the dialog. Note that
     * the dialog still holds the url it was built with.
     */
    public void showShareDialogWithImage(String column, String articleOrMatchId, String
            shareTitle, String fallbackUrl, Bitmap shareImage, boolean useImageShare, String
                                                 shareText) {
        initParams(column, articleOrMatchId,"", shareTitle, fallbackUrl, shareImage, useImageShare,
                shareText);
        prefilledMode = false;
        shareDialog.show();
    }
    public void showShareDialogWithTitle(String column, String articleOrMatchId,String activityId, String
            shareTitle, String fallbackUrl, Bitmap shareImage, boolean useImageShare, String
                                                 shareText) {
        initParams(column, articleOrMatchId,activityId, shareTitle, fallbackUrl, shareImage, useImageShare,
                shareText);
        prefilledMode = false;
        shareDialog.show();
    }

    public void showPrizeShareDialog() {
        prefilledMode = false;
        prizeMode = true;
        shareDialog.show();
    }

    /**
     * Switches this instance to image mode, so a later click shares the bitmap rather than
     * fetching a link.
     */
    public void showImageShareDialog(Bitmap shareImage) {
        imageMode = true;
        this.shareImage = shareImage;
        imageDialog.show();
    }

    public void showPrefilledShareDialog(boolean prefilledMode, String url, String title, String
            des, String pic) {
        this.prefilledMode = prefilledMode;
        prefilledUrl = url;
        prefilledTitle = title;
        prefilledDesc = des;
        prefilledPic = pic;
        shareDialog.show();
    }

    /**
     * Only the column field changes; shareUrl keeps its earlier value, and "live" takes effect in
     * the parameters appended by appendShareParams.
     */
    public void showLiveShareDialog() {
        column = "live";
        showShareDialog();
    }

    public void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    private static void showShareError(Throwable throwable) {
        ToastUtils.showText("分享失败,接口有误");
        Log.e("Share", throwable.getMessage());
    }

    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. If UTF-8 is unavailable, the
     * raw text is returned unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void onShareItemClick(final String platFormName) {
        // Image mode never touches the network, so no progress dialog or connectivity check
        // applies.
        if (imageMode) {
            shareToPlatform(platFormName);
        } else {
            // Index 5 is copy link, which shows no progress spinner.
            if (!TextUtils.equals(platFormName, ShareDialog.platformNames[5])) {  //不是复制链接
                progressDialog.show();
            }
            if (!NetworkUtil.isNetworkAvailable(context)) {
                ToastUtils.showText("网络不给力");
                progressDialog.dismiss();
                return;
            }
            // fetchShareBean and appendShareParams both run on the IO scheduler; only the final
            // share runs on the main thread. The progress dialog is dismissed on error or
            // completion, and completion follows onNext, so it closes after the platform call
            // starts.
            Observable.create((Observable.OnSubscribe<ShareBean>) this::fetchShareBean)
                    .map(this::appendShareParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shareBean -> shareWithBean(platFormName, shareBean),
                            throwable -> {
                                dismissProgress();
                                showShareError(throwable);
                            }, this::dismissProgress);
        }
    }

    /**
     * Emits exactly one bean and completes, or emits an error. If the context is null or the
     * subscriber has already gone, it returns without emitting anything.
     */
    private void fetchShareBean(Subscriber<? super ShareBean> subscriber) {
        if (context == null || subscriber.isUnsubscribed()) return;
        if (prefilledMode) {
            ShareBean data = new ShareBean();
            ShareBean.ShareData shareData = new ShareBean.ShareData();

            shareData.setDesc(prefilledDesc);
            shareData.setPic(prefilledPic);
            shareData.setTitle(prefilledTitle);
            shareData.setUrl(prefilledUrl);
            data.setCode(0);
            data.setData(shareData);
            subscriber.onNext(data);
            subscriber.onCompleted();
        } else {
            Exception exception = null;
            ShareBean result = null;
            // execute() blocks, which is acceptable only because this runs on the IO scheduler.
            // The login cookie is sent so the server can tailor the card to the user.
            OkHttpClient shareClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(shareUrl)
                    .addHeader("cookie", LoginManager.getInstance().getCookieString())
                    .build();
            try {
                Response response = shareClient.newCall(request).execute();

                // Any failure, including network errors, a missing body or malformed JSON, is
                // caught and forwarded as onError through handleShareResult. Non-2xx bodies are
                // still parsed.
                String responseBody = response.body().string();
                result = new Gson().fromJson(responseBody, ShareBean.class);
            } catch (Exception e) {
                exception = e;
            }
            handleShareResult(exception, result, subscriber);
        }
    }

    /**
     * Prefilled beans pass through untouched. An empty server url is replaced by fallbackUrl when
     * one is set; otherwise it stays empty and shareData later stops with the address-error toast.
     */
    private ShareBean appendShareParams(ShareBean shareData) {
        if (!prefilledMode) {
            String url = shareData.data.getUrl();
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    shareData.data.setUrl(fallbackUrl);
                }
            } else {
                StringBuilder fullUrl = new StringBuilder(url);
                // Keeps the query valid whether or not the server url already has parameters.
                // Example: "a/b?c=1" for news column "nba", article "5" from a non-detail screen
                // becomes "a/b?c=1&from=app&type=news&column=nba&articleId=5&kind=1".
                fullUrl.append(url.contains("?") ? "&" : "?");
                fullUrl.append("from=app");
                fullUrl.append("&");
                // Prize mode is tested first, so it overrides the column-based parameters. Its
                // values are URL-encoded, and a null field becomes "null".
                if (prizeMode) {
                    fullUrl.append("nickname=");
                    fullUrl.append(encodeParam(nickname));
                    fullUrl.append("&num=");
                    fullUrl.append(encodeParam(prizeNum));
                    fullUrl.append("&prize=");
                    fullUrl.append(encodeParam(prizeName));
                    fullUrl.append("&uid=");
                    fullUrl.append(encodeParam(uid));
                    fullUrl.append("&vendor=");
                    fullUrl.append(encodeParam(vendor));
                } else if (TextUtils.isEmpty(column)) {
                    fullUrl.append("type=games");
                    fullUrl.append("&mid=");
                    fullUrl.append(articleOrMatchId);
                } else if (TextUtils.equals(column, "live")) {
                    fullUrl.append("type=games");
                    fullUrl.append("&column=");
                    fullUrl.append("live");
                    fullUrl.append("&appver=");
                    fullUrl.append(DeviceConfig.getDefaultInstance().deviceBean.getAppver());
                } else {
                    // kind is "0" only when the dialog was opened from LDetailActivity and "1"
                    // from any other screen.
                    String kind = context instanceof LDetailActivity ? "0" : "1";
                    fullUrl.append("type=news");
                    fullUrl.append("&");
                    fullUrl.append("column=");
                    fullUrl.append(column);
                    fullUrl.append("&");
                    fullUrl.append("articleId=");
                    fullUrl.append(articleOrMatchId);
                    fullUrl.append("&");
                    fullUrl.append("kind=");
                    fullUrl.append(kind);
                }
                shareData.data.setUrl(fullUrl.toString());
            }
        }
        return shareData;
    }

    private void shareWithBean(String platFormName, ShareBean shareData) {
        shareData(platFormName, shareData.data);
    }


    /**
     * Shares the stored bitmap with no link. Copy link (index 5) has no branch here, so choosing
     * it does nothing.
     */
    private void shareToPlatform(String platFormName) {
        if (shareImage == null) {
            ToastUtils.showText("分享图片为空，分享失败");
            return;
        }
        // The "SHARE" task is reported before the install check, so it is recorded even when the
        // share stops there.
        PValueHelper.getInstance().completeTask("SHARE", articleOrMatchId);
        if (!isPlatformAvailable(platFormName)) {
            return;
        }

        if (TextUtils.equals(platFormName, ShareDialog.platformNames[0])) {
            imageDialog.shareToWechat(iwxapi, shareImage, 0);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[1])) {
            imageDialog.shareToWechat(iwxapi, shareImage, 1);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[2])) {
            imageDialog.shareImageToQzone(oauth, (Activity) context, shareImage, this);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[3])) {
            imageDialog.shareImageToQq(oauth, (Activity) context, this, shareImage);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[4])) {
            // The bitmap is passed through a static field rather than the launch intent, so it
            // must be assigned before launch.
            ShareActivity.pendingBitmap = shareImage;
            ShareActivity.launch(context);
        }
    }

    /**
     * Returns false only for the two WeChat entries when WeChat is not installed, after showing a
     * toast; every other platform name returns true.
     */
    public boolean isPlatformAvailable(String platFormName) {
        boolean isInstalled = true;
        if (TextUtils.equals(platFormName, ShareDialog.platformNames[0]) ||
                TextUtils.equals(platFormName, ShareDialog.platformNames[1])) {
            if (!iwxapi.isWXAppInstalled()) {
                isInstalled = false;
                ToastUtils.showRes(R.string.err_msg_wechat_app_not_installed);
            }
        } else if(TextUtils.equals(platFormName, ShareDialog.platformNames[2])) {
        } else if(TextUtils.equals(platFormName, ShareDialog.platformNames[3])) {
        }
        return isInstalled;
    }

    /**
     * Public entry that also accepts data from outside the fetch pipeline. An empty url aborts
     * before the task is reported or any platform is called.
     */
    public void shareData(String platFormName, ShareBean.ShareData shareData) {
        if (TextUtils.isEmpty(shareData.getUrl())) {
            ToastUtils.showText("分享地址错误,分享失败");
            return;
        }
        PValueHelper.getInstance().completeTask("SHARE", articleOrMatchId);
        if (!isPlatformAvailable(platFormName)) {
            return;
        }
        if (TextUtils.equals(platFormName, ShareDialog.platformNames[0])) {//微信
            if (useImageShare) {
                // The mini-program card uses the stored bitmap and imageShareText in place of the
                // server's pic and description.
                shareDialog.shareMiniProgram(iwxapi, context, shareImage, shareData.getUrl(),
                        shareData.getTitle(), imageShareText);
            } else {
                shareDialog.shareToWeChat(iwxapi, context, 0, shareData.getPic(), shareData
                        .getUrl(), shareData.getTitle(), shareData.getDesc());
            }
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[1])) { //朋友圈

            shareDialog.shareToWeChat(iwxapi, context, 1, shareData.getPic(), shareData
                    .getUrl(), shareData.getTitle(), shareData.getDesc());
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[2])) {//QQ 空间
            // The Qzone call takes a list of images; with no pic the list is passed empty rather
            // than null.
            ArrayList<String> pic = new ArrayList<>();
            if (!TextUtils.isEmpty(shareData.getPic())) {
                pic.add(shareData.getPic());
            }
            shareDialog.shareToQQWithImages(oauth, (Activity) context, shareData.getTitle(),
                    shareData.getDesc(), shareData.getUrl(), pic, this);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[3])) {//QQ
            shareDialog.shareToQQ(oauth, (Activity) context, shareData.getTitle(), shareData
                    .getDesc(), shareData.getUrl(), shareData.getPic(), this);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[4])) {//其他
            ShareActivity.start(context, shareData);
        } else if (TextUtils.equals(platFormName, ShareDialog.platformNames[5])) {//复制链接
            shareDialog.copyToClipboard(shareData.getUrl());
        }
        // Logged after every branch, including platform names that matched none of the six
        // entries.
        AppsFlyerUtil.INSTANCE.logPlatform(context, platFormName);
    }

    @Override
    public void onWarning(int statusCode) {

    }

    /**
     * The SDK calls this after a QQ or Qzone share; the two overloads in shareData pass this
     * object as the listener.
     */
    @Override
    public void onComplete(Object response) {
        ToastUtils.toastRes(R.string.share_success);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.toastText(context.getString(R.string.share_failed) + "Error Message: " + uiError
                .errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtils.toastRes(R.string.share_cancel);
    }

    /**
     * Turns one blocking fetch into Rx signals: an exception becomes onError, a result with code 0
     * becomes onNext then onCompleted, and anything else, including a null result, becomes onError
     * with a fixed message.
     */
    public static void handleShareResult(Exception exception, ShareBean result, Subscriber<? super
            ShareBean> subscriber) {
        if (exception != null) {
            subscriber.onError(exception);
        } else if (isValidResult(result)) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("ERROR_MSG_API_RESULE_INVALID"));
        }
    }

    /**
     * Success is decided only by code 0; the data field is not checked, so a valid result can
     * still carry null data.
     */
    public static boolean isValidResult(ShareBean result) {
        if (result == null) {
            return false;
        }
        if (result.getCode() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
