/*
 * Joins the base MVP view with the data-list fetch callbacks for the fragment.
 */
package com.tencent.nbagametime.component.subpage.video.list

import com.midavel.base.mvp.IView
import com.tencent.nbagametime.component.sdk.DataListFetchListener

interface VideoTabView : IView, DataListFetchListener
