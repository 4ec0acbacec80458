/*
 * Serves ad page script and style requests from an on-disk cache checked by MD5, and otherwise
 * hands interception to a JS bridge and then an optional external client. Request interception
 * runs through interceptRequest. When h5Resources has entries, each key is a regex tested against
 * the requested URL. Its value is a template URL carrying an md5 parameter, and the cached file
 * must hash to that value to be served; otherwise it is deleted and downloaded again. The cache
 * directory is computed lazily into a static field shared by every instance. Page start, finish
 * and resource-load callbacks are forwarded to the external client.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class QADAppJsWebViewClient extends WebViewClient {
    private static final String TAG = "AdJs.AppJsWebViewClient";
    public static final String CSS_FILE = "css";
    public static final String CSS_MIME_TYPE = "text/css";
    private static final String CSS_FILE_NAME = ".css";
    public static final String JS_FILE = "js";
    public static final String JS_MIME_TYPE = "application/x-javascript";
    private static final String JS_FILE_NAME = ".js";
    /**
     * Maps the resource kind chosen in interceptRequest ("js" or "css") to the response MIME type;
     * filled once by the static block below.
     */
    private static Map<String, String> cacheFileMime = new HashMap<String, String>();
    protected AdCoreJsBridge adJsBridge = null;
    private WebViewClient mExternWebViewClient;
    /**
     * Maps a regex pattern to a template URL whose md5 query parameter the cached file must match;
     * null or empty skips the disk cache step entirely.
     */
    private HashMap<String, String> h5Resources = null;
    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    /**
     * Set by getCacheDir on first success and shared across instances; stays null while no context
     * or external files directory is available.
     */
    private static String cacheDir;//store ad h5 cache file dir
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CACHE_CSS_SUFFIX = ".css";
    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;

    public QADAppJsWebViewClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    public void setExternWebViewClient(WebViewClient mExternWebViewClient) {
        this.mExternWebViewClient = mExternWebViewClient;
    }

    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The base implementation runs first and the external client, if set, second;
        // onPageFinished and onLoadResource follow the same order.
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageStarted(webView, url, favicon);
        }
        QAdLog.d(TAG, "onPageStarted: " + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageFinished(webView, url);
        }
        QAdLog.d(TAG, "onPageFinished: " + url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onLoadResource(webView, url);
        }
        QAdLog.d(TAG, "onLoadResource: " + url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        QAdLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + uri);
        // Both intercept overloads share interceptRequest; a null result leaves the decision to
        // the base class.
        if (uri != null) {
            WebResourceResponse response = interceptRequest(view, uri.toString());
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        QAdLog.d(TAG, "shouldInterceptRequest: " + url);
        WebResourceResponse response = interceptRequest(view, url);
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Lookup order is disk-cached H5 resources, then adJsBridge, then the external client; the
     * first non-null stream wins, and null means the request is not intercepted.
     */
    private WebResourceResponse interceptRequest(WebView view, String url) {
        QAdLog.d(TAG, "interceptRequest: " + url);

        if (h5Resources != null && h5Resources.size() > 0) {
            String fileName = null;
            Iterator keys = h5Resources.entrySet().iterator();
            // Chosen by substring, not suffix: a URL containing ".json" counts as js because it
            // contains ".js". A URL with neither leaves fileName null, so the response MIME type
            // is null.
            if (url.indexOf(JS_FILE_NAME) > -1) {
                fileName = JS_FILE;
            } else if (url.indexOf(CSS_FILE_NAME) > -1) {
                fileName = CSS_FILE;
            }

            // HashMap iteration order is unspecified, so when several patterns match, any of them
            // may be tried first; the first entry that yields a stream ends the loop.
            while (keys.hasNext()) {
                Map.Entry entry = (Map.Entry) keys.next();
                // Each key is compiled on every call and searched anywhere in the URL (find, not a
                // full match).
                if (Pattern.compile((String) entry.getKey()).matcher(url).find()) {
                    String mubanUrl = (String) entry.getValue();
                    String mubanUrlMd5 = getMd5FromUrl(mubanUrl);
                    if (mubanUrlMd5 != null && mubanUrlMd5.indexOf('&') >= 0) {
                        mubanUrlMd5 = mubanUrlMd5.substring(0, mubanUrlMd5.indexOf('&'));
                    }
                    QAdLog.i(TAG, "h5 resource regex matched: " + entry.getKey() + " with url: " + mubanUrl);
                    // The path is built from the MD5 of the whole template URL under js_cache, CSS
                    // matches included; a null path means there is no cache directory, so this
                    // pattern is skipped.
                    String cacheFileName = getCacheJsFileName(mubanUrl);
                    if (cacheFileName == null) {
                        continue;
                    }
                    File cacheFile = new File(cacheFileName);
                    if (cacheFile != null && cacheFile.exists()) {
                        String cacheFileMd5 = AdCoreUtils.getFileMD5(cacheFile);
                        // The comparison ignores case; a null expected hash never matches, so the
                        // file is handled as stale.
                        if (cacheFileMd5 != null && cacheFileMd5.equalsIgnoreCase(mubanUrlMd5)) {
                            try {
                                FileInputStream jsCacheInputStream = new FileInputStream(cacheFile);
                                QAdLog.i(TAG, "h5 resource cache hint successfully: " + cacheFileName);
                                return new WebResourceResponse(cacheFileMime.get(fileName), "utf-8", jsCacheInputStream);
                            } catch (Exception e) {
                                QAdLog.e(TAG, "Read cache exception ： " + e.getMessage());
                            }
                        }
                        // Reached on a hash mismatch or when opening the file threw; the file is
                        // removed so doJsRequest writes a fresh copy.
                        QAdLog.i(TAG, "h5 resource cache hint failed: " + cacheFileName);
                        if (!cacheFile.delete()) {
                            QAdLog.d(TAG, "h5 resource cache delete file failed:" + cacheFile.getAbsolutePath());
                        }
                    }
                    // Downloads the template URL, not the requested URL, into cacheFileName; a
                    // null result moves on to the next pattern.
                    InputStream data = doJsRequest(mubanUrl, cacheFileName);
                    if (data != null) {
                        QAdLog.i(TAG, "load h5 resource to: " + cacheFileName);
                        return new WebResourceResponse(cacheFileMime.get(fileName), "utf-8", data);
                    }
                }
            }
        }
        if (adJsBridge != null) {
            InputStream data = adJsBridge.handleInterceptRequest(url);
            if (data != null) {
                // The bridge's stream is always labelled as JavaScript, whatever the URL's
                // extension.
                WebResourceResponse response = new WebResourceResponse("text/javascript", "UTF-8", data);
                return response;
            }
        }

        if (mExternWebViewClient != null) {
            WebResourceResponse response = mExternWebViewClient.shouldInterceptRequest(view, url);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /**
     * url or name to js location pathname
     */
    public static String getCacheJsFileName(String urlOrName) {
        // Example: with cache directory D, returns D + "js_cache/" + MD5 of urlOrName + ".js";
        // returns null when getCacheDir is null. The js_cache folder is not created here;
        // doJsRequest creates parent folders when writing.
        String dir = getCacheDir();
        if (dir != null) {
            final String jsFileName = AdCoreUtils.toMd5(urlOrName);
            return dir + CACHE_JS_DIR + jsFileName + CACHE_JS_SUFFIX;
        }
        return null;
    }

    /**
     * url or name to css location pathname
     */
    public static String getCacheCssFileName(String urlOrName) {
        // Same layout as the JS path, but under css_cache with a .css suffix.
        String dir = getCacheDir();
        if (dir != null) {
            final String jsFileName = AdCoreUtils.toMd5(urlOrName);
            return dir + CACHE_CSS_DIR + jsFileName + CACHE_CSS_SUFFIX;
        }
        return null;
    }

    /**
     * The path is "<external files dir>/ad/h5/". If AdCoreUtils.CONTEXT or the external files
     * directory is null, nothing is stored and the next call tries again.
     */
    public static String getCacheDir() {
        if (cacheDir == null && AdCoreUtils.CONTEXT != null) {
            File privateDir = AdCoreUtils.CONTEXT.getExternalFilesDir(null);
            if (privateDir != null) {
                cacheDir = privateDir.getAbsoluteFile() +
                        CHARACTER_DIVIDER + "ad" + CHARACTER_DIVIDER + "h5" + CHARACTER_DIVIDER;
                File mDir = new File(cacheDir);
                // A failed mkdirs is only logged; the path is still stored and returned.
                if (!mDir.exists() && !mDir.mkdirs()) {
                    QAdLog.d(TAG, "getCacheDir make path failed:" + mDir.getAbsolutePath());
                }
            }
        }
        return cacheDir;
    }

    /**
     * Returns everything after "?md5=" or "&md5=", including any later parameters; trimming at '&'
     * is left to the caller. Returns null for an empty input or when neither marker is found.
     */
    public final String getMd5FromUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String ret = null;
        int index = str.indexOf("?md5=");
        if (index < 0) {
            index = str.indexOf("&md5=");
        }
        // index > 0 also rejects a string that begins with "?md5=", which returns null.
        if (index > 0) {
            index += 5;
            ret = str.substring(index);
        }
        return ret;
    }

    /**
     * Returns null for a null URL or a failed fetch; on success, the returned stream reads the
     * file just written, not the network stream.
     */
    public static InputStream doJsRequest(String url, String localFile) {
        if (url != null) {
            InputStream data = AdCoreUtils.fetchUrl(url);
            if (data == null) {
                return null;
            }
            File file = new File(localFile);
            try {
                if (!file.exists()) {
                    // Failures to create the parent folders or the file are only logged; the write
                    // below is attempted anyway.
                    if (file.getParentFile() != null && !file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                        QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                    }
                    if (!file.createNewFile()) {
                        QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                    }
                }
                AdCoreUtils.inputStream2File(data, localFile);
                return new FileInputStream(localFile);
            } catch (Exception e) {
                // On any failure, the network stream is closed and any partial file is deleted, so
                // no unverified copy is left behind.
                QAdLog.i(TAG, e.getMessage());
                try {
                    data.close();
                } catch (Exception closeException) {
                    QAdLog.d(TAG, "doJsRequest close stream failed:" + closeException.getMessage());
                }
                if (file.exists()) {
                    if (!file.delete()) {
                        QAdLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
                    }
                }
            }
        }
        return null;
    }
}
