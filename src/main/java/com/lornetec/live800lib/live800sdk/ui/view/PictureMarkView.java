/*
 * Draws a round badge: a filled disc with a video icon or a count when number is above zero, or an
 * outlined translucent circle otherwise. Each constructor builds the same scale-up animation and
 * the text bounds Rect before init reads the isVideoType attribute. setNumber stores the count and
 * redraws on change, and playAnimation runs a 0.6-to-1.0 scale on both axes shaped by
 * SpringScaleInterpolator. Sizes come from the system display metrics through dp2px and sp2px, and
 * onDraw requires a square view.
 */
package com.lornetec.live800lib.live800sdk.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import com.lornetec.live800lib.sdk.manager.SdkManager;
import com.lornetec.live800sdk.SdkConstants;

public class PictureMarkView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number = 0;

    /**
     * Stays true when the view is created from code without attributes; when attributes are given,
     * it becomes false unless the attribute sets it.
     */
    private boolean isVideoType = true;

    private AnimatorSet animatorSet = new AnimatorSet();

    public PictureMarkView(Context context) {
        super(context);

        // Animates this view's scaleX and scaleY properties together from 0.6 to 1.0 over 400 ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.0f);
        animatorSet.setDuration(400);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setInterpolator(new PictureMarkView.SpringScaleInterpolator(0.5f));

        // Allocated once so onDraw can reuse it for text bounds on every frame.
        textRect = new Rect();

        init(context, null);
    }

    public PictureMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.0f);
        animatorSet.setDuration(400);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setInterpolator(new PictureMarkView.SpringScaleInterpolator(0.5f));

        textRect = new Rect();
        init(context, attrs);
    }

    public PictureMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.0f);
        animatorSet.setDuration(400);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setInterpolator(new PictureMarkView.SpringScaleInterpolator(0.5f));

        textRect = new Rect();
        init(context, attrs);
    }

    private static class SpringScaleInterpolator implements Interpolator {
        private float factor;

        private SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // A damped sine: 2^(-10t) shrinks the swing and the sine's period in t equals factor.
            // With factor 0.5, t=0 gives sin(-pi/2) = -1, so 0; t=0.25 gives 0.177 + 1 ≈ 1.18, an
            // overshoot that makes the scale about 1.07; t=1 gives about 0.999.
            return (float) (Math.pow(2.0f, -10.0f * input) * Math.sin(2 * Math.PI * (input - factor / 4.0f) / factor) + 1);
        }
    }

    public static float dp2px(float dpValue) {
        // Uses the system resources instead of the view's context, so the device's default density
        // applies.
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray attrArray = context.obtainStyledAttributes(attrs, SdkConstants.styleable.styleableAttrs);
        isVideoType = attrArray.getBoolean(SdkConstants.styleable.isVideoTypeAttr, false);
        // The TypedArray must be recycled once the value has been read.
        attrArray.recycle();
    }

    public static float sp2px(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }

    public int getNumber() {
        return number;
    }

    private Rect textRect;

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // The badge uses half the width as its radius, so a non-square view throws here.
        if (viewWidth != viewHeight) {
            throw new IllegalArgumentException();
        }

        if (number > 0) {
            paint.setStyle(Paint.Style.FILL);
            // The disc radius is half the width, so it touches the view edges.
            paint.setColor(SdkManager.getInstance().getConfig().getLIVThemeColor());
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f, paint);

            if (isVideoType) {
                Drawable drawable;
                // The getDrawable overload that takes a theme exists only from API 21; older
                // devices use the one-argument call.
                if (Build.VERSION.SDK_INT >= 21) {
                    drawable = getResources().getDrawable(SdkConstants.drawable.picture_mark_video, null);
                } else {
                    drawable = getResources().getDrawable(SdkConstants.drawable.picture_mark_video);
                }
                // The video icon is stretched over the whole view, on top of the disc.
                drawable.setBounds(0, 0, viewWidth, viewHeight);
                drawable.draw(canvas);
            } else {
                //draw text
                paint.setColor(Color.WHITE);
                paint.setTextSize(sp2px(18));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);

                String text = String.valueOf(number);
                paint.getTextBounds(text, 0, text.length(), textRect);
                // The baseline sits at the centre plus half the glyph bounds height, so digits,
                // which rest on the baseline, appear vertically centred.
                canvas.drawText(String.valueOf(number),
                        viewWidth / 2f,
                        viewHeight / 2f + (textRect.bottom - textRect.top) / 2f,
                        paint
                );
            }
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#f8f8f8"));
            // The 1dp outline is inset by half its width to stay inside the bounds; the
            // translucent fill below is inset by the full width so it sits inside the ring.
            float stroke = dp2px(1);
            paint.setStrokeWidth(stroke);
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f - stroke / 2f, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#33000000"));
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f - stroke, paint);
        }
    }

    public void playAnimation() {
        // Independent of setNumber, so callers decide when the badge plays its scale-up.
        animatorSet.start();
    }

    public void setNumber(int number) {
        // Redraw is skipped when the count is unchanged; zero or a negative count draws the empty
        // circle.
        if (this.number == number) {
            return;
        }
        this.number = number;
        invalidate();
    }
}
