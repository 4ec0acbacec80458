package com.tencent.nbagametime.ui.login;

import com.tencent.nbagametime.ui.views.IView;

/**
 * IView and the end of a sign-in (finished or cancelled).
 */
public interface LoginView extends IView {

    void onLoginFinished();

    void onLoginCancelled();

}
