/*
 * Empty view contract that adds nothing to IView, used by LDetaiPresenter.
 */
package com.tencent.nbagametime.ui.latest.detail;

import com.jalmetec.library.mvp.IView;

interface LDetaiView extends IView{

}
