/*
 * Draws a soft drop shadow behind its children by painting one or two blurred rounded rectangles
 * into a bitmap and installing that bitmap as the view background. The constructor reads how many
 * shadow layers to draw and sets padding so that content stays inside the shadow margin. Each time
 * the view gets a non-zero size, onSizeChanged rebuilds the bitmap for that size. The two Paint
 * fields are reused across rebuilds.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

/**
 * 自定义阴影布局
 */
public class PopupShadowLayout extends FrameLayout {


    /**
     * Number of shadow layers; the second, lighter layer is drawn only when this is greater than
     * 1. It defaults to 2 when the attribute is absent.
     */
    private int shadowCount = 2;

    /**
     * 阴影大小
     */
    private int shadowLimit = DisplayUtil.dp2px(5.0F);
    /**
     * 圆角大小
     */
    private int cornerRadius = DisplayUtil.dp2px(2.0F);
    /**
     * 阴影颜色
     */
    private int shadowColor = Color.parseColor("#24000000");
    /**
     * 纵向偏移大小
     */
    private int offsetY = DisplayUtil.dp2px(2.0F);

    /**
     * Blur size, color and vertical offset of the second shadow layer.
     */
    private int mShadowLimit2 =DisplayUtil.dp2px(3.0F);
    private int mShadowColor2 =Color.parseColor("#16000000");
    private int offsetY2 = DisplayUtil.dp2px(1.0F);

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint shadowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PopupShadowLayout(Context context) {
        this(context, null);
    }

    public PopupShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, SdkConstants.TableConstants.popupShadowLayoutAttrs);
        shadowCount = a.getInteger(SdkConstants.TableConstants.popupShadowLayoutShadowCount, 2);

        a.recycle();

        initView();
    }

    /**
     * Renders at a quarter of the view size, and the BitmapDrawable is then stretched over the
     * full view, so every length here is divided by 4. For example, a 400x200 view gets a 100x50
     * bitmap.
     */
    private Bitmap createShadowBitmap(int bitmapWidth, int bitmapHeight) {
        float yOffset = offsetY / 4.0f;
        float yOffset2 = offsetY2 / 4.0f;
        bitmapWidth = bitmapWidth / 4;
        // Sizes under 4 pixels divide down to 0, which Bitmap.createBitmap rejects, so they are
        // clamped to 1.
        bitmapWidth = bitmapWidth == 0 ? 1 : bitmapWidth;
        bitmapHeight = bitmapHeight / 4;
        bitmapHeight = bitmapHeight == 0 ? 1 : bitmapHeight;
        float cornerRadiusScaled = cornerRadius / 4.0f;
        float shadowLimitScaled = shadowLimit / 4.0f;
        float shadowLimitScaled2 = mShadowLimit2 / 4.0f;

        Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(output);

        RectF mRect = new RectF(shadowLimitScaled, shadowLimitScaled, bitmapWidth - shadowLimitScaled, bitmapHeight - shadowLimitScaled);
        RectF mShadowRect2 = new RectF(shadowLimitScaled2, shadowLimitScaled2, bitmapWidth - shadowLimitScaled2, bitmapHeight - shadowLimitScaled2);

        // Shrinking the rectangle vertically by the offset keeps the downward-shifted shadow
        // inside the bitmap's bottom edge.
        mRect.top += yOffset;
        mRect.bottom -= yOffset;
        mShadowRect2.top += yOffset2;
        mShadowRect2.bottom -= yOffset2;

        // The fill is transparent, so only the shadow layer is meant to show. The shadow layer
        // itself is skipped in the layout editor preview.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint2.setColor(Color.TRANSPARENT);
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowLimitScaled / 2f, 0, yOffset, shadowColor);
            shadowPaint2.setShadowLayer(shadowLimitScaled2 / 2f, 0, yOffset2, mShadowColor2);
        }
        canvas.drawRoundRect(mRect, cornerRadiusScaled, cornerRadiusScaled, shadowPaint);
        if (shadowCount > 1) {
            canvas.drawRoundRect(mShadowRect2, cornerRadiusScaled, cornerRadiusScaled, shadowPaint2);
        }

        return output;
    }

    void initView() {
        // The vertical padding adds the offset to the shadow margin, so children are not drawn
        // over the shifted shadow.
        int space = shadowLimit + Math.abs(offsetY);
        setPadding(shadowLimit, space, shadowLimit, space);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would make a degenerate bitmap, so in that case the background is
        // left unchanged.
        if (w > 0 && h > 0) {
            setBackgroundCompat(w, h);
        }
    }

    void setBackgroundCompat(int widthNew, int heightNew) {
        Bitmap bitmap = createShadowBitmap(widthNew, heightNew);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        setBackground(drawable);
    }


}
