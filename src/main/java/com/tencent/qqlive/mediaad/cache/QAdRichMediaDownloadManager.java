/*
 * Single shared instance that first trims the rich-media cache, then, for http URLs on Wi-Fi only,
 * hands the URL, its key and the .zip path from QAdRichMediaCache to QAdFileFetcher.fetchZipFile.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

public class QAdRichMediaDownloadManager {
    private static final QAdRichMediaDownloadManager INSTANCE = new QAdRichMediaDownloadManager();

    private QAdRichMediaDownloadManager() {

    }

    public static QAdRichMediaDownloadManager get() {
        return INSTANCE;
    }

    /**
     * 清理旧缓存后下载富媒体物料
     */
    public void loadRichMedia(String url) {
        try {
            // Eviction runs before the download check, so the cache is trimmed even when no fetch
            // follows. Any throwable from either step is caught and printed.
            QAdRichMediaCache.removeOldOrder();
            downloadRichMediaFodder(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅在wifi下下载富媒体压缩包
     */
    private void downloadRichMediaFodder(String url) {
        if (TextUtils.isEmpty(url) || !QADUtil.isHttpUrl(url)) {
            return;
        }
        if (!AdCoreSystemUtil.isWifiConnected()) {
            return;
        }
        String md5 = QADUtil.toMd5(url);
        String path = QAdRichMediaCache.getPath(md5, QAdRichMediaCache.PATH_TYPE.ZIP);
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.fetchZipFile(url, md5, path);
    }
}
