/*
 * A TextView that mixes text with image spans and, before each measure, resizes the images inside
 * recorded text ranges to suit the available width. Callers fill the public imageSpanInfoList with
 * start and end offsets; onMeasure scales each image span there to at most the content width and
 * at least 24 dp, keeping its aspect ratio, then measures normally. resetMark takes the next value
 * from a counter shared by all instances and getCurrentMark reports it.
 */
package com.lornetec.live800lib.live800sdk.ui.view.msg;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornetec.live800lib.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 支持TextView 中的图文混排
 */
public class LivTextView extends TextView {
    /**
     * Shared by all instances and incremented atomically, so each resetMark call, on any view or
     * thread, gets the next value.
     */
    private static final AtomicInteger mark = new AtomicInteger(0);

    public List<ImageSpanInfo> imageSpanInfoList = new ArrayList<>();
    private int currentMark = 0;
    private final int minImageSpanWidth = DisplayUtil.dp2px(24f);

    public LivTextView(Context context) {
        super(context);
    }

    public LivTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrentMark() {
        return currentMark;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no recorded ranges the text is measured as is.
        if (imageSpanInfoList.isEmpty()){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Only an AT_MOST width is handled; EXACTLY and UNSPECIFIED measure the images at their
        // current bounds.
        if (MeasureSpec.AT_MOST == MeasureSpec.getMode(widthMeasureSpec)){
            int maxContentWidth =MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            CharSequence text=getText();
            if (text instanceof Spanned){
                for (ImageSpanInfo imageSpanInfo : imageSpanInfoList) {
                    // 获取消息文本中的 ImageSpan
                    ImageSpan[] images = ((Spanned) text).getSpans(imageSpanInfo.startIndex, imageSpanInfo.endIndex, ImageSpan.class);
                    for (ImageSpan imageSpan : images){
                        Rect rect=imageSpan.getDrawable().getBounds();
                        // 图片原始的宽度
                        int imageSpanWidth = rect.right-rect.left;
                        // 图片原始的高度
                        int imageSpanHeight = rect.bottom-rect.top;
                        // 尚无尺寸的图片无法按比例缩放
                        if (imageSpanWidth <= 0){
                            continue;
                        }
                        // With 300 px available, a 600x400 image becomes 300x200; the height uses
                        // integer division, so 601x100 becomes 300x49.
                        if (imageSpanWidth > maxContentWidth){
                            // 图片宽度不能大于消息内容宽度
                            imageSpan.getDrawable().setBounds(0, 0, maxContentWidth, imageSpanHeight* maxContentWidth /imageSpanWidth);
                        }
                        // Both checks use the original width; with a 48 px minimum a 12x10 image
                        // becomes 48x40. New bounds are kept on the drawable, so the next measure
                        // starts from the resized size.
                        if (imageSpanWidth < minImageSpanWidth){
                            // 图片宽度不能小于消息内容最小宽度
                            imageSpan.getDrawable().setBounds(0, 0, minImageSpanWidth, imageSpanHeight* minImageSpanWidth /imageSpanWidth);
                        }
                    }
                }
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 重置消息标识
     */
    public int resetMark() {
        // Stored so getCurrentMark returns it; currentMark is 0 until the first call.
        currentMark = mark.incrementAndGet();
        return currentMark;
    }

    /**
     * Text offsets of one image within a message; onMeasure looks up image spans between them.
     */
    public static class ImageSpanInfo {
        // 每一条消息中每一个图片所在的文本的起始位置
        int startIndex;
        // 每一条消息中每一个图片所在的文本的结束位置
        int endIndex;

        public ImageSpanInfo(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }
}
