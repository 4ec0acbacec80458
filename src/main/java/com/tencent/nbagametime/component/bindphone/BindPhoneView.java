/*
 * View callbacks for phone binding: button state, success, and failure with an error message.
 */
package com.tencent.nbagametime.component.bindphone;

import com.midavel.base.mvp.IView;

public interface BindPhoneView extends IView {

    void updateButton(boolean enable, String text);

    void onBindPhoneSuccess();

    void onBindPhoneFailed(String errMsg);
}
