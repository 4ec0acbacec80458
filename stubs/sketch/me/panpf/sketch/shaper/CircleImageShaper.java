/*
 * Stand-in for Sketch's me.panpf.sketch.shaper.CircleImageShaper: the image is shown cut to a
 * circle, optionally with a stroke of a colour and width around it.
 */
package me.panpf.sketch.shaper;

public class CircleImageShaper implements ImageShaper {
    private int strokeColor;
    private int strokeWidth;

    public CircleImageShaper setStroke(int color, int width) {
        this.strokeColor = color;
        this.strokeWidth = width;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
