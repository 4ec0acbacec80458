package com.tencent.nbagametime.ui.activity

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.CheckVerRes

/**
 * The legacy home's view: the version check's answer reaches onCheckVersion.
 */
interface HomeView : IView {
    fun onCheckVersion(bean: CheckVerRes.CheckVer)
}
