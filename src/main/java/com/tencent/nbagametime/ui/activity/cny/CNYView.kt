/*
 * Declares the callbacks a rank screen implements on top of IView: own rank, winners banner and
 * ranked list.
 */
package com.tencent.nbagametime.ui.activity.cny

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.CNYMarquee
import com.tencent.nbagametime.model.CNYRank

interface CNYView : IView {

    fun showMyRank(myRank: CNYRank)

    fun showMarquee(data: CNYMarquee)

    fun showRankList(ranks: List<CNYRank>)
}
