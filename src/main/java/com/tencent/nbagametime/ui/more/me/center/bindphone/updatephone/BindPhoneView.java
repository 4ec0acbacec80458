/*
 * Screen callbacks for the send-code button state and for a completed bind.
 */
package com.tencent.nbagametime.ui.more.me.center.bindphone.updatephone;

import com.jalmetec.library.mvp.IView;

public interface BindPhoneView extends IView {
    void setSendButton(boolean enable, String text);

    void onBindSuccess();
}
