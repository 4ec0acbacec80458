/*
 * Shows a zero-padded integer as a row of ImageViews, each displaying one cell of a digit sprite
 * asset by shifting the image matrix instead of scaling. setDigitNum fixes the minimum width and
 * resets the display to zero. setDigitValue must come after it, since it formats with the pattern
 * setDigitNum builds. ImageViews are cached in digitImageViewList and reused across updates.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class LCDDigits extends QAdBaseLCDDigits {
	private static final String TAG = "LCDDigits";
	public static final float BITMAP_DIGIT_WIDTH = 10 * QADUtil.sDensity;
	public static final float BITMAT_DIGIT_HEIGHT = 15 * QADUtil.sDensity;
	public static final float EXTRA_PADDING_DIP = 1.5f;
	private String formatPattern;

	private final ArrayList<ImageView> digitImageViewList = new ArrayList<ImageView>();

	public LCDDigits(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LCDDigits(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	@Override
	public void setDigitNum(int nDigit) {
		// For 3 digits the pattern is "%03d", so a value of 7 renders as "007"; values with more
		// digits are not truncated.
		formatPattern = String.format("%%0%dd", nDigit);
		setDigitValue(0);
	}

	@Override
	public void setDigitValue(int value) {
		// Every update detaches all children and re-adds only as many cached views as there are
		// characters.
		removeAllViews();
		String formatString = String.format(formatPattern, value);
		float marignLeft = QADUtil.sDensity / 2.0f;
		int countNow = 0;
		for (int i = 0; i < formatString.length(); ++i) {
			int tmpDigit = formatString.charAt(i) - '0';
			ImageView imageView = null;
			if (countNow < digitImageViewList.size()) {
				imageView = digitImageViewList.get(countNow);
			} else {
				imageView = new ImageView(getContext());
				imageView.setLayoutParams(new LinearLayout.LayoutParams((int) BITMAP_DIGIT_WIDTH, (int) BITMAT_DIGIT_HEIGHT));
                imageView.setImageDrawable(QADUtil.drawableFromAssets("images/ad_digital.png", marignLeft));
                //not scale, only change matrix
                imageView.setScaleType(ImageView.ScaleType.MATRIX);

                digitImageViewList.add(imageView);
            }
            Matrix m = new Matrix();
            // Cell d of the sprite starts d digit widths in. At density 2, for example, digit 3
            // moves the image left by 60 pixels, leaving that cell showing in the 20-pixel-wide
            // view.
            float matrixX = -BITMAP_DIGIT_WIDTH * tmpDigit;
			QAdLog.d(TAG, "offset:" + matrixX);
			m.postTranslate(matrixX, 0.0f);
			imageView.setImageMatrix(m);
			// After removeAllViews a reused view has no parent, so it is appended again in digit
			// order.
			if (null == imageView.getParent()) {
				addView(imageView);
			}
			countNow++;
		}
	}

}
