/*
 * Stand-in for Sketch's DisplayHelper (Sketch is not served): the called members only; commit()
 * shows the image through the view's own displayImage (Glide).
 */
package me.panpf.sketch.request;

import me.panpf.sketch.SketchImageView;

public class DisplayHelper {
    private final String uri;
    private final SketchImageView view;

    public DisplayHelper(String uri, SketchImageView view) {
        this.uri = uri;
        this.view = view;
    }

    public DisplayHelper decodeGifImage() {
        view.getOptions().setDecodeGifImage(true);
        return this;
    }

    public void commit() {
        view.displayImage(uri);
    }
}
