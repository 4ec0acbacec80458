/*
 * Manages the on-disk ad cache. It maps URLs to paths in a subdirectory of the app's external
 * cache dir and downloads over HttpURLConnection into a ".tmp" file. The tmp file is then renamed
 * into place and unzipped when requested. It also verifies files by MD5, decodes images
 * downsampled toward the screen width, and prunes the cache by age, then by size and free space.
 * The only shared state is the lazily built directory path dirStr. A fetch gets a path from
 * getImageFileName or getVideoFileName, calls fetchToFile, then validateFile and fromFileToBitmap,
 * and later updateCacheFiles.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * QAD文件管理类，用来管理图片和视频等资源
 */

public class QAdFileManager {
    /**
     * 168 h × 3,600,000 ms = 604,800,000 ms, which is seven days and fits within int range.
     */
    public static final long MAX_CACHE_DURATION = 168 * 60 * 60 * 1000; //最长缓存7天
    private static final String TAG = "QAdFileManager";
    private static final String IMAGE_SUFFIX = ".pic";
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String TMP_SUFFIX = ".tmp";
    private static final String CHARACTER_DIVIDER = File.separator;
    /**
     * 20,971,520 bytes. It serves both as the cache size cap and as the minimum free space that
     * pruning aims for.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024; //默认缓存大小: 20M
    /**
     * Stays null until a context and external cache dir exist, so later calls retry. Once set it
     * is reused.
     */
    private static String dirStr = null;


    /*
     * 返回图片的本地缓存地址
     * 可由 getStrMd5(url) + IMAGE_SUFFIX 拼接而
     *
     * @param
     * @return 成功会返回 地址字符串，失败会返回 空
     */
    public static String getImageFileName(String url) {
        return getFileName(url, IMAGE_SUFFIX);
    }

    /*
     * 返回视频的本地缓存地址
     * 可由 getStrMd5(url) + VIDEO_SUFFIX 拼接而
     *
     * @param
     * @return 成功会返回 地址字符串，失败会返回 空
     */
    public static String getVideoFileName(String url) {
        return getFileName(url, VIDEO_SUFFIX);
    }

    /**
     * Appends ".tmp" to a full path, e.g. ".../abc.pic" becomes ".../abc.pic.tmp". The temp file
     * therefore sits in the same directory as its target.
     */
    private static String getTmpFileName(String url) {
        return null == url ? "" : url + TMP_SUFFIX;
    }

    private static String getFileName(String url, String suffix) {
        if (null == url || null == suffix)
            return null;
        String cacheDir = getCacheDir();
        if (cacheDir == null)
            return null;
        // cacheDir ends with a separator, giving e.g. <cache>/ad_cache.nomedia/<md5>.pic.
        return  cacheDir + PauseAdUtils.getStrMd5(url) + suffix;
    }

    /*
    * 获取缓存目录
    *
    * @return String
    */
    public static String getCacheDir() {
        if (dirStr == null) {
            if (QADUtilsConfig.getAppContext() == null)
                return null;

            File file = QADUtilsConfig.getAppContext().getExternalCacheDir();
            if (file == null)
                return null;
            String adDir = "ad_cache.nomedia";//文件夹名字

            // The trailing separator is what getFileName relies on when it concatenates the file
            // name.
            dirStr = file.getAbsolutePath() + CHARACTER_DIVIDER + adDir + CHARACTER_DIVIDER;

        }
        return dirStr;
    }


    /*
    * 网络请求出错时的回调
    */
    public interface FetcherEventListener {
        void httpResponseError(Exception e, int responseCode);
    }

