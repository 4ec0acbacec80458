/*
 * Stand-in for Sketch's me.panpf.sketch.request.DisplayOptions: what an image view shows while
 * its image loads and when the load fails.
 */
package me.panpf.sketch.request;

public class DisplayOptions extends DownloadOptions {
    private int loadingImage;
    private int errorImage;

    public DisplayOptions setLoadingImage(int drawableRes) {
        loadingImage = drawableRes;
        return this;
    }

    public DisplayOptions setErrorImage(int drawableRes) {
        errorImage = drawableRes;
        return this;
    }

    public int getLoadingImage() {
        return loadingImage;
    }

    public int getErrorImage() {
        return errorImage;
    }
}
