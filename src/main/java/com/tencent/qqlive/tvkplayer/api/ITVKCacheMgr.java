/*
 * Defines the contract for preloading video into a cache, either by video id with user and player
 * info or by URL with an int file format. Each call takes a definition string, a CacheParam and a
 * listener, and returns an int. stopPreloadById stops a task given its int id. CacheParam is a
 * mutable bean holding the requested time range, the amounts actually preloaded, the save path and
 * the details of the encrypted file. ICacheListener reports error, success and download progress.
 */
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

public interface ITVKCacheMgr {


    /**
     * 预加载接口，通过videoId来预加载
     */
    int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo playerInfo, String defnInfo, CacheParam cacheParam,
                         ICacheListener cacheListener);

    /**
     * 预加载接口，通过url来预加载
     */
    int preLoadVideoByUrl(Context context, String videoUrl, int fileFormat, String defnInfo, CacheParam cacheParam, ICacheListener cacheListener);

    /**
     * 停止预加载
     */
    void stopPreloadById(int taskId);


    /**
     * 预加载参数
     */
    public static class CacheParam {
        //期望预加载的起始时间点
        private long starTimeMS;
        //期望预加载的结束时间点
        private long endTimeMS;
        //实际预加载的大小
        private long preloadSize;
        //实际预加载的时长
        private long preloadDuration;
        //预加载完成后，文件的缓存路径
        private String savePath;
        //加密预加载后文件大小
        private long fileSize;
        //加密预加载后文件对应的时长
        private long fileDuration;
        /**
         * Stored and returned as the same array reference, so changes the caller makes after
         * setBakUrl remain visible here.
         */
        private String[] bakUrl;
        //加密预加载后文件的md5值
        private String fileMD5;
        //预缓存时是否对音视频文件进行加密，默认false
        private boolean needEncryptCache;

        /**
         * These are plain accessors with no validation, so times, sizes and durations accept any
         * long, including zero or negative values.
         */
        public long getStarTimeMS() {
            return starTimeMS;
        }

        public void setStarTimeMS(long starTimeMS) {
            this.starTimeMS = starTimeMS;
        }

        public long getEndTimeMS() {
            return endTimeMS;
        }

        public void setEndTimeMS(long endTimeMS) {
            this.endTimeMS = endTimeMS;
        }

        public long getPreloadSize() {
            return preloadSize;
        }

        public void setPreloadSize(long preloadSize) {
            this.preloadSize = preloadSize;
        }

        public long getPreloadDuration() {
            return preloadDuration;
        }

        public void setPreloadDuration(long preloadDuration) {
            this.preloadDuration = preloadDuration;
        }

        public String getSavePath() {
            return savePath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public long getFileDuration() {
            return fileDuration;
        }

        public void setFileDuration(long fileDuration) {
            this.fileDuration = fileDuration;
        }

        public String[] getBakUrl() {
            return bakUrl;
        }

        public void setBakUrl(String[] bakUrl) {
            this.bakUrl = bakUrl;
        }

        public String getFileMD5() {
            return fileMD5;
        }

        public void setFileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
        }

        public boolean isNeedEncryptCache() {
            return needEncryptCache;
        }

        public void setNeedEncryptCache(boolean needEncryptCache) {
            this.needEncryptCache = needEncryptCache;
        }

        @Override
        public String toString() {
            // Joins every field into comma-separated key=value pairs; a null bakUrl prints as
            // empty, otherwise the array's own toString shows its type and hash rather than its
            // entries.
            return "starTimeMS=" + starTimeMS + ",endTimeMS=" + endTimeMS + ",preloadSize=" + preloadSize + ",preloadDuration=" + preloadDuration
                    + ",savePath=" + savePath + ",fileSize=" + fileSize + ",fileDuration=" + fileDuration + ",bakUrl=" + (bakUrl == null ? "" :
                    bakUrl.toString()) + ",fileMD5=" + fileMD5 + ",needEncryptCache=" + needEncryptCache;
        }
    }

    /**
     * 预加载结果回调接口
     */
    public static interface ICacheListener {
        public void onPrepareError();

        public void onPrepareSuccess();

        /**
         * This is the only callback that receives a task id, alongside an extra int and the
         * current and full download sizes.
         */
        public void onPrepareDownloadProgressUpdate(int taskID, int extraValue, long currDownSize, long fullDownSize);

    }
}
