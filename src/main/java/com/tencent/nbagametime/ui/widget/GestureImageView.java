package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmetec.function.widget.imageview.NBAImageView;

/**
 * The image of one preview page (ImgFragment): an NBAImageView, so the page's layout also serves
 * MultiImgPagerAdapter, which looks the same view up as an NBAImageView.
 */
public class GestureImageView extends NBAImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
