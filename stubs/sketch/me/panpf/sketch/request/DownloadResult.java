/*
 * Stand-in for Sketch's me.panpf.sketch.request.DownloadResult: the downloaded picture's file.
 */
package me.panpf.sketch.request;

import java.io.File;

public class DownloadResult {
    private final File file;

    public DownloadResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** Whether the picture is on disk, under the name the callers use. */
    public boolean d() {
        return file != null && file.exists();
    }
}
