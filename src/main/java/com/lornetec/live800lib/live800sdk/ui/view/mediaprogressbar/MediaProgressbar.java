/*
 * Draws a round record button: a grey ring, a blue progress arc growing clockwise from the top,
 * and a red filled rounded square in the middle. The value in type picks which parts onDraw
 * paints. setTaskTime stores an elapsed time, and show(RECORDING) turns it into the arc angle and
 * the square's size and corner radius, then invalidates. onDraw recomputes center and radius from
 * the width on every pass and keeps the first radius as initialRadius, which show(RECORDING)
 * reads.
 */
package com.lornetec.live800lib.live800sdk.ui.view.mediaprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lornetec.live800lib.util.DisplayUtil;

/**
 * 录音动画图标
 */
public class MediaProgressbar extends View {
    //圆环颜色
    private int mFirstColor = 0xFFEDEDED;
    //圆环进度颜色
    private int mSecondColor = 0xFF29AAFF;
    //中心点的颜色
    private int circularColor = 0xFFFF4A4A;
    //圆环的宽度
    private int mCircleWidth = DisplayUtil.dp2px(3);
    //圆心的x坐标
    private int center;
    //控件的状态
    private int type = 0;
    public static final int READY = 0;
    public static final int RECORDING = 1;
    public static final int END = 2;
    //圆的半径
    private float radius;
    //圆的初始半径
    private float initialRadius;
    //变成正方形动画的长度
    private final long zoomAnimationMillisecond = 200;
    //圆动画的长度
    private final long circleAnimationMillisecond = 8000;
    //放大圆的系数
    private float coefficient = 0.6f;
    //圆的角度
    private float angle;
    //外边框的最大长度
    private float AngleLength;
    //内长方形的最大长度
    private float rectangleLength;
    //外边框动画的时间
    private Long circularTaskTime = 0L;
    //内长方形动画的时间
    private long rectangleTaskTime = 0L;
    //留在圆的外面的像素大小
    private int ArcPx = 20;
    /**
     * Shared by every draw helper; each helper sets stroke width, style and color itself before
     * drawing, so one helper's settings never carry into the next.
     */
    private Paint mPaint;
    //矩形到圆的间距
    private int padding = DisplayUtil.dp2px(8);

    public MediaProgressbar(Context context) {
        super(context);
        mPaint = new Paint();
    }

    public MediaProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        // Tapping re-applies the current state, recomputing the recording geometry from the stored
        // times. Only the two attribute constructors register this listener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(MediaProgressbar.this.type);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //圆心的x坐标
        center = getWidth() / 2;
        // Subtracting half the stroke keeps the ring, which is stroked centred on its path, inside
        // the view. Example: width 200 px and a 9 px stroke give center 100 and radius 100 - 4 =
        // 96, by integer division.
        radius = center - mCircleWidth / 2;
        if (initialRadius == 0) {
            initialRadius = radius;
        }
        if (type == READY) {
            // The half side here is radius minus padding, but the corner radius is the full
            // radius, so the corners meet and the red shape draws as a circle inset by padding.
            drawRoundedRectangle(canvas, radius, radius);//绘制长方形
            drawCircle(canvas);//绘制圆
        } else if (type == RECORDING) {
            drawCircle(canvas);					    //绘制圆
            drawArc(canvas);						//绘制进度圆弧
            drawRoundedRectangle(canvas, rectangleLength, AngleLength);//绘制圆角矩形
        } else if (type == END) {
            drawRoundedRectangle(canvas, radius, radius);//绘制圆角矩形
        }

    }

    /**
     * 绘制扇形
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);  //用于定义的圆弧的形状和大小的界限
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mSecondColor);//设置圆环的颜色
        //从-90度（正上方）开始，angle为扫过的角度
        canvas.drawArc(oval, -90, angle, false, mPaint);//根据进度画圆弧
    }

    /**
     * 绘制圆
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mFirstColor);
        //中心点，根据参数1与参数2，在坐标（x,y）画一个圆
        canvas.drawCircle(center, center, radius, mPaint);
    }

    /**
     * 绘制长方形
     *
     * @param canvas
     */
    private void drawRoundedRectangle(Canvas canvas, float halfLength, float cornerRadius) {
        // Each side is 2 * (halfLength - padding) long and centred on the view, so padding keeps
        // the square inside the ring.
        RectF roundRect = new RectF(center - (halfLength - padding), center - (halfLength - padding), center + (halfLength - padding), center + (halfLength - padding));
        mPaint.setColor(circularColor);
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        /**
         * roundRect    limit the output
         * rx           The X-radius used to round off the corners of the rectangle.
         * ry           The Y-radius used to round off the corners of the rectangle.
         */
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, mPaint);
    }

    /**
     * 设置时间，系统计算出要绘制的弧度,这个时间是内长方形动画和圆动画的时间
     *
     * @param time
     */
    public void setTaskTime(Long time) {
        // One time value drives both the ring and the square; show clamps each copy to its own
        // animation length.
        this.rectangleTaskTime = time;
        this.circularTaskTime = time;
    }

    /**
     * 开始绘制动画
     *
     * @param i 开始绘制动画
     */
    public void show(int i) {
        this.type = i;
        switch (i) {
            case READY:
                invalidate();
                break;
            case RECORDING:
                //外边框的动画长度是0到8秒  内长方形移动是来自大圆为0到0.2秒
                rectangleLength = initialRadius - padding;
                AngleLength = initialRadius - padding;
                // The stored elapsed time itself is capped at 8000 ms, so the arc stops at a full
                // 360 degrees. Example: 2000 ms gives angle 2000 / 8000 * 360 = 90.
                if (circularTaskTime >= circleAnimationMillisecond) {
                    circularTaskTime = circleAnimationMillisecond;
                }
                angle = (float) (circularTaskTime * 1.0 / circleAnimationMillisecond * 360);
                if (rectangleTaskTime >= zoomAnimationMillisecond) {
                    rectangleTaskTime = zoomAnimationMillisecond;
                }
                // Over the first 200 ms the half side shrinks linearly from initialRadius to
                // coefficient times it, and the corner radius falls from initialRadius to ArcPx.
                // Example: initialRadius 100 at 100 ms gives subtractDP 40, rectangleLength 100 -
                // 40 * 100 / 200 = 80 and AngleLength 100 - 80 * 100 / 200 = 60; at 200 ms or
                // later they reach 60 and 20.
                double subtractDP = initialRadius - initialRadius * 1.0 * coefficient;
                rectangleLength = (float) (initialRadius - subtractDP * rectangleTaskTime / zoomAnimationMillisecond);
                AngleLength = initialRadius - (initialRadius * 1.0f - ArcPx) * rectangleTaskTime / zoomAnimationMillisecond;
                invalidate();
                break;
            case END:
                invalidate();
                break;
            default:
                break;
        }
    }
}
