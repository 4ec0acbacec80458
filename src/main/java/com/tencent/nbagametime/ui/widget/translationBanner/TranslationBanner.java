package com.tencent.nbagametime.ui.widget.translationBanner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The topic banner of the news lists: a youth Banner whose pages the binders move with page
 * transformers (rotate, alpha) and the gallery offset. Raw, so any banner adapter can be set.
 */
@SuppressWarnings("rawtypes")
public class TranslationBanner extends Banner {

    public TranslationBanner(Context context) {
        super(context);
    }

    public TranslationBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
