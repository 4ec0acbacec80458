/*
 * Contract a settings screen implements so its presenter can toggle a progress indicator, show
 * messages, and push the push-notification and sound switch states into the UI.
 */
package com.tencent.nbagametime.ui.more.setting;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.PushSwitch;
import com.tencent.nbagametime.model.SetSwitch;

public interface SettingView extends IView {

    void showProgress();

    void hideProgress();

    void restoreFosTeamSwitch();


    void showMessage(String msg);

    void showPushSwitch(PushSwitch pushSwitch);

    void setPushChecked(Boolean isClick);

    void showSetSwitch(SetSwitch setSwitch);

    void setSoundChecked(Boolean isClick);
}
