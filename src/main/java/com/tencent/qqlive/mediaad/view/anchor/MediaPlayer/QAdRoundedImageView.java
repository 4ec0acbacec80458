/*
 * Draws a BitmapDrawable with rounded corners. Each onDraw builds a new ARGB bitmap, fills a
 * rounded-rect mask of radius round (default 5), composites the source bitmap into it with SRC_IN,
 * and stretches the result to the view bounds.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class QAdRoundedImageView extends ImageView {


    private int round = 5;
    private Paint paint;

    public QAdRoundedImageView(Context context) {
        super(context);
        paint = new Paint();
    }


    public QAdRoundedImageView(Context context, int round) {
        // The radius is in source-bitmap pixels, so it scales with the bitmap: a 100 px bitmap in
        // a 200 px view shows a radius of 5 as 10.
        this(context);
        this.round = round;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            // Only a BitmapDrawable is rounded here; other drawable types are drawn by ImageView.
            BitmapDrawable bDrawable = (BitmapDrawable) drawable;
            Bitmap b = bDrawable.getBitmap();
            Bitmap bitmap = getRoundBitmap(b, round);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
            // reset clears the SRC_IN mode and anti-aliasing left on the shared paint by
            // getRoundBitmap, so the final draw is plain.
            paint.reset();
            canvas.drawBitmap(bitmap, rect, rect2, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    private Bitmap getRoundBitmap(Bitmap bitmap, int px) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final int roundPx = px;
        paint.setAntiAlias(true);
        // The output starts fully transparent, so the corners outside the mask stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the rounded mask was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outBitmap;
    }
}
