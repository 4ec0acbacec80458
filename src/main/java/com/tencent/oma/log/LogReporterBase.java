/*
 * Background thread that periodically uploads log files from logDir over HTTP POST and deletes
 * each file once it is sent. Subclasses decide when the network is usable, what the base JSON
 * payload is and how the body is encoded, while the params map supplies the request headers. Call
 * startReporting once to set running and start the thread. stopReporting only clears the flag, so
 * the loop ends after its current sleep and pass. Files are read line by line and posted in
 * batches of ten, and a pass stops at the first failure so unsent files wait for the next one.
 */
package com.tencent.oma.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.oma.log.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogReporterBase extends Thread {

    protected Context context;
    protected String appId;
    /**
     * Sent as HTTP request headers on every post; the keys are appid, module, appver, ostype and
     * sdkver.
     */
    protected Map<String, String> params = new HashMap<>();
    protected String logDir;

    /**
     * Volatile so that a stopReporting call from another thread is seen by the run loop.
     */
    private volatile boolean running;

    public LogReporterBase(Context context, String appId, String path) {
        super();
        this.context = context;
        this.appId = appId;
        this.logDir = path;
        // initDefaults reads context, so the field must be assigned before this call.
        initDefaults();
    }

    private void initDefaults() {
        putAppVersion();
        // ostype is "1" until setOsType replaces it.
        setOsType("1");
    }

    private static String getAppVersion(Context context) {
        try {
            // Returns versionName, or null when the package is not found; a null is then stored
            // under appver.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return null;
    }

    /**
     * Closes each non-null argument and ignores IOExceptions, so one failing close does not skip
     * the rest.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Changes only the appid header; the appId field used as the post target keeps its constructor
     * value.
     */
    public void setAppId(String appId) {
        params.put("appid", appId);
    }

    public void setModule(String module) {
        params.put("module", module);
    }

    private void putAppVersion() {
        params.put("appver", getAppVersion(context));
    }

    public void setOsType(String osType) {
        params.put("ostype", osType);
    }

    public void setSdkVersion(String sdkVersion) {
        params.put("sdkver", sdkVersion);
    }

    public void startReporting() {
        running = true;
        // Thread.start may run only once per instance, so a second startReporting call throws
        // IllegalThreadStateException.
        start();
    }

    public void stopReporting() {
        running = false;
    }

    abstract boolean isNetworkAvailable();

    abstract JSONObject createPayload();

    abstract String encodeBody(String body);

    private static void applyHeaders(HttpURLConnection httpConnection, Map<String, String> requestHeaders) {
        if (requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                httpConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /*
     * Send request to server.
     */
    private static String postRequest(String url, String body, Map<String, String> requestHeaders, AtomicBoolean result) throws IOException {
        Log.info("http request url : " + url);
        // Content-Length is the byte count of the UTF-8 body, not its character count: a body of
        // "é" is one char but two bytes.
        final byte[] bodyBinary = body.getBytes(Charset.forName("UTF-8"));
        HttpURLConnection httpConnection = (HttpURLConnection) new URL(url).openConnection();
        httpConnection.setDoOutput(true);
        httpConnection.setDoInput(true);
        // Allows 20 s to connect and 20 s to read, so one slow server can hold the thread for
        // about 40 s per request.
        httpConnection.setConnectTimeout(20000);
        httpConnection.setReadTimeout(20000);
        applyHeaders(httpConnection, requestHeaders);
        httpConnection.setRequestMethod("POST");
        httpConnection.setRequestProperty("Content-Length", Integer.toString(bodyBinary.length));
        httpConnection.setUseCaches(false);
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(httpConnection.getOutputStream());
            dataOutputStream.write(bodyBinary);
            dataOutputStream.flush();
            Log.info("http response code : " + httpConnection.getResponseCode());
            // Success means exactly HTTP 200; every other status, including other 2xx codes,
            // counts as failure.
            result.set(httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
            // Check to see if there is an error stream available.
            InputStream is = (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    ? httpConnection.getInputStream() : httpConnection.getErrorStream();
            // A non-200 response reads the error stream, which can be null; that case also marks
            // failure.
            if (is == null) {
                result.set(false);
                return null;
            }
            // Read content of the answer into a String:
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder contentBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks in the response are lost.
                contentBuilder.append(line);
            }
            reader.close();

            return contentBuilder.toString();
        } finally {
            // Runs on every exit path, including exceptions, so the stream is closed and the
            // connection is released.
            closeQuietly(dataOutputStream);
            if (httpConnection != null)
                httpConnection.disconnect();
        }
    }

    /**
     * Posts the file in chunks of up to ten lines under the "detail" key of one reused payload,
     * replacing the array each time. It returns true only if every post succeeded. A failed post
     * returns false at once, and read, JSON or HTTP exceptions are logged and also give false.
     * Example: a 25-line file posts 10, then 10, then the last 5.
     */
    private boolean sendFile(File logFile) {
        BufferedReader reader = null;
        JSONObject requestBody = createPayload();
        boolean success = false;
        if (requestBody != null) {
            try {
                JSONArray detailArray;
                FileInputStream fis;
                fis = new FileInputStream(logFile);
                reader = new BufferedReader(new InputStreamReader(fis, "utf-8"));
                String line;
                detailArray = new JSONArray();
                while (true) {
                    line = reader.readLine();
                    if (line != null) {
                        detailArray.put(line);
                        if (detailArray.length() >= 10) {
                            requestBody.put("detail", detailArray);
                            if (!sendPayload(requestBody)) {
                                return false;
                            }
                            detailArray = new JSONArray();
                        }
                        try {
                            // Sleeps one second after every line read, so a 25-line file takes at
                            // least 25 seconds.
                            sleep(1000);
                        } catch (InterruptedException ignore) {
                        }
                    } else {
                        break;
                    }
                }
                // Sends the leftover partial batch; nothing is left when the line count is a
                // multiple of ten, and an empty file sends nothing yet still returns true.
                if (detailArray.length() > 0) {
                    requestBody.put("detail", detailArray);
                    if (!sendPayload(requestBody)) {
                        return false;
                    }
                }
                success = true;
            } catch (FileNotFoundException e) {
                Log.warn("File " + logFile.getPath() + " doesn't exist", e);
            } catch (IOException e) {
                Log.warn(e.toString(), e);
            } catch (JSONException e) {
                Log.warn(e.toString(), e);
            } finally {
                if (reader != null) closeQuietly(reader);
            }
        }
        return success;
    }

    /**
     * postRequest sets resultRef, and the response text is ignored; an IOException passes up to
     * sendFile, which treats it as failure.
     */
    private boolean sendPayload(JSONObject payload) throws IOException {
        AtomicBoolean resultRef = new AtomicBoolean(true);
        // The appId field is passed as the request URL and the encoded JSON as the body.
        postRequest(appId, encodeBody(payload.toString()), params, resultRef);
        return resultRef.get();
    }

    @Override
    public void run() {
        while (running) {
            try {
                // Waits five minutes (60 * 5 * 1000 ms) before every pass, the first one included.
                sleep(60 * 5 * 1000);
                File[] files = new File(logDir).listFiles();
                // A pass needs at least two files, and the file that sorts last is always left, so
                // a lone file is never sent.
                if (files != null && files.length > 1 && isNetworkAvailable()) {
                    // Sorts by name in descending order. Example: a.log, b.log and c.log sort to
                    // c, b, a; c and b are sent and deleted, and a stays.
                    Arrays.sort(files, new Comparator() {
                        @Override
                        public int compare(Object lhsObj, Object rhsObj) {
                            File lhs = (File) lhsObj;
                            File rhs = (File) rhsObj;
                            return -lhs.getName().compareTo(rhs.getName());
                        }
                    });
                    for (int i = 0; i < files.length - 1; i++) {
                        File file = files[i];
                        Log.info("Start sending log file " + file.getPath());
                        // A failed send or a failed delete ends the pass and leaves the remaining
                        // files for the next pass five minutes later.
                        if (!sendFile(file)) {
                            break;
                        } else if (!file.delete()) {
                            Log.info("delete log file failed");
                            break;
                        }
                        Log.info("Successfully send log file " + file.getPath());
                    }
                }
            } catch (InterruptedException ignored) {
            } catch (Throwable e) {
                // Any other error is logged and the loop continues rather than ending the thread.
                Log.error(e.toString(), e);
            }
        }
    }
}
