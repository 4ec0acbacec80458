package com.jalmetec.library.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.jalmetec.library.utils.Md5;
import com.jalmetec.library.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

/**
 * The screens' offline cache: each value is kept as its Gson JSON in a file of the app's cache
 * folder named after its key, so lists shown last time can be shown again before a reload.
 */
public final class Store {
    private static final Gson GSON = new Gson();
    /** Runs the writes of apply, one after another. */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private Store() {
    }

    /** A pending write: commit (or save, get) writes now and says whether it worked; apply writes in the background. */
    public static final class Write {
        private final String key;
        private final Object value;

        Write(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public Boolean commit() {
            return write(key, value);
        }

        public Boolean save() {
            return commit();
        }

        public Boolean get() {
            return commit();
        }

        public void apply() {
            WRITER.execute(this::commit);
        }
    }

    /** A pending read: read (or get) gives the stored value or null; toObservable reads on subscription. */
    public static final class Read<T> {
        private final String key;
        private final Class<T> type;

        Read(String key, Class<T> type) {
            this.key = key;
            this.type = type;
        }

        public T read() {
            return Store.read(key, type);
        }

        public T get() {
            return read();
        }

        /** Emits the stored value (nothing when there is none), then completes. */
        public Observable<T> toObservable() {
            return Observable.fromCallable(this::read).filter(v -> v != null);
        }
    }

    public static Write put(String key, Object value) {
        return new Write(key, value);
    }

    public static Write save(String key, Object value) {
        return put(key, value);
    }

    public static <T> Read<T> get(String key, Class<T> type) {
        return new Read<>(key, type);
    }

    public static <T> Read<T> load(String key, Class<T> type) {
        return get(key, type);
    }

    /** Waits until the writes started by apply have finished (before the process goes down). */
    public static void flush() {
        try {
            WRITER.submit(() -> { }).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // an empty task cannot fail
        }
    }

    public static boolean remove(String key) {
        return file(key).delete();
    }

    public static void clearAll() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static File dir() {
        Context context = Utils.getContext();
        File dir = new File(context.getCacheDir(), "store");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File file(String key) {
        return new File(dir(), Md5.encode(key));
    }

    private static synchronized boolean write(String key, Object value) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
            GSON.toJson(value, out);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static synchronized <T> T read(String key, Class<T> type) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
