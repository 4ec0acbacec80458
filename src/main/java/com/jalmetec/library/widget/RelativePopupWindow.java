package com.jalmetec.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup placed relative to an anchor view. Vertical position: 0 centred, 1 above, 2 below,
 * 3 aligned to the anchor's top, 4 to its bottom. Horizontal: 0 centred, 1 left of it, 2 right of
 * it, 3 aligned to its left edge, 4 to its right edge.
 */
public class RelativePopupWindow extends PopupWindow {
    /** Told each time the popup is shown. */
    public interface OnShowListener {
        void onShow();
    }

    private OnShowListener onShowListener;

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        // showAsDropDown measures from the anchor's bottom-left corner.
        switch (vertPos) {
            case 1: y -= ah + h; break;
            case 3: y -= ah; break;
            case 4: y -= h; break;
            case 0: y -= (ah + h) / 2; break;
            default: break;
        }
        switch (horizPos) {
            case 0: x += (aw - w) / 2; break;
            case 1: x -= w; break;
            case 2: x += aw; break;
            case 4: x += aw - w; break;
            default: break;
        }
        showAsDropDown(anchor, x, y);
    }

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (onShowListener != null) onShowListener.onShow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (onShowListener != null) onShowListener.onShow();
    }
}
