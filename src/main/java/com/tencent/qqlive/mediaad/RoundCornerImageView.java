/*
 * Gives an ImageView the look of rounded corners by painting over them. Each draw renders the
 * normal view into an offscreen bitmap, fills the four areas outside quarter-circle arcs at the
 * corners with opaque white, and copies the bitmap onto the real canvas. The corners are covered
 * in white rather than cut away, so the effect only reads as rounded against a white background.
 */
package com.tencent.qqlive.mediaad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {
    private Paint paint;
    /**
     * Corner radius in dp until init multiplies it by screen density.
     */
    private int radius = 6;

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        // The compound assignment casts the float product back to int, truncating: density 2.75
        // turns 6 into 16, not 16.5.
        radius *= density;
        paint = new Paint();
        // The same opaque paint fills the corners and draws the final bitmap; with full alpha the
        // bitmap is copied unchanged.
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Each frame is rendered into a new offscreen bitmap and then copied. createBitmap throws
        // when the width or height is zero, so a view without size is drawn directly.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        super.draw(c);
        // Corners are painted after the view's own content so they cover it.
        drawLeftUpCorner(c);
        drawLeftDownCorner(c);
        drawRightUpCorner(c);
        drawRightDownCorner(c);
        canvas.drawBitmap(b, 0, 0, paint);
        // The bitmap has already been copied, so its pixel memory is released at once instead of
        // waiting for garbage collection.
        b.recycle();
    }

    private void drawLeftUpCorner(Canvas c) {
        // The path runs from (0, r) to the corner and across to (r, 0); the arc in the 2r square
        // starts at its top point, which is (r, 0), and sweeps 90 degrees counterclockwise to its
        // left point (0, r), so close adds no extra edge. With r = 16 the white region lies
        // between the corner and that arc.
        Path p = new Path();
        p.moveTo(0, radius);
        p.lineTo(0, 0);
        p.lineTo(radius, 0);
        p.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);
        p.close();
        c.drawPath(p, paint);
    }

    private void drawLeftDownCorner(Canvas c) {
        // Mirror of the top-left case at the bottom: the arc starts at angle 90, the bottom point
        // (r, h), and sweeps clockwise to the left point (0, h - r), where the path began.
        Path p = new Path();
        p.moveTo(0, getHeight() - radius);
        p.lineTo(0, getHeight());
        p.lineTo(radius, getHeight());
        p.arcTo(new RectF(0, getHeight() - radius * 2, radius * 2, getHeight()), 90, 90);
        p.close();
        c.drawPath(p, paint);
    }

    private void drawRightDownCorner(Canvas c) {
        // The arc starts at angle 0, the right point (w, h - r), where the lines end, and sweeps
        // clockwise to the bottom point (w - r, h), the path's start.
        Path p = new Path();
        p.moveTo(getWidth() - radius, getHeight());
        p.lineTo(getWidth(), getHeight());
        p.lineTo(getWidth(), getHeight() - radius);
        p.arcTo(new RectF(getWidth() - radius * 2, getHeight() - radius * 2, getWidth(), getHeight()), 0, 90);
        p.close();
        c.drawPath(p, paint);
    }

    private void drawRightUpCorner(Canvas c) {
        // The arc starts at angle -90, the top point (w - r, 0), and sweeps clockwise to angle 0,
        // the right point (w, r), closing back on the start.
        Path p = new Path();
        p.moveTo(getWidth(), radius);
        p.lineTo(getWidth(), 0);
        p.lineTo(getWidth() - radius, 0);
        p.arcTo(new RectF(getWidth() - radius * 2, 0, getWidth(), radius * 2), -90, 90);
        p.close();
        c.drawPath(p, paint);
    }
}
