/*
 * Fetches a resource into the local cache and reports the outcome to a listener. It reuses the
 * cached file when it exists and its MD5 matches, and downloads it otherwise. The async fetchImg
 * and fetchFile variants run on ThreadManager and invoke the listener while holding this
 * instance's lock. fetchImgSync runs the same steps on the caller's thread and returns the bitmap.
 * Control runs loadFile, then fetchFromNet when needed, then getBitmapFromFile for images, then
 * the callback or return, and finally cache pruning where called. ErrorCode, responseCode and
 * calculatedMd5 are instance fields written during a fetch and read after it, so every fetch on
 * one instance shares them.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ThreadManager;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用来抓取远程文件或者抓取本地文件，先抓本地，本地不存则抓远程
 *
 */

public class QAdFileFetcher implements IQAdFileFetcher {

    public static final String TAG = "QAdFileFetcher";

    /**
     * Written only by the network error callback and never reset, so it keeps the code from the
     * most recent failed request.
     */
    private int responseCode ;
    /**
     * MD5 most recently computed by updateFileMd5, or "" when no hash came back. getBitmapFromFile
     * reuses it to avoid hashing twice, and it is reported in onFetchFailed.
     */
    private String calculatedMd5 ;

    /**
     * Holds one FectchCode value. loadFile resets it to FectchOK. The HTTP error callback sets
     * FectchTimeout, and getBitmapFromFile sets FectchMd5Error.
     */
    private int ErrorCode = FectchCode.FectchOK;

    private FileFetcherListener fileFetcherListener;

    /**
     * SOURCE retention, so this exists only to group the int codes and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FectchCode {
        int FectchOK = 0;
        int FectchTimeout = 1;
        int FectchMd5Error = 2;
        int OtherError = 3;
    }

    public QAdFileFetcher(){}

    @Override
    public void fetchImg(String url, String md5) {
        // The path is the cache directory plus the URL's MD5 plus ".pic". It is null when no cache
        // directory is available, and the task then returns without any callback.
        String path = QAdFileManager.getImageFileName(url);
        fetchImg(url,md5,path);
    }

    @Override
    public void fetchImg(final String url, final String md5 , final String fileName) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The listener is not called in this case.
                if (TextUtils.isEmpty(fileName)) {
                    QAdLog.d(TAG, "file name is null ");
                    return;
                }
                long fetchTime = System.currentTimeMillis();
                loadFile(url, md5, fileName, false);

                // Checks ErrorCode again and verifies the MD5 against a fresh hash. Null here
                // means either loadFile failed or the check failed.
                Bitmap bitmap = getBitmapFromFile(fileName,md5);


                double  loadingTime = (System.currentTimeMillis() - fetchTime) / 1000.0;
                QAdLog.d(TAG, "fetch img loading time = " + String.valueOf(loadingTime));
                // Same lock as setFileFetcherListenner, so the listener cannot be swapped partway
                // through a callback.
                synchronized (QAdFileFetcher.this) {
                    // 拿到图片，回调view显示
                    if(fileFetcherListener != null) {
                            if (bitmap != null) {
                                fileFetcherListener.onFetchImgSuccessed(bitmap, String.valueOf(loadingTime),url);
                            } else {
                                fileFetcherListener.onFetchFailed(ErrorCode, String.valueOf(loadingTime), responseCode, calculatedMd5, url);
                            }
                    }
                }
            }
        };
        ThreadManager.getInstance().execTask(runnable);
    }

    /** 主要用来后台抓取图片的方法
     * <code>fetchImgSync</code>
     * 请求图片接口，如果本地有，直接用本地图片，md5错误（为空时不判断md5），本地没有就直接用http请求
     * 注意：
     *      如果该接口被放到线程短暂的执行，中途可能因线程被打断而没返回图片，所以此方法请放到常驻或线程保活的使用环境
     *      由于是同步，所以要放到子线程运行，不然会ANR
     * @param url
     * @param md5
     * @return
     */
    @Override
    public Bitmap fetchImgSync(String url, String md5) {
        Bitmap bitmap = null;
        String fileName = QAdFileManager.getImageFileName(url);
        if (TextUtils.isEmpty(fileName)) {
            QAdLog.d(TAG, "file name is null ");
            return null;
        }

        // 同步请求
        loadFile(url,md5,fileName,false);


        bitmap = getBitmapFromFile(fileName,md5);


        // Pruning runs after decoding, so if it deletes the file just fetched, the bitmap already
        // in memory is unaffected.
        QAdFileManager.updateCacheFiles();

        if (bitmap != null ) {
            //图片存在，且md5校验成功，用此图片
            QAdLog.d(TAG , "[SUCCESSED]fetch img successed");
        } else {
            QAdLog.d(TAG , "[FAILED]fetch img failed, error code = " + ErrorCode);
        }

        return bitmap;
    }

    @Override
    public void fetchFile(String url, String md5) {
        // Same naming scheme as images but with the ".mp4" suffix.
        String path = QAdFileManager.getVideoFileName(url);
        fetchFile(url, md5, path);
    }

    @Override
    public void fetchFile(String url, String md5, String fileName) {
        fetchFile(url,md5,fileName,false);
    }

    @Override
    public void fetchZipFile(String url, String md5, String fileName) {
        fetchFile(url,md5,fileName,true);
    }

