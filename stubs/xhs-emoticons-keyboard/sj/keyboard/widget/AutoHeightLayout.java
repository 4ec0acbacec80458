// Stand-in for XhsEmoticonsKeyboard's AutoHeightLayout (sj.keyboard.widget), which no registry serves: a
// RelativeLayout that watches its window's visible frame and tells when the soft keyboard opens (with its
// height), changes height and closes.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class AutoHeightLayout extends RelativeLayout {
    /** Below this many pixels of covered window the change is taken for bars, not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private final Rect visible = new Rect();
    private boolean keyboardOpen;
    protected int mSoftKeyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener watcher = () -> {
        getWindowVisibleDisplayFrame(visible);
        int covered = getRootView().getHeight() - visible.bottom;
        boolean open = covered > MIN_KEYBOARD_HEIGHT_DP * getResources().getDisplayMetrics().density;
        if (open && (!keyboardOpen || covered != mSoftKeyboardHeight)) {
            keyboardOpen = true;
            OnSoftPop(covered);
        } else if (!open && keyboardOpen) {
            keyboardOpen = false;
            OnSoftClose();
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }

    public boolean isSoftKeyboardPop() {
        return keyboardOpen;
    }

    /** The soft keyboard opened, covering height pixels of the window. */
    public void OnSoftPop(int height) {
        if (height != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    /** The soft keyboard's height differs from the one known before. */
    public void onSoftKeyboardHeightChanged(int height) {
    }

    /** The soft keyboard closed. */
    public void OnSoftClose() {
    }
}
