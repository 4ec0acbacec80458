package com.tencent.nbagametime.ui.login;

import com.tencent.nbagametime.ui.views.IView;

/**
 * Adds nothing to IView; login screens use only that contract.
 */
public interface LoginView extends IView {

}
