/*
 * Builds a Weibo share request and sends it, then shows a toast with the result and finishes.
 * There are two entry points. start puts a ShareData parcel in the intent, which is sent as a
 * webpage message. launch sends no extras, which makes onCreate share the static pendingBitmap as
 * an image. The SDK returns its result through handleWeiboResponse, which calls onResponse.
 * onResponse shows a toast and closes the activity. Any webpage thumbnail download is tagged with
 * this activity and is cancelled in onDestroy.
 */
package com.jalmetec.function.share;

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
import com.jalmetec.function.R;
import com.jalmetec.function.share.model.ShareBean;
import com.jalmetec.library.utils.ConvertUtil;
import com.jalmetec.library.utils.ImageUtil;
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

import okhttp3.Call;
import okhttp3.Response;

public class ShareActivity extends Activity implements IWeiboHandler.Response {

    private IWeiboShareAPI weiboShareApi = null;
    /**
     * Static hand-off slot read by onCreate when the intent has no share_data. The caller must set
     * it before launch. A null or recycled bitmap means nothing is sent.
     */
    public static Bitmap pendingBitmap;

    /**
     * ShareData must be Parcelable because it is carried as an intent extra under share_data, the
     * same key that onCreate reads.
     */
    public static void start(Context context, ShareBean.ShareData shareData) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share_data", shareData);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The API object is created before any other step, because onNewIntent and both share
            // paths use this field.
            weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
            weiboShareApi.b();
            // When the activity is recreated, the original intent may already carry the SDK's
            // response, so it is handled here as well.
            if (savedInstanceState != null) {
                weiboShareApi.handleWeiboResponse(getIntent(), this);
            }
            // If this check is false, the not-installed message is shown and the activity finishes
            // before anything is built or sent.
            if (!weiboShareApi.a()) {
                ToastUtils.showRes(R.string.err_msg_sina_app_not_installed);
                finish();
                return;
            }

            ShareBean.ShareData shareData = getIntent().getParcelableExtra("share_data");
            // No share_data extra selects the image path; otherwise title, description, URL and
            // picture URL from the parcel build a webpage message.
            if (shareData == null) {
                try {
                    if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
                        shareImage(this, weiboShareApi, pendingBitmap);
                    }
                } catch (Exception e) {
                    ToastUtils.showText(getString(R.string.err_msg_share_data_error));
                    finish();
                    e.printStackTrace();
                }
            } else {
                try {
                    shareWebpage(this, weiboShareApi, shareData.getTitle(), shareData.getDesc(), shareData.getUrl(), shareData.getPic());
                } catch (Exception e) {
                    ToastUtils.showText(getString(R.string.err_msg_share_data_error));
                    finish();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Exceptions from SDK setup or the checks above are only logged. The activity stays
            // open and no toast is shown, unlike the inner catches.
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK delivers its result as a new intent. Passing this as the handler routes it to
        // onResponse.
        weiboShareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 show the success, cancel and failure messages. Any other code shows
        // nothing, but the activity still finishes.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtils.showRes(R.string.share_success);
                break;
            case 1:
                ToastUtils.showRes(R.string.share_cancel);
                break;
            case 2:
                ToastUtils.showText(getString(R.string.share_failed));
                break;
        }
        finish();
    }

    /**
     * Sends the full bitmap as the image data. The thumbnail comes from
     * ImageUtil.compressBitmap(bitmap, 25.0), encoded as JPEG. The current time in milliseconds
     * serves as the request's transaction string.
     */
    private void shareImage(Activity shareActivity, IWeiboShareAPI weiboShareAPI, Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.identify = Utility.a();
        imageObject.setImageData(bitmap);
        imageObject.thumbData = ConvertUtil.bitmapToBytes(ImageUtil.compressBitmap(bitmap, 25.0), Bitmap.CompressFormat.JPEG);

        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = imageObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.a = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        weiboShareAPI.sendRequest(shareActivity, request);
    }

    /**
     * 分享网页
     *
     * @param shareActivity  分享主界面
     * @param weiboShareAPI  当前的
     * @param title          标题
     * @param desc           描述
     * @param url            需要出转向的url
     * @param shareImageUrl  分享的图片
     */
    private void shareWebpage(final Activity shareActivity, final IWeiboShareAPI weiboShareAPI, final String title, final String desc, final String url, String shareImageUrl) {

        // With no picture URL, the message is sent at once using the bundled share_other_icon as
        // the thumbnail. Otherwise sending waits for the download.
        if (TextUtils.isEmpty(shareImageUrl)) {
            WeiboMessage weiboMessage = new WeiboMessage();
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.a();
            mediaObject.title = title;
            mediaObject.description = desc;
            mediaObject.thumbData = ConvertUtil.bitmapToBytes(BitmapFactory.decodeResource(getResources(), R.mipmap.share_other_icon), Bitmap.CompressFormat.JPEG);
            mediaObject.actionUrl = url;
            mediaObject.defaultText = ShareActivity.this.getString(R.string.app_name);
            weiboMessage.mediaObject = mediaObject;
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.a = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            weiboShareAPI.sendRequest(shareActivity, request);
        } else {
            // Tagged with this activity so OkGo can cancel the request by tag. On a download error
            // an error toast is shown, nothing is sent and the activity finishes.
            OkGo.get(shareImageUrl).tag(this).execute(new BitmapCallback() {

                // Builds the same webpage message as the no-image branch. A downloaded bitmap
                // becomes the thumbnail after ImageUtil.compressBitmap(bmp, 30.0); a null result
                // falls back to share_other_icon.
                public void shareBitmap(Bitmap bmp, Call call, Response response) {
                    WeiboMessage weiboMessage = new WeiboMessage();
                    WebpageObject mediaObject = new WebpageObject();
                    mediaObject.identify = Utility.a();
                    mediaObject.title = title;
                    mediaObject.description = desc;
                    if (bmp != null) {
                        mediaObject.thumbData = ConvertUtil.bitmapToBytes(ImageUtil.compressBitmap(bmp, 30.0), Bitmap.CompressFormat.JPEG);
                    } else {
                        mediaObject.thumbData = ConvertUtil.bitmapToBytes(BitmapFactory.decodeResource(getResources(), R.mipmap.share_other_icon), Bitmap.CompressFormat.JPEG);
                    }
                    mediaObject.actionUrl = url;
                    mediaObject.defaultText = getString(R.string.app_name);
                    weiboMessage.mediaObject = mediaObject;
                    SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                    request.a = String.valueOf(System.currentTimeMillis());
                    request.message = weiboMessage;
                    weiboShareAPI.sendRequest(shareActivity, request);
                }

                @Override
                public void onSuccess(Bitmap bmp, Call call, Response response) {
                    shareBitmap(bmp, call, response);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The superclass handler runs first, then the error is logged, the toast is
                    // shown, and the activity closes without sending.
                    super.onError(call, response, e);
                    Log.e("MAIN", "shareE==" + e.getCause());
                    ToastUtils.showText(getString(R.string.err_msg_share_data_error));
                    finish();
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        // Cancels any thumbnail download still tagged with this activity, so its callbacks do not
        // build or send a request after the activity is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from a launched screen closes this activity. Other results leave it
        // open to wait for onResponse.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
