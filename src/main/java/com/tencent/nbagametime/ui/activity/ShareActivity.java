/*
 * Activity that passes content to the Weibo share SDK and closes once the SDK reports back.
 * share() starts it with a ShareData parcel, and start() starts it without one. With ShareData,
 * shareWebpage sends a webpage message, first downloading the picture through OkGo when a pic URL
 * is given. The SDK's result arrives through handleWeiboResponse, called in onCreate on recreation
 * or in onNewIntent, and onResponse shows a toast and finishes. onDestroy cancels downloads tagged
 * with this activity.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.jalmetec.library.utils.ConvertUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.nbagametime.R;
import com.jalmetec.function.share.model.ShareBean;
import com.tencent.nbagametime.utils.ImageUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ShareActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Stays null until onCreate creates it, and onNewIntent uses it directly.
     */
    private IWeiboShareAPI weiboApi = null;

    public static void share(Context context, ShareBean.ShareData shareData) {
        Intent intent = new Intent(context, ShareActivity.class);
        // The extra key "share_data" must match the key onCreate reads with getParcelableExtra.
        intent.putExtra("share_data", shareData);
        context.startActivity(intent);
    }

    /**
     * No share data is attached here, so onCreate falls back to com.jalmetec.function.share.ShareActivity.pendingBitmap.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // 创建微博 SDK 接口实例
            weiboApi = WeiboShareSDK.createWeiboAPI(this,
                    "YOUR_WEIBO_APP_KEY");
            weiboApi.b();

            // The launching intent is handed to the SDK as a response only when the activity is
            // being recreated. A first launch goes straight to the install check.
            if (savedInstanceState != null) {
                weiboApi.handleWeiboResponse(getIntent(), this);
            }

            // When a() returns false, the activity shows the app-not-installed message and
            // finishes before any share data is read.
            if (!weiboApi.a()) {
                ToastUtils.showToast(R.string.err_msg_sina_app_not_installed);
                finish();
                return;
            }
            ShareBean.ShareData shareData = (ShareBean.ShareData) getIntent().getParcelableExtra("share_data");

            // If there is no ShareData and the pending bitmap is null or recycled, nothing is sent
            // and the activity stays open.
            if (shareData == null) {
                try {
                    if (com.jalmetec.function.share.ShareActivity.pendingBitmap != null && !com.jalmetec.function.share.ShareActivity.pendingBitmap.isRecycled()) {
                        shareBitmap(this, weiboApi, com.jalmetec.function.share.ShareActivity.pendingBitmap);
                    }
                } catch (Exception e) {
                    // A failure while sharing shows the share-data error and closes the activity.
                    ToastUtils.showMessage(getString(R.string.err_msg_share_data_error));
                    finish();
                    e.printStackTrace();
                }
            } else {
                try {
                    shareWebpage(this, weiboApi,
                            shareData.getTitle(),
                            shareData.getDesc(),
                            shareData.getUrl(),
                            shareData.getPic());
                } catch (Exception e) {
                    ToastUtils.showMessage(getString(R.string.err_msg_share_data_error));
                    finish();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Errors caught out here are only printed, and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK returns its result as a new intent to this activity. handleWeiboResponse passes
        // it on to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // 0 成功，1 取消，2 失败
        switch (baseResp.errCode) {
            case 0:
                ToastUtils.showToast(R.string.share_success);
                break;
            case 1:
                ToastUtils.showToast(R.string.share_cancel);
                break;
            case 2:
                ToastUtils.showMessage(getString(R.string.share_failed));
                break;
        }
        // Every response closes the activity, so a single share is handled per launch.
        finish();
    }

    private void shareBitmap(Activity activity, IWeiboShareAPI weiboShareAPI, Bitmap bitmap) {
        WeiboMessage weiboMessage = new WeiboMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.identify = Utility.a();
        // The full bitmap is the shared image. A copy compressed with factor 25.0 serves as the
        // JPEG thumbnail.
        imageObject.setImageData(bitmap); //设置图片

        //设置缩略图
        imageObject.thumbData = ConvertUtil.bitmapToBytes(ImageUtil.compressBitmap(bitmap, 25.0D), Bitmap.CompressFormat.JPEG);


        weiboMessage.mediaObject = imageObject;

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // request.a is set to the current time in milliseconds as a string, so requests sent in
        // different milliseconds carry different values.
        request.a = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        weiboShareAPI.sendRequest(activity, request);
    }

    private void shareWebpage(final Activity activity, final IWeiboShareAPI weiboShareAPI, final String title, final String desc, final String url, String pic) {

        // An empty or null pic skips the download: the bundled share_other_icon becomes the
        // thumbnail and the request is sent right away.
        if (TextUtils.isEmpty(pic)) {
            WeiboMessage weiboMessage = new WeiboMessage();
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.a();
            mediaObject.title = title;
            mediaObject.description = desc;
            mediaObject.thumbData = ConvertUtil.bitmapToBytes(BitmapFactory.decodeResource(this.getResources(), R.drawable.share_other_icon), Bitmap.CompressFormat.JPEG);
            mediaObject.actionUrl = url;
            mediaObject.defaultText = getString(R.string.app_name);
            weiboMessage.mediaObject = mediaObject;

            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.a = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            weiboShareAPI.sendRequest(activity, request);
        } else {
            // The request is tagged with this activity so onDestroy can cancel it, and the message
            // is sent from the callback.
            OkGo.get(pic)
                    .tag(this)
                    .execute(new BitmapCallback() {

                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            shareWithBitmap(bitmap, call, response);
                        }

                        public void shareWithBitmap(Bitmap bitmap, Call call, Response response) {
                            WeiboMessage weiboMessage = new WeiboMessage();
                            WebpageObject mediaObject = new WebpageObject();
                            mediaObject.identify = Utility.a();
                            mediaObject.title = title;
                            mediaObject.description = desc;
                            // A downloaded bitmap is compressed with factor 30.0, while a null
                            // result falls back to the bundled icon.
                            if (bitmap != null) {
                                mediaObject.thumbData = ConvertUtil.bitmapToBytes(ImageUtil.compressBitmap(bitmap, 30.0D), Bitmap.CompressFormat.JPEG);
                            } else {
                                // ShareActivity.this is needed for getResources, because inside
                                // the anonymous callback this refers to the callback.
                                mediaObject.thumbData = ConvertUtil.bitmapToBytes(BitmapFactory.decodeResource(ShareActivity.this.getResources(), R.drawable.share_other_icon), Bitmap.CompressFormat.JPEG);
                            }
                            mediaObject.actionUrl = url;
                            mediaObject.defaultText = getString(R.string.app_name);
                            weiboMessage.mediaObject = mediaObject;

                            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                            request.a = String.valueOf(System.currentTimeMillis());
                            request.message = weiboMessage;
                            weiboShareAPI.sendRequest(activity, request);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On a download error nothing is sent; the activity logs the cause,
                            // shows the share-data error and finishes.
                            super.onError(call, response, e);
                            Log.e("MAIN", "shareE==" + e.getCause());
                            ToastUtils.showMessage(getString(R.string.err_msg_share_data_error));
                            finish();
                        }

                    });
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling by tag stops a pending picture download, so its callback does not send a
        // share after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result finishes. Any other result keeps the activity open for the share
        // callback.
        if (resultCode == Activity.RESULT_CANCELED)
            finish();
    }
}
