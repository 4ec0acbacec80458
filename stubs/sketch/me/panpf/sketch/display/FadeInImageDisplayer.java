/*
 * Stand-in for Sketch's me.panpf.sketch.display.FadeInImageDisplayer: the image fades in when it
 * is shown (SketchImageView hands this to Glide as a cross-fade).
 */
package me.panpf.sketch.display;

public class FadeInImageDisplayer implements ImageDisplayer {
    private static final int DEFAULT_DURATION = 400;

    private final int duration;

    public FadeInImageDisplayer() {
        this(DEFAULT_DURATION);
    }

    public FadeInImageDisplayer(int duration) {
        this.duration = duration;
    }

    @Override
    public int getDuration() {
        return duration;
    }
}
