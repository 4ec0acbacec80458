/*
 * Single-method hook a network service calls after it has stopped itself.
 */
package com.tencent.oma.push.connection;

public interface CloseCallback {

  /**
   * 关闭接口
   */
  void onClose();

}
