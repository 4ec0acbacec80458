package com.tencent.oma.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class Utils {
    /**
     * Base64-encodes the UTF-8 bytes, XORs each character of that text with the salt character at
     * the same index modulo the salt length, then base64-encodes the result again. The line breaks
     * that Base64.DEFAULT inserts are XORed as well.
     */
    public static String encodeBase64Xor(String value) throws UnsupportedEncodingException {
        String base64 = Base64.encodeToString(value.getBytes("utf-8"), Base64.DEFAULT);
        String salt = Base64.encodeToString("".getBytes(), Base64.DEFAULT);

        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < base64.length(); i++) {
            char c = base64.charAt(i);
            c ^= salt.charAt(i % salt.length());
            sb.append(c + "");
        }
        // getBytes() here uses the platform default charset, while the input was encoded
        // explicitly as utf-8.
        base64 = Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT);
        return base64;
    }

    /**
     * True when the active network is connected or still connecting, and false when there is no
     * active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Returns null when external storage is not mounted or the parent directory cannot be
     * prepared; otherwise it returns the File, which may not exist yet.
     */
    public static File getExternalFile(String subPath) {
        if (!isExternalStorageMounted()) {
            return null;
        }
        return prepareExternalFile(subPath);
    }

    private static File prepareExternalFile(String subPath) {
        // subPath is always placed under the external storage root, even when it starts with a
        // slash.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + subPath;
        File file = new File(path);
        File parentFile = file.getParentFile();
        // If making the parent writable for everyone fails, for example because it does not exist,
        // the parent is created with mkdirs and must then be a directory, or null is returned.
        if (!parentFile.setWritable(true, false)) {
            parentFile.mkdirs();
            if (!parentFile.isDirectory())
                return null;
        }
        return file;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);

    }
}
