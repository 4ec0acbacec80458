/*
 * Prepares a picked video for sending. compress reads the video's metadata and derives a target
 * size and bitrate. It then either reuses the file, copying a content URI into the video directory
 * first, or re-encodes it with SiliCompressor. Finally it writes a thumbnail and returns both
 * paths in a VideoCompressData. Progress goes to the CompressListener as a fraction from 0 to 1
 * through updateProgress, which a background ticker thread and the calling thread share under a
 * static lock. saveVideoToAlbum copies a file into the Live800 directory and has the media scanner
 * index the copy, reporting to a ScanCallback.
 */
package com.lornetec.live800lib.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.ui.entity.VideoCompressData;
import com.lornetec.live800lib.live800sdk.ui.entity.VideoEntity;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.third.silicompressor.SiliCompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoCompressor {

    /**
     * Static, so it serializes progress updates across every VideoCompressor instance, not only
     * within one.
     */
    private static final Object LOCK = new Object();

    /**
     * Last reported fraction; once it reaches 1, updateProgress ignores every later call, and
     * nothing in this class resets it.
     */
    private float progress = 0F;
    private MediaScannerConnection scanner;
    /**
     * Callback of the latest saveVideoToAlbum call; the copy callbacks read this field when they
     * fire, not the parameter that was passed.
     */
    private ScanCallback listener;

    /**
     * Returns null for an empty URI or for any exception while reading, including a value that
     * fails to parse as a number, and releases the retriever on every path. A missing width or
     * height falls back to 240 and 320, while a missing bitrate becomes 0, which compress then
     * rejects.
     */
    public static VideoInfo getVideoInfo(String videoUri) {
        if (TextUtils.isEmpty(videoUri)) {
            return null;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(SdkContext.getInstance().getContext(), Uri.parse(videoUri));
            String width = mediaMetadataRetriever.extractMetadata(18);
            String height = mediaMetadataRetriever.extractMetadata(19);
            String rotation = mediaMetadataRetriever.extractMetadata(24);
            String bitrate = mediaMetadataRetriever.extractMetadata(20);
            String duration = mediaMetadataRetriever.extractMetadata(9);
            String mimeType = mediaMetadataRetriever.extractMetadata(12);
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.width = TextUtils.isEmpty(width) ? 240 : Integer.parseInt(width);
            videoInfo.height = TextUtils.isEmpty(height) ? 320 : Integer.parseInt(height);
            videoInfo.rotation = TextUtils.isEmpty(rotation) ? 0 : Integer.parseInt(rotation);
            videoInfo.bitrate = TextUtils.isEmpty(bitrate) ? 0 : Integer.parseInt(bitrate);
            videoInfo.duration = TextUtils.isEmpty(duration) ? 0L : Long.parseLong(duration);
            videoInfo.mimeType = mimeType;
            return videoInfo;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private File getCacheDir() {
        return FileUtil2.ensureDir("Live800");
    }

    /**
     * The unlocked check is a quick exit; it is repeated inside the lock so a thread that waited
     * cannot overwrite a 1 set meanwhile. Values need not increase, so a smaller one replaces a
     * larger one.
     */
    private void updateProgress(CompressListener listener, float newProgress) {
        if (progress >= 1F) {
            return;
        }
        synchronized (LOCK) {
            if (progress >= 1F) {
                return;
            }
            progress = newProgress;
            listener.onProgress(newProgress);
        }
    }

    private float getProgress() {
        return progress;
    }

    /**
     * The latest connection is kept in a field, but both callbacks use their own connection, so a
     * second call before the scan ends does not disturb the first. onSuccess gets the requested
     * path, not scannedPath.
     */
    private void scanFile(final String path, final ScanCallback callback) {
        // A one-element array lets the client, which is built before the connection exists, reach
        // the connection it belongs to.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        connection[0] = new MediaScannerConnection(SdkContext.getInstance().getContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                connection[0].scanFile(path, null);
            }

            @Override
            public void onScanCompleted(String scannedPath, Uri uri) {
                callback.onSuccess(path);
                connection[0].disconnect();
                if (scanner == connection[0]) {
                    scanner = null;
                }
            }
        });
        scanner = connection[0];
        scanner.connect();
    }


    /**
     * Runs on the calling thread and blocks through any copy or SiliCompressor call, reporting
     * onError and returning early at each failure it checks.
     */
    public void compress(final VideoEntity entity, final CompressListener listener) {
        // Sent directly rather than through updateProgress, so it is not subject to the freeze at
        // 1.
        listener.onProgress(0);
        VideoInfo videoInfo = getVideoInfo(entity.getVideoPath());
        // Rejects unreadable metadata, a non-positive width, height or bitrate (including the 0
        // fallback for a missing bitrate), and an entity whose size is not positive.
        if (videoInfo == null || (videoInfo.width <= 0) || (videoInfo.height <= 0) || (videoInfo.bitrate <= 0) || (entity.getSize() <= 0)) {
            listener.onError();
            return;
        }
        updateProgress(listener, 0.01F);
        //----------------具体的大小---------------------
        int compressWidth;
        int compressHeight;
        int compressBitrate;
        // Pixel budget of 960x960. For 1920x1080 at 3,000,000 bps: 2,073,600 pixels exceed it,
        // scale is 2.25 and factor 1.5, giving 1280x720; 3,000,000 is within 1920*1080*2, so the
        // bitrate becomes 3,000,000 / 2.25 = 1,333,333.
        int maxPixels = 921600;
        //分辨率大于960x960(大概最大边1280)，将分辨率降到960x960(大概最大边1280)，码率进行等比例缩放
        if ((maxPixels) < (videoInfo.width * videoInfo.height)) {
            //原始视频像素可能不同，压缩后最终码率也不同，选两者中较小者
            double scale = (videoInfo.width * videoInfo.height / (double) maxPixels);
            double factor = Math.sqrt(scale);
            // 压缩后的实际分辨率
            compressWidth = (int) (videoInfo.width / factor);
            compressHeight = (int) (videoInfo.height / factor);

            if ((videoInfo.width * videoInfo.height * 2) >= videoInfo.bitrate) {
                compressBitrate = (int) (videoInfo.bitrate / scale);
            } else {
                // When the source bitrate exceeds two per source pixel, the cap becomes two per
                // target pixel instead.
                compressBitrate = compressWidth * compressHeight * 2;
            }
        } else {
            //原始视频像素可能不同，码率也不同，选两者较小者
            compressWidth = videoInfo.width;
            compressHeight = videoInfo.height;
            // Under the budget the size is kept and the bitrate is capped at width*height*2; for
            // 640x480 at 1,000,000 bps the cap of 614,400 applies.
            if ((videoInfo.width * videoInfo.height * 2) >= videoInfo.bitrate) {
                compressBitrate = videoInfo.bitrate;
            } else {
                compressBitrate = compressWidth * compressHeight * 2;
            }
        }
        int with = compressWidth;
        int height = compressHeight;
        //像素会被调整为16的倍数
        with -= (with % 16);
        height -= (height % 16);

        final VideoCompressData compressData = new VideoCompressData();
        compressData.with = with;
        compressData.height = height;
        compressData.duration = videoInfo.duration;
        //------------------小于压缩后的值不压缩----------------------
        //分辨率和码率都小于视频原始大小，不压缩
        //像素小
        if ((videoInfo.width <= with) && (videoInfo.height <= height) && (videoInfo.bitrate <= compressBitrate)) {
            //不需要压缩，使用视频文件本身
            if (UriUtil.isContentUri(entity.getVideoPath())) {
                ContentResolver resolver = SdkContext.getInstance().getContext().getContentResolver();
                try (InputStream in = resolver.openInputStream(Uri.parse(entity.getVideoPath()))) {
                    if (in == null) {
                        listener.onError();
                        return;
                    }

                    final String cacheDir = StoragePathHelper.getInstance().getVideoDir();
                    String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
                    final String path = (new File(cacheDir + File.separator + fileName)).getPath();

                    if (FileUtil2.copy(in, path, new FileUtil2.Callback() {
                        @Override
                        public void onProgress(long copiedBytes, float progress) {
                            if (progress <= 0) {
                                return;
                            }
                            // Maps a percent p to 0.01 + 0.98*p/100, so 50 becomes 0.5 and 100
                            // becomes 0.99, leaving 1 for the very end.
                            progress = progress * 0.98F / 100F + 0.01F;
                            updateProgress(listener, progress);
                        }

                        @Override
                        public void onComplete(long totalBytes) {
                            updateProgress(listener, 0.99F);
                        }
                    })) {
                        compressData.path = path;
                    } else {
                        listener.onError();
                        return;
                    }

                } catch (IOException e) {
                    listener.onError();
                    return;
                }
            } else {
                compressData.path = entity.getVideoPath();
            }
        } else {//使用SiliCompressor进行压缩
            // Ticker thread that moves progress along while the blocking compression runs. It
            // estimates a time in ms: half the entity duration, or the size at 2 MiB per second,
            // so 10 MiB gives 5,000 ms. It then climbs from 0.01 to 0.99 in 16 ms steps.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    float targetProgress = entity.getDuration() > 0 ? entity.getDuration() / 2f : entity.getSize() * 1000F / (2 * 1024 * 1024F);
                    float timeConsume = 0;
                    while (true) {
                        try {
                            Thread.sleep(16);
                        } catch (InterruptedException ignored) {
                        }
                        timeConsume += 16;
                        // Stops once the calling thread has reported 0.99 or more, meaning
                        // compression returned or failed.
                        if (getProgress() >= 0.99F) {
                            break;
                        }
                        float progress = Math.min(1f, timeConsume / targetProgress);
                        updateProgress(listener, 0.01f + progress * 0.98f);
                        // When the estimate runs out, the ticker stops at 0.99 even if compression
                        // is still running.
                        if (timeConsume >= targetProgress) {
                            break;
                        }
                    }
                }
            }).start();
            final String cacheDir = StoragePathHelper.getInstance().getVideoDir();

            SiliCompressor siliCompressor = SiliCompressor.with(SdkContext.getInstance().getContext());
            try {
                // isContentPath chooses between the Uri and String overloads; the returned path
                // replaces the source path in compressData.
                compressData.path = entity.isContentPath() ?
                        siliCompressor.compressVideo(Uri.parse(entity.getVideoPath()), cacheDir, with, height, compressBitrate) :
                        siliCompressor.compressVideo(entity.getVideoPath(), cacheDir, with, height, compressBitrate);
            } catch (URISyntaxException e) {
                // Setting 1 under the lock ends the ticker thread and blocks any later progress
                // report.
                synchronized (LOCK) {
                    progress = 1F;
                }
                listener.onError();
                return;
            }
        }

        // Reaching 0.99 also makes the ticker thread exit.
        updateProgress(listener, 0.99F);
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(compressData.path, MediaStore.Video.Thumbnails.MINI_KIND);
        String savePath = StoragePathHelper.getInstance().getThumbnailPath(compressData.path);
        // Both the thumbnail path and the saved file are required; if either is missing, the whole
        // call fails even though the video itself is ready.
        if (TextUtils.isEmpty(savePath)) {
            listener.onError();
            return;
        }
        File thumbnail = UriUtil.saveBitmap(bitmap, savePath);
        if (thumbnail == null) {
            listener.onError();
            return;
        }

        compressData.thumbnailPath = thumbnail.getPath();
        updateProgress(listener, 1F);
        listener.onSuccess(compressData);
    }


    /**
     * Copies the file rather than scanning the original, naming the copy liv_ plus the current
     * millis in the Live800 directory. A null callback is replaced by ScanCallback.EMPTY so later
     * steps need no null checks.
     */
    public void saveVideoToAlbum(String originalVideoPath, final ScanCallback scanCallback) {
        listener = scanCallback;
        if (scanCallback == null) {
            listener = ScanCallback.EMPTY;
        }
        if (TextUtils.isEmpty(originalVideoPath)) {
            listener.onError(new Exception("originalVideoPath is Empty."));
            return;
        }

        File originalFile = new File(originalVideoPath);
        if (!originalFile.exists()) {
            listener.onError(new Exception("original video file not exists."));
            return;
        }

        final String targetPath = new File(getCacheDir(), "liv_" + System.currentTimeMillis() + ".mp4").getPath();

        try {
            // The boolean result of copy is ignored here, and the outcome arrives only through
            // onComplete and onError. A copy of zero bytes counts as a failure and its target is
            // deleted.
            FileUtil2.copy(new FileInputStream(originalFile), targetPath, new FileUtil2.Callback() {
                @Override
                public void onComplete(long totalBytes) {
                    if (totalBytes <= 0) {
                        FileUtil2.delete(targetPath);
                        listener.onError(new Exception("read 0 bytes."));
                        return;
                    }
                    scanFile(targetPath, listener);
                }

                @Override
                public void onError(Exception exception) {
                    FileUtil2.delete(targetPath);
                    listener.onError(exception);
                }
            });
        } catch (FileNotFoundException e) {
            FileUtil2.delete(targetPath);
            // Only the failure to open the source is logged through LogSDK; errors reported by the
            // copy callback are not.
            LogSDK.postException(e);
            listener.onError(e);
        }
    }


    /**
     * Plain holder filled by getVideoInfo, which substitutes defaults for missing values.
     */
    public static class VideoInfo {
        /**
         * video frame width and height
         */
        public int width;
        public int height;

        public int rotation;

        /**
         * video bitrate 视频码率
         */
        public int bitrate;

        /**
         * video duration(ms)
         */
        public long duration;
        public String mimeType;
    }

    /**
     * onProgress receives fractions from 0 to 1, and the final 1 arrives just before onSuccess.
     */
    public interface CompressListener {
        void onProgress(float pressent);

        void onSuccess(VideoCompressData compressData);

        void onError();
    }

    /**
     * EMPTY does nothing and stands in when saveVideoToAlbum receives a null callback.
     */
    public interface ScanCallback {
        ScanCallback EMPTY = new ScanCallback() {
            @Override
            public void onSuccess(String path) {
            }

            @Override
            public void onError(Exception e) {
            }
        };

        void onSuccess(String path);

        void onError(Exception e);
    }
}
