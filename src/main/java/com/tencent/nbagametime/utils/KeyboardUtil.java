package com.tencent.nbagametime.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 虚拟键盘工具类
 *
 */
public final class KeyboardUtil {

  /** private constructor。禁止不必要的实例化  */
  private KeyboardUtil() {
    throw new UnsupportedOperationException("KeyboardUtil cannot be instantiated");
  }

  /**
   * Listener for callbacks when the keyboard is shown or hidden.
   */
  public interface OnKeyboardShowListener {
    /**
     * The keyboard has become visible or invisible.
     *
     * @param isVisible true if the keyboard is visible.
     */
    void onKeyboardVisibilityChanged(boolean isVisible);
  }

  /** Focuses the field and opens the soft keyboard for it. */
  public static void showKeyboard(Context context, EditText editText) {
    editText.requestFocus();
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /** Closes the soft keyboard opened for any of the views. */
  public static void hideKeyboard(Context context, View... views) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    for (View view : views) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
