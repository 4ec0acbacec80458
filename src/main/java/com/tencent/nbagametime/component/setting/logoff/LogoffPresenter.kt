/*
 * Presenter for the logoff screen that adds nothing beyond the RxPresenter base.
 */
package com.tencent.nbagametime.component.setting.logoff

import com.midavel.base.mvp.rx.RxPresenter

class LogoffPresenter : RxPresenter<LogoffView>()
