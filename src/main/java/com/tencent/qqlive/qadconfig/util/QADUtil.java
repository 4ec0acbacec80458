/*
 * Static helpers for the ad modules, most of them null-tolerant: on null input they return false,
 * empty text or null rather than throw. initParams must run first for the helpers that read
 * CONTEXT (shared preferences, app label, asset images); before it they return null or "", and
 * sDensity stays 1. The rest are checks and conversions on their arguments, apart from file
 * deletion and zip unpacking, which work on the disk directly.
 */
package com.tencent.qqlive.qadconfig.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Shared helpers of the ad modules: the app context and screen density set by initParams, empty
 * checks, dates, files, hashes, JSON and images from the app's assets.
 */
public final class QADUtil {

    /**
     * Set only by initParams and null until then; each CONTEXT-based helper checks it first.
     */
    public static Context CONTEXT;
    /**
     * Stays 1 until initParams reads the real screen density; a 1.5 device then gives 1.5.
     */
    public static float sDensity = 1f;

    private static final Gson GSON = new Gson();

    private QADUtil() {
    }

    public static void initParams(Context context) {
        // Keeps the application context when there is one, so this static field does not hold on
        // to an activity that was passed in.
        CONTEXT = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDensity = CONTEXT.getResources().getDisplayMetrics().density;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getSafeString(String s) {
        return s == null ? "" : s;
    }

    /** Today as yyyyMMdd. */
    public static String getTodayDate() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        // Compares the calendar year and day of year in the device's default time zone, so two
        // instants a minute apart on either side of local midnight count as different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String toJson(Object o) {
        try {
            // Gson failures are runtime exceptions; they give "" instead of propagating.
            return GSON.toJson(o);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String toMd5(String s) {
        if (s == null) {
            return "";
        }
        try {
            // Hashes the UTF-8 bytes of the text; a null input or any failure gives "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Writes two lowercase hex digits per byte, 32 in all. The & 0xF drops sign
                // extension: byte -1 gives (b >> 4) & 0xF = 15 and b & 0xF = 15, written ff.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getClassName(Object o) {
        return o == null ? "null" : o.getClass().getName();
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return CONTEXT == null ? null : CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app's label, or "" before initParams. */
    public static String getApkName() {
        if (CONTEXT == null) {
            return "";
        }
        ApplicationInfo info = CONTEXT.getApplicationInfo();
        CharSequence label = info == null ? null : CONTEXT.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isHttpUrl(String url) {
        return isHttp(url) && url.indexOf("://") + 3 < url.length();
    }

    public static boolean isNumeric(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** An IMEI is 14 to 17 digits that are not all zero. */
    public static boolean isValidImei(String imei) {
        // isNumeric runs first, so null or empty is false before the length is read; a 13-digit
        // value fails the length test.
        return isNumeric(imei) && imei.length() >= 14 && imei.length() <= 17 && !imei.matches("0+");
    }

    /** An Android ID is hex digits, not all zero. */
    public static boolean isValidAndroidId(String androidId) {
        // matches tests the whole string, so a single non-hex character such as g fails it.
        return !TextUtils.isEmpty(androidId) && androidId.matches("[0-9a-fA-F]+") && !androidId.matches("0+");
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getFileNameNoSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Cuts at the last dot, and only when that dot is past the first character: a.tar.gz gives
        // a.tar, while .hidden and README stay whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are removed first, depth first, because File.delete fails on a folder that
        // still has entries; the result only says whether the top file itself was deleted.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Unpacks a zip file into destFolder; entries that would land outside it are refused. */
    public static void unZipFile(String srcFilePath, File destFolder) throws IOException {
        if (!destFolder.exists() && !destFolder.mkdirs()) {
            throw new IOException("cannot create " + destFolder);
        }
        // The canonical form resolves .. and links, and the trailing separator stops a sibling
        // folder such as dest2 from passing the prefix test for dest.
        String root = destFolder.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(srcFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(destFolder, entry.getName());
                // An entry named ../x resolves outside root and stops the whole unpacking with an
                // IOException; files already written stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // zip.read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** An image from the app's assets, scaled by the factor; null when it is missing. */
    public static Drawable drawableFromAssets(String path, float scale) {
        if (CONTEXT == null || path == null) {
            return null;
        }
        // A missing asset throws IOException and gives null, as does data that BitmapFactory
        // cannot decode.
        try (InputStream in = CONTEXT.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // A scale of 0 or less, or exactly 1, keeps the original size. A 30 by 20 image at 1.5
            // gives 45 by 30; at 0.01 each side rounds to 0 and is raised to 1.
            if (scale > 0 && scale != 1f) {
                int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
                int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            return new BitmapDrawable(CONTEXT.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