    /*
    * 通过url从网络上下载文件
    */
    public static void fetchToFile(String url, String fileName, boolean isZipFile, FetcherEventListener fetcherListener){

        String dirPath = getCacheDir();

        if (dirPath == null)
            return;

        // The directory must exist before saveFile opens the temp file inside it.
        File parent = new File(dirPath);
        if (!parent.exists())
            parent.mkdirs();

        InputStream is = null;
        try {
            is = getStreamFromUrl(url, fetcherListener);
            saveFile(is, fileName, isZipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes ownership of the stream and closes it on every path, including early returns.
     */
    private static void saveFile(InputStream is, String fileName, boolean isZipFile) {
        if (is == null || fileName == null) {
            closeStream(is);
            return;
        }
        File file = new File(fileName);
        String tmpFileName = getTmpFileName(fileName);
        File tmpFile = new File(tmpFileName);

        //如果存在tmp文件（可能被其他线程下载），则退出，不处理
        if (tmpFile.exists()) {
            closeStream(is);
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[1024 * 16];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();

            //下载完成后，去掉.tmp并重命名
            if (QAdFileManager.renameFile(tmpFile, file)) {
                QAdLog.d(TAG, "renameFile success");
            } else {
                QAdLog.d(TAG, "renameFile fail");
            }
            //如果是压缩文件，需要进行解压操作。（由于已经重命名tmpFile所以此操作放置rename后）
            if(isZipFile) {
                QAdLog.d(TAG, "isZipFile, unzipFile");
                unZipFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Both files are removed so no partial download is left for later reads.
            file.delete();//删除文件
            tmpFile.delete();
        } finally {//while 循环（解压文件）如若出现异常，此处finally对其进行再处理
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            closeStream(is);
        }
    }

    private static void closeStream(InputStream is) {
        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * oldFile is deleted in finally. After a successful rename it no longer exists anyway, and
     * after a failed rename its data is discarded.
     */
    private static boolean renameFile(File oldFile, File newFile) {
        boolean isOK = false;
        if (oldFile != null && oldFile.exists() && newFile != null) {
            try {
                isOK = oldFile.renameTo(newFile);
                QAdLog.d(TAG, "renameFile file, success = " + isOK +
                        ";old path=" + oldFile.getAbsolutePath() +
                        "new path=" + newFile.getAbsolutePath());
            } catch (Throwable t) {
                QAdLog.e(TAG, t.getMessage());
            } finally {
                oldFile.delete();
            }
        }
        return isOK;
    }

    /**
     * Extracts into a sibling folder named after the archive and then deletes the archive. If
     * extraction throws, the archive is deleted as well.
     */
    private static void unZipFile(File file) {
        try {
            String srcFilePath       = file.getAbsolutePath();
            String destFilepath      = getZipFolderPath(srcFilePath);
            File   destFolder        = new File(destFilepath);
            QADUtil.unZipFile(srcFilePath, destFolder);
            QADUtil.deleteFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.d(TAG, "unzipFile fail");
            QADUtil.deleteFile(file.getAbsoluteFile());
            QADUtil.deleteFile(file);
        }
    }

    private  static String getZipFolderPath(String srcPath) {
        int index = srcPath.lastIndexOf(".");
        // Drops the text after the last dot and adds a separator, e.g.
        // ".../ad_cache.nomedia/abc.zip" becomes ".../ad_cache.nomedia/abc/".
        return (index > 0) ? (srcPath.substring(0, index) + File.separator) : (srcPath + File.separator);
    }

    private static InputStream getStreamFromUrl(String url, FetcherEventListener fetcherListener) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream is = null;
        // Stays -1 if the failure happens before a status is read.
        int responseCode = -1;
        try {
            QAdLog.d(TAG , "http request img start");
            URL _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            // 10-second connect and read timeouts.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);

            conn.setDoInput(true);// 设置允许输入
            conn.setUseCaches(false);
            conn.connect();
            // For HTTP error statuses getInputStream throws, so the listener receives the real
            // code, e.g. 404. A failed connect reports -1.
            responseCode = conn.getResponseCode();
            is = conn.getInputStream();

        } catch (Exception e) {
            if (fetcherListener != null)
                fetcherListener.httpResponseError(e, responseCode);
            QAdLog.d(TAG, "getStreamFromUrl: " + e.getMessage());
        }
        QAdLog.d(TAG, "http request img end");

        // Null on any failure. The caller must close a non-null stream.
        return is;
    }


    /**
      * <code>deleteFile</code>删除某个文件
      *
      * @param path     地址
      */
    public static void deleteFile(String path) {
        File file = new File(path);
        file.delete();
    }


    /**
     * Runs two passes: first it removes expired files, then it removes the oldest files while the
     * cache is over budget or free space is low.
     */
    public static void updateCacheFiles() {
        String cacheDir = getCacheDir();

        if (cacheDir == null)
            return;

        File dir = new File(cacheDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            long current = System.currentTimeMillis();

            //删除有效期之外的文件
            if(files != null) {
                for (File file : files) {
                    // Ages are taken from lastModified, e.g. a file last written eight days ago
                    // exceeds the seven-day limit and is removed.
                    if (file != null && current - file.lastModified() > MAX_CACHE_DURATION) {
                        file.delete();
                    }
                }
            }

            //如果可用空间小于MAX_CACHE_SIZE或者缓存空间大于MAX_CACHE_SIZE，则删除缓存文件（先删缓存最老的文件,可能会删除当前还在使用的文件，此时不影响）
            long availableSize = QAdCacheFileUtils.getAvailableSize();
            // Measured after the age pass, so expired files are already excluded.
            long cacheSize = QAdCacheFileUtils.getCacheSize(getCacheDir());
            QAdLog.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);
            if (cacheSize > MAX_CACHE_SIZE || availableSize < MAX_CACHE_SIZE) {
                // Deletes oldest first until both limits hold. For example, with a 25 MB cache and
                // ample free space, removing 6 MB of old files leaves 19 MB and the loop stops.
                File[] cacheFiles = QAdCacheFileUtils.getCacheFiles(getCacheDir());
                if (cacheFiles == null)
                    return;

                for (File cacheFile : cacheFiles) {
                    if (cacheFile != null) {
                        QAdLog.d(TAG, "file deleted: " + cacheFile.getName());
                        // The counters are updated locally instead of re-measuring the directory
                        // after every delete.
                        cacheSize -= cacheFile.length();
                        availableSize += cacheFile.length();
                        cacheFile.delete();
                    }
                    if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE)
                        break;
                }
            }
        }
    }

    /**
     * <code>validateFile</code>方法用来校验一个文件正确性（通过文件的md5）
     *
     * @param fileName        需要校验的文件路径
     * @param needLessMd5     文件的md5
     * @return 返回是否校验成功
     */
    public static boolean validateFile(String fileName, String needLessMd5) {
        // With a null precomputed hash, the three-argument form hashes the file itself.
        return validateFile(fileName, needLessMd5, null);
    }

    /**
     * <code>validateFile</code>方法用来校验一个文件正确性（通过文件的md5）
     * 和上面一个方法不一样的是，它可以传一个md5的值给calculatedMd5这个参数作为缓存以提升性能
     *
     * @param fileName        需要校验的文件路径
     * @param needLessMd5     文件的md5
     * @param calculatedMd5   已经计算好的md5
     * @return 返回是否校验成功
     */
    public static boolean validateFile(String fileName, String needLessMd5, String  calculatedMd5) {
        if (fileName == null) {
            return false;
        }
        boolean isValidate = false;
        // An empty or null expected MD5 counts as valid without reading the file.
        if (TextUtils.isEmpty(needLessMd5)) {
            isValidate = true;
            QAdLog.w(TAG, "validate file succeed but md5 is null");
        } else {
            File file = new File(fileName);
            String tempMd5 = calculatedMd5 ;
            if(tempMd5==null)
            {
                tempMd5 = PauseAdUtils.getFileMD5(file);
            }
            // The comparison ignores case. A mismatch or a missing hash deletes the file, so the
            // next fetch downloads it again.
            if ((tempMd5 != null) && (needLessMd5.equalsIgnoreCase(tempMd5))) {
                isValidate = true;
                QAdLog.d(TAG, "validate file succeed: " + fileName);
            } else {
                file.delete();
                QAdLog.d(TAG, "validate file failed: " + fileName + " md5 result is " + tempMd5 + ", not " + needLessMd5);
            }
        }
        return isValidate;
    }

    /**
     * <code>fromFileToBitmap</code>下载文件解析成bitmap
     *
     * @param fileName         文件地址
     * @return 返回下载结果bitmap
     */
    public static Bitmap fromFileToBitmap(String fileName) {
        QAdLog.d(TAG , "fromFileToBitmap: " + fileName);
        Bitmap bitmap = null;
        File file = new File(fileName);
        if (file.exists()) {
            BufferedInputStream ins = null;
            try {
                // A bounds-only pass first chooses inSampleSize, so the full decode allocates a
                // smaller bitmap.
                BitmapFactory.Options options = getOptions(fileName);
                ins = new BufferedInputStream(new FileInputStream(fileName));
                /* 临时设置,防止OutofMemonyEx */
                bitmap = BitmapFactory.decodeStream(ins,null,options);
            } catch (OutOfMemoryError e) {
                // 内存不足时返回空
            } catch (IllegalArgumentException e) {
                bitmap = null;
            } catch (FileNotFoundException e) {
                bitmap = null;
            } finally {
                try {
                    if (ins != null) {
                        ins.close();
                    }
                } catch (Exception ex2) {
                }
            }
        }
        return bitmap;
    }

    /**
     * <code>getOptions</code>获得options，从文件获取
     *
     * @param fileName         文件地址
     * @return 返回Options对象
     */
    private static BitmapFactory.Options getOptions(String fileName){

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        int deviceWidth =  deviceWidth(QADUtilsConfig.getAppContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fileName);
            // FileInputStream does not support mark, so the stream is always wrapped in a buffer
            // here.
            if (!inputStream.markSupported()) {
                inputStream = new BufferedInputStream(inputStream, 8 * 1024);
            }
            BitmapFactory.decodeStream(inputStream , null , options);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Raises inSampleSize by one while the width exceeds a doubling threshold. With width 3000
        // and a screen of 1080, the threshold becomes 2160 at size 2 and 4320 at size 3, where the
        // loop stops. A screen width of 0 skips the loop and leaves the default sample size.
        if (deviceWidth > 0 && options.outHeight > 0 && options.outWidth > 0) {
            options.inSampleSize = 1;
            while (options.outWidth > deviceWidth) {
                options.inSampleSize++;
                deviceWidth <<= 1;
            }
        }
        // Must be cleared so the real decode returns pixels instead of only dimensions.
        options.inJustDecodeBounds = false;
        return options;

    }

    /**
     * 获取屏幕宽度，获取失败时返回0
     */
    private static int deviceWidth(Context context) {
        // Returns 0 when the context is null or the lookup throws, and getOptions then skips
        // downsampling.
        int width = 0;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable t) {
        }
        return width;
    }
}
