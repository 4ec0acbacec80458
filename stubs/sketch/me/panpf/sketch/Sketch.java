/*
 * Stand-in for Sketch's me.panpf.sketch.Sketch entry point: load(uri, listener) decodes the image
 * at an address to a Bitmap through Glide (served) and hands it to the listener; download(uri, listener)
 * fetches it into Glide's disk cache; display(uri, view) shows it in a SketchImageView.
 */
package me.panpf.sketch;

import android.content.Context;
import android.util.SparseArray;

import me.panpf.sketch.request.DisplayHelper;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.DownloadHelper;
import me.panpf.sketch.request.DownloadListener;
import me.panpf.sketch.request.LoadHelper;
import me.panpf.sketch.request.LoadListener;

public class Sketch {
    /** The option sets registered by name (the app's option ids) for the whole process. */
    private static final SparseArray<DisplayOptions> OPTIONS = new SparseArray<>();

    private final Context context;

    private Sketch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Registers an option set under a name; a later set under the same name replaces it. */
    public static void putOptions(int optionsName, DisplayOptions options) {
        synchronized (OPTIONS) {
            OPTIONS.put(optionsName, options);
        }
    }

    public static Sketch with(Context context) {
        return new Sketch(context);
    }

    public LoadHelper load(String uri, LoadListener listener) {
        return new LoadHelper(context, uri, listener);
    }

    public DisplayHelper display(String uri, SketchImageView view) {
        return new DisplayHelper(uri, view);
    }

    public DownloadHelper download(String uri, DownloadListener listener) {
        return new DownloadHelper(context, uri, listener);
    }
}
