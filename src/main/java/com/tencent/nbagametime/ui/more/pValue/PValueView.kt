/*
 * Callbacks through which a presenter hands the P value list and pick details to the screen.
 */
package com.tencent.nbagametime.ui.more.pValue

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.PickDetailModel
import com.tencent.nbagametime.model.Points

interface PValueView : IView {
    /**
     * 显示P值列表
     */
    fun showPoints(points : List<Points>)

    /**
     * P值详情
     */
    fun showPickDetail(pickDetail : PickDetailModel)
}
