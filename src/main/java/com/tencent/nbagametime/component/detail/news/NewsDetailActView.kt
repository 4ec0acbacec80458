/*
 * Marker view contract for the news detail screen, adding nothing to IView.
 */
package com.tencent.nbagametime.component.detail.news

import com.midavel.base.mvp.IView

interface NewsDetailActView : IView
