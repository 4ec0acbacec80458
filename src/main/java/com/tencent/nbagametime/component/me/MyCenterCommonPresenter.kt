/*
 * Open RxPresenter subclass over any IView, adding no behaviour of its own.
 */
package com.tencent.nbagametime.component.me

import com.midavel.base.mvp.IView
import com.midavel.base.mvp.rx.RxPresenter

open class MyCenterCommonPresenter<T : IView> : RxPresenter<T>()
