// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: writes the answer into a file
// of the given folder and name, telling the download's progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final File destFileDir;
    private final String destFileName;

    public FileCallback(File destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread as bytes arrive; networkSpeed in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = destFileDir;
        if (!dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                final long size = current;
                final long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                MAIN.post(() -> downloadProgress(size, total, total > 0 ? size * 1f / total : 0f, size * 1000 / elapsed));
            }
        }
        return file;
    }
}
