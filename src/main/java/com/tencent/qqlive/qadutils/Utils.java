/*
 * Groups small static helpers used by the ad code: clipboard copying, installed-app checks,
 * exception-to-JSON reporting, orientation and network codes, JCE decoding, downsampled bitmap
 * loading, native-URL and query-string building, and ad-type naming. The methods share no mutable
 * state of their own. Each reads its inputs plus global values such as the app context from
 * QADUtilsConfig and the screen size in QADUtil. Most of them turn null or failing input into a
 * null, false, empty or default result instead of throwing.
 */
package com.tencent.qqlive.qadutils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    /**
     * The copy runs inside a Runnable handed to HandlerUtils.post, not on the caller's stack, so
     * the clipboard may not yet hold the text when this method returns.
     */
    @SuppressWarnings("deprecation")
    public static void setClipText(final String label, final CharSequence text) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Below API 11 only the legacy android.text.ClipboardManager exists, and it takes
                // bare text with no label or MIME type.
                if (Build.VERSION.SDK_INT < 11) {
                    // current sdk version < api11, Copy
                    android.text.ClipboardManager clipboard =
                            (android.text.ClipboardManager) QADUtilsConfig.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setText(text);
                    }
                } else {
                    // current sdk level >= api11, other Copy
                    android.content.ClipboardManager clipboard =
                            (android.content.ClipboardManager) QADUtilsConfig.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Builds a single-item clip typed as plain text, so the label is kept
                    // alongside the text.
                    ClipData clip = new ClipData(label, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(text));
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                }
            }
        });
    }

    /**
     * 判断是否已经安装所匹配的本地app。
     *
     * @param context
     * @param targetAppPkgName
     * @param targetAppVersionMin
     * @return
     */
    public static boolean isAppInstalled(Context context, String targetAppPkgName,
                                          int targetAppVersionMin) {
        try {
            // getPackageInfo throws when the package is absent, and the catch below turns that
            // into false.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    targetAppPkgName, 0);
            // Installed but older than targetAppVersionMin also yields false, e.g. versionCode 80
            // against a minimum of 100.
            if (packageInfo.versionCode >= targetAppVersionMin) {
                return true;
            }
        } catch (Exception e) {
            QAdLog.e("Utils.isAppInstalled", e);
        }

        return false;
    }


    /**
     *
     * @param native_url   例如 qqlive://app/open
     * @param pkg 例如 com.tencent.qqlive
     * @return
     */
    public static boolean isAppInstall(Context context, String pkg, String native_url){
        // A non-empty package name takes priority, and any positive AppUtils result counts as
        // installed. Only a null or empty pkg falls back to resolving native_url.
        if (!TextUtils.isEmpty(pkg)){
            return AppUtils.isAppInstall(pkg)>0;
        }else {
            return isAppInstall(context, native_url);
        }
    }


    /**
     *
     * @param url 例如  qqlive://app/open
     * @return
     */
    private static boolean isAppInstall(Context context, String url){

        if (context==null ||url==null)return false;

        // Treats the app as installed when some activity on the device can handle a VIEW intent
        // for the URL's scheme.
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ComponentName name = in.resolveActivity(context.getPackageManager());
        if (name!=null && !TextUtils.isEmpty(name.getPackageName())){
            return true;
        }

        return false;
    }

    public static AdShareInfo convertShareInfo(AdShareItem shareItem) {
        if (shareItem == null) {
            return null;
        }
        // Copies the four share fields straight across, with no checks on their values.
        return new AdShareInfo(shareItem.shareImgUrl, shareItem.shareTitle, shareItem.shareSubtitle, shareItem.shareUrl);
    }

    /**
     * Builds a JSON error report string carrying the platform, the data after passing it through
     * QADAdxEncryDataUtils, and the app name, plus exception fields when ex is non-null. Any
     * failure while building it is logged and yields an empty string.
     */
    public static String toJsonObject(Throwable ex, String msg, String data) {
        /**
         * 包含字段信息：
         * String  ex_name;      // 异常名称
         * String  ex_msg;       // 异常信息
         * String  ex_reason;    // 异常原因
         * String  ex_callStackSymbols;
         */

        JSONObject json = new JSONObject();
        try {
            json.put("pf", AdCoreSystemUtil.getPf());
            json.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(data));
            json.put("appname", QADUtil.getApkName());

            // msg2 always starts with the prefix, so it is never empty, even when msg is null.
            String msg2 = "OMG_SPLASH_SDK: " + msg;
            if (ex == null) {
                json.put("ex_msg", msg2);
            } else {
                if (ex.getClass() != null) {
                    json.put("ex_name", ex.getClass().getName());
                }

                // Because msg2 is never empty, this always takes the second branch, e.g. "timeout,
                // OMG_SPLASH_SDK: load".
                String message = TextUtils.isEmpty(msg2) ? ex.getMessage() : ex.getMessage() + ", " + msg2;
                if (!TextUtils.isEmpty(message)) {
                    json.put("ex_msg", message);
                }

                if (ex.getCause() != null) {
                    json.put("ex_reason", ex.getCause().toString());
                }

                StackTraceElement[] elements = ex.getStackTrace();
                // The index i advances only for non-null frames, so the JSON array stays dense
                // even if the trace contains null entries.
                if (elements != null && elements.length > 0) {
                    JSONArray jsonArray = new JSONArray();
                    int i = 0;
                    for (StackTraceElement element : elements) {
                        if (element != null) {
                            jsonArray.put(i++, element.toString());
                        }

                    }
                    json.put("ex_callStackSymbols", jsonArray);
                }
            }

            return json.toString();
        } catch (Throwable error) {
            QAdLog.e("Utils.toJsonObject", error);
        }

        return "";
    }

    public static int getScreenOrientation(Context context) {
        // If the lookup fails, the orientation stays undefined, so isPortrait and isLandscape
        // both return false.
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Maps the connection to a one-character code: "0" offline, "1" wifi, "2"/"3"/"4" for
     * 2g/3g/4g. Any other status string gets the fallback code.
     */
    public static String getNetworkType(Context context) {
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return "0";
        }

        String networkType = AdCoreSystemUtil.getNetStatus(context);
        if ("wifi".equals(networkType)) {
            return "1";
        } else if ("2g".equals(networkType)) {
            return "2";
        } else if ("3g".equals(networkType)) {
            return "3";
        } else if ("4g".equals(networkType)){
            return "4";
        } else {
            // default return 3g
            return "3";
        }
    }

    public static boolean isPortrait(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Deserialises into the struct the caller passes in and returns that same instance, or null if
     * either argument is null.
     */
    public static <T extends JceStruct> T bytesToJce(byte[] response, T jceStruct) {
        if (response == null || jceStruct == null) {
            return null;
        }
        JceInputStream jis = new JceInputStream(response);
        // String fields in the payload are decoded as UTF-8.
        jis.setServerEncoding("UTF-8");
        jceStruct.readFrom(jis);
        return jceStruct;
    }

    /**
     * Returns null when the path does not exist, the stream cannot be opened, or decoding fails.
     * An OutOfMemoryError is caught and also leaves the result null.
     */
    public static Bitmap fromFileToBitmap(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        Bitmap bitmap = null;
        BufferedInputStream bi = null;
        try {
            int sWidth = QADUtil.sWidth;
            int sHeight = QADUtil.sHeight;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Two-pass decode. When a screen size is known, the first pass reads only the image
            // dimensions so a sample size can be chosen; otherwise the full image decodes at
            // sample size 1.
            if (sWidth > 0 && sHeight > 0) {
                options.inJustDecodeBounds = true;
                bi = new BufferedInputStream(new FileInputStream(path));
                BitmapFactory.decodeStream(bi, null, options);
                options.inSampleSize = calculateInSampleSize(options, sWidth, sHeight);
                try {
                    // The bounds pass has consumed this stream, so it is closed here and a fresh
                    // stream is opened for the real decode.
                    bi.close();
                } catch (Exception e) {
                }
            }

            bi = new BufferedInputStream(new FileInputStream(path));
            // Must be reset, or the second pass would again return only dimensions and no bitmap.
            options.inJustDecodeBounds = false;
            options.inDither = false;
            bitmap = BitmapFactory.decodeStream(bi, null, options);
        } catch (OutOfMemoryError e) {

        } catch (IllegalArgumentException e) {
            return null;
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (bi != null) {
                try {
                    bi.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Picks the largest power of two that keeps both half-dimensions above the requested size.
     * Example: a 3000x4000 (width x height) image against 1080x1920 gives halves 1500 and 2000;
     * both exceed the request at 1, so it becomes 2; at 2 the height half (1000) drops below 1920
     * and the loop stops, giving 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        if (options == null || reqWidth <= 0 || reqHeight <= 0) {
            return 1;
        }

        // 原图的大小
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //如果原图大于目标尺寸
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Both halves must stay above the target, so the loop stops as soon as either
            // dimension would fall to the requested size or below.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Linear scan. A null or empty array returns false.
     */
    public static boolean isIntInArray(int element, int[] array) {
        if (array == null || array.length == 0) {
            return false;
        }
        for (int one : array) {
            if (one == element) {
                return true;
            }
        }
        return false;
    }

    public static String makeNativeUrl(String url){
        if (url.startsWith("txvideo") || url.startsWith("tenvideo2") || url.startsWith("qqlive")){
            // Skipping URLs that already contain the marker keeps sender=self from being appended
            // twice.
            if (!url.contains("sender=self")){
                if (url.contains("?")){
                    url += "&sender=self";
                }else{
                    url += "?sender=self";
                }
            }
        }else {
            url = null;
        }

        return url;
    }

    /***
     * 给url追加参数
     * @param url
     * @param param
     * @return
     */
    public static String addParamsAfterUrl (String url, String param) {
        if (url != null && param != null && url.length() >= 1 && param.length() >= 1) {
            if (url.contains("?")) {
                url += "&" + param;
            } else {
                url += "?" + param;
            }
        }
        return url;
    }

    /**
     * Maps the numeric ad type to its report name. Any code without a case maps to an empty
     * string.
     */
    public static String getAdType(int type) {
        String result;
        switch(type) {
            case 10:
                result = "WVL";
                break;
            case 3:
                result = "WH";
                break;
            case 12:
                result = "WDF";
                break;
            case 2:
                result = "WZ";
                break;
            case 1:
                result = "WL";
                break;
            case 15:
                result = "WC_WJ_WI_WBS_WSJ_CZC";
                break;
            case 17:
                result = "CZC";
                break;
            case 101:
                result = "splash";
                break;
            case 11:
                result = "WPB";
                break;
            case 4:
                result = "WC";
                break;
            case 6:
                result = "WJ";
                break;
            case 5:
                result = "WI";
                break;
            case 7:
                result = "WD";
                break;
            case 8:
                result = "WBS";
                break;
            case 9:
                result = "WSJ";
                break;
            default:
                result = "";
                break;
        }

        return result;
    }
}
