/*
 * Static helpers for a video player UI: they resolve and create cache files on external or
 * internal storage, load scaled bitmaps from assets, read screen size and orientation, start other
 * apps through intents, and set object fields by reflection. Two pieces of static state are shared
 * across calls. The screen metric fields are filled once by initParams and should be read only
 * after it has run. The cached assetsManager is built on the first DRAWABLEFROMASSETS call, so
 * UIFactoryCreate.initPlayerAssets must run before that call for an external asset file to take
 * effect.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.nbagametime.ui.uicontroller.api.UIFactoryCreate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Utils {
    public static final int DEFAULT_ITEM_NUM_PER_VIEWPATER_LADNSCAPE = 6;
    public static final int DEFAULT_ITEM_NUM_PER_VIEWPATER_PORTRAIT = 4;
    public static float sDpi;
    public static float sXDpi;
    public static int sWidth;
    public static int sHeight;
    public static float sDensity;
    public static float syDpi;
    public static List<Drawable> sDrawables = new ArrayList<Drawable>();
    public static boolean startRecycle = false;
    /**
     * Cached across DRAWABLEFROMASSETS calls. Once set, it is reused while
     * UIFactoryCreate.assetsFilePath stays non-empty, so a later change of that path does not
     * rebuild it.
     */
    private static AssetManager assetsManager = null;
    /**
     * Makes initParams measure the screen once per process; later calls return at once even if the
     * display has changed.
     */
    private static boolean isInit = false;

    /**
     * Returns true when the file already exists (exists() is also true for a directory) or was
     * just created after its parents. A null file, a failed mkdirs, an IOException, or
     * createNewFile finding the file already made all give false.
     */
    public static boolean createFile(File file) {
        boolean result = false;
        if (file != null) {
            if (!file.exists()) {
                if (createParentDirectories(file)) {
                    try {
                        result = file.createNewFile();
                    } catch (IOException e) {
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Also true when the file has no parent (a bare relative name) or the parent already exists;
     * false for null or when mkdirs fails.
     */
    public static boolean createParentDirectories(File file) {
        boolean result = false;
        if (file == null) {
            result = false;
        } else {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                result = parent.mkdirs();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Only resolves a path and creates nothing on disk. For example, directory "Common/" and
     * "a.png" with storage mounted give <external>/Android/data/<package>/files/Common/a.png. Pair
     * it with createFile to make the file.
     */
    public static File getProperFile(Context context, String directory, String filename) {
        return isExternalStorageMounted() ? getExternalFile(context, directory, filename) : getInternalFile(
                context, directory, filename);
    }

    public static boolean isExternalStorageMounted() {
        boolean result = false;
        try {
            // Any exception from querying the storage state counts as not mounted.
            result = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (final Exception e) {
        }

        return result;
    }

    // ************************************* Internal
    public static File getInternalFile(Context context, String directory, String filename) {
        File dir = getInternalDirectory(context, directory);
        if (dir == null) {
            return null;
        }
        return new File(dir, filename);
    }

    public static File getInternalDirectory(Context context, String directory) {
        File dir = getInternalDirectory(context);
        if (dir == null) {
            return null;
        }
        // The directory string is appended as given; a trailing separator, as in the getDirectory
        // constants, is harmless because File normalizes the path.
        String path = dir.getAbsolutePath() + File.separator + directory;
        return new File(path);
    }

    public static File getInternalDirectory(Context context) {
        File file = null;
        try {
            // Any Throwable, such as one from a null context, becomes null, which both callers
            // above pass on as null.
            file = context.getCacheDir();
        } catch (Throwable e) {
        }
        return file;
    }

    // ****************************** External
    public static File getExternalFile(Context context, String directory, String filename) {
        File dir = getExternalDirectory(context, directory);
        if (dir == null) {
            return null;
        }
        return new File(dir, filename);
    }

    public static File getExternalDirectory(Context context, String directory) {
        File dir = getExternalDirectory(context);
        if (dir == null) {
            return null;
        }
        String path = dir.getAbsolutePath() + File.separator + directory;
        return new File(path);
    }

    public static File getExternalDirectory(Context context) {
        // This fallback is used only when building the app-specific path throws, so the method
        // never returns null.
        String path = "/storage/sdcard0/";
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                    + File.separator + "data" + File.separator + context.getPackageName() + File.separator
                            + "files";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new File(path);

    }

    public enum DIRECTORY {
        COMMON, CONTROLLERBASE, RECOMMOND, DLNA
    }

    private static final String COMMON = "Common/";
    private static final String CONTROLLERBASE = "ControllerBase/";
    private static final String RECOMMEND = "Recommend/";
    private static final String DLNA = "Dlna/";

    /**
     * Maps the enum to an asset subfolder prefix that includes its trailing slash. A null or
     * unmatched value gives "", so the asset is looked up at the root.
     */
    public static String getDirectory(DIRECTORY dir) {
        String direcoty = "";
        if (dir == DIRECTORY.COMMON) {
            direcoty = COMMON;
        } else if (dir == DIRECTORY.CONTROLLERBASE) {
            direcoty = CONTROLLERBASE;
        } else if (dir == DIRECTORY.RECOMMOND) {
            direcoty = RECOMMEND;
        } else if (dir == DIRECTORY.DLNA) {
            direcoty = DLNA;
        }
        return direcoty;
    }

    /**
     * Decodes the asset, scales both sides by wScale and wraps the result in a BitmapDrawable,
     * which is appended to drawables when that list is non-null. Returns null for a null context,
     * an empty path, a missing asset, a decode failure or out of memory; errors are printed, not
     * thrown.
     */
    public static Drawable DRAWABLEFROMASSETS(String path, DIRECTORY direcoty, Context context, float wScale,
            List<Drawable> drawables) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        Drawable drawable = null;
        Bitmap bit = null;
        try {
            StringBuilder str = new StringBuilder();
            // The external file is tried only while nothing is cached, so this reflective setup
            // repeats only until it first yields a manager.
            if (assetsManager == null && !TextUtils.isEmpty(UIFactoryCreate.assetsFilePath)) {
                try {
                    File plugins_file = new File(UIFactoryCreate.assetsFilePath);
                    if (plugins_file.exists()) {
                        // Build an AssetManager over the external assets file through the hidden addAssetPath
                        assetsManager = (AssetManager) AssetManager.class.newInstance();
                        Method addAssetPath = assetsManager.getClass().getDeclaredMethod("addAssetPath",
                                new Class[] {String.class});
                        addAssetPath.setAccessible(true);
                        ((Integer) addAssetPath.invoke(assetsManager, UIFactoryCreate.assetsFilePath)).intValue();
                    }
                } catch (Exception e) {
                    // Nothing is cached on failure, so the next call tries the file again.
                    assetsManager = null;
                    e.printStackTrace();
                }
            }

            // Uses the app's own assets when no external manager exists or the path has been
            // cleared.
            if (assetsManager == null || TextUtils.isEmpty(UIFactoryCreate.assetsFilePath)) {
                assetsManager = context.getAssets();
            }

            is = assetsManager.open(str.append(getDirectory(direcoty)).append(path).toString());

            bit = BitmapFactory.decodeStream(is);
            // New sizes are truncated to int: a 200x100 bitmap at 1.5 becomes 300x150, and at 0.33
            // becomes 66x33.
            if (wScale != 1.0f && bit != null) {
                int bitHeigth = bit.getHeight();
                Bitmap bitTemp = Bitmap.createScaledBitmap(bit, (int) (bit.getWidth() * wScale),
                        (int) (bitHeigth * wScale), true);
                // createScaledBitmap can hand back the source itself when the size is unchanged,
                // so recycling is skipped then to keep the returned bitmap usable.
                if (bitTemp != bit) {
                    bit.recycle();
                }
                bit = bitTemp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        if (bit != null) {
            drawable = new BitmapDrawable(context.getResources(), bit);
            if (drawables != null) {
                drawables.add(drawable);
            }
        }

        return drawable;
    }

    /**
     * Compares the current display size, so the result follows the present rotation. A null ctx
     * gives portrait.
     */
    public static int getScreenOrientation(Context ctx) {
        int result = Configuration.ORIENTATION_PORTRAIT;
        if (ctx != null) {
            Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (display.getWidth() == display.getHeight()) {
                result = Configuration.ORIENTATION_SQUARE;
            } else {
                result = display.getWidth() < display.getHeight() ? Configuration.ORIENTATION_PORTRAIT
                        : Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return result;
    }

    private final static String QQLIVE_ACTIVITY_NAME = "com.tencent.qqlive";

    public static boolean openApp(String vid, String cid, Context mContext, String title, String imgurl,
            boolean isAd) {
        // The UIconfig flag picks the deep link: action=1 with the other sender value, otherwise
        // action=7 with vip and drm set to zero.
        boolean useNewsRecommand = UIconfig.mUseNewsRecommand;

        HashMap<String, String> extendparamList = new HashMap<String, String>();
        extendparamList.put("confid", "845");
        extendparamList.put("cover_id", imgurl);
        extendparamList.put("v", title);
        // The only caller (MediaControllerView) passes the video id as title and an empty vid.
        extendparamList.put("video_id", title);
        extendparamList.put("sender", "冬奥会");
        String url;
        if (useNewsRecommand) {
            // put replaces the sender stored above, since each key holds one value.
            extendparamList.put("sender", "腾讯新闻");
            url = "tenvideo2://?action=1";
        } else {
            url = "tenvideo2://?action=7&vip=0&drm=0";
        }

        Iterator<String> iterator;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Set<String> keys = extendparamList.keySet();
        // HashMap iteration order is unspecified, so the order of query parameters is not fixed;
        // appendQueryParameter encodes each key and value.
        for (iterator = keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            builder.appendQueryParameter(key, extendparamList.get(key));
        }

        String realUrl = builder.toString();
        if (realUrl != null && realUrl.length() > 0) {
            Uri uri = Uri.parse(realUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the link start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Returns false only when starting the activity throws, for example when nothing
                // handles the link.
                return false;
            }
        } else {
            if (QQLIVE_ACTIVITY_NAME != null && QQLIVE_ACTIVITY_NAME.length() > 0) {
                openLocalAPP(QQLIVE_ACTIVITY_NAME, mContext);
            }
        }
        return true;
    }

    public static boolean openLocalAPP(String pName, Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        // Prefers the package's launcher intent. When none is found, it falls back to an intent
        // that uses pName as its action with the default category.
        Intent intent = packageManager.getLaunchIntentForPackage(pName);
        if (intent == null) {
            intent = new Intent(pName);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        try {
            // setFlags replaces any flags carried by the launcher intent, and NO_HISTORY is then
            // added so the started activity is not kept once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, "启动失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The shorter side goes to sWidth and the longer to sHeight, so a 1920x1080 screen gives 1080
     * and 1920 in either orientation.
     */
    public static void initParams(Context context) {
        if (context == null || isInit) {
            return;
        }
        isInit = true;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        sWidth = Math.min(dm.heightPixels, dm.widthPixels);
        sHeight = Math.max(dm.heightPixels, dm.widthPixels);
        // Rounds density to two decimals: 2.625 gives round(262.5) = 263, then 2.63.
        sDensity = Math.round(dm.density * 100) / 100f;
        sDpi = dm.densityDpi;
        sXDpi = dm.xdpi;
        syDpi = dm.ydpi;

    }

    /**
     * Set the named field’s value on an instance.
     */
    @SuppressWarnings("rawtypes")
    public static void setFieldValue(Object instance, String fieldName, Object value) {
        // instance must be non-null because its runtime class is searched; private fields of
        // superclasses are found too.
        Field field = getDeclaredField(instance, fieldName);
        if (field == null) {
            throw new IllegalArgumentException(
                    "Could not find field [" + fieldName + "] on target [" + instance + "]");
        } else {
            makeAccessible(field);
            try {
                // An IllegalAccessException is swallowed, leaving the field unchanged without any
                // signal.
                field.set(instance, value);
            } catch (IllegalAccessException e) {

            }
        }
    }

    @SuppressWarnings("rawtypes")
    protected static Field getDeclaredField(Object object, String name) {
        return getDeclaredField(object.getClass(), name);
    }

    /**
     * Walks from clazz up through its superclasses until Object and returns the first declared
     * field with that name, so a subclass field hides a superclass one. Fields of Object itself
     * are not searched, and null means nothing matched.
     */
    @SuppressWarnings("rawtypes")
    protected static Field getDeclaredField(Class clazz, String name) {
        Field field = null;
        Class searchType = clazz;
        while (Object.class != searchType) {
            try {
                field = searchType.getDeclaredField(name);
                return field;
            } catch (NoSuchFieldException e) {
                searchType = searchType.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Make the given field accessible, calling setAccessible(true) only when the field or its declaring class is
     * not public.
     * 
     * @param field
     *            the field to make accessible
     * @see java.lang.reflect.Field#setAccessible
     */
    protected static void makeAccessible(Field field) {
        if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }
}
