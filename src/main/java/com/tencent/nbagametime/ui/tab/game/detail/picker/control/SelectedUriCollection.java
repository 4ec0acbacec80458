package com.tencent.nbagametime.ui.tab.game.detail.picker.control;

import android.net.Uri;
import android.widget.ImageView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The pictures picked so far, up to a maximum count (one means a single choice), and the loader
 * the grid cells show pictures with (in no file of the first commit; written from its caller,
 * GridViewItemRelativeLayout).
 */
public class SelectedUriCollection {

    /** Shows a picture, or the camera cell's picture, in a grid cell. */
    public interface ImageLoader {
        void displayImage(String uri, ImageView imageView);

        void displayCamera(ImageView imageView);
    }

    private final Set<Uri> uris = new LinkedHashSet<>();
    private final int maxCount;
    private final ImageLoader imageLoader;

    public SelectedUriCollection(int maxCount, ImageLoader imageLoader) {
        this.maxCount = maxCount;
        this.imageLoader = imageLoader;
    }

    public boolean isSingleChoice() {
        return maxCount == 1;
    }

    public boolean isFull() {
        return uris.size() >= maxCount;
    }

    public boolean isSelected(Uri uri) {
        return uris.contains(uri);
    }

    public void add(Uri uri) {
        uris.add(uri);
    }

    public void remove(Uri uri) {
        uris.remove(uri);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
