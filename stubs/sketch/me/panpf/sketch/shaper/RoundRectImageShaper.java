/*
 * Stand-in for Sketch's me.panpf.sketch.shaper.RoundRectImageShaper: the image is shown with
 * rounded corners, each corner with its own radius (top left, top right, bottom right, bottom left).
 */
package me.panpf.sketch.shaper;

public class RoundRectImageShaper implements ImageShaper {
    private final float[] radii;

    public RoundRectImageShaper(float radius) {
        this(radius, radius, radius, radius);
    }

    public RoundRectImageShaper(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
    }

    /** The four corner radii: top left, top right, bottom right, bottom left. */
    public float[] getRadii() {
        return radii.clone();
    }
}