    private void fetchFile(final String url, final String md5, final String fileName , final boolean isZipFile) {

        // An empty URL returns silently, with no task scheduled and no callback.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long fetchTime = System.currentTimeMillis();

                // Null when the cache missed and the download either reported an error or left no
                // file at the path.
                File localFile = loadFile(url,md5,fileName,isZipFile);

                double  loadingTime = (System.currentTimeMillis() - fetchTime) / 1000.0;
                QAdLog.d(TAG, "fetch img loading time = " + String.valueOf(loadingTime));

                synchronized (QAdFileFetcher.this) {
                    // 拿到图片，回调view显示
                    if(fileFetcherListener != null) {
                        if (localFile != null) {
                            QAdLog.d(TAG , "[SUCCESSED]fetch img successed");
                            fileFetcherListener.onFetchFileSuccessed(localFile,String.valueOf(loadingTime));
                        } else {
                            QAdLog.d(TAG , "[FAILED]fetch img failed, error code = " + ErrorCode);
                            fileFetcherListener.onFetchFailed(ErrorCode, String.valueOf(loadingTime), responseCode, calculatedMd5, url);
                        }
                    }
                }

                // Prunes the cache after the listener has been told the result.
                QAdFileManager.updateCacheFiles();
            }
        };

        ThreadManager.getInstance().execTask(runnable);

    }


    /**
     * Returns the cached file when it exists and passes the MD5 check; a null md5 accepts any
     * existing file. Otherwise it downloads to fileName and returns the file only if no HTTP error
     * was reported and the file now exists.
     */
    private File loadFile(String url, String md5 , String fileName , boolean isZipFile) {

        if (fileName == null) {
            return null;
        }

        File localFile = null;
        boolean  sameFileCached = false;
        //读取本地文件
        QAdLog.d(TAG , "fetch img by using local file");
        localFile = new File(fileName);

        if (localFile.exists()) {
            //校验md5
            if (md5 == null ? false : true) {
                // On a mismatch validateFile deletes the cached file, which clears the path for
                // the download that follows.
                if (!QAdFileManager.validateFile(fileName,md5)) {
                    sameFileCached = false;
                } else {
                    sameFileCached = true;
                }
            } else {
                sameFileCached = true;
            }
        }


        if (sameFileCached) {
            //图片存在，且md5校验成功，用此图片
            ErrorCode = FectchCode.FectchOK;
            // Refreshes calculatedMd5 so it describes the cached file.
            updateFileMd5(localFile);
        } else {
            // Reset before downloading so that only this download's errors count.
            ErrorCode = FectchCode.FectchOK;
            QAdLog.d(TAG , "fetch file by using http");
            fetchFromNet(url, fileName, isZipFile);
            // Write failures inside QAdFileManager are swallowed without touching ErrorCode. The
            // existence check is what catches them.
            if (ErrorCode != FectchCode.FectchOK || !localFile.exists()) {
                return null;
            }
        }
        return localFile;
    }


    /**
     * Only failures while opening the connection or reading the response reach this listener.
     */
    private void fetchFromNet(String url, String fileName, boolean isZipFile) {
        QAdFileManager.fetchToFile(url, fileName , isZipFile, new QAdFileManager.FetcherEventListener() {
            @Override
            public void httpResponseError(Exception e, int responseCode) {
                 // Any exception from the request is recorded as FectchTimeout, not only timeouts.
                 // responseCode is -1 when no status was received.
                 ErrorCode = FectchCode.FectchTimeout;
                 QAdFileFetcher.this.responseCode = responseCode;
                 QAdLog.e(TAG, "PauseAdImg FetchTimeout. response code = " + QAdFileFetcher.this.responseCode);
            }
        });
    }

    private Bitmap getBitmapFromFile(String fileName, String md5) {
        Bitmap bitmap = null;

        // Recomputes calculatedMd5 from disk, whether the file was cached or just downloaded.
        updateFileMd5(new File(fileName));

        // 看 loadFileFromLocal 或者 loadFileFromNet 有无出错，有则将不拿图片
        if(ErrorCode == FectchCode.FectchOK) {
            // The expected MD5 is compared against calculatedMd5, which is never null, so the file
            // is not hashed again. On a mismatch validateFile also deletes the file.
            if (!(md5 == null ? false : true) || QAdFileManager.validateFile(fileName, md5, calculatedMd5)) {
                bitmap = QAdFileManager.fromFileToBitmap(fileName);
            } else {
                ErrorCode = FectchCode.FectchMd5Error;
                QAdLog.e(TAG , "Md5 check error,calculatedMd5 = " + calculatedMd5 + ",Md5 = " + md5);
            }
        }
        return bitmap;
    }

    private void updateFileMd5(File file) {
        String md5 = PauseAdUtils.getFileMD5(file);
        calculatedMd5 = (md5 == null ? "" : md5);
    }

    /**
     * fetch img 状态监听器
     * 结果回调 onFetchImgSuccessed / onFetchFileSuccessed 或者 onFetchFailed
     *
     */
    public interface FileFetcherListener {
        void onFetchImgSuccessed(Bitmap bitmap, String loadingTime , String url);
        void onFetchFileSuccessed(File localFile, String loadingTime);
        void onFetchFailed(int errmorCode , String loadingTime, int response_code , String calculatedMd5 ,String url);
    }

    /**
     * Uses the same lock as the callbacks in the fetch tasks.
     */
    public void setFileFetcherListenner (FileFetcherListener fetcherListenner) {
        synchronized(this) {
            fileFetcherListener = fetcherListenner;
        }
    }

}
