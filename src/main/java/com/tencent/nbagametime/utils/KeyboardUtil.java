package com.tencent.nbagametime.utils;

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

}
