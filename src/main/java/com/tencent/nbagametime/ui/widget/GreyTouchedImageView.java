package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;

import me.panpf.sketch.request.DisplayOptions;

/**
 * A picture cell of the legacy picture grids (NineGridlayoutMatchLive): it shows a picture by its
 * address with a default image while loading and on failure, and greys while a finger is on it.
 */
public class GreyTouchedImageView extends NBAImageView {
    private static final int PRESSED_GREY = Color.argb(0x55, 0, 0, 0);

    public GreyTouchedImageView(Context context) {
        super(context);
    }

    public GreyTouchedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at url; defaultRes stands while it loads and if it cannot be shown. */
    public void setImageUrl(String url, int defaultRes) {
        setOptions(new DisplayOptions(getOptions()).setLoadingImage(defaultRes).setErrorImage(defaultRes));
        displayImage(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(PRESSED_GREY, PorterDuff.Mode.SRC_ATOP);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
