/*
 * Stand-in for Sketch's me.panpf.sketch.display.TransitionImageDisplayer: the new image
 * cross-fades over the loading image (SketchImageView hands this to Glide as a cross-fade).
 */
package me.panpf.sketch.display;

public class TransitionImageDisplayer implements ImageDisplayer {
    private static final int DEFAULT_DURATION = 400;

    @Override
    public int getDuration() {
        return DEFAULT_DURATION;
    }
}
