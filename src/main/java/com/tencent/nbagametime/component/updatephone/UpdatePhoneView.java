/*
 * View contract for updating the phone number: it sets the button's state and text, and reports
 * success with the phone and code.
 */
package com.tencent.nbagametime.component.updatephone;

import com.midavel.base.mvp.IView;

public interface UpdatePhoneView extends IView {
    void updateButton(boolean isEnable,String text);

    void updateViewSuccess(String phone,String code);
}
