/*
 * Callbacks the presenter uses to update the send button and show success.
 */
package com.tencent.nbagametime.ui.more.me.center.updatephone;

import com.jalmetec.library.mvp.IView;

public interface UpdatePhoneView extends IView {
    void setSendButton(boolean enabled, String text);

    void showSuccess();
}
