/*
 * Watches one DownloadManager download and turns each content change into a progress message. On
 * every onChange it queries the download by id and sends message 7 to the handler it was built
 * with, carrying a percent scaled to 0–99, or -1 when the query or cursor read throws.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

public class DownloadObserver extends ContentObserver {

    private final static int UPDATEBANNAR_DOWNLOAD = 7;
    private Handler handler = null;
    private long downid = 0;
    private Context context;

    public DownloadObserver(Handler handler, Context context, long downid) {
        super(handler);
        this.handler = handler;
        this.downid = downid;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downid);
        DownloadManager downManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cur = null;
        try {
            cur = downManager.query(query);
            while (cur.moveToNext()) {
                int soFarBytes = cur.getInt(cur
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int totalBytes = cur.getInt(cur
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                Message msg = new Message();
                msg.what = UPDATEBANNAR_DOWNLOAD;
                // Scaled by 99 in long arithmetic: 50,000 of 200,000 bytes gives 4,950,000 /
                // 200,000 = 24. A total of 0 makes the division throw, which the catch reports as
                // -1.
                msg.arg1 = (int) (99L * soFarBytes / totalBytes);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = UPDATEBANNAR_DOWNLOAD;
            msg.arg1 = -1;
            handler.sendMessage(msg);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }
}
