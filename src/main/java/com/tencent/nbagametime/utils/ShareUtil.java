/*
 * Copies the content behind a Uri into a new jpg file under the app's external files directory and
 * returns its absolute path. It returns null when the API level is below 29 or any step fails, and
 * closes its streams in a finally block on every path. The class also holds the static toast slot
 * that ShareToastRunnable cancels and replaces.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 分享相关工具：将 uri 内容复制为本地临时文件
 */

public class ShareUtil {

    public static String openDocumentAction = "android.intent.action.OPEN_DOCUMENT";
    public static int kitKatApiLevel = Build.VERSION_CODES.KITKAT;// 兼容 KITKAT 4.4
    /**
     * Shared with ShareToastRunnable, which cancels the previous toast before storing the new one,
     * so successive messages do not queue up.
     */
    static Toast toast = null;
    private static String hexDigits = "0123456789ABCDEF";

    public static String copyUriToFile(Context context, Uri uri) {
        // 仅在 API level >= 29 时复制，其余返回 null
        if (Build.VERSION.SDK_INT >= 29) {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);

                // The timestamp keeps names distinct, giving paths like <external
                // files>/Images/tmp/shareImage<millis>.jpg.
                File targetFile = new File(context.getExternalFilesDir("Images"), "/tmp/shareImage" + System.currentTimeMillis() + ".jpg");
                if (!targetFile.getParentFile().exists()) {
                    boolean mkdirs = targetFile.getParentFile().mkdirs();
                    // Failure is only logged and the copy goes on.
                    if (!mkdirs) {
                        Log.e("SDK_Sample.Util", "android q create dirs fail");
                    }
                }
                boolean newFile = targetFile.createNewFile();
                if (!newFile) {
                    Log.e("SDK_Sample.Util", "android q create new file fail");
                }

                fileOutputStream = new FileOutputStream(targetFile);
                if (inputStream != null) {
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    // Copies in 4 KB chunks until read returns -1 at end of stream.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    // The finally block still closes both streams before this path reaches the
                    // caller.
                    return targetFile.getAbsolutePath();
                } else {
                    Log.e("SDK_Sample.Util", "getInputStream from uri is null");
                    return null;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("SDK_Sample.Util", "getInputStream from uri FileNotFoundException : " + e.getMessage());
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("SDK_Sample.Util", "getInputStream from uri IOException : " + e.getMessage());
                return null;
            } finally {
                // Each stream is closed in its own try, so a failing close of the output still
                // lets the input close.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("SDK_Sample.Util", "fileOutputStream close exception : " + e.getMessage());
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("SDK_Sample.Util", "inputStream close exception : " + e.getMessage());
                    }
                }
            }
        }
        return null;
    }

}
