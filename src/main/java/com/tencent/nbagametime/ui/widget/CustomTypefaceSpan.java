package com.tencent.nbagametime.ui.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * {@link TypefaceSpan}的替换实现, 它允许你使用自定义的{@link Typeface}对象.
 * <p/>
 * 使用effect: <p />
 * textPaint = SpannableString.valueOf("Whatever you want");<br />
 * textPaint.setSpan(new CustomTypefaceSpan("sans-serif-medium", Typeface.create("sans-serif-medium", Typeface.NORMAL)), 0, textPaint.length(), Spanned.SPAN_MARK_MARK);
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    // 自定义的字体
    private final Typeface typeface;

    /**
     * type must not be null, because both update methods call getStyle on it. family is only kept
     * by TypefaceSpan. Drawing and measuring use type, since both update methods are overridden.
     */
    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds, typeface);
    }

    /**
     * Also applied to measurement, so layout widths match what is drawn.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }

    /**
     * 将{@link Typeface}应用到画笔上, 必要时模拟粗体或斜体
     */
    private static void applyTypefaceStyle(Paint paint, Typeface tf) {
        // 获取我们可以操作的texpaint的当前typeface
        Typeface old = paint.getTypeface();
        // Get the font's current typeface style.
        int oldStyle = (old == null) ? 0 : old.getStyle();
        // Check if we can synthesize bold or italics.
        int fake = oldStyle & ~tf.getStyle();
        // fake holds the style bits that the old typeface had and tf lacks. Example: old
        // BOLD_ITALIC with tf BOLD gives fake ITALIC, so only the skew is added. A null old
        // typeface counts as style 0, so nothing is synthesized.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew leans the glyphs right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        // Apply the Typeface
        paint.setTypeface(tf);
    }
}
