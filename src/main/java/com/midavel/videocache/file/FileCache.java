/*
 * Holds a single random-access handle on either the finished file or its ".download" twin, and
 * which one it is decides the mode. append writes only to the twin; complete closes it, renames it
 * to the final name and reopens it read-only, and discard closes the handle and deletes an
 * unfinished twin. All methods are synchronized on the instance.
 */
package com.midavel.videocache.file;

import com.midavel.videocache.ProxyCacheException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One cached file. Bytes are appended to a ".download" file beside it; complete() gives it its final name, so a
 * file under its own name is always whole.
 */
public class FileCache {

    private static final String TEMP_POSTFIX = ".download";
    private final File completedFile;
    /**
     * Equal to completedFile once complete() has renamed the file, or when the final file already
     * existed.
     */
    private File file;
    private RandomAccessFile dataFile;

    public FileCache(File file) throws ProxyCacheException {
        this.completedFile = file;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new ProxyCacheException("Cannot create directory " + parent);
            }
            // An existing final file is opened read-only, so append is then refused.
            boolean completed = file.exists();
            this.file = completed ? file : new File(file.getParentFile(), file.getName() + TEMP_POSTFIX);
            // "rw" creates the temp file when it is absent.
            this.dataFile = new RandomAccessFile(this.file, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new ProxyCacheException("Error using file " + file, e);
        }
    }

    public synchronized long available() throws ProxyCacheException {
        try {
            return dataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of " + file, e);
        }
    }

    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            dataFile.seek(offset);
            // Returns -1 at or past the end of the file.
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + file, e);
        }
    }

    public synchronized void append(byte[] data, int length) throws ProxyCacheException {
        if (isCompleted()) throw new ProxyCacheException("Cache file " + file + " is completed");
        try {
            // Seeking to the end first keeps appends in order even after read() has moved the file
            // pointer.
            dataFile.seek(dataFile.length());
            dataFile.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing " + file, e);
        }
    }

    public synchronized void complete() throws ProxyCacheException {
        if (isCompleted()) return;
        // The write handle is closed before the rename, and a read-only handle is opened
        // afterwards.
        close();
        // If the rename fails, the file remains the temp one and isCompleted stays false.
        if (!file.renameTo(completedFile)) throw new ProxyCacheException("Error renaming " + file + " to " + completedFile);
        file = completedFile;
        try {
            dataFile = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + file, e);
        }
    }

    /**
     * File equality is the only record of whether the cache is finished.
     */
    public synchronized boolean isCompleted() {
        return file.equals(completedFile);
    }

    public synchronized void close() throws ProxyCacheException {
        try {
            dataFile.close();
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing " + file, e);
        }
    }

    /** Drops a partial download. */
    public synchronized void discard() {
        try {
            close();
        } catch (ProxyCacheException ignored) {
        }
        // A finished file is never deleted here, only an unfinished ".download" file.
        if (!isCompleted()) file.delete();
    }
}
