/*
 * Detects soft-keyboard visibility on each global layout pass. It subtracts the window's visible
 * frame height from the root view height and compares that against the value measured on the first
 * pass. The listener is told only when the state flips. Both contentView and listener must be set
 * before the first layout callback.
 */
package com.tencent.nbagametime.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听布局变化，根据可见区域高度的变化判断软键盘是否显示。
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  View contentView;
  KeyboardUtil.OnKeyboardShowListener listener;
  private boolean keyboardShown;
  // height of the non-available space, below the content view.
  private int initialHeight = -1;

  @Override
  public void onGlobalLayout() {
    //利用rect获取除了无效区域外的区域的top≤y≤bottom
    Rect rect = new Rect();
    contentView.getWindowVisibleDisplayFrame(rect);

    // 获取有效rect高度
    int rectHeight = rect.bottom - rect.top;
    //获取非有效区域高度
    int heightDiff = contentView.getRootView().getHeight() - rectHeight;
    // The first pass records the baseline obstruction, such as system bars, and it is taken with
    // the keyboard assumed to be hidden.
    if (initialHeight == -1) {
      initialHeight = heightDiff;
    }

    // 键盘显示的影响
    heightDiff -= initialHeight;

    // The two thresholds give hysteresis: a difference above 100 px means shown, below 50 px means
    // hidden, and 50 to 100 changes nothing. For example, a root of 2000 px, a visible height of
    // 1100 px and a baseline of 100 px give 800, which counts as shown.
    if (heightDiff > 100) { 
      // Keyboard is shown
      if (!keyboardShown) {
        keyboardShown = true;
        listener.onKeyboardVisibilityChanged(true);
      }
    } else if (heightDiff < 50) {
      // Keyboard is hidden
      if (keyboardShown) {
        keyboardShown = false;
        listener.onKeyboardVisibilityChanged(false);
      }
    }
  }
}
