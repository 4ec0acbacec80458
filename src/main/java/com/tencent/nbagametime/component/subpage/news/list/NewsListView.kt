/*
 * Joins IView and DataListFetchListener into the callback contract NewsListPresenter uses.
 */
package com.tencent.nbagametime.component.subpage.news.list

import com.midavel.base.mvp.IView
import com.tencent.nbagametime.component.sdk.DataListFetchListener

interface NewsListView : IView, DataListFetchListener
