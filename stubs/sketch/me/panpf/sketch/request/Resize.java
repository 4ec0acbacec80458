/*
 * Stand-in for Sketch's me.panpf.sketch.request.Resize: the size an image is decoded at. Only the
 * form the callers use, "the view's own size", is offered.
 */
package me.panpf.sketch.request;

public class Resize {
    public enum Mode {
        /** Exactly the target size, cropping what does not fit. */
        EXACTLY_SAME
    }

    private final Mode mode;

    private Resize(Mode mode) {
        this.mode = mode;
    }

    /** Decode at the size the view has when the image is shown. */
    public static Resize byViewFixedSize(Mode mode) {
        return new Resize(mode);
    }

    public Mode getMode() {
        return mode;
    }
}
