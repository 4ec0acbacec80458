/*
 * Hosts an ad landing page inside a host Activity. The Activity forwards its lifecycle, activity
 * results and startActivity calls here. The wrapper reads the launch extras, builds an AdCorePage
 * one message later and answers the page's file-chooser callbacks. A picked content Uri is mapped
 * to a file path through the media store, and images over the size threshold are downsampled and
 * re-saved as JPEG on a handler bound to AdDaemon.looper(). mHandler, running on the thread that
 * built the wrapper, gets the compressed paths back and dismisses the shared progress dialog.
 */
package com.tencent.qqlive.qadcore.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.common.utils.AdDaemon;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class QADLandingPageWrapper {

    protected Activity mActivity;
    protected boolean useSafeInterface;
    protected AdCorePage mAdPage;
    /**
     * Taken from QADUtilsConfig once, when the wrapper is built, and passed to the AdCorePage that
     * createAdPage builds.
     */
    protected QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
    /**
     * Created by createAndShowDialog and never set back to null, so only the first call builds and
     * shows a dialog; dismissProgressDialog only hides it.
     */
    private ProgressDialog mProgressDialog;

    private static final String TAG = "QADLandingPageWrapper";

    private String channel;
    private String oid;
    private String soid;
    private String seq;
    private long adPlayedTime;
    private int index;

    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FILE_UPLOAD = 2;
    /**
     * Size reference in bytes (256 KiB) for the compression test. scale is sqrt(fileLength /
     * MAX_FILE_SIZE), and compression starts above 1.5, which means files over 2.25 × 256 KiB =
     * 576 KiB.
     */
    private static final double MAX_FILE_SIZE = 256 * 1024;
    public static final int ANIMATION_ORIENTATION_HORIZONTAL = 0;
    public static final int ANIMATION_ORIENTATION_VERTICAL = 1;

    private int animationOrientation = ANIMATION_ORIENTATION_HORIZONTAL;

    private String mUrl;
    private String mRequestId;
    private AdShareInfo mShareInfo;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the wrapper; compressBitmap's background task hands its results back through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_DIALOG:
                    dismissProgressDialog();
                    // Also drops any other queued dismiss messages, such as the 3 s timeout or a
                    // 500 ms follow-up, once the dialog is gone.
                    removeMessages(MSG_DISMISS_DIALOG);
                    break;
                case MSG_FILE_UPLOAD:
                    // The payload is the path list built by compressBitmap; any other object, an
                    // empty list or a missing page returns early and leaves the upload callback
                    // pending.
                    if (!(msg.obj instanceof ArrayList)) {
                        return;
                    }
                    ArrayList<String> paths = (ArrayList<String>) msg.obj;
                    if (paths.isEmpty()) {
                        return;
                    }

                    if (mAdPage == null) {
                        return;
                    }

                    // The single-Uri callback takes only the first path, and only if that file
                    // exists; it is released either way so the page stops waiting.
                    if (mAdPage.getUploadMessage() != null) {
                        String path = paths.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                QAdLog.d(TAG, "new File:" + file.length());
                                mAdPage.getUploadMessage().onReceiveValue(
                                        Uri.fromFile(file));
                            }
                        }
                        mAdPage.releaseUploadMsg();
                    } else if (mAdPage.getUploadCallbackAboveL() != null) {
                        // The array callback gets every existing file in order; if none exist it
                        // receives an empty array, not null.
                        ArrayList<Uri> list = new ArrayList<Uri>();
                        for (String path : paths) {
                            File file = new File(path);
                            if (file.exists()) {
                                QAdLog.d(TAG, "new File:" + file.length());
                                list.add(Uri.fromFile(file));
                            }
                        }

                        Uri[] uris = new Uri[list.size()];
                        list.toArray(uris);
                        mAdPage.getUploadCallbackAboveL().onReceiveValue(uris);
                        mAdPage.releaseUploadMsg();
                    }

                    break;
            }
        }
    };

    public QADLandingPageWrapper(Activity activity) {
        mActivity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        String model = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
        // Hardware acceleration is requested above SDK level 10, except for one manufacturer_model
        // string that is excluded by name.
        if (android.os.Build.VERSION.SDK_INT > 10 && !"Meizu_M040".equals(model)) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Lets the page rotate with the device sensor instead of keeping the Activity's declared
        // orientation.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        getIntentData();

        // This must come after getIntentData, which assigns useSafeInterface from the intent. It
        // only ever turns the flag on, and that happens for "qq.com" and its subdomains.
        useSafeInterface |= isQQDomain(mUrl);

        // Must run after getIntentData because animationOrientation comes from an intent extra.
        overrideEnterAnimation();

        // Defers page creation to a later message on this thread's looper, so onCreate returns
        // before the AdCorePage exists; until then mAdPage is null, which the result and
        // startActivity paths check for.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                delayLoad();
            }
        });
    }

    /**
     * Matches the domain itself or any host ending in a dot plus the domain, so a host that only
     * shares the trailing letters without the dot does not match; a null host gives false.
     */
    private boolean isQQDomain(String url) {
        String domain = getDomain(url);

        boolean flag = false;
        if (domain != null) {
            flag = domain.equals("qq.com") || domain.endsWith(".qq.com");
        }
        return flag;
    }

    /**
     * Returns "" for a null or empty url, and otherwise whatever Uri.getHost gives, which can be
     * null when the url has no authority.
     */
    private String getDomain(String url) {
        String domain = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            domain = uri.getHost();
        }
        return domain;
    }

    public String getOid() {
        return oid;
    }

    /**
     * Reads all launch extras. With no intent every field keeps its Java default, so
     * useSafeInterface stays false.
     */
    private void getIntentData() {
        Intent intent = mActivity.getIntent();
        if (intent == null) {
            return;
        }

        animationOrientation = intent.getIntExtra("animation_orientation", ANIMATION_ORIENTATION_HORIZONTAL);

        oid = intent.getStringExtra("landing_page_oid");
        soid = intent.getStringExtra("landing_page_soid");
        // Defaults to true when the extra is absent; onCreate can only add to it afterwards.
        useSafeInterface = intent.getBooleanExtra("use_safe_interface", true);
        mRequestId = intent.getStringExtra("request_id");
        mUrl = intent.getStringExtra("AD_LANDING_PAGE_URL");
        index = intent.getIntExtra("played_index", 0);
        adPlayedTime = intent.getLongExtra("played_time", 0);

        // Share info that is already set is kept, and the extra is used only when it really is an
        // AdShareInfo.
        if (mShareInfo == null) {
            Serializable shareInfo = intent.getSerializableExtra("share_info");
            if (shareInfo instanceof AdShareInfo) {
                mShareInfo = (AdShareInfo) shareInfo;
            }
        }

        QAdLog.d(TAG, "getIntentData, mShareInfo: " + mShareInfo);
    }

    /**
     * Runs once, from the message posted in onCreate. Every setting is pushed before
     * attachToCurrentActivity and loadWebView, so the user-agent suffix, ids and share info are in
     * place when the url load is started.
     */
    private void delayLoad() {
        mAdPage = createAdPage();
        mAdPage.appendUserAgentString("QQLiveBrowser/" + serviceHandler.getVersionName());
        mAdPage.setSoid(soid);
        mAdPage.needStatQuality(adPlayedTime, index);
        mAdPage.setRequestId(mRequestId);
        mAdPage.setShareInfo(mShareInfo);
        mAdPage.setOid(oid);
        mAdPage.attachToCurrentActivity();
        mAdPage.loadWebView(mUrl);
    }

    /**
     * Overridable factory. It reads useSafeInterface at call time, after onCreate has merged the
     * domain check into it.
     */
    protected AdCorePage createAdPage() {
        return new AdCorePage(mActivity, null, true, useSafeInterface, serviceHandler);
    }

    /**
     * Only overrides the exit transition; it does not finish the Activity itself.
     */
    public void finish() {
        overrideExitAnimation();
    }

    /**
     * Removes every pending mHandler message so no dismiss or upload result runs after
     * destruction, then hides the dialog if it is still showing.
     */
    public void onDestroy() {
        if (mAdPage != null) {
            mAdPage.closeLandingView();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
    }

    /**
     * Code 1001 answers the page's single-Uri upload callback and 1002 its Uri-array callback;
     * other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            onWebviewBack(resultCode, data);
        } else if (requestCode == 1002) {
            onWebViewBackAboveL(resultCode, data);
        }
    }

    /**
     * Answers the array callback. A cancelled result gives null. Otherwise the Uris come from clip
     * data or the data string, or from the page's camera file when there is no intent at all.
     * Non-camera picks are mapped to paths and measured, and if any image is too large the whole
     * batch goes through compressBitmap and arrives later via MSG_FILE_UPLOAD; otherwise the Uris
     * are delivered here.
     */
    @SuppressLint("NewApi")
    private void onWebViewBackAboveL(int resultCode, Intent intent) {
        if (mAdPage == null || mAdPage.getUploadCallbackAboveL() == null)
            return;

        if (resultCode != Activity.RESULT_OK) {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        Uri[] uris = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            // Multi-item clip data is read when the SDK level is 16 or higher, but a data string
            // on the same intent replaces that array with its single Uri.
            if (Build.VERSION.SDK_INT >= 16) {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
            }

            if (dataString != null) {
                uris = new Uri[]{Uri.parse(dataString)};
            }

        }

        String filePath = null;
        // Only a null intent counts as a camera capture. The one slot stays null when the file is
        // missing, and filterEmptyUri later turns that into a null result.
        if (uris == null && intent == null) {
            filePath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                uris = new Uri[1];
                if (file.exists()) {
                    uris[0] = Uri.fromFile(file);
                }
            }
        }

        QAdLog.d(TAG, "onWebViewBackAboveL:" + uris);

        if (uris == null) {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(uris);
            mAdPage.releaseUploadMsg();
            return;
        }

        boolean needCompress = false;
        double[] scaleArray = null;
        String[] paths = null;
        // filePath is non-null only after the camera branch, so camera shots skip the size check
        // and go straight to delivery.
        if (filePath == null) {
            createAndShowDialog();
            // getImgPath skips Uris it cannot map, so paths and scaleArray may be shorter than
            // uris and their indices need not line up.
            paths = getImgPath(uris);
            if (!QADUtil.isEmpty(paths)) {
                int index = 0;
                scaleArray = new double[paths.length];
                for (String path : paths) {
                    QAdLog.d(TAG, "Path:" + path);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            // Example: a 1 MiB file gives sqrt(1048576 / 262144) = 2.0, above 1.5,
                            // so it needs compression; a 512 KiB file gives about 1.41 and is sent
                            // as is.
                            double scale = Math.sqrt(file.length() / MAX_FILE_SIZE);
                            scaleArray[index] = scale;
                            QAdLog.d(TAG, "fileSize:" + file.length() + "-" + scale);
                            if (scale > 1.5) {
                                needCompress = true;
                            }
                        }
                    }

                    index++;
                }
            }
        }

        // One oversized file sends every path in the batch through compressBitmap, where each is
        // resampled with its own scale entry.
        if (needCompress) {
            createAndShowDialog();
            compressBitmap(paths, scaleArray);
        } else {
            // The short delayed dismiss closes the dialog shown for the path lookup, and null
            // entries are removed before the callback is answered.
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            mAdPage.getUploadCallbackAboveL().onReceiveValue(filterEmptyUri(uris));
            mAdPage.releaseUploadMsg();
        }
    }

    /**
     * Returns null rather than an empty array when every entry is null, e.g. [null] left by a
     * missing camera file.
     */
    private Uri[] filterEmptyUri(Uri[] uris) {
        List<Uri> uriList = new ArrayList<Uri>();
        for (Uri uri : uris) {
            if (uri != null) {
                uriList.add(uri);
            }
        }

        if (uriList.size() == 0) {
            return null;
        }

        return uriList.toArray(new Uri[0]);
    }

    /**
     * Single-Uri counterpart of onWebViewBackAboveL. A cancel gives null; otherwise it uses the
     * intent's data Uri, or the page's camera file when there is no intent. A content Uri is
     * mapped to a path only to measure the file. If the scale is above 1.5, the compressed copy is
     * delivered later through MSG_FILE_UPLOAD; otherwise the original Uri is delivered here.
     */
    private void onWebviewBack(int resultCode, Intent intent) {
        if (mAdPage == null) {
            return;
        }
        if (mAdPage.getUploadMessage() == null)
            return;

        if (resultCode != Activity.RESULT_OK) {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        Uri uri = null;

        if (intent != null) {
            uri = intent.getData();
        }

        String filePath = null;
        // Unlike the array variant, a missing camera file leaves uri null, and the next check
        // answers that with null.
        if (uri == null && intent == null) {
            filePath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    uri = Uri.fromFile(file);
                }
            }
        }

        QAdLog.d(TAG, "onWebviewBack:" + uri);

        if (uri == null) {
            mAdPage.getUploadMessage().onReceiveValue(uri);
            mAdPage.releaseUploadMsg();
            return;
        }

        if (filePath == null) {
            createAndShowDialog();
            String[] paths = getImgPath(new Uri[]{uri});
            if (!QADUtil.isEmpty(paths)) {
                filePath = paths[0];
            }
        }

        // A camera path is measured directly; a content Uri that could not be mapped skips the
        // size test and is delivered unchanged.
        if (filePath != null) {
            QAdLog.d(TAG, "Path:" + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                double scale = Math.sqrt(file.length() / MAX_FILE_SIZE);
                QAdLog.d(TAG, "fileSize:" + file.length() + "-" + scale);
                if (scale > 1.5) {
                    compressBitmap(new String[]{filePath}, new double[]{scale});
                    return;
                }
            }
        }

        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadMessage().onReceiveValue(uri);
        mAdPage.releaseUploadMsg();
    }

    /**
     * Shows the dialog, then decodes and re-saves each image on a handler bound to
     * AdDaemon.looper(). imgArr and scaleArr are read by the same index, so scaleArr must be at
     * least as long as imgArr. The output has one entry per input, either the new file or the
     * original path, and is posted to mHandler as MSG_FILE_UPLOAD, followed by a dismiss 500 ms
     * later.
     */
    private void compressBitmap(final String[] imgArr, final double[] scaleArr) {
        createAndShowDialog();
        new Handler(AdDaemon.looper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> paths = new ArrayList<String>();
                for (int i = 0; i < imgArr.length; i++) {
                    String path = imgArr[i];
                    double scale = scaleArr[i];

                    //decode image size
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The bounds-only decode reads width and height without allocating pixels.
                    // Non-positive sizes, as for a missing or unreadable file, keep the original
                    // path.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    QAdLog.d(TAG, "result:" + options.outHeight + "-" + options.outWidth);

                    int originHeight = options.outHeight;
                    int originWidth = options.outWidth;
                    if (originHeight > 0 && originWidth > 0) {
                        //compress
                        options.inJustDecodeBounds = false;
                        // Sample size is the rounded scale, raised so the longer side ends up near
                        // 640 px: a 4000×3000 image with scale 2.0 gets max(4000 / 640 = 6, 2) =
                        // 6.
                        options.inSampleSize = (int) (scale + 0.5);
                        options.inSampleSize = Math.max(Math.max(originHeight, originWidth) / 640,
                                options.inSampleSize);

                        // Any Throwable here, including an OutOfMemoryError while decoding, is
                        // swallowed, and the entry keeps whatever path it holds at that point.
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            if (bitmap != null) {
                                // The new file sits beside the original with a random number
                                // inserted before the extension, so it keeps the old extension
                                // while holding JPEG data; a name without a dot gets the number
                                // plus .jpg appended.
                                int index = path.lastIndexOf(".");
                                if (index == -1) {
                                    path += Math.random() + ".jpg";
                                } else {
                                    path = path.substring(0, index) + Math.random() + path.substring(index);
                                }
                                saveBitmap(bitmap, path);
                                // If saving left no file, the original path is used instead.
                                if (!new File(path).exists()) {
                                    path = imgArr[i];
                                }
                                bitmap.recycle();
                            }
                        } catch (Throwable e) {
                            //do nothing
                        }
                    }
                    paths.add(path);
                    QAdLog.d(TAG, "result:" + options.outHeight + "-" + options.outWidth);
                }

                // Results go back to mHandler's thread, where MSG_FILE_UPLOAD answers the page's
                // callback.
                mHandler.obtainMessage(MSG_FILE_UPLOAD, paths).sendToTarget();
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            }
        });
    }

    /**
     * Writes the bitmap as JPEG at quality 80 and swallows every failure; compressBitmap detects a
     * failed save only by checking whether the file exists.
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        QAdLog.d(TAG, "saveBitmap:" + path);
        File file = new File(path);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
        } catch (Throwable e) {
            //do nothing
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable e) {
                //do nothing
            }
        }
    }

    /**
     * Shows a non-cancelable, semi-transparent indeterminate dialog over a dimmed background.
     */
    private void createAndShowDialog() {
        if (mProgressDialog != null) {
            return;
        }

        mProgressDialog = ProgressDialog.show(
                mActivity, "", "正在加载...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        Window window = mProgressDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        params.dimAmount = 0.8f;
        window.setAttributes(params);

        //3秒未加载完成 自动消失
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3000);
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Maps each Uri to a path through the media store's DATA column, reading only the first row.
     * Uris that throw, return no cursor or lack the column are skipped. Returns null when
     * QADUtil.isEmpty reports the input empty or when no path is found.
     */
    private String[] getImgPath(Uri[] uris) {
        if (QADUtil.isEmpty(uris)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = null;
        for (Uri uri : uris) {
            try {
                QAdLog.d(TAG, "getImgPath:" + uri);
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = mActivity.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1 && cursor.moveToFirst()) {
                        String path = cursor.getString(index);
                        if (path != null) {
                            list.add(path);
                        }
                    }
                }
            } catch (Throwable e) {
                //do nothing
            } finally {
                // Each iteration closes its cursor before the next query reuses the variable.
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable e) {
                    //do nothing
                }
            }

        }
        if (list.isEmpty()) {
            return null;
        }

        String[] paths = new String[list.size()];
        list.toArray(paths);
        return paths;
    }

    /**
     * 激活应用逻辑处理
     */
    public boolean startActivity(Intent intent) {
        // Returns true only when the page refuses the data Uri and the intent lacks the isOpenApp
        // flag, meaning the jump is blocked here. Otherwise it returns false, after adding the
        // new-task flag when the target is in another package.
        String uri = null;
        if (intent.getData() != null) {
            uri = intent.getData().toString();
        }

        boolean isOpenApp = intent.getBooleanExtra("isOpenApp", false);
        QAdLog.i(TAG, "startActivity: " + uri);
        if (mAdPage != null) {
            if (!TextUtils.isEmpty(uri) && !mAdPage.isAllowJump(uri) && !isOpenApp) {
                QAdLog.w(TAG, "not allow to jump url: " + uri);
                return true;
            }
        }

        if (checkIntentIsThirdApp(intent)) {
            // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return false;
    }

    /**
     * True only when the intent resolves to an activity whose package differs from this app's; a
     * null or unresolvable intent gives false.
     */
    public boolean checkIntentIsThirdApp(Intent intent) {
        if (mActivity != null && intent != null) {
            ComponentName componentName = intent.resolveActivity(mActivity.getPackageManager());
            if (componentName != null && componentName.getPackageName() != null) {
                String myPn = mActivity.getPackageName();
                String intentPn = componentName.getPackageName();
                QAdLog.d(TAG, "checkIntentIsThirdApp -> myPn:" + myPn + "; intentPn:" + intentPn);
                if (myPn != null && !myPn.equals(intentPn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forwards resume and pause to the service handler together with the host Activity.
     */
    public void onResume() {
        if (serviceHandler != null) {
            serviceHandler.resumeActivity(mActivity);
        }
    }

    public void onPause() {
        if (serviceHandler != null) {
            serviceHandler.pauseActivity(mActivity);
        }
    }

    /**
     * Vertical slides the page in from the bottom while the old screen stays put; horizontal
     * pushes it in from the side. finish uses the matching exit pair.
     */
    private void overrideEnterAnimation() {
        if (animationOrientation == ANIMATION_ORIENTATION_VERTICAL) {
            mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
        } else {
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void overrideExitAnimation() {
        if (animationOrientation == ANIMATION_ORIENTATION_VERTICAL) {
            mActivity.overridePendingTransition(R.anim.push_stay, R.anim.push_bottom_out);
        } else {
            mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }
}
