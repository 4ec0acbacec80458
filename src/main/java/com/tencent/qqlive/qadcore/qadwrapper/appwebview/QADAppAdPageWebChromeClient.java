/*
 * Bridges the web page's file-upload requests and load progress to the hosting AdCorePage. Both
 * file-chooser entry points park the page's callback on AdCorePage, so only one request of each
 * kind is pending at a time. Each then launches a system chooser built by
 * createDefaultOpenableIntent, which joins a get-content picker with capture intents chosen by
 * MIME type. The camera intent also writes its target photo path into AdCorePage, so the state for
 * request codes 1001 and 1002 lives in the page's shared fields. Progress changes go straight to
 * the page.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * AdCorePage 的 WebChromeClient
 */
public class QADAppAdPageWebChromeClient extends QADAppJsWebChromeClient {

    private static final String TAG = "AdCorePageWebChromeClient";

    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String VIDEO_MIME_TYPE = "video/*";
    private static final String AUDIO_MIME_TYPE = "audio/*";

    private AdCorePage mAdCorePage;

    public QADAppAdPageWebChromeClient(AdCoreJsBridge mJsBridge, AdCorePage mAdCorePage) {
        super(mJsBridge);
        this.mAdCorePage = mAdCorePage;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        mAdCorePage.updateProgress(newProgress);
    }

    //以下方法用于支持加载h5选择本地文件功能
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // A second request while one is still pending is ignored, and the new callback is not
        // answered.
        if (mAdCorePage.mUploadMessage != null) return;
        mAdCorePage.mUploadMessage = uploadMsg;
        try {
            Intent intent = createDefaultOpenableIntent(acceptType);
            ((Activity) mAdCorePage.mContext).startActivityForResult(intent, 1001);
        } catch (Throwable t) {
            // If the cast or the launch fails, the stored callback is cleared so later requests
            // are not blocked, and the page gets null to end its pending upload.
            mAdCorePage.mUploadMessage = null;
            uploadMsg.onReceiveValue(null);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The older single-file entry points all funnel into the two-argument version, and the
        // capture hint is dropped.
        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning false while a request is pending leaves this chooser request unhandled by this
        // client.
        if (mAdCorePage.mUploadCallbackAboveL != null) return false;

        mAdCorePage.mUploadCallbackAboveL = uploadCallback;
        try {
            // The accept types in fileChooserParams are not used. The chooser always allows any
            // type, which also adds the camera, camcorder and recorder intents.
            Intent intent = createDefaultOpenableIntent("*/*");
            ((Activity) mAdCorePage.mContext).startActivityForResult(intent, 1002);
        } catch (Throwable t) {
            mAdCorePage.mUploadCallbackAboveL = null;
            uploadCallback.onReceiveValue(null);
        }
        // The permission check runs after the chooser has launched, so it only warns with a toast.
        // The chooser stays open and true is still returned.
        if (mAdCorePage.adServiceHandler != null && !mAdCorePage.adServiceHandler.checkPermission(mAdCorePage.mContext, Manifest.permission.CAMERA)) {
            Toast.makeText(QADUtilsConfig.getAppContext(), "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private Intent createDefaultOpenableIntent(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // An empty or null accept type falls back to any type, which also keeps
        // createCaptureIntent from calling equals on null.
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        intent.setType(acceptType);
        final Intent chooser = createChooserIntent(createCaptureIntent(acceptType));
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        return chooser;
    }

    private Intent createChooserIntent(Intent[] intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (externalDataDir != null) {
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
            cameraDataDir.mkdirs();

            // The file name is the current millisecond time, as in
            // DCIM/browser-photos/<millis>.jpg, and the path is kept on the page for reading after
            // the capture.
            mAdCorePage.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile((new File(mAdCorePage.mCameraFilePath))));
        } else {
            // Without a public DCIM directory the camera gets no output file, and any earlier path
            // is cleared.
            mAdCorePage.mCameraFilePath = null;
        }
        return intent;
    }

    private Intent[] createCaptureIntent(String mimeType) {
        if (mimeType.equals(IMAGE_MIME_TYPE)) {
            return new Intent[] { createCameraIntent() };
        } else if (mimeType.equals(VIDEO_MIME_TYPE)) {
            return new Intent[] { createCamcorderIntent() };
        } else if (mimeType.equals(AUDIO_MIME_TYPE)) {
            return new Intent[] { createSoundRecorderIntent() };
        } else {
            return new Intent[] { createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent() };
        }
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // From API 24 a null default poster is replaced with a 1x1 RGB_565 bitmap, so on those
        // levels this override never returns null.
        if (Build.VERSION.SDK_INT >= 24) {
            Bitmap bitmap = super.getDefaultVideoPoster();
            if (bitmap == null) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            } else {
                return bitmap;
            }
        } else {
            return super.getDefaultVideoPoster();
        }
    }
}
