package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The face panel's tab strip (in no file of the first commit; written from its caller,
 * FaceCategroyAdapter): the legacy screens' tab strip, whose pager adapter may draw each tab's
 * icon as an {@link IconTabProvider}.
 */
public class PagerSlidingTabStrip extends com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip {

    public interface IconTabProvider {
        void setPageIcon(int position, ImageView imageView);
    }

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
