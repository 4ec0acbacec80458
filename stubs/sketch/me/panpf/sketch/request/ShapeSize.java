/*
 * Stand-in for Sketch's me.panpf.sketch.request.ShapeSize: the size a shaped image is cut to.
 * byViewFixedSize() means the view's own fixed width and height.
 */
package me.panpf.sketch.request;

public class ShapeSize {
    private static final ShapeSize BY_VIEW_FIXED_SIZE = new ShapeSize(0, 0);

    private final int width;
    private final int height;

    public ShapeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ShapeSize byViewFixedSize() {
        return BY_VIEW_FIXED_SIZE;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
