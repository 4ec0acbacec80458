/*
 * Stand-in for Sketch's me.panpf.sketch.shaper.ImageShaper: the shape an image is cut to when it
 * is shown. Written from the callers in this tree; the two hooks a shaper may override (the shader
 * matrix update and the draw of the shape) do nothing by default here.
 */
package me.panpf.sketch.shaper;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import me.panpf.sketch.request.ShapeSize;

public interface ImageShaper {
    default void onUpdateShaderMatrix(Matrix matrix, Rect bounds, int bitmapWidth, int bitmapHeight,
                                      ShapeSize shapeSize, Rect srcRect) {
    }

    default void draw(Canvas canvas, Paint paint, Rect bounds) {
    }
}
