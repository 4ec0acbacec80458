/*
 * Stand-in for Sketch's me.panpf.sketch.request.DisplayOptions: what an image view shows while
 * its image loads and when the load fails, how the image appears (displayer), the shape it is cut
 * to, and the largest size it is decoded at.
 */
package me.panpf.sketch.request;

import me.panpf.sketch.display.ImageDisplayer;
import me.panpf.sketch.shaper.ImageShaper;
import me.panpf.sketch.state.StateImage;

public class DisplayOptions extends DownloadOptions {
    private int loadingImage;
    private int errorImage;
    private StateImage loadingStateImage;
    private StateImage errorStateImage;
    private ImageDisplayer displayer;
    private ImageShaper shaper;
    private ShapeSize shapeSize;
    private int maxWidth;
    private int maxHeight;
    private boolean cacheProcessedImageInDisk;
    private boolean decodeGifImage;
    private boolean local;

    public DisplayOptions() {
    }

    /** A copy of from's settings. */
    public DisplayOptions(DisplayOptions from) {
        setCacheInDiskDisabled(from.isCacheInDiskDisabled());
        loadingImage = from.loadingImage;
        errorImage = from.errorImage;
        loadingStateImage = from.loadingStateImage;
        errorStateImage = from.errorStateImage;
        displayer = from.displayer;
        shaper = from.shaper;
        shapeSize = from.shapeSize;
        maxWidth = from.maxWidth;
        maxHeight = from.maxHeight;
        cacheProcessedImageInDisk = from.cacheProcessedImageInDisk;
        decodeGifImage = from.decodeGifImage;
        local = from.local;
    }

    public DisplayOptions setLoadingImage(int drawableRes) {
        loadingImage = drawableRes;
        loadingStateImage = null;
        return this;
    }

    public DisplayOptions setLoadingImage(StateImage stateImage) {
        loadingStateImage = stateImage;
        loadingImage = 0;
        return this;
    }

    public DisplayOptions setErrorImage(int drawableRes) {
        errorImage = drawableRes;
        errorStateImage = null;
        return this;
    }

    public DisplayOptions setErrorImage(StateImage stateImage) {
        errorStateImage = stateImage;
        errorImage = 0;
        return this;
    }

    public DisplayOptions setDisplayer(ImageDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public DisplayOptions setShaper(ImageShaper shaper) {
        this.shaper = shaper;
        return this;
    }

    public DisplayOptions setShapeSize(ShapeSize shapeSize) {
        this.shapeSize = shapeSize;
        return this;
    }

    /** The image is decoded no larger than this; a 0 side has no cap. */
    public DisplayOptions setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }

    /** A GIF plays only with this on; otherwise its first frame is shown. */
    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    /** Marks the address as a file on this device (the legacy pop-up ad shows its cached copy). */
    public DisplayOptions setLocal(boolean local) {
        this.local = local;
        return this;
    }

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }

    public DisplayOptions setCacheProcessedImageInDisk(boolean cacheProcessedImageInDisk) {
        this.cacheProcessedImageInDisk = cacheProcessedImageInDisk;
        return this;
    }

    @Override
    public DisplayOptions setCacheInDiskDisabled(boolean cacheInDiskDisabled) {
        super.setCacheInDiskDisabled(cacheInDiskDisabled);
        return this;
    }

    public int getLoadingImage() {
        return loadingImage;
    }

    public int getErrorImage() {
        return errorImage;
    }

    public StateImage getLoadingStateImage() {
        return loadingStateImage;
    }

    public StateImage getErrorStateImage() {
        return errorStateImage;
    }

    public ImageDisplayer getDisplayer() {
        return displayer;
    }

    public ImageShaper getShaper() {
        return shaper;
    }

    public ShapeSize getShapeSize() {
        return shapeSize;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public boolean isCacheProcessedImageInDisk() {
        return cacheProcessedImageInDisk;
    }

    /** Back to the defaults: no loading/error image, displayer, shape or size limit. */
    public void reset() {
        setCacheInDiskDisabled(false);
        loadingImage = 0;
        errorImage = 0;
        loadingStateImage = null;
        errorStateImage = null;
        displayer = null;
        shaper = null;
        shapeSize = null;
        maxWidth = 0;
        maxHeight = 0;
        cacheProcessedImageInDisk = false;
        decodeGifImage = false;
    }
}
