package com.tencent.nbagametime.component.detail.news

import com.midavel.base.mvp.IView
import com.midavel.base.mvp.rx.RxPresenter

/**
 *新闻详情presenter
 */
class NewsDetailPresenter : RxPresenter<IView>()
