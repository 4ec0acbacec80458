/*
 * Image shaper that clips the drawn image to the largest circle centered in the target rectangle.
 */
package com.tencent.nbagametime.impl;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import me.panpf.sketch.request.ShapeSize;
import me.panpf.sketch.shaper.ImageShaper;

public class CircleGreyImageShaper implements ImageShaper{

    /**
     * Empty, so the shader matrix passed in is left as the caller set it.
     */
    @Override
    public void onUpdateShaderMatrix(Matrix matrix, Rect rect, int i, int i1, ShapeSize shapeSize, Rect rect1) {
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Rect rect) {
        float halfWidth = ((float)rect.width()) / 2;
        float halfHeight = ((float)rect.height()) / 2;
        float centerX = ((float)rect.left) + halfWidth;
        float centerY = ((float)rect.top) + halfHeight;
        // The smaller half-side becomes the radius: a rect at 0,0 sized 100 by 60 gives center
        // 50,30 and radius 30.
        float radius = (halfWidth <= halfHeight) ? halfWidth : halfHeight;
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
