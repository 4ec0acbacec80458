/*
 * Callback contract for the outcome of a dialog shown before opening a mini program.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

/**
 * 弹框的结果回调
 */

public interface OpenMiniProgramDialogListener {
    void onCancel();
    void onComfirm();
    void onOpenMiniProgramResult(boolean isGoOn);
}
