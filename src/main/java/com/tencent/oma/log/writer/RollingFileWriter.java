/*
 * The constructor opens the file for appending at once; println checks the size and age limits
 * before each line, so a file can pass maxSize by one line. written starts from the file's byte
 * length and then grows by characters plus one per line. If reopening after a roll fails, every
 * later println does nothing.
 */
package com.tencent.oma.log.writer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Writes lines to a file that rolls over when it passes its size limit: path becomes path.1,
 * path.1 becomes path.2, and so on, keeping at most fileCount files. A positive maxAgeMillis also
 * rolls a file that is older than that.
 */
public class RollingFileWriter {

    public final File file;
    public final String encoding;
    public final long maxSize;
    public final int fileCount;
    public final long maxAgeMillis;
    private PrintWriter writer;
    private long written;
    private long openedAt;

    public RollingFileWriter(String path, String encoding, long maxSize, int fileCount, long maxAgeMillis) throws IOExceptionExt {
        this.file = new File(path);
        this.encoding = encoding;
        this.maxSize = maxSize;
        // Values below 1 become 1, meaning no backups: the file is deleted on each roll.
        this.fileCount = Math.max(1, fileCount);
        this.maxAgeMillis = maxAgeMillis;
        open();
    }

    private void open() throws IOExceptionExt {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOExceptionExt("cannot create log folder " + dir);
        }
        try {
            writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), encoding));
        } catch (IOException e) {
            throw new IOExceptionExt("cannot open log file " + file, e);
        }
        // Counting the existing file means a restart near the limit rolls on its first line.
        written = file.length();
        openedAt = System.currentTimeMillis();
    }

    private void rollIfNeeded() {
        // A maxSize or maxAgeMillis of zero or less turns that check off.
        boolean tooBig = maxSize > 0 && written >= maxSize;
        boolean tooOld = maxAgeMillis > 0 && System.currentTimeMillis() - openedAt >= maxAgeMillis;
        if (!tooBig && !tooOld) {
            return;
        }
        writer.close();
        // Shifts from the oldest down so each target is free: with fileCount 3, path.1 moves to
        // path.2 (the old path.2 deleted first), then path moves to path.1. Rename results are not
        // checked.
        for (int i = fileCount - 1; i >= 1; i--) {
            File from = i == 1 ? file : new File(file.getPath() + "." + (i - 1));
            File to = new File(file.getPath() + "." + i);
            if (from.exists()) {
                to.delete();
                from.renameTo(to);
            }
        }
        // With one file the loop does not run, so the current file is deleted instead.
        if (fileCount == 1) {
            file.delete();
        }
        try {
            open();
        } catch (IOExceptionExt e) {
            // A null writer makes println ignore every later line.
            writer = null;
        }
    }

    public synchronized void println(String line) {
        if (writer == null) {
            return;
        }
        rollIfNeeded();
        if (writer == null) {
            return;
        }
        writer.println(line);
        // The extra one counts the newline that println adds.
        written += line.length() + 1;
    }

    public synchronized void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    public synchronized void close() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }
}
